package unnamed;

import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

/**
 * Observable API bridge
 *
 */
public interface ObservableApi extends UnClearableApi {
    /**
     * Observe an integer value by id.
     *
     * @param id Id.
     */
    Observable<Integer> observeCount(String id);

    /**
     * Observe a session by id.
     *
     * @param id Id.
     */
    Observable<ClientSession> observeInfo(String id);

    /**
     * Observe a flag for the given session.
     *
     * @param session Session.
     */
    Observable<Boolean> observeFlag(ClientSession session);
}
