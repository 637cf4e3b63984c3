/*
 * Declares access to contact avatars by account. One method answers synchronously with a path
 * string. The others answer through Observables: they fetch or download avatar sessions,
 * optionally at a given HeadPortraitSize, list all sessions, or upload a local image and emit an
 * Integer.
 */
package com.huawei.hwmbiz.contact.api;

import com.huawei.hwmbiz.contact.HeadPortraitSize;
import com.huawei.hwmfoundation.hook.annotation.HookDisable;
import com.huawei.hwmfoundation.hook.api.UnClearableApi;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import unnamed.ClientSession;

public interface HeadPortraitInfoApi extends UnClearableApi {
    Observable<ClientSession> getHeadPortrait(String account);

    /**
     * Returns a plain String rather than an Observable, so the caller waits for the path on its
     * own thread.
     */
    String getAvatarPathSyn(String account);

    @HookDisable
    Observable<String> getAvatarPath(String account, boolean refresh);

    @HookDisable
    Observable<String> getAvatarPathLocal(String account);

    Observable<ClientSession> getAvatarPathModel(String account);

    Observable<ClientSession> downloadHeadPortrait(String account);

    Observable<ClientSession> downloadHeadPortrait(String account, HeadPortraitSize size);

    Observable<List<ClientSession>> getAllHeadPortrait();

    Observable<Integer> uploadHeadPortrait(String path);

}
