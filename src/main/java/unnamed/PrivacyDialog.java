/*
 * Shows a modal consent dialog whose message shows the privacy-policy phrase in the accent color
 * and makes it a link that opens the policy page. The agree and cancel buttons dismiss the dialog
 * and then report the choice to an optional AcceptCancelCallback. Back presses and outside touches
 * are disabled, so the buttons are the only way out.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.ui.PrivacyActivity;
import androidx.core.content.ContextCompat;

public class PrivacyDialog extends Dialog {
    private AcceptCancelCallback listener;

    public PrivacyDialog(Context context) {
        super(context);
    }

    /**
     * Returns this so it can be chained after the constructor; with no listener set, both buttons
     * just dismiss.
     */
    public PrivacyDialog setListener(AcceptCancelCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests once
        // content is added; setupPrivacyText in turn needs the content set so that findViewById
        // finds its views.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_privace_dialog);
        setupPrivacyText(getContext());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void setupPrivacyText(Context context) {
        ForegroundColorSpan privacySpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
        String privacy = context.getString(R.string.wemeeting_privacy);
        String message = context.getString(R.string.privacy_dialog_message2);
        // The message must contain the privacy phrase; if it does not, indexOf returns -1 and
        // setSpan throws.
        int privacyIdx = message.indexOf(privacy);
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        builder.setSpan(privacySpan, privacyIdx, privacyIdx + privacy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 隐私政策点击事件
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.open(context, context.getString(R.string.privacy_url),
                    context.getString(R.string.privacy_policy_title));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skips the super call, so the default link color and underline are not applied
                // and the phrase keeps the ForegroundColorSpan color with no underline.
                ds.setUnderlineText(false);
            }
        }, privacyIdx, privacyIdx + privacy.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tvMessage = this.findViewById(com.huawei.hwmsdk.R.id.privacy_dialog_message2);
        tvMessage.setText(builder);
        tvMessage.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what delivers taps to the ClickableSpan; the transparent highlight
        // hides the tint shown while the link is pressed.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        this.findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClicked);
        this.findViewById(R.id.tv_agree).setOnClickListener(this::onAgreeClicked );
    }

    /**
     * Dismisses before notifying, so the callback runs with the dialog already closing.
     */
    private void onAgreeClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onAccept();
        }
    }

    private void onCancelClicked(View v) {
        dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }
}
