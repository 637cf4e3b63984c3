/*
 * TextView that shows emoji as rendered spans and reads its content back as strings. setRichText
 * converts a string with toSpannedEmoticons before display, getRichText converts the shown text
 * back through replaceEmojiCodes, and getChatText converts it through identity.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.EmojiTextUtil;

public class WiseTextViewEx extends TextView {
    public WiseTextViewEx(Context context, AttributeSet paramAttributeSet,
            int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    public WiseTextViewEx(Context context, AttributeSet paramAttributeSet) {
        // The two shorter constructors chain here with defStyle 0 and, from the one-argument form,
        // a null AttributeSet.
        this(context, paramAttributeSet, 0);
    }

    public WiseTextViewEx(Context context) {
        this(context, null);
    }

    public String getRichText() {
        String txt = getText().toString();
        // Empty text yields "" without calling EmojiTextUtil; getChatText does the same.
        if (!"".equals(txt)) {
            return EmojiTextUtil.replaceEmojiCodes(txt);
        }
        return "";
    }

    public String getChatText() {
        String txt = getText().toString();
        if (!"".equals(txt)) {
            return EmojiTextUtil.identity(txt);
        }
        return "";
    }

    @Override
    public void onWindowVisibilityChanged(int paramInt) {
        super.onWindowVisibilityChanged(paramInt);
    }

    public void setRichText(String paramString) {
        setText(EmojiTextUtil.toSpannedEmoticons(paramString));
    }
}
