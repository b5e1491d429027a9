/*
 * Handles the alarms scheduled by ServiceTerco. When the current hour is 15 or 3 and the matching
 * Configuracao flag is 1, it posts a prayer reminder once per date and hour and schedules the next
 * broadcast a day later. A VerificaNotificacao record, loaded and saved through Fachada under the
 * key "verificaNotificacao", keeps a repeat broadcast in the same hour from notifying twice. Any
 * other broadcast carrying the 15:00 or 03:00 action just starts ServiceTerco so it can register
 * its alarms again.
 */
package com.cyvinia.tercodamisericordia;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.core.Fachada;
import com.http.dao.Configuracao;
import com.http.utilitarios.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AlarmReceiver extends BroadcastReceiver {

	public static final String TAG="AlarmReceiver";
	public static final int QUINZE_HORAS=15;
	public static final int TRES_HORAS=3;
	
	Fachada fachada;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		fachada=new Fachada();
		VerificaNotificacao verificaNotificacao=null;
		
		Log.d(TAG, "Alarm intent "+intent.getAction());
		
		try {
			// A failed load is only logged; the null check below then starts from an empty record.
			verificaNotificacao=(VerificaNotificacao) fachada.load(context,"verificaNotificacao");
		} catch (Exception e) {
			Log.d(TAG, "Error "+e.toString());
		}
		
		if(verificaNotificacao==null){
			verificaNotificacao=new VerificaNotificacao();
		}
		
		Calendar calendAtual=GregorianCalendar.getInstance();
		int dia=calendAtual.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from 0, so January is stored as 1.
		int mes=calendAtual.get(Calendar.MONTH)+1;
		int ano=calendAtual.get(Calendar.YEAR);
		int hora=calendAtual.get(Calendar.HOUR_OF_DAY);
		
		Configuracao config=fachada.getConfig(context);
		
		// At 15:00 with the reminder off, control falls to the last branch, which only restarts
		// the service.
		if(hora==QUINZE_HORAS && config.getNotificacao()==1){
			if(!verificaNotificacao.notificou(dia, mes, ano, hora)){
				// Recorded and saved before notifying, so the next onReceive loads these values
				// for its notificou check.
				verificaNotificacao.set(dia, mes, ano, hora);
				salvaVerificacao(context, verificaNotificacao);
				setAlarm(calendAtual, context, intent);
			}
		}else if(hora==TRES_HORAS && config.getNotificacaoMadruga()==1){
			if(!verificaNotificacao.notificou(dia, mes, ano, hora)){
				
				verificaNotificacao.set(dia, mes, ano, hora);
				salvaVerificacao(context, verificaNotificacao);
				
				setAlarm(calendAtual, context, intent);
			}
		}else if(intent.getAction().equals(context.getString(R.string.intent_action, QUINZE_HORAS, 0)) || 
				intent.getAction().equals(context.getString(R.string.intent_action, TRES_HORAS, 0))){
			Intent intentService=new Intent(context,ServiceTerco.class);
			context.startService(intentService);
		}
	}

	/**
	 * Finaliza este dia e seta alarma para notificar dia seguinte.
	 */
	private void setAlarm(Calendar calend,Context context,Intent intent){
		chamaNotification(context);
		
		//Define notificação para o dia seguinte.
		calend.add(Calendar.DAY_OF_MONTH, 1);
		
		// Reuses the received intent, so tomorrow's broadcast keeps the same action; the request
		// code is the hour plus minute of now, e.g. 15 at 15:00.
		PendingIntent pending=PendingIntent.getBroadcast(context, calend.get(Calendar.HOUR_OF_DAY)+calend.get(Calendar.MINUTE), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		AlarmManager alarm=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		//Verifica se é uma versão 4.4 ou superior do android.
		if(Build.VERSION.SDK_INT >= 19){
			alarm.setExact(AlarmManager.RTC_WAKEUP, calend.getTimeInMillis(), pending);
		}else {
			alarm.set(AlarmManager.RTC_WAKEUP, calend.getTimeInMillis(), pending);
		}
	}

	private void salvaVerificacao(Context context,
			VerificaNotificacao verificaNotificacao) {
		try {
			fachada.salva(context,verificaNotificacao,"verificaNotificacao");
		} catch (IOException e) {
			// A failed save is only printed; the notification and rescheduling still go ahead.
			e.printStackTrace();
		}
	}

	private void chamaNotification(Context context) {
		Uri som=Uri.parse("android.resource://"+context.getPackageName()+"/"+R.raw.som_lembrete);
		NotificationCompat.Builder notif=new NotificationCompat.Builder(context);
		notif.setContentTitle(context.getString(R.string.app_name));
		notif.setContentText(context.getString(R.string.hora_de_rezar));
		notif.setSmallIcon(Utils.getNotificationIcon());
		notif.setSound(som);

		Intent intent = new Intent(context, PrincipalActivity.class);
		PendingIntent pending=PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notif.setContentIntent(pending);

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		// A fixed id of 0 means each reminder replaces the previous one still on screen.
		notificationManager.notify(0, notif.build());
	}
}
