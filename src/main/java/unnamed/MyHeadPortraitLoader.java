package unnamed;

import android.app.Application;

import io.reactivex.rxjava3.core.Observable;

/**
 * Loads the logged-in user's own avatar from the server again, e.g. after a new one was uploaded.
 */
public class MyHeadPortraitLoader {
    public final Application application;

    public MyHeadPortraitLoader(Application application) {
        this.application = application;
    }

    public static MyHeadPortraitLoader getInstance(Application application) {
        return new MyHeadPortraitLoader(application);
    }

    /**
     * Waits for the user's uuid, then downloads that user's avatar.
     */
    public Observable<ClientSession> loadMyHeadPortrait() {
        return LoginInfoCache.getInstance(application).getUserUuidObservable()
                .flatMap(uuid -> HeadPortraitInfoImpl.getInstance(application).downloadHeadPortrait(uuid));
    }
}
