/*
 * Started service that registers two daily exact alarms, at 15:00 and 03:00. Each alarm sends a
 * broadcast to AlarmReceiver whose action is built from R.string.intent_action with the hour and
 * minute. It binds to nothing, and START_STICKY asks the system to restart it if its process is
 * killed.
 */
package com.cyvinia.tercodamisericordia;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class ServiceTerco extends Service {

	public static final String TAG="ServiceTerco";
	public static final int QUINZE_HORAS=15;
	public static final int TRES_HORAS=3;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(TAG, "StartCommand");
		iniciaAlarm(getApplicationContext(),QUINZE_HORAS,0);//15:00
		iniciaAlarm(getApplicationContext(),TRES_HORAS,0); //03:00
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.d(TAG, "onDestroy");
		super.onDestroy();
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	public static void iniciaAlarm(Context context,int horaDesejada,int minutoDesejada){
		//Define a hora de infalar o alarme
		Calendar calend=GregorianCalendar.getInstance();
		calend.setTimeInMillis(System.currentTimeMillis());
		// The target is today at the given hour and minute with seconds cleared; if that is
		// already past it moves to tomorrow, e.g. called at 16:20, 15:00 becomes tomorrow 15:00
		// and 03:00 becomes tomorrow 03:00.
		calend.set(Calendar.HOUR_OF_DAY, horaDesejada);
		calend.set(Calendar.MINUTE, minutoDesejada);
		calend.set(Calendar.SECOND, 0);
	
		//Pega o horario de agora
		Calendar calendarAtual=GregorianCalendar.getInstance();
		
		//Verifica se o horario do alarme ja passou, se sim,
		//define alarme para o dia seguinte
		if(calend.getTimeInMillis()<calendarAtual.getTimeInMillis()){
			calend.add(Calendar.DAY_OF_MONTH, 1);
		}

		Intent intent=new Intent(context, AlarmReceiver.class);
		intent.setAction(context.getString(R.string.intent_action,horaDesejada,minutoDesejada));
		
		AlarmManager alarm=(AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// Skips registering when a matching PendingIntent already exists, so restarting the
		// service does not replace a pending alarm.
		if(!alarmExist(context, intent,horaDesejada,minutoDesejada)){
			// The request code is hour plus minute: 15 for the afternoon alarm and 3 for the night
			// one, so the two PendingIntents stay distinct.
			PendingIntent pending=PendingIntent.getBroadcast(context,horaDesejada+minutoDesejada, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
			//Verifica se é uma versão 4.4 ou superior do android.
			if(Build.VERSION.SDK_INT >= 19){
				alarm.setExact(AlarmManager.RTC_WAKEUP, calend.getTimeInMillis(), pending);
			}else {
				alarm.set(AlarmManager.RTC_WAKEUP, calend.getTimeInMillis(), pending);
			}
		}
	}

	
	private static boolean alarmExist(Context context, Intent intent, int horaDesejada, int minutoDesejada) {
		// FLAG_NO_CREATE returns null instead of creating one, so this only tests whether the
		// system still holds a PendingIntent with this request code and intent.
		boolean alarmUp = (PendingIntent.getBroadcast(context, horaDesejada + minutoDesejada,
		        intent, PendingIntent.FLAG_NO_CREATE) != null);
	
		return alarmUp;
	}
}
