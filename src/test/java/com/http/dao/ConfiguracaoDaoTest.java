/*
 * Checks that ConfiguracaoDao returns the defaults 1, 0, 1 while its table is empty, and that
 * after two saves it returns the last saved row alone.
 */
package com.http.dao;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfiguracaoDaoTest {

    private static int[] valores(Configuracao c) {
        return new int[]{c.getNotificacao(), c.getNotificacaoMadruga(), c.getNotificacaoMsgs()};
    }

    @Test
    public void tabelaVaziaDaOsPadroesEDepoisValeAUltimaLinhaSalva() {
        ConfiguracaoDao dao = new ConfiguracaoDao(RuntimeEnvironment.getApplication());
        assertArrayEquals(new int[]{1, 0, 1}, valores(dao.getConfig()));

        Configuracao primeira = new Configuracao();
        primeira.setNotificacao(0);
        dao.salvaConfig(primeira);
        // The result 1, 1, 0 shows that only the latest row counts. The first save's notificacao
        // of 0 does not carry over, and ultima's untouched field reads 1.
        Configuracao ultima = new Configuracao();
        ultima.setNotificacaoMadruga(1);
        ultima.setNotificacaoMsgs(0);
        dao.salvaConfig(ultima);
        assertArrayEquals(new int[]{1, 1, 0}, valores(dao.getConfig()));
    }
}
