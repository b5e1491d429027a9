/*
 * Profile editor for the logged-in user. It loads the saved Usuario (sending the user to TelaLogin
 * when none exists), fills the fields and the stored photo, and lets a picked image replace the
 * photo after resizing and framing. Saving copies the trimmed fields into that same Usuario and
 * sends it, with an optional Base64 PNG photo, from an AsyncTask. On a confirmed change it stores
 * the photo file and the user on the device, then opens TelaHome. The novaFoto and salvo fields
 * carry state between the picker callback, the click handler and the task.
 */
package com.http.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Perfil do usuário logado: nome, cidade, estado, país, devoção e foto, enviados ao servidor e
 * guardados no aparelho.
 */
public class TelaPerfil extends Activity {

    /**
     * Width in pixels of the white frame added on each side of a picked photo. For example, a
     * resized 240×180 image becomes 248×188.
     */
    private static final int BORDA_FOTO = 4;
    private EditText edtNome, edtCidade, edtEstado, edtPais, edtDevotoDe;
    private ImageView imageViewPerfil;
    private Fachada fachada;
    private Usuario usuario;
    /**
     * Null until a photo is picked on this screen. Only a non-null value is sent to the server and
     * written to the device.
     */
    private Bitmap novaFoto;
    private ProgressDialog progressDialog;
    private boolean salvo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_perfil);

        fachada = new Fachada();
        try {
            // A failed read leaves usuario null, which the check below treats the same as being
            // logged out.
            usuario = (Usuario) fachada.load(this, Constantes.USUARIO_PERSIST);
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        if (usuario == null) {
            startActivity(new Intent(this, TelaLogin.class));
            finish();
            return;
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getString(R.string.app_name));
        progressDialog.setMessage(getString(R.string.por_favor_aguarde));
        progressDialog.setCancelable(false);

        edtNome = (EditText) findViewById(R.id.edtNome);
        edtCidade = (EditText) findViewById(R.id.edtCidade);
        edtEstado = (EditText) findViewById(R.id.edtEstado);
        edtPais = (EditText) findViewById(R.id.edtPais);
        edtDevotoDe = (EditText) findViewById(R.id.edtDevotoDe);
        imageViewPerfil = (ImageView) findViewById(R.id.imageViewPerfil);

        edtNome.setText(usuario.getNome());
        edtCidade.setText(usuario.getCidade());
        edtEstado.setText(usuario.getEstado());
        edtPais.setText(usuario.getPais());
        edtDevotoDe.setText(usuario.getDevotoDe());
        // The file is looked up by the Facebook id when the user has one, otherwise by e-mail.
        // This is the same key saveImage uses after a successful save.
        Bitmap foto = fachada.loadFromSdCard(usuario.getEmail(), usuario.getIdFacebook());
        if (foto != null) {
            imageViewPerfil.setImageBitmap(foto);
        }

        imageViewPerfil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked image comes back through onActivityResult under
                // Constantes.SELECT_PHOTO.
                startActivityForResult(fachada.getPickImageIntent(), Constantes.SELECT_PHOTO);
            }
        });

        findViewById(R.id.btnSalvar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nome = fachada.trim(edtNome.getText().toString());
                if (nome.isEmpty()) {
                    fachada.showMessage(TelaPerfil.this, getString(R.string.nome_obrigatorio));
                } else if (!fachada.isInternetconnected(TelaPerfil.this)) {
                    fachada.showMessage(TelaPerfil.this, getString(R.string.verifique_sua_conexao));
                } else {
                    // The fields are written into the loaded Usuario before the request. A
                    // rejected request leaves this in-memory object changed while the saved copy
                    // keeps the old values.
                    usuario.setNome(nome);
                    usuario.setCidade(fachada.trim(edtCidade.getText().toString()));
                    usuario.setEstado(fachada.trim(edtEstado.getText().toString()));
                    usuario.setPais(fachada.trim(edtPais.getText().toString()));
                    usuario.setDevotoDe(fachada.trim(edtDevotoDe.getText().toString()));
                    // NO_WRAP keeps the Base64 text on one line. Null means no new photo goes to
                    // the server.
                    String foto = novaFoto == null ? null
                            : Base64.encodeToString(Fachada.bitmapToBytes(novaFoto), Base64.NO_WRAP);
                    progressDialog.show();
                    new SalvaPerfil().execute(foto);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored. A Uri that cannot be opened is
        // logged and leaves the previous photo in place.
        if (requestCode == Constantes.SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            try {
                Bitmap escolhida = BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                // The photo is resized before the border is added, so the frame keeps its fixed
                // pixel width. The resize target is in dp and the border is in pixels.
                novaFoto = fachada.adicionaBordaBranca(fachada.redimensionaImagemPerfil(this, escolhida), BORDA_FOTO);
                imageViewPerfil.setImageBitmap(novaFoto);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private class SalvaPerfil extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            String msg = getString(R.string.ocorreu_um_erro);
            try {
                JSONObject json = fachada.cadastraUsuarioOuAltera(usuario, params[0]);
                // Success is detected by the reply's text containing "Dados alterados", not by a
                // particular field. Only then are the photo file and the user saved locally.
                if (json.toString().contains("Dados alterados")) {
                    if (novaFoto != null) {
                        fachada.saveImage(novaFoto, usuario.getEmail(), usuario.getIdFacebook());
                    }
                    // The whole Usuario, including the new fields, replaces the saved copy that
                    // the other screens load.
                    fachada.salva(TelaPerfil.this, usuario, Constantes.USUARIO_PERSIST);
                    salvo = true;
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
            progressDialog.dismiss();
            // salvo becomes true only after the local saves succeed. Otherwise the server's
            // message, or the generic error, is shown and the user stays on the screen.
            if (salvo) {
                startActivity(new Intent(TelaPerfil.this, TelaHome.class));
                finish();
            } else {
                fachada.showMessageDialog(TelaPerfil.this, s);
            }
        }
    }
}
