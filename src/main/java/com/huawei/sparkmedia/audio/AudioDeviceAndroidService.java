/*
 * Android service whose creation passes a class path string to native code through
 * setAndroidObjects and then stores itself in a static field. onBind returns null, so the service
 * can be started but not bound. onStartCommand returns START_NOT_STICKY, so the system does not
 * recreate the service after killing it. getInstance returns the running instance between onCreate
 * and onDestroy.
 */
package com.huawei.sparkmedia.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service {
    /**
     * Until onCreate runs, and after onDestroy, getInstance returns null.
     */
    private static AudioDeviceAndroidService instance = null;
    private static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();

    public AudioDeviceAndroidService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
        setAndroidObjects("com.huawei.sparkmedia/audio/AudioDeviceAndroid");
        // The field is set after the native call, so getInstance stays null until native setup has
        // returned.
        instance = this;
        Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
    }

    @Override
    public void onDestroy() {
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
        // The field is cleared only while it still points to this object, so a newer instance
        // already stored is kept.
        if (instance == this) {
            instance = null;
        }
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
        return Service.START_NOT_STICKY;
    }

    /**
     * The system-created service while it runs, else null.
     */
    public static AudioDeviceAndroidService getInstance() {
        if(instance!=null){
            return instance;
        }
        return null;
    }

    private native void setAndroidObjects(String audioConfName);

}
