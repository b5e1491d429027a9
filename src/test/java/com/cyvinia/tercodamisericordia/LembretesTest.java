/*
 * Checks the daily reminders. ServiceTerco schedules alarms in the shadow AlarmManager, and
 * AlarmReceiver posts a notification and reschedules when one fires. The saved configuration
 * decides whether each hour notifies. Because the receiver reads the real clock, each test first
 * moves the default time zone so that the current instant reads as a chosen local time, and the
 * @After method restores it. Alarms are told apart by their intent action, built from the
 * intent_action string with the hour and minute zero. Configuration and the last-notice record are
 * saved through Fachada before the broadcasts that depend on them.
 */
package com.cyvinia.tercodamisericordia;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.core.Fachada;
import com.http.dao.Configuracao;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class LembretesTest {

    /**
     * Captured at construction so that restauraFuso can undo the zone change made by relogio.
     * Without it, later tests would run in a shifted zone.
     */
    private final TimeZone fusoOriginal = TimeZone.getDefault();
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final NotificationManager avisos = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowAlarmManager alarmes = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));

    @After
    public void restauraFuso() {
        TimeZone.setDefault(fusoOriginal);
    }

    /** AlarmReceiver lê o relógio real: escolhe o fuso em que agora são hora:minuto locais. */
    private static Calendar relogio(int hora, int minuto) {
        // Gives the minutes since UTC midnight, from 0 to 1439.
        int utc = (int) (System.currentTimeMillis() / 60000 % 1440);
        // Computes the offset in minutes that makes local time equal hora:minuto. Example at 10:00
        // UTC (600): asking for 15:30 (930) gives 330, so GMT+05:30; asking for 03:30 (210) gives
        // floorMod(-390, 1440) = 1050.
        int d = Math.floorMod(hora * 60 + minuto - utc, 1440);
        // Folds the value into -719..720 so it is a usable GMT offset. The 1050 from the example
        // becomes -390, which is GMT-06:30.
        if (d > 720) d -= 1440;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%c%02d:%02d", d < 0 ? '-' : '+', Math.abs(d) / 60, Math.abs(d) % 60)));
        // The returned Calendar is "now" in the new zone. The hours-ahead checks measure from it.
        return Calendar.getInstance();
    }

    private void iniciaServico() {
        // Runs onCreate and one start command with flags 0 and start id 1, which is enough for the
        // service to schedule its alarms.
        Robolectric.buildService(ServiceTerco.class, new Intent(ctx, ServiceTerco.class)).create().startCommand(0, 1);
    }

    private void dispara(int hora) {
        // Sends the hour's action straight to AlarmReceiver, bypassing the alarm manager. Idling
        // the main looper afterwards runs any queued work before the assertions.
        ctx.sendBroadcast(new Intent(ctx, AlarmReceiver.class).setAction(ctx.getString(R.string.intent_action, hora, 0)));
        shadowOf(getMainLooper()).idle();
    }

    private void salvaConfig(int notificacao, int madrugada) {
        Configuracao c = new Configuracao();
        c.setNotificacao(notificacao);
        c.setNotificacaoMadruga(madrugada);
        new Fachada().salvaConfig(ctx, c);
    }

    private int postados() {
        return shadowOf(avisos).getAllNotifications().size();
    }

    private ScheduledAlarm alarme(int hora) {
        for (ScheduledAlarm a : alarmes.getScheduledAlarms()) {
            // Matches on the action saved inside the alarm's PendingIntent. When no alarm for that
            // hour exists it returns null, and confereAgendado then fails with a
            // NullPointerException.
            if (shadowOf(a.operation).getSavedIntent().getAction().equals(ctx.getString(R.string.intent_action, hora, 0))) return a;
        }
        return null;
    }

    private void confereAgendado(int hora, Calendar agora, long horasAFrente) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(alarme(hora).triggerAtTime);
        assertEquals(hora, c.get(Calendar.HOUR_OF_DAY));
        // Integer division truncates, so a gap of 11.5 h counts as 11. The hour check above reads
        // the trigger time in the current default zone.
        assertEquals(horasAFrente, (c.getTimeInMillis() - agora.getTimeInMillis()) / 3600000);
    }

    @Test
    public void alarmeDasQuinzeAvisaHoraDeRezarEAgendaODiaSeguinte() {
        // The alarm fires at 15:30 local time, so the rescheduled 15 o'clock alarm must fall on
        // the next day, between 24 and 25 hours ahead.
        Calendar agora = relogio(15, 30);
        iniciaServico();
        // fireAlarm sends the alarm's PendingIntent. The idle that follows lets the receiver
        // finish.
        alarmes.fireAlarm(alarme(15));
        shadowOf(getMainLooper()).idle();

        assertEquals(1, postados());
        Notification aviso = shadowOf(avisos).getAllNotifications().get(0);
        assertEquals(ctx.getString(R.string.hora_de_rezar), aviso.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Tapping the notification must open PrincipalActivity.
        assertEquals(PrincipalActivity.class.getName(), shadowOf(aviso.contentIntent).getSavedIntent().getComponent().getClassName());
        confereAgendado(15, agora, 24);
    }

    @Test
    public void servicoAgendaCadaHorarioParaSuaProximaOcorrencia() {
        // At 03:30 the 15:00 alarm is 11.5 h away (counted as 11). The 03:00 alarm has already
        // passed, so it goes to tomorrow, 23.5 h away (counted as 23).
        Calendar agora = relogio(3, 30);
        iniciaServico();
        confereAgendado(15, agora, 11);
        confereAgendado(3, agora, 23);
    }

    @Test
    public void quinzeHorasSoAvisaComAOpcaoLigadaEUmaVezPorDia() throws Exception {
        // No service is started in this test, so only the direct broadcasts from dispara reach the
        // receiver.
        Calendar ontem = relogio(15, 30);
        // With notifications off, the 15:00 broadcast posts nothing.
        salvaConfig(0, 0);
        dispara(15);
        assertEquals(0, postados());

        salvaConfig(1, 0);
        // registro deixado pelo aviso de ontem, na mesma hora
        ontem.add(Calendar.DAY_OF_MONTH, -1);
        VerificaNotificacao registro = new VerificaNotificacao();
        // Calendar.MONTH is zero-based and the record stores it one-based, hence the +1.
        registro.set(ontem.get(Calendar.DAY_OF_MONTH), ontem.get(Calendar.MONTH) + 1, ontem.get(Calendar.YEAR), 15);
        // The record is stored under the "verificaNotificacao" key. A record dated yesterday must
        // not block today's notice.
        new Fachada().salva(ctx, registro, "verificaNotificacao");
        dispara(15);
        assertEquals(1, postados());

        // Cancelling empties the shadow's list. A count of zero next therefore shows that a second
        // broadcast at the same hour on the same day posts nothing.
        avisos.cancelAll();
        dispara(15);
        assertEquals(0, postados());
    }

    @Test
    public void tresHorasSoAvisaComMadrugadaLigadaEAgendaParaODiaSeguinte() {
        Calendar agora = relogio(3, 30);
        // With the madrugada option at its default (0, per ConfiguracaoDaoTest), the 03:00
        // broadcast posts nothing.
        dispara(3);
        assertEquals(0, postados());

        salvaConfig(1, 1);
        dispara(3);
        assertEquals(1, postados());
        // With both options on, the 03:00 notice posts and reschedules for the next day.
        confereAgendado(3, agora, 24);
    }
}
