/*
 * Runs as a bound Android service whose role is to hand out a NewsBinder: onCreate builds the
 * binder and onBind returns it, while the other lifecycle callbacks defer to Service.
 */
package com.xq.qyad.ui.news;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

public class NewsService extends Service {
    /**
     * Created in onCreate, which Android runs before onBind, so onBind normally finds it non-null.
     */
    public NewsBinder binder;

    public NewsService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("NewsService", "onBind");
        if (binder != null) {
            Log.i("NewsService", "onBind success");
            return binder;
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("NewsService", "onCreate");
        binder = new NewsBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("NewsService", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("NewsService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Declares no members, so a bound client gets a connection handle with nothing to call on it.
     */
    public class NewsBinder extends Binder {

    }
}
