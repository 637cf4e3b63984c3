/*
 * Text view that keeps two strings, curText and curRichText, alongside whatever WiseTextViewEx
 * displays. The setters only store a value and do not change the shown text, and the getters
 * return the stored value, which is null until it is set.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;

public class WiseRichTextView extends WiseTextViewEx {
    public String curText;

    public String curRichText;

    public WiseRichTextView(Context context) {
        super(context);
    }

    public WiseRichTextView(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
    }

    public WiseRichTextView(Context context, AttributeSet paramAttributeSet,
            int paramInt) {
        super(context, paramAttributeSet, paramInt);
    }

    public String getCurText() {
        return this.curText;
    }

    public String getCurRichText() {
        return this.curRichText;
    }

    public void setCurText(String paramString) {
        this.curText = paramString;
    }

    public void setCurRichText(String paramString) {
        this.curRichText = paramString;
    }
}
