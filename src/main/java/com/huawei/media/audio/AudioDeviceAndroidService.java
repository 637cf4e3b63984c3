/*
 * Android service that registers the audio device class with native code and publishes itself
 * through a static field while it is alive. onCreate first passes a slash-separated class path to
 * the native side and only then stores the instance. onDestroy clears the field only if it still
 * points to this object. getInstance therefore returns null before creation and after destruction.
 */
package com.huawei.media.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service {

    /**
     * 记录实例
     */
    public static AudioDeviceAndroidService instance = null;

    /**
     * 记录Android音频播放类的实例
     */
    public static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();

    /**
     * 用于onCreate方法中进行音频操作绑定
     * 
     * @param nativeCallClassPath
     *            : native对应的java类路径，包含包名
     */
    private native void setAndroidObjects(String nativeCallClassPath);

    /**
     * Returning null means a bindService call gets no interface, so the service is reached only by
     * starting it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onCreate()
     */
    /***********************************************************
     * @function Discription:音频服务创建
     **********************************************************/
    @Override
    public void onCreate() {

        Log.i("VoipService", "AudioDeviceAndroidService onCreate in");

        // 必须与类的路径一致
        setAndroidObjects("com/huawei/media/audio/AudioDeviceAndroid");
        // Set here, so getInstance returns the system-created
        // service once onCreate has run.
        instance = this;

        Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
    }

    /*
     * (non-Javadoc)
     * @see android.app.Service#onDestroy()
     */
    /***********************************************************
     * @function Discription:停止音频
     **********************************************************/
    @Override
    public void onDestroy() {
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
        // The static instance is cleared so the destroyed service is no longer returned.
        if (instance == this) {
            instance = null;
        }
        Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
    }

    /***********************************************************
     * @function Discription:设置执行开启音频服务
     **********************************************************/
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
        // START_NOT_STICKY: if the process is killed after this returns, the system does not
        // recreate the service until something starts it again.
        return START_NOT_STICKY;
    }

    /***********************************************************
     * @function Discription:获得实例
     **********************************************************/
    public static AudioDeviceAndroidService getInstance() {

        // Both branches give the current field value, so the result is null whenever no created
        // service is registered.
        if (null != instance) {
            return instance;
        }
        return null;

    }

}
