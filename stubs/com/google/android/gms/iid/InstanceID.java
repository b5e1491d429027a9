/* Stand-in for Google Play services' InstanceID (com.google.android.gms.iid), which no registry serves:
   the token is random, made once per install and kept in the app's SharedPreferences. */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    private static final String KEY_TOKEN = "token";
    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getSharedPreferences("com.google.android.gms.iid", Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context.getApplicationContext());
    }

    /**
     * Arguments ignored: one token for any sender and scope, unlike the library.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        synchronized (InstanceID.class) {
            String token = mPreferences.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                if (!mPreferences.edit().putString(KEY_TOKEN, token).commit()) {
                    throw new IOException("Could not store the instance ID token");
                }
            }
            return token;
        }
    }
}
