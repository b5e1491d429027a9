/*
 * Covers the options screen. Its three check boxes must show the saved Configuracao, write each
 * toggle back through Fachada and restart ServiceTerco. Its share and store buttons must send out
 * the expected intents.
 */
package com.cyvinia.tercodamisericordia;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;

import com.core.Fachada;
import com.http.dao.Configuracao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpcoesActivityTest {

    private final Fachada fachada = new Fachada();

    private OpcoesActivity abre() {
        return Robolectric.buildActivity(OpcoesActivity.class, new Intent(getApplication(), OpcoesActivity.class)).setup().get();
    }

    @Test
    public void caixasMostramESalvamAsOpcoesEReiniciamOServico() {
        // The saved state is 0, 1, 0, so only the second box (index 1) may start checked.
        Configuracao salva = new Configuracao();
        salva.setNotificacao(0);
        salva.setNotificacaoMadruga(1);
        salva.setNotificacaoMsgs(0);
        fachada.salvaConfig(getApplication(), salva);
        OpcoesActivity tela = abre();
        int[] caixas = {R.id.cheqNotific, R.id.cheqNotif2, R.id.cheqNotif3};
        for (int i = 0; i < 3; i++) {
            CheckBox caixa = tela.findViewById(caixas[i]);
            assertEquals(i == 1, caixa.isChecked());
            // Each click flips its box, so the stored values become 1, 0, 1.
            caixa.performClick();
        }
        Configuracao lida = fachada.getConfig(getApplication());
        assertArrayEquals(new int[]{1, 0, 1}, new int[]{lida.getNotificacao(), lida.getNotificacaoMadruga(), lida.getNotificacaoMsgs()});
        // Pops the next two started services, and each must be ServiceTerco. The clicks must
        // therefore have restarted the service at least twice.
        for (int i = 0; i < 2; i++) {
            assertEquals(ServiceTerco.class.getName(), shadowOf(tela).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void compartilhaOLinkDoAppEAbreAPaginaDoOutroApp() {
        OpcoesActivity tela = abre();
        // Sharing builds an ACTION_SEND whose text holds this app's store link.
        tela.findViewById(R.id.imageViewShare).performClick();
        Intent envio = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.cyvinia.tercodamisericordia"));

        // The other button opens a different app's store page through ACTION_VIEW, with the exact
        // URL as the intent data.
        tela.findViewById(R.id.btHotmart).performClick();
        Intent loja = shadowOf(tela).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, loja.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.cyvinia.devocionario", loja.getDataString());
    }
}
