/*
 * Holds the one static DownLoadManager; getManager is non-null only from onCreate until onDestroy,
 * and onBind returning null leaves the service start-only.
 */
package com.tx.appversionmanagerlib.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class DownLoadService extends Service {
    private static DownLoadManager manager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static  DownLoadManager getManager(){
        return manager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        manager=new DownLoadManager(getApplicationContext());
        // Starting paused makes every task added later resumable.
        manager.setPaused(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        manager.stopAllTasks();
        manager=null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (manager==null){
            manager=new DownLoadManager(this);
            manager.setPaused(true);
        }
    }
}
