/*
 * Chat input field that caps its content at 200 characters and inserts emoji as spans. Typed text
 * goes through the InputFilter from setupFilters, and pasted text goes through limitText. Both use
 * truncateText, which cuts the text so an emoji found near the cut is not split, and both show a
 * toast through postLengthTip. getChatText and getRichText turn the edited content back into
 * strings.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.Spanned;
import android.util.AttributeSet;

import unnamed.ConfApiManager;
import unnamed.EmojiTextUtil;
import unnamed.StringResourceIds;
import unnamed.RichTextPreprocessor;
import unnamed.ToastUtil;

/**
 * •	支持输入表情
 * •	限制输入长度
 */
public class WiseRichEditText extends WiseChatEditText {
    /**
     * Set from outside this class; setBackSpaceListener forwards to it only while it is non-null.
     */
    public BackSpaceInputConnection backSpaceConnection;

    public WiseRichEditText(Context context) {
        super(context);
        // The length filter is installed after the superclass constructor has run, and setFilters
        // replaces the view's whole filter array.
        setupFilters();
    }

    public WiseRichEditText(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        setupFilters();
    }

    public WiseRichEditText(Context context, AttributeSet paramAttributeSet,
            int paramInt) {
        super(context, paramAttributeSet, paramInt);
        setupFilters();
    }

    /**
     * Formats the length-tip resource with the limit 200 and shows it as a toast; within this
     * class it runs only from the Runnable posted by postLengthTip.
     */
    private void showLengthTip() {
        String tip = getResources().getString(StringResourceIds.wise_msg_length_tip);
        ToastUtil.showToastText(getContext(),
                String.format(tip, 200));
    }

    /**
     * Measures room against the whole current content, so paste deletes its selection first. Null
     * or empty input is returned as is, a full field gives "" plus a tip, and otherwise
     * truncateText's result is returned, which is null when all of the text fits.
     */
    public final CharSequence limitText(CharSequence text) {
        if (text != null && text.length() != 0) {
            int remainLength =
                    200 - getText().toString().length();
            if (remainLength <= 0) {
                postLengthTip();
                return "";
            }
            return truncateText(text, remainLength);
        }
        return text;
    }

    /**
     * insert emoji into edit text
     */
    @Override
    public void insertEmoji(String emojiHex, int page) {
        Spannable spannableString =
                EmojiTextUtil.emojiSpannable(emojiHex,
                getContext().getApplicationContext());
        // Inserts at the selection start; any selected range stays in place.
        getText().insert(getSelectionStart(), spannableString);
    }

    public final void setupFilters() {
        setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                    Spanned dest, int dstart, int dend) {
                // The source range is checked against the length left once the replaced range is
                // removed. A null result keeps the typed text; any other result replaces it.
                CharSequence text = source.subSequence(start, end);
                if (text.length() == 0) {
                    return null;
                }
                // Example: dest holds 195 chars and 5 of them are being replaced, so remain = 200
                // - (195 - 5) = 10.
                int remainLength = 200 - (dest.length() - (dend - dstart));
                if (remainLength <= 0) {
                    postLengthTip();
                    return "";
                }
                return truncateText(text, remainLength);
            }
        } });
    }

    /**
     * Returns null when the text fits into the remaining length, otherwise a
     * prefix that does not cut an emoji code in half.
     */
    public final CharSequence truncateText(CharSequence text, int remainLength) {
        // Example with remainLength 10 and a 20-char text: str is the first 14 chars. If the last
        // emoji in str starts at 8, then 10 < 8 + 4 and the result is the first 8 chars; if it
        // starts at 5, then 10 >= 9 and the cut stays at 10.
        if (text.length() > remainLength) {
            // Looks 4 characters past the cut so that an emoji starting before the cut and ending
            // after it is still found.
            int checkLength =
                    remainLength + 4;
            CharSequence str;
            if (text.length() >= checkLength) {
                str = text.toString().substring(0, checkLength);
            } else {
                str = text.toString().substring(0, text.length());
            }
            String emoji = ConfApiManager.getInstance().getEmojiParser().findLastEmoji(str);
            if (emoji == null) {
                postLengthTip();
                return text.subSequence(0, remainLength);
            }
            int emojiIndex = str.toString().lastIndexOf(emoji);
            // With fewer than 4 characters left, the index + 4 test is skipped: the cut moves back
            // to the emoji start when that start lies before the cap, and otherwise stays at the
            // cap.
            if (remainLength < 4) {
                postLengthTip();
                if (remainLength > emojiIndex) {
                    return text.subSequence(0, emojiIndex);
                } else {
                    return text.subSequence(0, remainLength);
                }
            }
            if (remainLength >=
                    emojiIndex + 4) {
                return text.subSequence(0, remainLength);
            }
            postLengthTip();
            return text.subSequence(0, emojiIndex);
        }
        return null;
    }

    public final void postLengthTip() {
        // Posting defers the toast until the current filter or paste call has returned.
        post(new Runnable() {
            public void run() {
                WiseRichEditText.this.showLengthTip();
            }
        });
    }

    public static CharSequence filterText(WiseRichEditText editText,
            CharSequence text) {
        return editText.limitText(text);
    }

    @Override
    public String getChatText() {
        String txt = getText().toString();
        // Empty content returns "" without calling EmojiTextUtil; otherwise each literal &nbsp; in
        // the identity form becomes a U+00A0 no-break space.
        if (!"".equals(txt)) {
            return EmojiTextUtil.identity(txt).replaceAll("&nbsp;", "\u00a0");
        } else {
            return "";
        }
    }

    @Override
    public String getRichText() {
        // The empty check is made on the preprocessed string, before emoji codes are replaced.
        String text = RichTextPreprocessor.preprocess(getText().toString());
        if (!"".equals(text)) {
            return EmojiTextUtil.replaceEmojiCodes(text).replaceAll("&nbsp;",
                    "\u00a0");
        }
        return "";
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // The paste replaces any selection, goes through limitText and is inserted as emoji spans
        // at the cursor. Returning
        // true skips the default paste. Without a clipboard service, the default handling runs.
        if (id == android.R.id.paste) {
            ClipboardManager clip = (ClipboardManager) getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            if (clip != null) {
                CharSequence text = clip.getText();
                int selStart = getSelectionStart();
                int selEnd = getSelectionEnd();
                if (text != null && selStart != selEnd) {
                    getText().delete(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
                }
                // A null clipboard text makes limitText return null and neither branch below
                // inserts anything, yet the paste still counts as handled.
                CharSequence limitStr = limitText(text);
                if (limitStr != null) {
                    Spannable span = EmojiTextUtil.emojiSpannable(
                            limitStr.toString(),
                            getContext().getApplicationContext());
                    getText().insert(getSelectionStart(), span);
                } else if (text != null) {
                    Spannable span = EmojiTextUtil
                            .emojiSpannable(text.toString(),
                                    getContext().getApplicationContext());
                    getText().insert(getSelectionStart(), span);
                }
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }

    public void setBackSpaceListener(
            BackSpaceInputConnection.BackSpaceListener listener) {
        if (this.backSpaceConnection != null) {
            this.backSpaceConnection.setListener(listener);
        }
    }
}
