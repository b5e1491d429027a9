/*
 * Tests the local store of public prayer requests. It covers insertion and listing in id order
 * with the author's fields, replacing a whole row, changing only the prayed count, and deleting by
 * id.
 */
package com.http.dao;

import static org.junit.Assert.*;

import com.http.entities.MensagemPublica;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MsgPublicaBancoTest {

    private final MsgPublicaBanco banco = new MsgPublicaBanco(RuntimeEnvironment.getApplication());

    private static MensagemPublica pedido(int id, String texto, int rezaram) {
        MensagemPublica msg = new MensagemPublica(id, "2024-05-01 10:00:00", texto, 7, "José", "Recife", "PE",
                "jose@exemplo.com", "", "Santa Faustina");
        // The country is set after construction and checked on its own below, which shows that
        // author fields are stored too.
        msg.setUsuPais("Brasil");
        msg.setmRezeiPorVc(rezaram);
        return msg;
    }

    @Test
    public void guardaEListaTodosEmOrdemDeIdComOsDadosDoAutor() {
        banco.insert(pedido(3, "Terceiro", 0));
        banco.insert(pedido(1, "Primeiro", 2));
        banco.insert(pedido(2, "Segundo", 0));

        List<MensagemPublica> todos = banco.listaTodas();
        // Uses MensagemPublica.equals for the comparison, and the rows must come back ordered 1,
        // 2, 3 although they were inserted as 3, 1, 2.
        assertEquals(List.of(pedido(1, "Primeiro", 2), pedido(2, "Segundo", 0), pedido(3, "Terceiro", 0)), todos);
        assertEquals("Brasil", todos.get(0).getUsuPais());
    }

    @Test
    public void alteraMudaSoOPedidoDoIdEApagarRemoveSoEle() {
        banco.insert(pedido(1, "Primeiro", 0));
        banco.insert(pedido(2, "Segundo", 0));
        banco.insert(pedido(3, "Terceiro", 0));

        banco.altera(pedido(1, "Primeiro corrigido", 4));
        // Built from just an id and a count, so row 2 keeps its text and gets a count of 5.
        banco.alteraRezeiPorVc(new MensagemPublica(2, 5));
        banco.deletaMensagemPublicaPorID(3);

        assertEquals(List.of(pedido(1, "Primeiro corrigido", 4), pedido(2, "Segundo", 5)), banco.listaTodas());
    }
}
