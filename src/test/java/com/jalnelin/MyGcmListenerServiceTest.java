/*
 * Robolectric tests of push handling. Each test creates users and server data through the facade,
 * then calls entregaPushes for Maria's device. It checks what was stored locally, which
 * notifications were posted, and how many "atualizaView" broadcasts the receiver registered in
 * @Before counted. The cases are: a public request that is stored and later has only its prayer
 * count updated; the local list cut to the forty newest; another user's private message, which is
 * stored and notified; and her own message, or one arriving with notifications off, which is
 * stored without notifying.
 */
package com.jalnelin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cyvinia.tercodamisericordia.Ambiente;
import com.http.dao.Configuracao;
import com.http.entities.MensagemPublica;
import com.http.entities.Usuario;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyGcmListenerServiceTest extends Ambiente {

    private Usuario eu, jose;
    private int atualizacoes;

    @Before
    public void preparaUsuariosETelaAberta() throws Exception {
        eu = cadastra("eu@exemplo.com", "Maria", "aparelho-eu");
        jose = cadastra("jose@exemplo.com", "José", "aparelho-jose");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                atualizacoes++;
            }
        }, new IntentFilter("atualizaView"));
    }

    private List<Notification> notificacoes() {
        // The Robolectric shadow returns every notification posted so far in the test.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void pedidoPublicoEGuardadoERezeiPorVcAtualizaSoAContagem() throws Exception {
        fachada.cadastraMensagemPublica("Rezem pela minha mãe", jose.getId());
        // Creating the request queues one push for each non-empty regid, so Maria's device gets
        // exactly one. That yields one stored request and one update.
        entregaPushes("aparelho-eu");

        List<MensagemPublica> guardados = fachada.listaTodasMsgPublicas(context);
        assertEquals(1, guardados.size());
        assertEquals(1, atualizacoes);

        // The two increments queue two rezeiPorVc pushes carrying totals 1 and then 2. After
        // delivery the stored copy holds 2, its text is unchanged, and the counter goes from 1 to
        // 3, one per push.
        fachada.incrementaRezeiPorVoce(guardados.get(0).getmMsgpbId());
        fachada.incrementaRezeiPorVoce(guardados.get(0).getmMsgpbId());
        entregaPushes("aparelho-eu");

        MensagemPublica guardado = fachada.listaTodasMsgPublicas(context).get(0);
        assertEquals(2, guardado.getmRezeiPorVc());
        assertEquals("Rezem pela minha mãe", guardado.getmMsgpbMsg());
        assertEquals(3, atualizacoes);
    }

    @Test
    public void comMaisDeQuarentaGuardadosFicamOsQuarentaMaisNovos() throws Exception {
        // The 42 requests queue 42 pushes for Maria's device. The loop below stores them directly,
        // and pushesPara then empties that queue, so only the push for "Pedido 43" is delivered.
        for (int i = 1; i <= 42; i++) {
            fachada.cadastraMensagemPublica("Pedido " + i, jose.getId());
        }
        // A lista guarda tudo o que busca no servidor, sem limite
        for (MensagemPublica pedido : fachada.buscaMsgPublicas()) {
            fachada.insertMsgPublica(context, pedido);
        }
        servidor.pushesPara("aparelho-eu");
        fachada.cadastraMensagemPublica("Pedido 43", jose.getId());

        entregaPushes("aparelho-eu");

        List<MensagemPublica> guardados = fachada.listaTodasMsgPublicas(context);
        // Of 43 stored requests, the 3 oldest ("Pedido 1" to "Pedido 3") go, leaving 40 in
        // oldest-first order: "Pedido 4" at index 0 and "Pedido 43" at index 39.
        assertEquals(40, guardados.size());
        assertEquals("Pedido 4", guardados.get(0).getmMsgpbMsg());
        assertEquals("Pedido 43", guardados.get(39).getmMsgpbMsg());
    }

    @Test
    public void mensagemReservadaDeOutroEGuardadaENotificada() throws Exception {
        loga(eu);
        // José sends this to the logged-in Maria; the lookup below reads José as sender and Maria
        // as receiver. One push reaches her device, giving a stored message, one notification and
        // one update.
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());

        entregaPushes("aparelho-eu");

        assertEquals("Oi, Maria", fachada.listaPorRemetenteEReceptor(context, jose.getId(), eu.getId()).get(0).getMsgrvMsg());
        assertEquals(1, notificacoes().size());
        assertEquals("Uma nova mensagem chegou", shadowOf(notificacoes().get(0)).getContentText());
        assertEquals(1, atualizacoes);
    }

    @Test
    public void propriaMensagemOuAvisoDesligadoGuardaSemNotificar() throws Exception {
        loga(eu);
        // The roles are swapped from the later call, so Maria is the sender here. Her device still
        // gets a copy of her own message, which must be stored but not notified.
        fachada.cadastraMensagemReservada("Olá, José", jose.getId(), eu.getId());
        entregaPushes("aparelho-eu");

        Configuracao config = fachada.getConfig(context);
        // Setting 0 turns message notifications off before José's message arrives, so it is also
        // stored silently.
        config.setNotificacaoMsgs(0);
        fachada.salvaConfig(context, config);
        fachada.cadastraMensagemReservada("Oi, Maria", eu.getId(), jose.getId());
        entregaPushes("aparelho-eu");

        // Both messages end up in the same conversation, no notification was ever posted, and each
        // of the two deliveries counted one update.
        assertEquals(2, fachada.listaPorRemetenteEReceptor(context, jose.getId(), eu.getId()).size());
        assertTrue(notificacoes().isEmpty());
        assertEquals(2, atualizacoes);
    }
}
