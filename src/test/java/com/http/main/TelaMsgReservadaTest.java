/*
 * Robolectric tests for private messages between the logged-in user "eu" and José. preparaUsuarios
 * registers both with device ids and logs in eu. The conversation screen is opened with the extras
 * id, nome and email, and envia types and sends a message. The inbox on TelaHome
 * (listViewMsgApoio) is read through linhaDe and marca. Messages reach eu's screens only after
 * entregaPushes("aparelho-eu").
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.dao.MsgApoioDao;
import com.http.entities.Usuario;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelaMsgReservadaTest extends Ambiente {

    private Usuario eu, jose;

    /**
     * Runs before each test. The device ids give each user a push target.
     */
    @Before
    public void preparaUsuarios() throws Exception {
        eu = cadastra("eu@exemplo.com", "Maria", "aparelho-eu");
        jose = cadastra("jose@exemplo.com", "José", "aparelho-jose");
        loga(eu);
    }

    private TelaMsgReservada abre(Intent intent) {
        TelaMsgReservada tela = Robolectric.buildActivity(TelaMsgReservada.class, intent).setup().get();
        idle();
        return tela;
    }

    private TelaMsgReservada abreConversaComJose() {
        // Same extra keys that the chat action in MensagemPbFragmentTest checks.
        return abre(new Intent(context, TelaMsgReservada.class).putExtra("id", jose.getId())
                .putExtra("nome", "José").putExtra("email", jose.getEmail()));
    }

    private static void envia(TelaMsgReservada tela, String texto) {
        ((EditText) tela.findViewById(R.id.edtMsgReservada)).setText(texto);
        tela.findViewById(R.id.btnEnviaMsgRv).performClick();
        idle();
    }

    /**
     * item is a menu id. Each menu action tested here asks for confirmation, so the positive
     * button is pressed.
     */
    private static void escolheNoMenuEConfirma(TelaMsgReservada tela, int item) {
        shadowOf(tela).clickMenuItem(item);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static String texto(View linha, int id) {
        return ((TextView) linha.findViewById(id)).getText().toString();
    }

    /**
     * Rows are matched by the sender name in tv_usuario. Throwing AssertionError makes a missing
     * row a clear test failure instead of a NullPointerException.
     */
    private static View linhaDe(TelaHome home, String nome) {
        ListView caixa = (ListView) home.findViewById(R.id.listViewMsgApoio);
        shadowOf(caixa).populateItems();
        for (int i = 0; i < caixa.getChildCount(); i++) {
            if (texto(caixa.getChildAt(i), R.id.tv_usuario).equals(nome)) {
                return caixa.getChildAt(i);
            }
        }
        throw new AssertionError("Sem linha de " + nome);
    }

    /**
     * Returns the resource id the row's icon was created from. Yellow means unread and the blue
     * outline means read.
     */
    private static int marca(TelaHome home, String nome) {
        ImageView imagem = (ImageView) linhaDe(home, nome).findViewById(R.id.imageViewApoio);
        return shadowOf(imagem.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void conversaTemOCampoAntesDoBotaoEMostraTodasAsMensagensDoParCadaUmaDoSeuLadoComAData() throws Exception {
        TelaMsgReservada tela = abreConversaComJose();
        // The field's right edge at or before the button's left edge means the field is laid out
        // before the button.
        assertTrue(tela.findViewById(R.id.edtMsgReservada).getRight() <= tela.findViewById(R.id.btnEnviaMsgRv).getLeft());
        envia(tela, "Olá, José");
        // José's replies are stored directly through fachada, interleaved with eu's two sends, so
        // four messages exist in sending order.
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());
        envia(tela, "Reze por mim");
        fachada.cadastraMensagemReservada("Rezarei", eu.getId(), jose.getId());
        // Four is two sends from the screen plus two replies.
        assertEquals(4, new MsgApoioDao().buscaMsgsApoio().size());

        entregaPushes("aparelho-eu");

        ListView lista = (ListView) tela.findViewById(R.id.listViewMsgReservada);
        shadowOf(lista).populateItems();
        String[] esperadas = {"Olá, José", "Oi, Maria", "Reze por mim", "Rezarei"};
        assertEquals(esperadas.length, lista.getAdapter().getCount());
        for (int i = 0; i < esperadas.length; i++) {
            View linha = lista.getChildAt(i);
            // Even rows (0 and 2) are eu's and fill msg2 and data2; odd rows are José's and fill
            // msg and data1. The other side's text view stays empty.
            boolean minha = i % 2 == 0;
            assertEquals(esperadas[i], texto(linha, minha ? R.id.tv_msg_apoio_adapter_msg2 : R.id.tv_msg_apoio_adapter_msg));
            assertEquals("", texto(linha, minha ? R.id.tv_msg_apoio_adapter_msg : R.id.tv_msg_apoio_adapter_msg2));
            // The date must read like 01/05/2024 10:00, that is two-digit day and month,
            // four-digit year, hours and minutes.
            assertTrue(texto(linha, minha ? R.id.tv_msg_data2 : R.id.tv_msg_data1).matches("\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d"));
        }
    }

    @Test
    public void caixaDeEntradaTemUmaLinhaPorRemetenteMarcadaAteAConversaSerAberta() throws Exception {
        // José sends two messages and Ana one. With one row per sender the inbox expects 2 rows,
        // not 3.
        Usuario ana = cadastra("ana@exemplo.com", "Ana", "");
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());
        fachada.cadastraMensagemReservada("Tudo bem?", eu.getId(), jose.getId());
        fachada.cadastraMensagemReservada("Paz e bem", eu.getId(), ana.getId());
        entregaPushes("aparelho-eu");
        ActivityController<TelaHome> home = Robolectric.buildActivity(TelaHome.class).setup();
        idle();

        assertEquals(R.drawable.ic_chat_bubble_yellow_24px, marca(home.get(), "José"));
        assertEquals(R.drawable.ic_chat_bubble_yellow_24px, marca(home.get(), "Ana"));
        View linha = linhaDe(home.get(), "José");
        ListView caixa = (ListView) linha.getParent();
        assertEquals(2, caixa.getAdapter().getCount());
        // Clicking José's row starts the conversation. The home is paused while the started intent
        // is opened, then resumed so it redraws the marks.
        caixa.performItemClick(linha, caixa.getPositionForView(linha), 0);
        home.pause();
        abre(shadowOf(home.get()).getNextStartedActivity());
        home.resume();
        idle();

        // Only the opened conversation turns to the blue outline; Ana's row stays yellow.
        assertEquals(R.drawable.ic_chat_bubble_outline_blue_24px, marca(home.get(), "José"));
        assertEquals(R.drawable.ic_chat_bubble_yellow_24px, marca(home.get(), "Ana"));
    }

    @Test
    public void segurarUmaLinhaDaCaixaPerguntaSeLimpaSemAbrirAConversa() throws Exception {
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());
        entregaPushes("aparelho-eu");
        TelaHome home = Robolectric.buildActivity(TelaHome.class).setup().get();
        idle();
        shadowOf(home).getNextStartedService();
        View linha = linhaDe(home, "José");
        ListView caixa = (ListView) linha.getParent();

        // Touch the centre of the row and hold for the tap timeout plus the long-press timeout,
        // which turns the press into a long press. The later ACTION_UP must not count as a click.
        float x = linha.getLeft() + linha.getWidth() / 2f, y = linha.getTop() + linha.getHeight() / 2f;
        long inicio = SystemClock.uptimeMillis();
        caixa.dispatchTouchEvent(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout()));
        caixa.dispatchTouchEvent(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();

        // No conversation was opened. Confirming the dialog empties the inbox.
        assertNull(shadowOf(home).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, ((ListView) home.findViewById(R.id.listViewMsgApoio)).getAdapter().getCount());
    }

    @Test
    public void quemFoiBloqueadoVeOAvisoENadaEGuardado() throws Exception {
        // Ids are passed as strings built from int plus "". By the test name, eu is the one
        // blocked by José.
        fachada.bloqueiaUsuario(jose.getId() + "", eu.getId() + "");

        envia(abreConversaComJose(), "Olá, José");

        assertEquals("Você foi bloqueado pelo usuário", ShadowToast.getTextOfLatestToast());
        // The blocked send shows a toast and stores no message.
        assertTrue(new MsgApoioDao().buscaMsgsApoio().isEmpty());
    }

    @Test
    public void envioQueFalhaDepoisDeUmQueDeuCertoAvisaEMantemOTexto() throws Exception {
        TelaMsgReservada tela = abreConversaComJose();
        envia(tela, "Olá, José");
        // The server is stopped after a successful send, so the second send fails. The text stays
        // in the field so it can be sent again.
        servidor.para();

        envia(tela, "Reze por mim");

        assertEquals("Ocorreu um erro, por favor tente novamente", ShadowToast.getTextOfLatestToast());
        assertEquals("Reze por mim", ((EditText) tela.findViewById(R.id.edtMsgReservada)).getText().toString());
    }

    @Test
    public void limparApagaAsMensagensDoRemetenteEFechaATela() throws Exception {
        Usuario ana = cadastra("ana@exemplo.com", "Ana", "");
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());
        fachada.cadastraMensagemReservada("Paz e bem", eu.getId(), ana.getId());
        entregaPushes("aparelho-eu");
        TelaMsgReservada tela = abreConversaComJose();

        // The confirmed clear closes the screen.
        escolheNoMenuEConfirma(tela, R.id.menu_limpa_msg);

        assertTrue(tela.isFinishing());
        // Only messages from José to eu are removed; Ana's single message remains.
        assertTrue(fachada.listaPorRemetenteEReceptor(context, jose.getId(), eu.getId()).isEmpty());
        assertEquals(1, fachada.listaPorRemetenteEReceptor(context, ana.getId(), eu.getId()).size());
    }

    @Test
    public void bloquearRegistraNoServidorEAvisa() throws Exception {
        escolheNoMenuEConfirma(abreConversaComJose(), R.id.menu_bloqueia);

        assertEquals("Usuário bloqueado com sucesso", ShadowToast.getTextOfLatestToast());
        // The first entry in eu's blocked list is José.
        assertEquals(jose.getId(), fachada.buscaUsuariosBloqueados(eu.getId() + "").get(0).getId());
    }
}
