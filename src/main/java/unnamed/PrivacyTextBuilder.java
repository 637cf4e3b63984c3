/*
 * Builds a styled CharSequence from the localized consent template. It inserts the privacy and
 * agreement labels, colors both labels blue, and makes the privacy label a clickable link. Each
 * call reads the strings again from the app context.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.huawei.hwmsdk.R;
import com.huawei.works.wemeeting.ui.PrivacyActivity;

/**
 * The consent line beside the phone verification check box: "agree to the privacy statement and
 * the agreement", with the privacy statement as a link that opens the privacy page.
 */
public class PrivacyTextBuilder {
    public CharSequence build() {
        Context context = AppContextHolder.getAppContext();
        String privacy = context.getString(R.string.hwmconf_privacy);
        String agreement = context.getString(R.string.hwmconf_agreement);
        String text = context.getString(R.string.hwmconf_phone_verify_agree_join, privacy, agreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int color = context.getResources().getColor(R.color.hwmconf_color_blue);
        // indexOf finds the first occurrence of the label. If a translation leaves the label out,
        // -1 skips both of its spans and the text stays plain.
        int privacyIdx = text.indexOf(privacy);
        if (privacyIdx >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), privacyIdx, privacyIdx + privacy.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Clicks reach onClick only when the TextView showing this text has a movement method
            // such as LinkMovementMethod; otherwise the span is drawn but does nothing.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    PrivacyActivity.open(widget.getContext(),
                            widget.getContext().getString(com.huawei.works.wemeeting.R.string.privacy_url),
                            widget.getContext().getString(com.huawei.works.wemeeting.R.string.privacy_policy_title));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // With the underline off, the color span is the only visual mark of the link.
                    ds.setUnderlineText(false);
                }
            }, privacyIdx, privacyIdx + privacy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Searching from the end means that, if the label text occurs more than once, the last
        // occurrence is the one colored.
        int agreementIdx = text.lastIndexOf(agreement);
        if (agreementIdx >= 0) {
            // This is a new span object, not the one used for the privacy label, because setting
            // one span object twice on a Spannable moves it rather than copying it.
            builder.setSpan(new ForegroundColorSpan(color), agreementIdx, agreementIdx + agreement.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
