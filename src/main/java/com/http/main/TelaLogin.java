/*
 * Login screen for the community area. On creation it skips straight to TelaHome when a saved
 * login flag and a saved user both exist. Otherwise it checks the e-mail and password fields and
 * connectivity, then runs the server call in an AsyncTask behind a non-cancelable progress dialog.
 * On success it persists the user and the flag before opening TelaHome. A second task asks the
 * server to recover the password and shows its reply. The logado field carries the outcome from
 * the background thread to onPostExecute.
 */
package com.http.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Entrada da comunidade: e-mail e senha, recuperação de senha e o caminho para o cadastro. Quem já
 * está logado segue direto para a TelaHome.
 */
public class TelaLogin extends Activity {

    private EditText edtEmail, edtSenha;
    private Fachada fachada;
    private ProgressDialog progressDialog;
    /**
     * Set only in Autentica.doInBackground, after both values are saved. onPostExecute reads it,
     * rather than the returned text, to choose between opening TelaHome and showing the message.
     */
    private boolean logado = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_login);

        fachada = new Fachada();
        // This check runs before the dialog and views are set up, so the early return leaves those
        // fields null for an activity that is already finishing.
        if (isLogado()) {
            startActivity(new Intent(this, TelaHome.class));
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage(getString(R.string.por_favor_aguarde));
        progressDialog.setCancelable(false);

        edtEmail = (EditText) findViewById(R.id.edtEmailLogin);
        edtSenha = (EditText) findViewById(R.id.edtSenhaLogin);

        findViewById(R.id.btnEntrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the e-mail is trimmed. The password is sent exactly as typed, so leading or
                // trailing spaces are part of it.
                String email = fachada.trim(edtEmail.getText().toString());
                String senha = edtSenha.getText().toString();
                if (email.isEmpty() || senha.isEmpty()) {
                    fachada.showMessage(TelaLogin.this, getString(R.string.preencha_email_senha));
                } else if (!fachada.isInternetconnected(TelaLogin.this)) {
                    fachada.showMessage(TelaLogin.this, getString(R.string.verifique_sua_conexao));
                } else {
                    // The dialog cannot be cancelled and is dismissed only in the task's
                    // onPostExecute, which blocks further taps until the request ends.
                    progressDialog.show();
                    // The trimmed e-mail and the raw password arrive in doInBackground as
                    // params[0] and params[1].
                    new Autentica().execute(email, senha);
                }
            }
        });

        findViewById(R.id.btnEsqueciSenha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = fachada.trim(edtEmail.getText().toString());
                if (email.isEmpty()) {
                    fachada.showMessage(TelaLogin.this, getString(R.string.digite_seu_email));
                } else if (!fachada.isInternetconnected(TelaLogin.this)) {
                    fachada.showMessage(TelaLogin.this, getString(R.string.verifique_sua_conexao));
                } else {
                    progressDialog.show();
                    new RecuperaSenha().execute(email);
                }
            }
        });

        findViewById(R.id.btnCadastrar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(TelaLogin.this, TelaCadastraUsuario.class));
            }
        });
    }

    /**
     * Logged in means the IS_LOGADO_PERSIST value equals Boolean.TRUE and a user is also saved. A
     * missing or unreadable file counts as logged out instead of surfacing an error.
     */
    private boolean isLogado() {
        try {
            Object isLogado = fachada.load(this, Constantes.IS_LOGADO_PERSIST);
            return Boolean.TRUE.equals(isLogado) && fachada.load(this, Constantes.USUARIO_PERSIST) != null;
        } catch (ClassNotFoundException | IOException e) {
            return false;
        }
    }

    private class Autentica extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            // This generic text is kept when the request or JSON parsing throws. A reply without
            // an id replaces it with the reply's message field, if there is one.
            String msg = getString(R.string.ocorreu_um_erro);
            try {
                // Sem Facebook nesta tela, o id do Facebook vai nulo
                JSONObject json = fachada.autenticaUsuario(params[0], params[1], null);
                // An id in the reply marks success. The user is written before the flag, so the
                // flag is only stored after a user file exists.
                if (json.has("id")) {
                    fachada.salva(TelaLogin.this, fachada.jsonToUsuario(json.toString()), Constantes.USUARIO_PERSIST);
                    fachada.salva(TelaLogin.this, true, Constantes.IS_LOGADO_PERSIST);
                    logado = true;
                } else {
                    msg = json.optString("message", msg);
                }
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            // Dismissed before either branch, so the screen is usable again after a failed
            // attempt.
            progressDialog.dismiss();
            if (logado) {
                startActivity(new Intent(TelaLogin.this, TelaHome.class));
                finish();
            } else {
                fachada.showMessageDialog(TelaLogin.this, s);
            }
        }
    }

    private class RecuperaSenha extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // The server's message is shown as-is. A reply without that field gives
                // optString's empty string, so the dialog shows no text.
                return fachada.recuperaSenha(params[0]).optString("message");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return getString(R.string.ocorreu_um_erro);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            progressDialog.dismiss();
            fachada.showMessageDialog(TelaLogin.this, s);
        }
    }
}
