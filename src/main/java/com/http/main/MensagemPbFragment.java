/*
 * Shows public prayer requests in a list and lets the user post a new one. On creation the
 * fragment reads the locally stored messages through the facade. When that returns none, it
 * fetches them from the web service on a background task, displays them and hands each to the
 * facade's insert, or shows a placeholder image if nothing arrives. Posting sends the typed text
 * through enviaPedido, which checks for a saved user and a connection before starting EnviaPedido.
 * That task then shows the outcome, clears the input and re-enables the send button.
 */
package com.http.main;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.core.Fachada;
import com.http.adapter.MensagemAdapter;
import com.http.entities.MensagemPublica;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MensagemPbFragment extends Fragment {

    private EditText mEdtMessage;
    private ListView mListView;
    private ImageView mImageView;
    private ImageView mImageSend;
    private Fachada mFachada;

    /**
     * Shown by enviaPedido right after the post starts and dismissed in EnviaPedido.onPostExecute;
     * it is non-cancelable, so the user cannot close it while the request runs.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Captured once in onCreateView and used for the messages shown after background work
     * finishes.
     */
    private Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mensagem_pb_fragment, container, false);

        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setTitle(getString(R.string.app_name));
        mProgressDialog.setMessage(getString(R.string.por_favor_aguarde));
        mProgressDialog.setCancelable(false);

        mActivity = getActivity();

        mFachada = new Fachada();
        mImageView = (ImageView) view.findViewById(R.id.imageViewMensagemPb);
        mEdtMessage = (EditText) view.findViewById(R.id.edtMessagePb);
        mImageSend = (ImageView)view.findViewById(R.id.imageViewSendMessage);
        mImageSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg = mEdtMessage.getText().toString();

                // Whitespace-only input is ignored silently here, so enviaPedido only receives
                // text with at least one visible character.
                if(!msg.trim().isEmpty()){
                    enviaPedido(msg);
                }
            }
        });
        mListView = (ListView) view.findViewById(R.id.listViewMp);

        ArrayList<MensagemPublica> lista = mFachada.listaTodasMsgPublicas(getActivity());


        if (!lista.isEmpty()) {
            // Only the locally stored list is reversed; results from the web service below are
            // shown in the order they arrive.
            Collections.reverse(lista);
            updateListView(lista);

        } else {
            //busca via webservice
            new AsyncTask<Void, Void, List<MensagemPublica>>() {

                @Override
                protected List<MensagemPublica> doInBackground(Void... params) {

                    // Stays null when the request or its parsing throws, and onPostExecute treats
                    // that the same as an empty result.
                    List<MensagemPublica> list = null;

                    try {
                        list = mFachada.buscaMsgPublicas();
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }


                    return list;
                }

                @Override
                protected void onPostExecute(List<MensagemPublica> mensagemPublicas) {

                    if (mensagemPublicas != null && !mensagemPublicas.isEmpty()) {

                        // The fetched messages are displayed first; each one is then passed to the
                        // facade's insert, one call per message, on the UI thread.
                        updateListView((ArrayList<MensagemPublica>) mensagemPublicas);

                        for (MensagemPublica msg : mensagemPublicas) {
                            mFachada.insertMsgPublica(getActivity(), msg);
                        }


                    } else {
                        // The placeholder image takes the list's place when the fetch failed or
                        // returned nothing.
                        mImageView.setVisibility(View.VISIBLE);

                    }
                }
            }.execute();

        }

        return view;
    }

    private void updateListView(ArrayList<MensagemPublica> lista) {
        // Hides the placeholder and replaces the list's adapter with a new one over the given
        // list.
        mImageView.setVisibility(View.INVISIBLE);
        MensagemAdapter adapter = new MensagemAdapter(getActivity(), lista);
        mListView.setAdapter(adapter);

    }


    private void enviaPedido(String message) {

        Usuario usuario = null;

        // Collapses every run of whitespace to one space and trims, so "  ore   por   mim "
        // becomes "ore por mim". An empty string becomes null and gets the prompt message below.
        message = (!message.isEmpty()) ? message.replaceAll("\\s+", " ").trim() : null;
        if (message != null) {


            try {
                // The signed-in user is read from storage under the key "usuario"; if the read
                // fails, it stays null and a generic error is shown.
                usuario = (Usuario) mFachada.load(getActivity(), "usuario");
            } catch (ClassNotFoundException | IOException e) {
                e.printStackTrace();
            }

            if (usuario != null) {

                if (mFachada.isInternetconnected(getActivity())) {
                    // Both parameters travel as strings, the text first and then the user id,
                    // which doInBackground parses back to an int.
                    new EnviaPedido().execute(message, usuario.getId() + "");
                    mProgressDialog.show();
                } else {
                    mFachada.showMessage(mActivity, getString(R.string.verifique_sua_conexao));
                }

            } else {
                mFachada.showMessage(getActivity(), "Ocorreu um erro, por favor tente novamente");
            }

        } else {
            mFachada.showMessage(getActivity(), "Digite o pedido de oração!");
        }

    }

    private class EnviaPedido extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Disables send so a second tap cannot start another post before onPostExecute
            // re-enables it.
            mImageSend.setEnabled(false);
        }

        @Override
        protected String doInBackground(String... params) {

            JSONObject json = null;
            // This default is replaced only when the server reply's text contains "Mensagem
            // enviada"; any exception or other reply keeps it.
            String msg = "Ocorreu um erro, por favor tente novamente";

            try {
                json = mFachada.cadastraMensagemPublica(params[0], Integer.parseInt(params[1]));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }

            if (json != null) {
                String st = json.toString();
                if (st.contains("Mensagem enviada")) {
                    msg = "Pedido Enviado";
                }

            }

            return msg;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            mProgressDialog.dismiss();

            mFachada.showMessage(mActivity, s);
            // The input is cleared and the button re-enabled whatever the result, so after a
            // failure the request must be typed again.
            mEdtMessage.setText("");
            mImageSend.setEnabled(true);
        }
    }
}
