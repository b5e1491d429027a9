/*
 * Lists support messages from senders other than the signed-in user and opens the conversation
 * with a sender when an item is tapped. updateView loads the saved user, asks the facade for
 * messages whose sender differs from that user's id, sorts them in reverse natural order and
 * rebuilds the adapter. It also shows the placeholder image when there is nothing to show. A long
 * press offers to delete every message from that sender, then calls updateView again.
 */
package com.http.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.core.Fachada;
import com.http.adapter.MsgApoioAdapter;
import com.http.entities.MensagemReservada;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class MensagensDeApoioFragment extends Fragment {

    private static final String TAG = "MensagensDeApoioFragm";

    private ImageView imageView;
    private Usuario usuario;
    /**
     * Both click listeners index this field by position, so it must be the same list the current
     * adapter was built from; updateView replaces both together.
     */
    private ArrayList<MensagemReservada> lista;
    private MsgApoioAdapter adapter;
    private Fachada fachada;
    private ListView lv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.mensagens_de_apoio_fragment, container, false);

        fachada = new Fachada();
        lv = (ListView) view.findViewById(R.id.listViewMsgApoio);
        imageView = (ImageView) view.findViewById(R.id.imageViewMsgApoioFragment);



        // Starts empty so the field is not null before the first load; if that load throws, the
        // listeners still see an empty list.
        lista = new ArrayList<>();
        updateView();


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MensagemReservada msg = lista.get(position);
                Intent intent = new Intent(getActivity(), TelaMsgReservada.class);
                // TelaMsgReservada receives the sender id and name under the keys "id" and "nome".
                intent.putExtra("id", msg.getMsgrvSenderId());
                intent.putExtra("nome", msg.getUsuNome());
                startActivity(intent);

            }
        });

        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                final MensagemReservada msg = lista.get(position);
                AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());

                alert.setTitle("Atenção");
                alert.setMessage("Limpar todas mensagens deste usuário?");
                alert.setNegativeButton("Não",null);

                alert.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Deletes by sender id rather than by item, so every message from this
                        // sender is removed; updateView then reloads and redraws.
                        fachada.deletaMensagemReservadaPorRemetente(getActivity(), msg.getMsgrvSenderId());
                        updateView();

                    }
                });

                alert.show();

                // Returning true consumes the event, so the item click does not also open the
                // conversation behind the dialog.
                return true;
            }
        });

        return view;
    }

    private void updateView(){



        try {
            usuario = (Usuario)fachada.load(getActivity(), "usuario");
            // If loading throws, lista keeps its previous contents and the view is redrawn from
            // them.
            lista = fachada.listaPorRemetenteDiferenteDe(getActivity(), usuario.getId());
        } catch (ClassNotFoundException | IOException e) {
            e.printStackTrace();
        }

        if(lista!=null){

            if(lista.isEmpty()){
                imageView.setVisibility(View.VISIBLE);
            }else{
                imageView.setVisibility(View.INVISIBLE);
            }

            // Collections.reverseOrder relies on MensagemReservada's natural ordering, so items
            // appear in descending order of its compareTo.
            Collections.sort(lista, Collections.reverseOrder());

            adapter = new MsgApoioAdapter(getActivity(), lista);
            lv.setAdapter(adapter);
        }else{
            imageView.setVisibility(View.VISIBLE);
        }

    }

}
