/*
 * Contract for a presenter that follows an Activity. It covers lifecycle callbacks from init
 * through destroy, intent and activity-result delivery, refreshing and clearing data, a mute
 * switch, and showing one call record.
 */
package unnamed;

import android.content.Intent;

import com.huawei.hwmsdk.model.result.CallRecordInfo;

public interface ActivityPresenter {
    void init();

    void onStart();

    void onResume();

    void destroy();

    void onPause();

    void onStop();

    void refresh();

    void finish();

    void handleIntent(Intent intent);

    void clearData();

    void onNewIntent(Intent intent);

    void setMuted(boolean muted);

    void onActivityResult(Intent data);

    void onReceive(Intent data);

    void showRecord(CallRecordInfo record);
}
