/*
 * Callback for a tap on a conference member item, giving the view, the position and the member.
 */
package unnamed;

import android.view.View;

import com.huawei.cloudservice.mediasdk.conference.entry.ConfUserInfo;

/**
 * 会议成员点击事件
 */
public interface ConfUserClickListener {
    void onItemClick(View view, int position, ConfUserInfo confUserInfo);
}
