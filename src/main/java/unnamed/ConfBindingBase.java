/*
 * Holds the views of one inflated panel as final fields that the constructor sets once; the class
 * is abstract, so instances come only from a concrete subclass, which inflate obtains. Code that
 * uses the binding reads these fields to fill in text and to wire clicks, such as the copy icon
 * and the two join buttons.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.huawei.cloudservice.mediaserviceui.view.RoundedButton;

/**
 * The views of the meeting-information panel (wise_conf_info): meeting ID with its copy icon, the
 * host, guest and audience passwords with their labels, the network-information row and the two
 * buttons at the bottom.
 */
public abstract class ConfBindingBase extends ViewDataBinding {
    public final LinearLayout flInfoContainer;
    public final ImageView ivHostPwdHide;
    public final ImageView ivIdCopy;
    public final LinearLayout llJoinButtons;
    public final LinearLayout llViewNetInfo;
    public final TextView tvAudienceCode;
    public final TextView tvAudienceCodeLabel;
    public final TextView tvConfId;
    public final TextView tvEncrypt;
    public final TextView tvAttendeeCode;
    public final TextView tvAttendeeCodeLabel;
    public final TextView tvHostPwd;
    public final TextView tvHostPwdLabel;
    public final RoundedButton btnAudioJoin;
    public final RoundedButton btnVideoJoin;

    /**
     * bindingComponent, root and localFieldCount go unchanged to ViewDataBinding; the other
     * arguments are stored in the same-named fields, so callers must keep this exact order, since
     * many share a type and a swapped pair would still compile.
     */
    public ConfBindingBase(Object bindingComponent, View root, int localFieldCount, LinearLayout flInfoContainer,
            ImageView ivHostPwdHide, ImageView ivIdCopy, LinearLayout llJoinButtons, LinearLayout llViewNetInfo,
            TextView tvAudienceCode, TextView tvAudienceCodeLabel, TextView tvConfId, TextView tvEncrypt,
            TextView tvAttendeeCode, TextView tvAttendeeCodeLabel, TextView tvHostPwd, TextView tvHostPwdLabel,
            RoundedButton btnAudioJoin, RoundedButton btnVideoJoin) {
        super(bindingComponent, root, localFieldCount);
        this.flInfoContainer = flInfoContainer;
        this.ivHostPwdHide = ivHostPwdHide;
        this.ivIdCopy = ivIdCopy;
        this.llJoinButtons = llJoinButtons;
        this.llViewNetInfo = llViewNetInfo;
        this.tvAudienceCode = tvAudienceCode;
        this.tvAudienceCodeLabel = tvAudienceCodeLabel;
        this.tvConfId = tvConfId;
        this.tvEncrypt = tvEncrypt;
        this.tvAttendeeCode = tvAttendeeCode;
        this.tvAttendeeCodeLabel = tvAttendeeCodeLabel;
        this.tvHostPwd = tvHostPwd;
        this.tvHostPwdLabel = tvHostPwdLabel;
        this.btnAudioJoin = btnAudioJoin;
        this.btnVideoJoin = btnVideoJoin;
    }

    /**
     * Inflates wise_conf_info without a parent and returns its binding.
     */
    public static ConfBindingBase inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container, and with attach false it
        // is not added anywhere; the caller must add getRoot() to a view itself. The return type
        // makes the result a ConfBindingBase.
        return DataBindingUtil.inflate(inflater, LayoutRes.wise_conf_info, null, false);
    }
}
