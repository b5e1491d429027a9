/*
 * Runs on the IntentService worker thread. If a user is saved, it fetches the push token for the
 * configured sender and sends it to the server inside the user record, then re-saves the user when
 * the reply confirms the change. Whatever happens, it stores whether the token reached the server
 * under SENT_TOKEN_TO_SERVER and then sends the REGISTRATION_COMPLETE broadcast locally.
 */
package com.jalnelin;

import android.app.IntentService;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.core.Fachada;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.http.entities.Constantes;
import com.http.entities.Usuario;
import com.cyvinia.tercodamisericordia.R;

import java.io.IOException;

import org.json.JSONException;

/**
 * Obtém o token de push deste aparelho, envia-o ao servidor como regId do usuário logado e avisa a
 * TelaHome pelo broadcast "registrationComplete".
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Fachada fachada = new Fachada();
        // Stays false when no user is saved, the token fetch or request throws, or the reply lacks
        // "Dados alterados". The stored flag is false in all of those cases.
        boolean enviado = false;
        try {
            Usuario usuario = (Usuario) fachada.load(this, Constantes.USUARIO_PERSIST);
            if (usuario != null) {
                String token = InstanceID.getInstance(this).getToken(getString(R.string.gcm_defaultSenderId),
                        GoogleCloudMessaging.INSTANCE_ID_SCOPE);
                Log.d(TAG, "Token: " + token);
                // The token travels inside the user record; the null argument means no photo is
                // sent with it.
                usuario.setRegId(token);
                enviado = fachada.cadastraUsuarioOuAltera(usuario, null).toString().contains("Dados alterados");
                if (enviado) {
                    fachada.salva(this, usuario, Constantes.USUARIO_PERSIST);
                }
            }
        } catch (IOException | ClassNotFoundException | JSONException e) {
            Log.d(TAG, "Falha ao registrar o token: " + e);
        }
        // A separate try block, so the flag is written and the broadcast is sent even when the
        // first block failed.
        try {
            fachada.salva(this, enviado, Constantes.SENT_TOKEN_TO_SERVER);
        } catch (IOException e) {
            Log.d(TAG, e.toString());
        }
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(Constantes.REGISTRATION_COMPLETE));
    }
}
