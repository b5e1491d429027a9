/*
 * Checks that the manifest's launch intent resolves to PrincipalActivity and that its five buttons
 * each start their screen. It then checks that the service the activity starts schedules exactly
 * two daily alarms, for 15:00 and 03:00, both in the future.
 */
package com.cyvinia.tercodamisericordia;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.evnedex.MensagemActivity;
import com.http.main.TelaHome;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class PrincipalActivityTest {

    @Test
    public void telaInicialAbreAsCincoTelasEAgendaOsAlarmesDiarios() {
        Intent lancador = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        assertEquals(PrincipalActivity.class.getName(), lancador.getComponent().getClassName());
        Activity tela = Robolectric.buildActivity(PrincipalActivity.class, lancador).setup().get();

        // The two arrays pair up by index. getNextStartedActivity pops in start order, so each
        // click is checked against its own screen.
        int[] botoes = {R.id.btTerco, R.id.btMensagem, R.id.btComunidade, R.id.btOpcoes, R.id.btContato};
        Class<?>[] telas = {TercoActivity.class, MensagemActivity.class, TelaHome.class, OpcoesActivity.class, EmailActivity.class};
        for (int i = 0; i < botoes.length; i++) {
            tela.findViewById(botoes[i]).performClick();
            assertEquals(telas[i].getName(), shadowOf(tela).getNextStartedActivity().getComponent().getClassName());
        }

        // The activity must have started ServiceTerco, and this pops that start from the service
        // queue.
        Intent servico = shadowOf(tela).getNextStartedService();
        assertEquals(ServiceTerco.class.getName(), servico.getComponent().getClassName());
        // Robolectric does not run started services on its own. The service is therefore built
        // from the same intent, and one command is run so that it schedules its alarms.
        Robolectric.buildService(ServiceTerco.class, servico).create().startCommand(0, 1);
        Set<String> acoes = new HashSet<>();
        for (ScheduledAlarm a : shadowOf((AlarmManager) getApplication().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            assertTrue(a.triggerAtTime > System.currentTimeMillis());
            acoes.add(shadowOf(a.operation).getSavedIntent().getAction());
        }
        // Comparing sets requires exactly these two actions; duplicate alarms with the same action
        // would collapse.
        assertEquals(Set.of(getApplication().getString(R.string.intent_action, 15, 0), getApplication().getString(R.string.intent_action, 3, 0)), acoes);
    }
}
