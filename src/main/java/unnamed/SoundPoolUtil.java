/*
 * Plays short sounds from app assets through one shared SoundPool, created lazily by the holder
 * class and limited to 256 streams. loadAssetSound loads an asset once and caches its sound id
 * under the name given by the caller. playAssetSound plays a cached sound at once; otherwise it
 * sets a one-shot load-complete listener, starts the load, and plays the sound when loading
 * succeeds. playLoadedSound applies the shared volume to both channels.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.huawei.cloudservice.mediasdk.common.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

public class SoundPoolUtil {

    public final SoundPool soundPool;
    public float volume = 1.0f;

    public final HashMap<String, Integer> soundIdMap;

    public static final class SoundPoolHolder {
        public static final SoundPoolUtil INSTANCE = new SoundPoolUtil();

        public static SoundPoolUtil getInstance() {
            return INSTANCE;
        }
    }

    public static SoundPoolUtil getInstance() {
        return SoundPoolHolder.getInstance();
    }

    private SoundPoolUtil() {
        SoundPool.Builder builder = new SoundPool.Builder();

        int maxStreams = 256;
        builder.setMaxStreams(maxStreams);

        // stream type
        AudioAttributes.Builder attr = new AudioAttributes.Builder();
        attr.setLegacyStreamType(AudioManager.STREAM_MUSIC)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setFlags(AudioAttributes.FLAG_AUDIBILITY_ENFORCED);
        builder.setAudioAttributes(attr.build());

        // pool
        soundPool = builder.build();
        soundIdMap = new HashMap<>();
    }

    public final int playLoadedSound(int repeat, int id) {
        // Priority 1 at normal rate; repeat is SoundPool's loop count, so 0 plays once and -1
        // loops until stopped.
        int res = soundPool.play(id, volume, volume, 1, repeat, 1.0f);
        Logger.i("SoundPoolUtil", String.format(Locale.ENGLISH, "soundPool util play: id: %d, res: %d", id, res));
        return res;
    }

    public int loadAssetSound(Context ctx, String name) {
        Integer id = soundIdMap.get(name);
        if (id != null) {
            Log.i("SoundPoolUtil", "loadAssets: already loaded");
            return id;
        }
        // The cache key keeps the caller's form: "/assets/ring.ogg" is opened as "ring.ogg" but
        // cached under "/assets/ring.ogg".
        String realName = name.replace("/assets/", "");
        // The null check comes after the cache lookup, so names that are already cached resolve
        // without a context.
        if (ctx == null) {
            return 0;
        }
        try {
            AssetManager am = ctx.getApplicationContext().getAssets();
            AssetFileDescriptor afd = am.openFd(realName);

            int loadId;
            try {
                loadId = soundPool.load(afd, 1);
            } finally {
                // The descriptor is closed even if load throws.
                afd.close();
            }
            // Only logged: the new id is still cached once 256 names are stored.
            if (soundIdMap.size() >= 256) {
                Logger.e("SoundPoolUtil", "Pool is full,Then the sound will be messed up.");
            }
            soundIdMap.put(name, loadId);
            return loadId;
        } catch (IOException e) {
            Logger.e("SoundPoolUtil", "load asset failed IOException");
        }
        return 0;
    }

    public int playAssetSound(Context ctx, String name, int repeat) {
        Integer id = soundIdMap.get(name);
        if (id != null) {
            Log.i("SoundPoolUtil", "playAssets: exist");
            return playLoadedSound(repeat, id);
        }
        Log.i("SoundPoolUtil", "playAssets: load first");
        // The listener is set before the load starts, so the completion callback cannot be missed.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool pool, int id, int status) {
                // Cleared on the first callback, so a later load does not trigger another play.
                soundPool.setOnLoadCompleteListener(null);
                if (status == 0) {
                    playLoadedSound(repeat, id);
                } else {
                    Logger.e("SoundPoolUtil", "load asset failed");
                }
            }
        });
        int loadId = loadAssetSound(ctx, name);
        // 0 means the load failed (IOException or null context), so the pending listener is
        // removed.
        if (loadId == 0) {
            soundPool.setOnLoadCompleteListener(null);
            return 0;
        }
        // A freshly loaded sound returns its load id plus 10000 rather than a stream id; the
        // stream id from the deferred play is only logged.
        return loadId + 10000;
    }
}
