/*
 * Tests the local store of private messages. It covers a pair's conversation in both directions
 * and in id order, an inbox with one row per other sender, marking a conversation as shown, and
 * deleting by sender. It also uses StrictMode to check that the two list queries close their
 * cursors. Every row is created through guarda, which fixes the sender and receiver.
 */
package com.http.dao;

import static org.junit.Assert.*;

import android.os.StrictMode;

import com.http.entities.MensagemReservada;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgApoioBancoTest {

    private final MsgApoioBanco banco = new MsgApoioBanco(RuntimeEnvironment.getApplication());

    /**
     * The constructor takes the receiver (para) before the sender (de), so the arguments are
     * passed in that order.
     */
    private void guarda(int id, int de, int para) {
        banco.insert(new MensagemReservada(id, "2024-05-01 10:00:00", "msg " + id, para, de, "Usuário " + de,
                "Recife", "PE", "Santa Faustina"));
    }

    private static List<Integer> ids(List<MensagemReservada> lista, boolean remetente) {
        List<Integer> ids = new ArrayList<>();
        for (MensagemReservada msg : lista) {
            ids.add(remetente ? msg.getMsgrvSenderId() : msg.getMsgrvId());
        }
        return ids;
    }

    @Test
    public void conversaTemAsDuasDirecoesDoParEmOrdemDeId() {
        // Rows are inserted out of id order. Ids 1, 3 and 5 are between users 1 and 2; ids 2 and 4
        // involve user 3.
        guarda(5, 2, 1);
        guarda(3, 1, 2);
        guarda(4, 3, 1);
        guarda(1, 2, 1);
        guarda(2, 1, 3);

        assertEquals(List.of(1, 3, 5), ids(banco.listaPorRemetenteEReceptor(1, 2), false));
        // Swapping the two users gives the same list.
        assertEquals(List.of(1, 3, 5), ids(banco.listaPorRemetenteEReceptor(2, 1), false));
    }

    /**
     * Runs several rounds of GC and finalization so that unclosed cursors get finalized and
     * StrictMode reports them.
     */
    private static void coletaLixo() {
        for (int i = 0; i < 3; i++) {
            System.gc();
            System.runFinalization();
        }
    }

    @Test
    public void conversaECaixaDeEntradaFechamSeusCursores() {
        guarda(1, 2, 1);
        List<String> vazados = Collections.synchronizedList(new ArrayList<>());
        // Runs before the policy is set, so leftovers from setup are not counted.
        coletaLixo();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects()
                .penaltyListener(Runnable::run, violacao -> vazados.add(violacao.getMessage())).build());
        try {
            banco.listaPorRemetenteEReceptor(1, 2);
            banco.listaPorRemetenteDiferenteDe(1);
            coletaLixo();
        } finally {
            // Restores the lax policy even when a query throws, so later tests are not affected.
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        assertEquals(List.of(), vazados);
    }

    @Test
    public void caixaDeEntradaTemUmaLinhaPorRemetenteSemAsProprias() {
        // User 1 receives twice from user 2 and once from user 3, and sends once to user 2. The
        // inbox must hold exactly two senders, 2 and 3.
        guarda(1, 2, 1);
        guarda(2, 3, 1);
        guarda(3, 1, 2);
        guarda(4, 2, 1);

        List<Integer> remetentes = ids(banco.listaPorRemetenteDiferenteDe(1), true);
        assertEquals(2, remetentes.size());
        assertTrue(remetentes.containsAll(List.of(2, 3)));
    }

    @Test
    public void marcarConversaComoExibidaMarcaSoAsMensagensDoPar() {
        guarda(1, 2, 1);
        guarda(2, 1, 2);
        guarda(3, 3, 1);
        guarda(4, 1, 3);

        // Marks the 2-1 pair. Both directions of that pair must read as shown, while the 1-3 rows
        // stay unshown.
        banco.mudaStatusExibidaParaTodasDaConversa(2, 1);

        for (MensagemReservada msg : banco.listaPorRemetenteEReceptor(1, 2)) {
            assertTrue(msg.isExibida());
        }
        for (MensagemReservada msg : banco.listaPorRemetenteEReceptor(1, 3)) {
            assertFalse(msg.isExibida());
        }
    }

    @Test
    public void apagarPorRemetenteApagaSoAsMensagensQueEleEnviou() {
        guarda(1, 2, 1);
        guarda(2, 1, 2);
        guarda(3, 3, 1);

        // Only rows sent by user 2 go: message 1 is removed, message 2 (sent by user 1) stays and
        // message 3 is untouched.
        banco.deletaMensagemReservadaPorRemetente(2);

        assertEquals(List.of(2), ids(banco.listaPorRemetenteEReceptor(1, 2), false));
        assertEquals(List.of(3), ids(banco.listaPorRemetenteEReceptor(1, 3), false));
    }
}
