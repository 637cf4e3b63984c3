/*
 * Data-binding class for the conference settings layout. The static block maps 45 view ids to slot
 * indices, the public constructor has ViewDataBinding.mapBindings fill a 46-slot array from the
 * root view, and the private constructor casts each slot to the typed view the superclass expects,
 * taking slot 0 as the root LinearLayout. No variables are bound. executeBindings only clears
 * dirtyFlags, so the binding tracks whether a rebind is pending but writes nothing to the views.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import com.huawei.hwmsdk.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.view.ConfSettingItemSwitch;

public class ConfSettingsBinding2 extends ConfSettingsBinding {

    /**
     * Null means the layout has no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array; the static block fills it before any
     * constructor can run.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Slot 0 of the mapped bindings.
     */
    public final LinearLayout rootLayout;

    /**
     * Starts at -1, with all bits set. The constructor then sets it to 1, and executeBindings() resets it to 0.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings() use, so readers see the
            // change. requestRebind() runs after the lock is released.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding step, because no variables feed any view.
            dirtyFlags = 0L;
        }
    }

    static {
        // Indices run from 1 to 45 and 0 is not listed, because the constructor reads the root
        // layout from slot 0.
        sViewsWithIds.put(R.id.wise_iv_back, 1);
        sViewsWithIds.put(R.id.wise_tv_conf_setting, 2);
        sViewsWithIds.put(R.id.ll_video_audio_control, 3);
        sViewsWithIds.put(R.id.setting_howling_detect, 4);
        sViewsWithIds.put(R.id.setting_beauty, 5);
        sViewsWithIds.put(R.id.rl_setting_video_mirror, 6);
        sViewsWithIds.put(R.id.sw_video_mirror, 7);
        sViewsWithIds.put(R.id.setting_small_view, 8);
        sViewsWithIds.put(R.id.setting_float_mic, 9);
        sViewsWithIds.put(R.id.rl_setting_audio_denoise, 10);
        sViewsWithIds.put(R.id.sw_audio_denoise, 11);
        sViewsWithIds.put(R.id.setting_hd_video, 12);
        sViewsWithIds.put(R.id.rl_setting_dark_scene_enhancement, 13);
        sViewsWithIds.put(R.id.sw_dark_scene_enhancement, 14);
        sViewsWithIds.put(R.id.rl_setting_screen_ratio, 15);
        sViewsWithIds.put(R.id.rl_screen_ratio_title, 16);
        sViewsWithIds.put(R.id.iv_screen_ratio, 17);
        sViewsWithIds.put(R.id.ll_meeting_control, 18);
        sViewsWithIds.put(R.id.wise_join_conf_control, 19);
        sViewsWithIds.put(R.id.setting_lock_conference, 20);
        sViewsWithIds.put(R.id.setting_open_waiting_room, 21);
        sViewsWithIds.put(R.id.ll_user_control, 22);
        sViewsWithIds.put(R.id.setting_allow_open_mic, 23);
        sViewsWithIds.put(R.id.rl_video_permission, 24);
        sViewsWithIds.put(R.id.iv_video_permission, 25);
        sViewsWithIds.put(R.id.setting_allow_open_share, 26);
        sViewsWithIds.put(R.id.rl_setting_share_permission, 27);
        sViewsWithIds.put(R.id.tv_share_title, 28);
        sViewsWithIds.put(R.id.tv_share_state, 29);
        sViewsWithIds.put(R.id.tv_share_tips, 30);
        sViewsWithIds.put(R.id.iv_share_permission, 31);
        sViewsWithIds.put(R.id.rl_private_chat_permission, 32);
        sViewsWithIds.put(R.id.tv_chat_state, 33);
        sViewsWithIds.put(R.id.iv_chat_state, 34);
        sViewsWithIds.put(R.id.rl_anonymous_chat_permission, 35);
        sViewsWithIds.put(R.id.tv_anonymous_state, 36);
        sViewsWithIds.put(R.id.iv_anonymous_chat_permission, 37);
        sViewsWithIds.put(R.id.setting_allow_change_name, 38);
        sViewsWithIds.put(R.id.ll_base_control, 39);
        sViewsWithIds.put(R.id.rl_translate_state, 40);
        sViewsWithIds.put(R.id.iv_translate_state, 41);
        sViewsWithIds.put(R.id.rl_chat_msg_tips, 42);
        sViewsWithIds.put(R.id.iv_chat_msg_tips, 43);
        sViewsWithIds.put(R.id.rl_network_detection, 44);
        sViewsWithIds.put(R.id.iv_network_detection, 45);
    }

    public ConfSettingsBinding2(DataBindingComponent bindingComponent, View root) {
        // 46 is the array size: slot 0 for the root plus slots 1 to 45 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private ConfSettingsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass parameter order, and each index must match
        // sViewsWithIds. For example, bindings[1] is wise_iv_back cast to ImageButton, and
        // bindings[2] is wise_tv_conf_setting cast to TextView. A mismatched index or type throws
        // ClassCastException.
        super(bindingComponent, root, 0, (ImageView) bindings[37], (ImageView) bindings[43], (ImageView) bindings[34], (ImageView) bindings[45], (ImageView) bindings[17], (ImageView) bindings[31], (ImageView) bindings[41], (ImageView) bindings[25], (LinearLayout) bindings[39], (LinearLayout) bindings[18], (LinearLayout) bindings[22], (LinearLayout) bindings[3], (RelativeLayout) bindings[35], (RelativeLayout) bindings[42], (RelativeLayout) bindings[44], (RelativeLayout) bindings[32], (RelativeLayout) bindings[16], (RelativeLayout) bindings[10], (RelativeLayout) bindings[13], (RelativeLayout) bindings[15], (RelativeLayout) bindings[27], (RelativeLayout) bindings[6], (RelativeLayout) bindings[40], (RelativeLayout) bindings[24], (ConfSettingItemSwitch) bindings[38], (ConfSettingItemSwitch) bindings[23], (ConfSettingItemSwitch) bindings[26], (ConfSettingItemSwitch) bindings[5], (ConfSettingItemSwitch) bindings[9], (ConfSettingItemSwitch) bindings[12], (ConfSettingItemSwitch) bindings[4], (ConfSettingItemSwitch) bindings[20], (ConfSettingItemSwitch) bindings[21], (ConfSettingItemSwitch) bindings[8], (Switch) bindings[11], (Switch) bindings[14], (Switch) bindings[7], (TextView) bindings[36], (TextView) bindings[33], (TextView) bindings[29], (TextView) bindings[30], (TextView) bindings[28], (ImageButton) bindings[1], (TextView) bindings[19], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // Runs after mapBindings has finished reading the views, so clearing the tag here does not
        // affect slot lookup.
        rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Comes last so every field is assigned before dirtyFlags is set to 1 and a rebind is
        // requested.
        invalidateAll();
    }
}
