/*
 * Contract for building a VideoAvatarView of a given size inside a RelativeLayout, and for getting
 * and setting a ViewGroup.LayoutParams.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.huawei.hwmconf.presentation.view.component.VideoAvatarView;

public interface VideoAvatarProvider {
    VideoAvatarView createAvatarView(Context host, RelativeLayout parent, int avatarSize);

    ViewGroup.LayoutParams getLayoutParams();

    void setLayoutParams(ViewGroup.LayoutParams avatarLayoutParams);
}
