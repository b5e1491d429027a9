/*
 * Robolectric tests for account creation on TelaCadastraUsuario. criaConta fills the login,
 * password and confirmation and presses create. Each test then checks the toast or dialog shown,
 * whether the server accepts those credentials, and which activity was started.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.Usuario;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TelaCadastraUsuarioTest extends Ambiente {

    private TelaCadastraUsuario tela;

    /**
     * The activity is built only on the first call, so the loop in cadaRegraQuebrada... reuses one
     * screen. Later calls overwrite the three fields and click again.
     */
    private void criaConta(String login, String senha, String confirmacao) {
        if (tela == null) {
            tela = Robolectric.buildActivity(TelaCadastraUsuario.class).setup().get();
        }
        ((EditText) tela.findViewById(R.id.edtLoginCadastro)).setText(login);
        ((EditText) tela.findViewById(R.id.edtSenhaCadastro)).setText(senha);
        ((EditText) tela.findViewById(R.id.edtConfirm)).setText(confirmacao);
        tela.findViewById(R.id.btnCriarConta).performClick();
        idle();
    }

    @Test
    public void contaNovaFicaNoServidorELogadaEAbreOPerfil() throws Exception {
        criaConta("maria@exemplo.com", "segredo1", "segredo1");

        // A successful server login with the new credentials proves the account exists, and its id
        // must match the user saved on the device.
        JSONObject login = fachada.autenticaUsuario("maria@exemplo.com", "segredo1", null);
        Usuario salvo = (Usuario) fachada.load(context, "usuario");
        assertEquals(login.getInt("id"), salvo.getId());
        assertEquals("maria@exemplo.com", salvo.getEmail());
        assertEquals(true, fachada.load(context, "isLogado"));
        assertEquals(TelaPerfil.class.getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cadaRegraQuebradaMostraSeuAvisoENadaEEnviado() throws Exception {
        // Each row holds login, password, confirmation and the expected toast, and breaks exactly
        // one rule: empty confirmation, mismatched confirmation, a five-character password, or a
        // login without "@".
        String[][] casos = {
                {"maria@exemplo.com", "segredo1", "", "Por favor, preencha todos os campos!"},
                {"maria@exemplo.com", "segredo1", "segredo2", "As senhas não coincidem!"},
                {"maria@exemplo.com", "curta", "curta", "A senha deve ter pelo menos 6 digitos!"},
                {"maria.exemplo.com", "segredo1", "segredo1", "O login deve ser um email!"}};
        for (String[] caso : casos) {
            criaConta(caso[0], caso[1], caso[2]);
            assertEquals(caso[3], ShadowToast.getTextOfLatestToast());
            // A login response without "id" shows the server never received the account.
            assertFalse(fachada.autenticaUsuario(caso[0], caso[1], null).has("id"));
        }
        // This is checked once, after the loop, so it covers all four attempts: none of them
        // opened another screen.
        assertNull(shadowOf(tela).getNextStartedActivity());
    }

    @Test
    public void emailRepetidoAvisaQueOUsuarioJaExiste() throws Exception {
        // The email is registered first, so the server rejects the second account with a dialog,
        // not a toast.
        cadastra("maria@exemplo.com", "Maria", "");
        criaConta("maria@exemplo.com", "outra123", "outra123");

        assertEquals("Já existe um usuário com esse email",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(tela).getNextStartedActivity());
    }
}
