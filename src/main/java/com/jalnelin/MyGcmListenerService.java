/*
 * Handles push messages delivered through GcmListenerService and stores them locally via Fachada.
 * onMessageReceived reads two bundle keys: message text that contains msgrv_id is stored as a
 * reserved message by salvaMsgApoio, other message text is stored as a public message by
 * salvaPedido, and a rezeiPorVc payload updates a stored public message. The helpers share the
 * msg, mensagemPb and fachada fields, so onMessageReceived must set them before calling either
 * helper. Changes are announced with an atualizaView broadcast so open screens can refresh, and a
 * reserved message from another user can also raise a notification.
 */
package com.jalnelin;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.core.Fachada;
import com.google.android.gms.gcm.GcmListenerService;
import com.http.entities.Constantes;
import com.http.entities.MensagemPublica;
import com.http.entities.MensagemReservada;
import com.http.entities.Usuario;
import com.http.main.TelaLogin;
import com.http.utilitarios.Utils;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;

public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    /**
     * Shared by salvaPedido and the rezeiPorVc branch, and each assigns it before reading it.
     */
    private MensagemPublica mensagemPb;
    /**
     * Cap on stored public messages; after each insert, salvaPedido deletes entries past this
     * count.
     */
    public static final int MESSAGE_LIMIT = 40;

    private String msg;

    private Fachada fachada;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        msg = data.getString("message");
        String rezeiIncrement = data.getString("rezeiPorVc");
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + msg);


        // Set before either helper runs, because salvaMsgApoio and salvaPedido read this field
        // instead of taking it as a parameter.
        fachada = new Fachada();
        if (msg != null) {
            // A plain substring test on the raw JSON text, so any message text that contains
            // msgrv_id anywhere, even inside a public message's body, takes the reserved path.
            if (msg.contains("msgrv_id")) {
                try {
                    salvaMsgApoio();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                salvaPedido();
            }
        }


        // Checked independently of msg, so a bundle carrying both keys runs both updates, message
        // first.
        if (rezeiIncrement != null) {
            try {
                mensagemPb = fachada.jsonToMensagemPublicaRezeiPorVc(rezeiIncrement);
            } catch (JSONException e) {
                e.printStackTrace();
                // Drops a message parsed earlier, so no other stored message is changed.
                mensagemPb = null;
            }
            Log.d(TAG, "Incremente: " + rezeiIncrement);

            if (mensagemPb != null) {
                fachada.alteraMsgPublicaRezeiPorVc(this, mensagemPb);
                updateMyActivity(this);
            }

        }


    }


    private void salvaMsgApoio() throws JSONException {
        // A JSONException here propagates to onMessageReceived, which only logs it, so nothing is
        // inserted.
        MensagemReservada msgReservada = fachada.jsonToMensagemApoio(msg);

        Log.d(TAG, "msgRV: " + msgReservada.getMsgrvMsg() + " senderId: " + msgReservada.getMsgrvSenderId());
        try {
            // The message is stored before the login check, so it is kept even when no user is
            // saved or loading the user fails.
            fachada.insert(this, msgReservada);

            //verifica se usuário está logado disponibilizando notificação
            Usuario usuario = (Usuario) fachada.load(this, "usuario");
            if (usuario != null) {
                // Only 1 enables notifications; with any other value, or when the loaded user is
                // the sender, screens are just refreshed, and with no loaded user neither happens.
                int notificar = fachada.getConfig(this).getNotificacaoMsgs();
                if ((msgReservada.getMsgrvSenderId() != usuario.getId()) && (notificar == 1)) {
                    sendNotification(msg);
                } else {
                    updateMyActivity(this);
                }
            }

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }
    }


    public void salvaPedido() {
        try {
            mensagemPb = fachada.jsonToMensagemPublica(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            // Drops a message parsed earlier, so it is not stored a second time.
            mensagemPb = null;
        }

        if (mensagemPb != null) {
            Log.d(TAG, mensagemPb.getmMsgpbMsg());
            fachada.insertMsgPublica(this, mensagemPb);

            //se mais de 40 deleta as excedentes
            ArrayList<MensagemPublica> listMsg = fachada.listaTodasMsgPublicas(this);
            // With 43 entries, the list is reversed and indices 42, 41 and 40 are deleted, which
            // are the first three in the order listaTodasMsgPublicas returned, leaving 40.
            if (listMsg.size() > MESSAGE_LIMIT) {
                Collections.reverse(listMsg);
                for (int i = listMsg.size() - 1; i >= MESSAGE_LIMIT; i--) {
                    fachada.deletaMensagemPublicaPorID(this, listMsg.get(i).getmMsgpbId());
                }
            }

            updateMyActivity(this);
        }
    }

    /**
     * Sends action atualizaView with no extras, so receivers registered for that action decide for
     * themselves what to reload.
     */
    private static void updateMyActivity(Context context) {
        Intent intent = new Intent("atualizaView");
        //send broadcast
        context.sendBroadcast(intent);
    }

    private void sendNotification(String message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Intent myintent = new Intent(this, TelaLogin.class);
        myintent.putExtra("message", message);
        // Request code 0 with FLAG_UPDATE_CURRENT makes a later notification's pending intent
        // replace the message extra, so a tap opens TelaLogin with the most recent raw message
        // JSON.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, myintent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(Utils.getNotificationIcon())
                .setSound(alarmSound)
                .setContentTitle(getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(this.getString(R.string.uma_nova_msg_chegou)))
                .setContentText(this.getString(R.string.uma_nova_msg_chegou));
        mBuilder.setAutoCancel(true);

        // Screens are refreshed even when a notification is shown, so an open conversation updates
        // without the user tapping the notification.
        updateMyActivity(this);
        mBuilder.setContentIntent(contentIntent);
        // Fixed id NOTIFICATION_ID, so each new notification replaces the previous one instead of stacking.
        notificationManager.notify(Constantes.NOTIFICATION_ID, mBuilder.build());

    }
}
