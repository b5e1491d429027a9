/*
 * Registers a new account from a login and a password typed twice. The button handler checks, in
 * order, that all fields are filled, the passwords match, the password has at least MIN_SIZE
 * characters and the login contains "@". It shows a message for the first rule that fails. When
 * all pass, it starts CadastraUsuario, which sends the user through the facade, stores it with the
 * returned id under "usuario" and sets cadastrado. onPostExecute then either marks the session as
 * logged in and opens TelaPerfil, or shows the error text.
 */
package com.http.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.core.Fachada;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class TelaCadastraUsuario extends Activity {


    private EditText edtLogin, edtSenha, edtConfirm;
    private Fachada fachada;
    /**
     * Written by CadastraUsuario on its background thread and read in onPostExecute, which
     * AsyncTask runs after doInBackground completes; it decides between moving on and showing the
     * error.
     */
    private boolean cadastrado = false;
    private ProgressDialog progressDialog;
    /**
     * Counts characters of any kind: "abc12" has 5 and is rejected, while "abc123" passes.
     */
    public static final int MIN_SIZE = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_cadastra_usuario);
        if (getActionBar() != null) {
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }

        fachada = new Fachada();
        progressDialog = new ProgressDialog(TelaCadastraUsuario.this);
        progressDialog.setTitle("O Terço da Misericórdia");
        progressDialog.setMessage("Por favor aguarde...");
        progressDialog.setCancelable(false);

        Button btnCriarConta = (Button) findViewById(R.id.btnCriarConta);

        edtLogin = (EditText) findViewById(R.id.edtLoginCadastro);
        edtSenha = (EditText) findViewById(R.id.edtSenhaCadastro);
        edtConfirm = (EditText) findViewById(R.id.edtConfirm);

        btnCriarConta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String login = edtLogin.getText().toString();
                String senha = edtSenha.getText().toString();
                String confirmSenha = edtConfirm.getText().toString();

                if (!login.isEmpty() && !senha.isEmpty() && !confirmSenha.isEmpty()) {

                    if (!senha.equals(confirmSenha)) {
                        fachada.showMessage(TelaCadastraUsuario.this, "As senhas não coincidem!");
                    } else if (senha.length() < MIN_SIZE) {
                        fachada.showMessage(TelaCadastraUsuario.this, "A senha deve ter pelo menos " + MIN_SIZE + " digitos!");
                    } else if (login.contains("@")) {

                        Usuario usuario = new Usuario(login, senha);
                        // Not cancelable, so the button can't start a second registration before
                        // onPostExecute dismisses it.
                        progressDialog.show();
                        new CadastraUsuario().execute(usuario);

                    } else {
                        fachada.showMessage(TelaCadastraUsuario.this, "O login deve ser um email!");
                    }

                } else {
                    fachada.showMessage(TelaCadastraUsuario.this, "Por favor, preencha todos os campos!");
                }
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tela_cadastra_usuario, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        switch (id){

            case R.id.action_settings:
                // The settings item does nothing but is still reported as handled.
                break;

            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }


        return true;
    }

    private class CadastraUsuario extends AsyncTask<Usuario, String, String> {


        @Override
        protected String doInBackground(Usuario... params) {

            JSONObject json = null;
            // This value is also returned on success, where onPostExecute ignores it because
            // cadastrado is set; only a "Duplicate" reply replaces it.
            String msg = "Ocorreu um erro, por favor tente novamente!";
            Usuario usuario = params[0];

            try {
                json = fachada.cadastraUsuarioOuAltera(params[0], null);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                String result = json.toString();
                // Success is detected by the text "Dados inseridos" anywhere in the JSON's string
                // form, not by a particular field.
                if (result.contains("Dados inseridos")) {

                    // Zero means no id: if "novoId" is missing or not an int, getInt throws and id
                    // stays 0. Nothing is then saved, so the error message is shown.
                    int id = 0;
                    try {
                        id = json.getInt("novoId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if(id!=0){

                        usuario.setId(id);

                        try {
                            // Saved under "usuario", the same key the message fragments load the
                            // signed-in user from; cadastrado is set only if this write succeeds.
                            fachada.salva(TelaCadastraUsuario.this, usuario, "usuario");
                            cadastrado = true;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                } else if (result.contains("Duplicate")) {

                    // A reply mentioning "Duplicate" is reported as an email that is already
                    // registered.
                    msg = "Já existe um usuário com esse email";

                }

            }

            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            progressDialog.dismiss();

            if (cadastrado) {

                try {
                    // A failure writing the "isLogado" flag is only logged; the profile screen
                    // still opens.
                    fachada.salva(TelaCadastraUsuario.this, true, "isLogado");
                } catch (IOException e) {
                    e.printStackTrace();
                }

                startActivity(new Intent(TelaCadastraUsuario.this, TelaPerfil.class));
                // finish removes this screen, so Back from the profile does not return to the
                // registration form.
                finish();
            } else {
                fachada.showMessageDialog(TelaCadastraUsuario.this, s);
            }
        }
    }

}
