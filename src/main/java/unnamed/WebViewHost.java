/*
 * What a hosted web page needs: refresh, close, its activity and its configuration.
 */
package unnamed;

import android.app.Activity;

import com.huawei.hwmclink.webview.model.GHConfigModel;

public interface WebViewHost {
    void refresh();
    void close();
    Activity getActivity();
    GHConfigModel getGHConfig();
}
