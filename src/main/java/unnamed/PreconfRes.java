/*
 * Re-exports the SDK's animation resource ids from R.anim as constants, so callers can name screen
 * and dialog animations through this one class. Each constant holds the same id as its R.anim
 * field.
 */
package unnamed;

import com.huawei.hwmsdk.R;

/**
 * The animations of the second conference UI's screens and dialogs.
 */
public final class PreconfRes {
    public static final int dialog_right_in = R.anim.dialog_right_in;
    public static final int dialog_right_out = R.anim.dialog_right_out;
    public static final int preconfui_enter_anim = R.anim.preconfui_enter_anim;
    public static final int preconfui_exit_anim = R.anim.preconfui_exit_anim;
    public static final int preconfui_enter_bottom = R.anim.preconfui_enter_bottom;
    public static final int preconfui_exit_bottom = R.anim.preconfui_exit_bottom;
    public static final int wise_loading_rotate = R.anim.wise_loading_rotate;
    public static final int wise_top_enter = R.anim.wise_top_enter;
    public static final int wise_top_out = R.anim.wise_top_out;

    /**
     * The class only holds constants and is never instantiated.
     */
    private PreconfRes() {
    }
}
