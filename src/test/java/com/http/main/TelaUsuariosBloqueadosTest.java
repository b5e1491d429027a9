/*
 * Robolectric test of the blocked-users screen. One user blocks another through the facade, and
 * the screen is opened as the blocker. The test checks that the list shows the blocked user's name
 * and that the empty-list text is hidden. It then taps the entry and confirms the dialog. Finally
 * it checks that the facade lists no blocks for her, that the adapter is empty and that the
 * empty-list text is visible.
 */
package com.http.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.cyvinia.tercodamisericordia.R;
import com.http.entities.Usuario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TelaUsuariosBloqueadosTest extends Ambiente {

    @Test
    public void listaOBloqueadoEDesbloqueiaAoConfirmar() throws Exception {
        Usuario maria = cadastra("maria@exemplo.com", "Maria", "");
        Usuario jose = cadastra("jose@exemplo.com", "José", "");
        // The block is made before the screen is built, so the screen's first load already finds
        // one entry. Ids go to the facade as strings.
        fachada.bloqueiaUsuario(maria.getId() + "", jose.getId() + "");
        loga(maria);

        TelaUsuariosBloqueados tela = Robolectric.buildActivity(TelaUsuariosBloqueados.class).setup().get();
        idle();
        ListView lista = (ListView) tela.findViewById(R.id.listViewBloqueados);
        TextView nenhum = (TextView) tela.findViewById(R.id.tvNenhumBloqueado);
        // populateItems lays out the adapter's rows so that getChildAt(0) exists. The row is read
        // as a bare TextView holding the name.
        shadowOf(lista).populateItems();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("José", ((TextView) lista.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, nenhum.getVisibility());

        shadowOf(lista).performItemClick(0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(fachada.buscaUsuariosBloqueados(maria.getId() + "").isEmpty());
        assertEquals(0, lista.getAdapter().getCount());
        assertEquals(View.VISIBLE, nenhum.getVisibility());
    }
}
