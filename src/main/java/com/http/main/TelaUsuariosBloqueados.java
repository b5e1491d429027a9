/*
 * Shows the users whom the logged-in user has blocked and lets them be unblocked. onCreate loads
 * the saved Usuario (or goes to TelaLogin), then carregaLista fetches the list in BuscaBloqueados.
 * Its onPostExecute replaces both bloqueados and the ListView adapter. Tapping a row confirms in a
 * dialog and runs Desbloqueia with that user's id, which shows the server's message and reloads
 * the list. Each network step first checks for a connection.
 */
package com.http.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.core.Fachada;
import com.http.entities.Constantes;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Lista os usuários que o usuário logado bloqueou; tocar num nome pergunta se deve desbloqueá-lo.
 */
public class TelaUsuariosBloqueados extends Activity {

    private ListView mListView;
    private TextView tvVazio;
    private Fachada fachada;
    private Usuario usuario;
    /**
     * Kept in the same order as the names in the adapter, so a tapped position indexes the
     * matching user directly. It is empty until the first fetch succeeds.
     */
    private List<Usuario> bloqueados = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tela_usuarios_bloqueados);

        fachada = new Fachada();
        try {
            usuario = (Usuario) fachada.load(this, Constantes.USUARIO_PERSIST);
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }
        // Without a saved user there is no id to query with, so the screen hands over to
        // TelaLogin.
        if (usuario == null) {
            startActivity(new Intent(this, TelaLogin.class));
            finish();
            return;
        }

        mListView = (ListView) findViewById(R.id.listViewBloqueados);
        tvVazio = (TextView) findViewById(R.id.tvNenhumBloqueado);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Captured as final at tap time, so the dialog's Yes button unblocks the row that
                // was tapped even if the list reloads while the dialog is open.
                final Usuario bloqueado = bloqueados.get(position);
                AlertDialog.Builder alert = new AlertDialog.Builder(TelaUsuariosBloqueados.this);
                alert.setTitle(R.string.atencao);
                alert.setMessage(getString(R.string.deseja_desbloquear, bloqueado.getNome()));
                alert.setNegativeButton(android.R.string.no, null);
                alert.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fachada.isInternetconnected(TelaUsuariosBloqueados.this)) {
                            // Passes the tapped user's id as text; the logged-in user's id is
                            // added inside the task.
                            new Desbloqueia().execute(bloqueado.getId() + "");
                        } else {
                            fachada.showMessage(TelaUsuariosBloqueados.this, getString(R.string.verifique_sua_conexao));
                        }
                    }
                });
                alert.show();
            }
        });

        carregaLista();
    }

    private void carregaLista() {
        if (fachada.isInternetconnected(this)) {
            // The fetch runs on a background thread and the list stays as it was until
            // onPostExecute.
            new BuscaBloqueados().execute();
        } else {
            fachada.showMessage(this, getString(R.string.verifique_sua_conexao));
        }
    }

    private class BuscaBloqueados extends AsyncTask<Void, Void, List<Usuario>> {

        @Override
        protected List<Usuario> doInBackground(Void... params) {
            try {
                // The logged-in user's id, as text, selects whose block list is fetched.
                return fachada.buscaUsuariosBloqueados(usuario.getId() + "");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<Usuario> lista) {
            // Null means the request or JSON parsing failed. The previous list and adapter are
            // left untouched.
            if (lista == null) {
                fachada.showMessage(TelaUsuariosBloqueados.this, getString(R.string.ocorreu_um_erro));
                return;
            }
            // The field is replaced before the new adapter is set, so taps on the new rows index
            // the new list.
            bloqueados = lista;
            List<String> nomes = new ArrayList<>();
            for (Usuario bloqueado : lista) {
                nomes.add(bloqueado.getNome());
            }
            // The empty-state text is visible only when the server returned zero users.
            tvVazio.setVisibility(lista.isEmpty() ? View.VISIBLE : View.GONE);
            mListView.setAdapter(new ArrayAdapter<>(TelaUsuariosBloqueados.this,
                    android.R.layout.simple_list_item_1, nomes));
        }
    }

    private class Desbloqueia extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // Sends the logged-in user's id first and the tapped user's id second, and returns
                // the reply's message field.
                return fachada.desbloqueiaUsuario(usuario.getId() + "", params[0]).optString("message");
            } catch (IOException | JSONException e) {
                e.printStackTrace();
                return getString(R.string.ocorreu_um_erro);
            }
        }

        @Override
        protected void onPostExecute(String s) {
            fachada.showMessage(TelaUsuariosBloqueados.this, s);
            // Reloads after every outcome, including an error, so the rows match what the server
            // now holds.
            carregaLista();
        }
    }
}
