/*
 * Robolectric tests for how TelaHome behaves on entry and in its chrome. They cover the redirect
 * to login or profile, the five side-drawer items, and the store version check against a local
 * Servidor whose address is passed through the tm.urlLoja system property. They also cover push
 * registration through RegistrationIntentService, after which a push fills the requests tab.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.PrincipalActivity;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.Usuario;
import com.jalnelin.RegistrationIntentService;

import java.io.File;

import servidor.Servidor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TelaHomeTest extends Ambiente {

    @Test
    public void semUsuarioVaiParaOLoginESemNomeParaOPerfil() throws Exception {
        // O sistema não mostra uma atividade que terminou no onCreate, por isso não há visible()
        TelaHome tela = Robolectric.buildActivity(TelaHome.class).create().start().resume().get();
        // With no stored user the home starts TelaLogin and finishes itself.
        assertEquals(TelaLogin.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());

        // This user is built from only email and password. Going by the test name it has no name,
        // so the home sends it to TelaPerfil instead.
        loga(new Usuario("eu@exemplo.com", "segredo1"));
        tela = Robolectric.buildActivity(TelaHome.class).create().start().resume().get();
        assertEquals(TelaPerfil.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void oMenuLateralAbreAsTelasVerificaAtualizacaoESai() throws Exception {
        loga(cadastra("eu@exemplo.com", "Maria", ""));
        ActivityController<TelaHome> home = Robolectric.buildActivity(TelaHome.class).setup();
        TelaHome tela = home.get();
        idle();
        ListView menu = (ListView) tela.findViewById(R.id.left_drawer);
        // Takes the service start queued by setup out of the shadow's queue.
        shadowOf(tela).getNextStartedService();

        // Drawer positions used here: 1 opens the profile, 2 the blocked users, 3 checks for
        // updates, 4 logs out after confirmation, and 0 opens PrincipalActivity.
        shadowOf(menu).performItemClick(1);
        assertEquals(TelaPerfil.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        shadowOf(menu).performItemClick(2);
        assertEquals(TelaUsuariosBloqueados.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        // a tela aberta por cima a pausa; a volta a retoma
        home.pause().resume();

        shadowOf(menu).performItemClick(3);
        idle();
        // The store does not report a newer version here, so the check ends with this message.
        assertEquals("Você já tem a versão mais recente", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(menu).performItemClick(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(TelaLogin.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());
        // Logging out deletes the "usuario" file from the app's files directory.
        assertFalse(new File(context.getFilesDir(), "usuario").exists());

        // Item 0 still starts PrincipalActivity after logout, while the home is finishing.
        shadowOf(menu).performItemClick(0);
        assertEquals(PrincipalActivity.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void versaoMaisNovaNaLojaPedeAtualizacaoEAbreAPaginaDesteApp() throws Exception {
        // The local store reports version 2.0, and tm.urlLoja points the app at it. The test
        // expects this to be newer than the installed version name.
        Servidor loja = Servidor.inicia("2.0");
        System.setProperty("tm.urlLoja", loja.getUrlLoja());
        loga(cadastra("eu@exemplo.com", "Maria", ""));
        TelaHome tela = Robolectric.buildActivity(TelaHome.class).setup().get();
        idle();

        ShadowAlertDialog pedido = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(tela.getString(R.string.pedido_de_atualizacao), pedido.getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent pagina = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pagina.getAction());
        // The store page is opened with ACTION_VIEW at the store URL followed directly by the
        // package name.
        assertEquals(loja.getUrlLoja() + context.getPackageName(), pagina.getDataString());
        loja.para();
    }

    @Test
    public void versaoDaLojaSeComparaParteAParte() throws Exception {
        // 1.10 against 1.9 tells the two comparisons apart. Compared as text, "1.10" sorts below
        // "1.9", but part by part 10 is greater than 9. So the update dialog only appears if each
        // dot-separated part is compared as a number.
        Servidor loja = Servidor.inicia("1.10");
        System.setProperty("tm.urlLoja", loja.getUrlLoja());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.9";
        loga(cadastra("eu@exemplo.com", "Maria", ""));
        TelaHome tela = Robolectric.buildActivity(TelaHome.class).setup().get();
        idle();

        assertEquals(tela.getString(R.string.pedido_de_atualizacao), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        loja.para();
    }

    @Test
    public void logadoMostraAsAbasRegistraOPushEAtualizaComUmPush() throws Exception {
        Usuario eu = cadastra("eu@exemplo.com", "Maria", "");
        loga(eu);
        TelaHome tela = Robolectric.buildActivity(TelaHome.class).setup().get();
        idle();

        TabLayout abas = (TabLayout) tela.findViewById(R.id.table_layout);
        // TabLayout is expected to hold two child views, and the first is read as a TextView
        // labelled "Pedidos de oração".
        assertEquals(2, abas.getChildCount());
        assertEquals("Pedidos de oração", ((TextView) abas.getChildAt(0)).getText().toString());

        Intent registro = shadowOf(tela).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), registro.getComponent().getClassName());
        // Robolectric does not run started services, so the intent captured from the home is
        // handled directly.
        Robolectric.buildIntentService(RegistrationIntentService.class, registro).create().handleIntent();
        idle();
        // After the service has run, the server holds a non-empty regId for this user and the
        // device has sentTokenToServer set to true.
        String regid = fachada.getUsuarioPorId(eu.getId()).getRegId();
        assertFalse(regid.isEmpty());
        assertEquals(true, fachada.load(context, "sentTokenToServer"));

        Usuario outro = cadastra("outro@exemplo.com", "José", "outro-aparelho");
        fachada.cadastraMensagemPublica("Rezem pela minha mãe", outro.getId());
        // The push goes to the registered id, and the list on the already open home shows José's
        // request without reopening the screen.
        entregaPushes(regid);

        ListView lista = (ListView) tela.findViewById(R.id.listViewMp);
        shadowOf(lista).populateItems();
        assertEquals(1, lista.getAdapter().getCount());
        TextView texto = (TextView) lista.getChildAt(0).findViewById(R.id.tv_custon_adapter);
        assertEquals("Rezem pela minha mãe", texto.getText().toString());
    }
}
