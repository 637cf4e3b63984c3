/*
 * Shows a non-cancelable confirmation dialog whose message holds a tappable privacy-policy link,
 * plus two buttons. privacyMode picks the message and link strings, and whether a title and other
 * button labels appear. onCreate inflates the layout before running setupText, which needs those
 * views. Either button dismisses the dialog and then tells the optional listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.works.wemeeting.R;
import com.huawei.works.wemeeting.ui.PrivacyActivity;
import androidx.core.content.ContextCompat;

public class ExitConfirmDialog extends Dialog {
    public AcceptCancelCallback listener;
    public final boolean privacyMode;

    public ExitConfirmDialog(Context context, boolean inPrivacyMode) {
        super(context);
        this.privacyMode = inPrivacyMode;
    }

    public final void setupText(final Context context) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent));
        String linkText = context.getString(this.privacyMode ? R.string.privacy : R.string.wemeeting_privacy);
        String contentText = context.getString(this.privacyMode ? R.string.enter_confirm_privacy : R.string.exit_confirm_content);
        // The link text must occur inside the content string; otherwise indexOf returns -1 and
        // both setSpan calls would get a negative start.
        int linkStart = contentText.indexOf(linkText);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentText);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; the color span and the click span cover the
        // same character range.
        spannableStringBuilder.setSpan(foregroundColorSpan, linkStart, linkText.length() + linkStart, 33);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.open(context, context.getString(R.string.privacy_url), context.getString(R.string.privacy_policy_title));
            }

            @Override
            public void updateDrawState(TextPaint textPaint) {
                // Keeps the link colored but drops the default underline.
                textPaint.setUnderlineText(false);
            }
        }, linkStart, linkText.length() + linkStart, 33);
        ((TextView) findViewById(com.huawei.hwmsdk.R.id.privacy_dialog_title)).setVisibility(this.privacyMode ? View.VISIBLE : View.GONE);
        TextView textView = (TextView) findViewById(R.id.exit_confirm_content);
        textView.setText(spannableStringBuilder);
        // A transparent highlight hides the flash on the link when it is tapped.
        textView.setHighlightColor(0);
        // A ClickableSpan receives taps only when LinkMovementMethod is set on the view.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView cancelButton = (TextView) findViewById(R.id.tv_cancel);
        TextView agreeButton = (TextView) findViewById(R.id.tv_agree);
        // Outside privacy mode the buttons keep the labels from the layout.
        if (this.privacyMode) {
            cancelButton.setText(R.string.hwmconf_cancel_text);
            agreeButton.setText(R.string.hwmconf_accept);
        }
        cancelButton.setOnClickListener(view -> onCancelClicked(view));
        agreeButton.setOnClickListener(view -> onAgreeClicked(view));
    }

    private void onCancelClicked(View view) {
        dismiss();
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    private void onAgreeClicked(View view) {
        // dismiss is called before the listener, which may be null, so with no listener a click
        // only closes the dialog.
        dismiss();
        if (this.listener != null) {
            this.listener.onAccept();
        }
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public ExitConfirmDialog setListener(AcceptCancelCallback actionCallback) {
        this.listener = actionCallback;
        return this;
    }

    @Override // android.app.Dialog
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.layout_exit_dialog);
        setupText(getContext());
        // Back presses and outside taps can't close the dialog; only the two buttons do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
