/* Stand-in for the Android Support Library's LocalBroadcastManager (android.support.v4.content), which no registry serves:
   delivers broadcasts inside the app only, on the main looper, to the receivers whose filter matches. */
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalBroadcastManager {
    private static LocalBroadcastManager sInstance;
    private final Map<BroadcastReceiver, IntentFilter> mReceivers = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;

    private LocalBroadcastManager(Context context) {
        mContext = context;
    }

    public static synchronized LocalBroadcastManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        // The instance is replaced whenever the application context changes, unlike the library's
        // single instance.
        if (sInstance == null || sInstance.mContext != application) {
            sInstance = new LocalBroadcastManager(application);
        }
        return sInstance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Only one filter is kept per receiver, so registering the same receiver again replaces
        // its filter; the library keeps every registration.
        mReceivers.put(receiver, filter);
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver) {
        mReceivers.remove(receiver);
    }

    public synchronized boolean sendBroadcast(final Intent intent) {
        final List<BroadcastReceiver> targets = new ArrayList<>();
        for (Map.Entry<BroadcastReceiver, IntentFilter> entry : mReceivers.entrySet()) {
            if (entry.getValue().match(mContext.getContentResolver(), intent, false, "LocalBroadcastManager") >= 0) {
                targets.add(entry.getKey());
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BroadcastReceiver receiver : targets) {
                    if (isRegistered(receiver)) {
                        receiver.onReceive(mContext, intent);
                    }
                }
            }
        });
        return !targets.isEmpty();
    }

    private synchronized boolean isRegistered(BroadcastReceiver receiver) {
        return mReceivers.containsKey(receiver);
    }
}
