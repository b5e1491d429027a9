/*
 * Shows the private conversation between the device's user and one other user, and lets the user
 * send a message, clear the stored conversation or block that user. onCreate reads the other
 * user's id, name and e-mail from the intent extras and loads the device user through Fachada. If
 * any of these is missing, it sends the user to the home screen. updateView rebuilds the list on
 * every resume and whenever an "atualizaView" broadcast arrives while the screen is active.
 * Sending, blocking and fetching the other user's e-mail each run in their own AsyncTask and
 * report back on the UI thread.
 */
package com.http.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.core.Fachada;
import com.http.adapter.TelaMSGReservadaAdapter;
import com.http.entities.Constantes;
import com.http.entities.MensagemReservada;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TelaMsgReservada extends Activity {

    private ListView mListView;
    /**
     * Id of the other user, read from the "id" extra; 0 means the extra was absent, which sends
     * the user back home.
     */
    private int idUsuReceiver = 0;
    private EditText edtMsg;
    private Fachada fachada;
    private Button mBtnEnvia;
    private ProgressDialog progressDialog;
    /**
     * Set by EnviaMsgApoio on its background thread and read in its onPostExecute, because the
     * task's return value carries the error text instead.
     */
    private boolean enviada = false;
    private Usuario usuarioDispositivo;
    private ImageView mImageView;
    private static final String TAG = "TelaMsgReservada";
    /**
     * E-mail of the other user, used to build the picture URL; it stays null until the "email"
     * extra or GetUsuarioSender supplies it.
     */
    private String mEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_msg_reservada);

        if (getActionBar() != null) {
            getActionBar().setHomeButtonEnabled(true);
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        fachada = new Fachada();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getResources().getString(R.string.app_name));
        progressDialog.setMessage("Por favor aguarde...");
        mBtnEnvia = (Button) findViewById(R.id.btnEnviaMsgRv);
        edtMsg = (EditText) findViewById(R.id.edtMsgReservada);
        mListView = (ListView) findViewById(R.id.listViewMsgReservada);
        TextView tvUsuario = (TextView) findViewById(R.id.tvUsuairoMsgRv);
        mImageView = (ImageView) findViewById(R.id.imageViewPictureReserv);
        edtMsg.bringToFront();

        // If loading throws, usuarioDispositivo stays null and the check below redirects to
        // TelaHome.
        try {
            usuarioDispositivo = (Usuario) fachada.load(this, "usuario");
        } catch (ClassNotFoundException | IOException e1) {
            e1.printStackTrace();
        }

        //Recupera os extras passados pela intent
        Intent intent = getIntent();
        // getExtras() must be non-null here; getInt yields 0 when "id" is missing.
        idUsuReceiver = intent.getExtras().getInt("id");
        String nome = intent.getExtras().getString("nome");
        mEmail = intent.getExtras().getString("email");

        // Only an id was passed, so the other user is fetched from the server to learn the e-mail
        // needed for the picture.
        if (mEmail == null && idUsuReceiver != 0)
            new GetUsuarioSender().execute(idUsuReceiver);

        // The rest of onCreate still runs after finish(); per the Activity lifecycle, onResume is
        // then skipped, so updateView is not reached with a null usuarioDispositivo.
        if (idUsuReceiver == 0 || nome == null || usuarioDispositivo == null) {
            //direciona o usuário para home
            startActivity(new Intent(this, TelaHome.class));
            finish();
        }
        tvUsuario.setText(nome);


        mBtnEnvia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = edtMsg.getText().toString();
                // Only text that is non-empty after Fachada.trim is sent; an empty box does
                // nothing and shows no message.
                msg = fachada.trim(msg);
                if (!msg.isEmpty()) {
                    if (fachada.isInternetconnected(TelaMsgReservada.this)) {
                        progressDialog.show();
                        // Parameters travel as strings in the order text, receiver id, sender id,
                        // and doInBackground parses the two ids back in that same order.
                        new EnviaMsgApoio().execute(new String[]{msg,"" + idUsuReceiver,"" + usuarioDispositivo.getId()});
                    } else {
                        fachada.showMessage(TelaMsgReservada.this, getString(R.string.verifique_sua_conexao));
                    }
                }
            }
        });
    }

    /*
    * BroadCast para atualizar a lista de Conversas
    * */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        // Runs on the main thread for each "atualizaView" broadcast: it clears the notification,
        // plays the sound and reloads the conversation from local storage.
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clears the push notification because the new message is already shown on this screen.
            fachada.cancelaNotificacao(TelaMsgReservada.this, Constantes.NOTIFICATION_ID);
            fachada.playNotificationSound(TelaMsgReservada.this);
            updateView();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();

        // With a null mEmail the URL ends in "null.png"; GetUsuarioSender loads the right picture
        // afterwards and keeps its e-mail for later resumes.
        loadUserPicture(mEmail);

        // Reloading on every resume shows messages stored while the screen was paused.
        updateView();

        super.onResume();
        // Registered here and unregistered in onPause, so broadcasts refresh the list only while
        // this screen is in front.
        registerReceiver(mMessageReceiver, new IntentFilter("atualizaView"));
    }

    private void loadUserPicture(String email) {
        if (fachada.isInternetconnected(TelaMsgReservada.this)) {
            Picasso.with(TelaMsgReservada.this)
                    .load(Constantes.getUrlGetPicture() + "/" + email + ".png")
                    .into(mImageView);
        }
    }

    @Override
    protected void onPause() {
        unregisterReceiver(mMessageReceiver);
        super.onPause();
    }

    /**
     * Marks every message of this conversation as shown, then reads the messages between the two
     * ids and builds a new adapter each time. A null list leaves the previous adapter in place.
     * Finally it clears the pending notification.
     */
    private void updateView() {
        fachada.mudaStatusExibidaParaTodasDaConversa(this, idUsuReceiver, usuarioDispositivo.getId());
        ArrayList<MensagemReservada> listaMsgs = fachada.listaPorRemetenteEReceptor(this, idUsuReceiver, usuarioDispositivo.getId());
        if (listaMsgs != null) {
            TelaMSGReservadaAdapter mAdapter = new TelaMSGReservadaAdapter(this, listaMsgs, usuarioDispositivo.getId());
            mListView.setAdapter(mAdapter);
        }
        fachada.cancelaNotificacao(this, Constantes.NOTIFICATION_ID);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_tela_msg_reservada, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        // This builder serves only the clear-messages case; the block case builds its own alert1.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        switch (id) {
            case R.id.menu_limpa_msg:
                alert.setTitle("Atenção");
                alert.setMessage("Deseja Limpar todas as mensagens desse usuário?");

                alert.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes the locally stored messages of this sender, refreshes the list,
                        // then closes the screen.
                        fachada.deletaMensagemReservadaPorRemetente(TelaMsgReservada.this, idUsuReceiver);
                        updateView();
                        finish();
                    }
                });
                alert.show();
                break;
            case R.id.menu_bloqueia:
                AlertDialog.Builder alert1 = new AlertDialog.Builder(this);
                alert1.setTitle("Atenção");
                alert1.setMessage("Deseja bloquear esse usuário?");

                alert1.setNegativeButton("Não", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert1.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (fachada.isInternetconnected(TelaMsgReservada.this))
                            new BloquearUsuairo().execute(new String[]{"" + usuarioDispositivo.getId(), "" + idUsuReceiver});
                        else
                            fachada.showMessage(TelaMsgReservada.this, getString(R.string.verifique_sua_conexao));
                    }
                });
                alert1.show();
                break;
            // With no break, this case falls into default after starting the blocked-users screen
            // and finishing, so it returns the superclass result instead of true.
            case R.id.menu_desbloquear_msg:
                startActivity(new Intent(this, TelaUsuariosBloqueados.class));
                finish();
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /*
    * Retorna para intent anterior ao clicar no botao voltar da Action Bar
    * */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // navigateUpFromSameTask goes to the parent activity declared for this activity in the
            // manifest.
            case android.R.id.home:
                // This is called when the Home (Up) button is pressed
                // in the Action Bar.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * Sends one message to the server; the UI is blocked by the progress dialog and the disabled
     * button until onPostExecute runs.
     */
    private class EnviaMsgApoio extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // Prevents a second send while one is in flight; onPostExecute re-enables the button
            // on both success and failure.
            mBtnEnvia.setEnabled(false);
        }

        @Override
        protected String doInBackground(String... params) {
            JSONObject json = null;
            String msg = "";
            String msgRv = params[0];
            int idReceiver = Integer.parseInt(params[1]);
            int idSender = Integer.parseInt(params[2]);

            try {
                json = fachada.cadastraMensagemReservada(msgRv, idReceiver, idSender);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            if (json != null) {
                String result = json.toString();
                Log.d(TAG, result);
                // The outcome is chosen by substring match on the JSON text: a response containing
                // "Mensagem enviada" sets enviada and returns "", a block notice returns that
                // notice, and any other text returns the generic error.
                if (result.contains("Mensagem enviada")) {
                    enviada = true;
                } else if (result.contains("Você foi bloqueado pelo usuário")) {
                    enviada = false;
                    msg = "Você foi bloqueado pelo usuário";
                } else {
                    enviada = false;
                    msg = "Ocorreu um erro, por favor tente novamente";
                }
            } else {
                // When the request throws or returns null, the text stays in the box and this
                // message is shown, even after an earlier send succeeded.
                enviada = false;
                msg = "Ocorreu um erro, por favor tente novamente";
            }

            return msg;
        }

        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();

            // On success the box is cleared and no message is shown, because result is "" in that
            // case.
            if (enviada)
                edtMsg.setText("");   //TODO> verificar isso dps isso e se o teclado deve ser fechado
            else
                fachada.showMessage(TelaMsgReservada.this, result);

            super.onPostExecute(result);
            mBtnEnvia.setEnabled(true);
        }
    }

    /**
     * Looks up the other user by id; an exception yields null, and onPostExecute then leaves the
     * picture unchanged.
     */
    private class GetUsuarioSender extends AsyncTask<Integer, Void, Usuario> {

        @Override
        protected Usuario doInBackground(Integer... params) {
            Usuario usu = null;
            try {
                usu = fachada.getUsuarioPorId(params[0]);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
            return usu;
        }

        @Override
        protected void onPostExecute(Usuario usuario) {
            if (usuario != null) {
                // Kept so each later onResume loads this picture again.
                mEmail = usuario.getEmail();
                loadUserPicture(mEmail);
            }
        }
    }


    /**
     * Expects the device user's id first and the receiver's id second, matching the array built in
     * the block dialog.
     */
    private class BloquearUsuairo extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            /*params[] :
            * 0 - idDe
            * 1 - idPara*/
            JSONObject json = null;
            String msg;

            try {
                json = fachada.bloqueiaUsuario(params[0], params[1]);
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                // Maps the server text to a message for the user; both a null response and an
                // unrecognised text produce the same generic error.
                if (json.toString().contains("Usuário bloqueado com sucesso")) {
                    msg = "Usuário bloqueado com sucesso";
                } else if (json.toString().contains("Usuário já está bloqueado.")) {
                    msg = "Esse usuário já está bloqueado.";
                } else {
                    msg = "Ocorreu um erro! por favor tente novamente!";
                }
            } else {
                msg = "Ocorreu um erro! por favor tente novamente!";
            }
            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Shown for every outcome, success included, since doInBackground always returns a
            // non-null text.
            fachada.showMessage(TelaMsgReservada.this, s);
        }
    }
}
