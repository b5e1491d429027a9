/*
 * Robolectric tests for the public prayer-request list on TelaHome. Each test seeds requests
 * through fachada and opens the home screen as a logged-in user with abreHome. It then makes the
 * list build its rows with lista and reads row text with texto. The checks cover both what the
 * screen shows and what is stored, on the server through buscaMsgPublicas and on the device
 * through listaTodasMsgPublicas. Tests that rely on pushes register the user with a device id and
 * call entregaPushes with that same id before reading the list again.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.MensagemPublica;
import com.http.entities.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MensagemPbFragmentTest extends Ambiente {

    /**
     * The user is logged in before the activity is built, because TelaHome redirects away when no
     * user is stored (see TelaHomeTest). idle() then runs the work posted during setup, so rows
     * loaded after setup are in place before any assertion.
     */
    private TelaHome abreHome(Usuario eu) throws Exception {
        loga(eu);
        TelaHome tela = Robolectric.buildActivity(TelaHome.class).setup().get();
        idle();
        return tela;
    }

    /**
     * populateItems makes the shadow list create its child views, since Robolectric does no real
     * layout pass; without it getChildAt returns null. Call it again after any change so the rows
     * match the current adapter.
     */
    private static ListView lista(TelaHome tela) {
        ListView lista = (ListView) tela.findViewById(R.id.listViewMp);
        shadowOf(lista).populateItems();
        return lista;
    }

    /**
     * Throws NullPointerException if row linha was not populated or has no view with that id.
     */
    private static String texto(ListView lista, int linha, int id) {
        return ((TextView) lista.getChildAt(linha).findViewById(id)).getText().toString();
    }

    @Test
    public void semPedidosGuardadosBuscaNoServidorEGuardaNaTabela() throws Exception {
        // Only the server holds a request, and the device table starts empty. The home must
        // therefore fetch from the server, and the last assertion proves the fetched request was
        // also written to the table.
        fachada.cadastraMensagemPublica("Rezem pela minha mãe", cadastra("jose@exemplo.com", "José", "").getId());

        ListView lista = lista(abreHome(cadastra("eu@exemplo.com", "Maria", "")));

        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Rezem pela minha mãe", texto(lista, 0, R.id.tv_custon_adapter));
        assertEquals("Rezem pela minha mãe", fachada.listaTodasMsgPublicas(context).get(0).getmMsgpbMsg());
    }

    @Test
    public void comPedidosGuardadosMostraATabelaDoMaisNovoAoMaisAntigo() throws Exception {
        // José's request exists only on the server. Two more are inserted straight into the device
        // table with ids 1 and 2 and the same timestamp. Because the table is not empty, the list
        // shows just those two (count 2, not 3). Since the timestamps tie, the expected order of
        // Pedido 2 above Pedido 1 cannot come from the timestamp alone.
        Usuario jose = cadastra("jose@exemplo.com", "José", "");
        fachada.cadastraMensagemPublica("Só no servidor", jose.getId());
        for (int id = 1; id <= 2; id++) {
            fachada.insertMsgPublica(context, new MensagemPublica(id, "2024-05-01 10:00:00", "Pedido " + id,
                    jose.getId(), "José", "Recife", "PE", "jose@exemplo.com", "", "Santa Faustina"));
        }

        ListView lista = lista(abreHome(cadastra("eu@exemplo.com", "Maria", "")));

        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("Pedido 2", texto(lista, 0, R.id.tv_custon_adapter));
        assertEquals("Pedido 1", texto(lista, 1, R.id.tv_custon_adapter));
    }

    @Test
    public void enviarPedidoGuardaNoServidorEOPushOPoeNaLista() throws Exception {
        TelaHome tela = abreHome(cadastra("eu@exemplo.com", "Maria", "meu-aparelho"));
        EditText campo = (EditText) tela.findViewById(R.id.edtMessagePb);
        // Extra spaces and the newline are expected to collapse, so "  Rezem   pela\n paz " is
        // saved on the server as "Rezem pela paz".
        campo.setText("  Rezem   pela\n paz ");
        tela.findViewById(R.id.imageViewSendMessage).performClick();
        idle();

        assertEquals("Pedido Enviado", ShadowToast.getTextOfLatestToast());
        assertEquals("", campo.getText().toString());
        assertEquals("Rezem pela paz", fachada.buscaMsgPublicas().get(0).getmMsgpbMsg());
        // The sent request reaches the list only after the push to this device is delivered.
        entregaPushes("meu-aparelho");
        assertEquals("Rezem pela paz", texto(lista(tela), 0, R.id.tv_custon_adapter));
    }

    @Test
    public void rezeiPorVocSobeOContadorNaHoraENoServidorEOPushMantemOTexto() throws Exception {
        fachada.cadastraMensagemPublica("Rezem pela minha mãe", cadastra("jose@exemplo.com", "José", "").getId());
        TelaHome tela = abreHome(cadastra("eu@exemplo.com", "Maria", "meu-aparelho"));

        // The prayed icon opens a confirmation dialog, and only its positive button applies the
        // count.
        lista(tela).getChildAt(0).findViewById(R.id.imageViewRezei).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // The count is checked right after confirming, before any push. The check after
        // entregaPushes makes sure the refresh from the push keeps the same text.
        assertEquals("1 pessoa rezou por este pedido", texto(lista(tela), 0, R.id.tv_rezaram));
        assertEquals(1, fachada.listaTodasMsgPublicas(context).get(0).getmRezeiPorVc());
        assertEquals(1, fachada.buscaMsgPublicas().get(0).getmRezeiPorVc());
        entregaPushes("meu-aparelho");
        assertEquals("1 pessoa rezou por este pedido", texto(lista(tela), 0, R.id.tv_rezaram));
    }

    @Test
    public void autorPodeExcluirOProprioPedidoMasNaoConversar() throws Exception {
        Usuario eu = cadastra("eu@exemplo.com", "Maria", "");
        fachada.cadastraMensagemPublica("Meu pedido", eu.getId());
        ListView lista = lista(abreHome(eu));

        // Tapping the author's picture opens a dialog whose actions depend on ownership: on one's
        // own request, delete is enabled and chat is disabled.
        lista.getChildAt(0).findViewById(R.id.imageViewPicture).performClick();
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.findViewById(R.id.image_excluir).isEnabled());
        assertFalse(dialogo.findViewById(R.id.image_conversar).isEnabled());
        dialogo.findViewById(R.id.image_excluir).performClick();

        // Deleting empties both the adapter and the device table, with no idle() in between.
        assertEquals(0, lista.getAdapter().getCount());
        assertTrue(fachada.listaTodasMsgPublicas(context).isEmpty());
    }

    @Test
    public void pedidoDeOutroMostraOsDadosDoAutorEConversarAbreAConversa() throws Exception {
        Usuario jose = cadastra("jose@exemplo.com", "José", "");
        fachada.cadastraMensagemPublica("Rezem pela minha mãe", jose.getId());
        TelaHome tela = abreHome(cadastra("eu@exemplo.com", "Maria", ""));
        // The picture view is kept so it can be clicked twice, once for each dialog.
        View foto = lista(tela).getChildAt(0).findViewById(R.id.imageViewPicture);

        foto.performClick();
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.image_excluir).isEnabled());
        ShadowDialog.getLatestDialog().findViewById(R.id.image_info).performClick();
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The full message is passed as the failure text so a mismatch shows what was displayed.
        assertTrue(info, info.contains("Nome: José") && info.contains("Cidade : Recife"));

        foto.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.image_conversar).performClick();
        // The chat screen receives the author's id, name and email as the extras "id", "nome" and
        // "email".
        Intent conversa = shadowOf(tela).getNextStartedActivity();
        assertEquals(TelaMsgReservada.class.getName(), conversa.getComponent().getClassName());
        assertEquals(jose.getId(), conversa.getIntExtra("id", 0));
        assertEquals("José", conversa.getStringExtra("nome"));
        assertEquals("jose@exemplo.com", conversa.getStringExtra("email"));
    }
}
