/*
 * EditText for chat input that inserts emoji spans built by EmojiTextUtil. It returns its text
 * either through EmojiTextUtil.replaceEmojiCodes or through EmojiTextUtil.identity.
 */
package com.huawei.cloudservice.mediaserviceui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import unnamed.EmojiTextUtil;

/**
 * The emoji edit text.
 */
public class WiseChatEditText extends EditText {

    public WiseChatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WiseChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WiseChatEditText(Context context) {
        super(context);
    }

    /**
     * insert emoji to EditText
     */
    public void insertEmoji(String ico, int index) {
        // The span goes in at the selection start, so with a range selected the emoji lands before
        // the selection and the selected text remains.
        getText().insert(getSelectionStart(),
                EmojiTextUtil.emojiSpannable(ico, getContext().getApplicationContext()));
    }

    /**
     * get text
     */
    public String getRichText() {
        String text = getText().toString();
        // An empty field returns at once without calling EmojiTextUtil.
        return ((!"".equals(text)) ? (EmojiTextUtil.replaceEmojiCodes(text)) : "");
    }

    /**
     * get text edit
     */
    public String getChatText() {
        String text = getText().toString();
        return ((!"".equals(text)) ? (EmojiTextUtil.identity(text)) : "");
    }

}
