/*
 * Robolectric tests for TelaLogin. entra builds a fresh activity, fills email and password, clicks
 * the given button and runs idle(). Each test then checks the stored "usuario" file or value, the
 * isLogado flag, the next started activity, and the message shown in a toast or dialog.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.Usuario;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelaLoginTest extends Ambiente {

    /**
     * botao is a view id, so the same helper drives btnEntrar, btnEsqueciSenha and btnCadastrar.
     */
    private TelaLogin entra(String email, String senha, int botao) {
        TelaLogin tela = Robolectric.buildActivity(TelaLogin.class).setup().get();
        ((EditText) tela.findViewById(R.id.edtEmailLogin)).setText(email);
        ((EditText) tela.findViewById(R.id.edtSenhaLogin)).setText(senha);
        tela.findViewById(botao).performClick();
        idle();
        return tela;
    }

    /**
     * Reads the message of the most recent AlertDialog and throws NullPointerException if none was
     * shown.
     */
    private static String mensagemDoDialogo() {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialogo).getMessage().toString();
    }

    @Test
    public void emailESenhaCertosGuardamOUsuarioEAbremAHome() throws Exception {
        Usuario maria = cadastra("maria@exemplo.com", "Maria", "");
        // The spaces around the email are expected to be trimmed before login succeeds.
        TelaLogin tela = entra(" maria@exemplo.com ", "segredo1", R.id.btnEntrar);

        Usuario salvo = (Usuario) fachada.load(context, "usuario");
        assertEquals(maria.getId(), salvo.getId());
        assertEquals("Maria", salvo.getNome());
        assertEquals(true, fachada.load(context, "isLogado"));
        assertEquals(TelaHome.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }

    @Test
    public void senhaErradaMostraAMensagemDoServidorENaoGuardaUsuario() throws Exception {
        cadastra("maria@exemplo.com", "Maria", "");
        TelaLogin tela = entra("maria@exemplo.com", "errada", R.id.btnEntrar);

        // The dialog shows the server's own error text.
        assertEquals("E-mail ou senha incorretos", mensagemDoDialogo());
        // No "usuario" file in the files directory means nothing was saved.
        assertFalse(new File(context.getFilesDir(), "usuario").exists());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void semSenhaOuSemConexaoAvisaENaoEntra() throws Exception {
        cadastra("maria@exemplo.com", "Maria", "");
        TelaLogin tela = entra("maria@exemplo.com", "", R.id.btnEntrar);
        // An empty password is caught on the device with a toast.
        assertEquals("Preencha o e-mail e a senha", ShadowToast.getTextOfLatestToast());

        // With no active network the screen reports the missing connection and does not log in.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tela = entra("maria@exemplo.com", "segredo1", R.id.btnEntrar);
        assertEquals("Verifique sua conexão com a internet", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(context.getFilesDir(), "usuario").exists());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void esqueciASenhaMostraARespostaDoServidor() throws Exception {
        cadastra("maria@exemplo.com", "Maria", "");
        // An empty password is allowed for password recovery, and the server's reply is shown in a
        // dialog.
        entra("maria@exemplo.com", "", R.id.btnEsqueciSenha);
        assertEquals("Uma nova senha foi enviada para o seu e-mail", mensagemDoDialogo());
    }

    @Test
    public void botaoCadastrarAbreOCadastro() {
        // Empty fields do not stop the register button from opening the form.
        TelaLogin tela = entra("", "", R.id.btnCadastrar);
        assertEquals(TelaCadastraUsuario.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void quemJaEstaLogadoVaiDiretoParaAHome() throws Exception {
        loga(cadastra("maria@exemplo.com", "Maria", ""));
        // visible() is left out because the activity finishes during onCreate, the same as in
        // TelaHomeTest.
        TelaLogin tela = Robolectric.buildActivity(TelaLogin.class).create().start().resume().get();
        assertEquals(TelaHome.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tela.isFinishing());
    }
}
