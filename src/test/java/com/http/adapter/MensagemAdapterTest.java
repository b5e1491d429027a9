/*
 * Checks the public-request list adapter using the Ambiente base, which provides the context and
 * the signup and login helpers. It checks the counter wording for 0, 1 and 3 people who prayed. It
 * also checks the dialog opened from the author picture when no user is stored, where the chat
 * action is enabled and delete is disabled.
 */
package com.http.adapter;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.MensagemPublica;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MensagemAdapterTest extends Ambiente {

    @Test
    public void contadorConvidaOPrimeiroEUsaSingularEPlural() throws Exception {
        // Registers and logs in a user before any row is built.
        loga(cadastra("eu@exemplo.com", "Maria", ""));
        ArrayList<MensagemPublica> pedidos = new ArrayList<>();
        for (int rezaram : new int[] {0, 1, 3}) {
            // The id is rezaram + 1, so the three rows have the distinct ids 1, 2 and 4.
            MensagemPublica pedido = new MensagemPublica(rezaram + 1, "2024-05-01 10:00:00", "Pedido", 2, "José",
                    "Recife", "PE", "jose@exemplo.com", "", "Santa Faustina");
            pedido.setmRezeiPorVc(rezaram);
            pedidos.add(pedido);
        }
        MensagemAdapter adapter = new MensagemAdapter(context, pedidos);
        ListView lista = new ListView(context);

        String[] esperados = {"Seja o primeiro a rezar por este pedido", "1 pessoa rezou por este pedido",
                "3 pessoas rezaram por este pedido"};
        // Position i holds the counts 0, 1 and 3: zero invites the user to be first, one uses the
        // singular and three uses the plural.
        for (int i = 0; i < esperados.length; i++) {
            TextView contador = (TextView) adapter.getView(i, null, lista).findViewById(R.id.tv_rezaram);
            assertEquals(esperados[i], contador.getText().toString());
        }
    }

    @Test
    public void semUsuarioGuardadoAFotoAbreOPedidoParaConversar() {
        // This test calls neither cadastra nor loga, so no user is stored.
        ArrayList<MensagemPublica> pedidos = new ArrayList<>();
        pedidos.add(new MensagemPublica(1, "2024-05-01 10:00:00", "Pedido", 2, "José",
                "Recife", "PE", "jose@exemplo.com", "", "Santa Faustina"));
        MensagemAdapter adapter = new MensagemAdapter(context, pedidos);

        adapter.getView(0, null, new ListView(context)).findViewById(R.id.imageViewPicture).performClick();

        // The latest dialog is the one the picture click opened.
        Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.findViewById(R.id.image_conversar).isEnabled());
        assertFalse(dialogo.findViewById(R.id.image_excluir).isEnabled());
    }
}
