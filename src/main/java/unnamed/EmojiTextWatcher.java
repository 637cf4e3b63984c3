/*
 * Runs EmojiCompat over text typed into one EditText. onTextChanged processes just the inserted
 * range once EmojiCompat has loaded. Before that, it registers an init callback that reprocesses
 * the whole text when loading finishes. setEnabled switches this on and off, dropping any pending
 * callback and reprocessing the text when turned back on. The callback holds the EditText only
 * through a weak reference.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 监听器
 */
public final class EmojiTextWatcher implements TextWatcher {

    public final EditText editText;
    public final boolean isEmojiOptional;
    public boolean isEnabled;
    /**
     * Passed to EmojiCompat.process as the maximum number of emojis to replace; the default sets
     * no practical limit.
     */
    public int maxEmojiCount = Integer.MAX_VALUE;
    /**
     * Passed as the last argument of EmojiCompat.process, which the library reads as its replace
     * strategy.
     */
    public int emojiReplaceOffset = 0;
    public EmojiCompat.InitCallback spanWatcher;

    public EmojiTextWatcher(EditText editText, boolean isEmojiOptional) {
        this.editText = editText;
        this.isEmojiOptional = isEmojiOptional;
        this.isEnabled = true;
    }

    /**
     * The mode is a load state, and only 1 (LOAD_STATE_SUCCEEDED in EmojiCompat) goes on; a null
     * or detached EditText is left alone. The selection is read before processing and set back
     * afterwards. A negative start or end means there is no selection, and then nothing is
     * restored.
     */
    public static void reprocessEditText(EditText editText, int mode) {
        if (mode != 1) {
            return;
        }
        if (editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable editable = editText.getEditableText();
        final int selectionStart = Selection.getSelectionStart(editable);
        final int selectionEnd = Selection.getSelectionEnd(editable);
        EmojiCompat.get().process(editable);
        if (selectionStart >= 0 && selectionEnd >= 0) {
            Selection.setSelection(editable, selectionStart, selectionEnd);
        }
    }

    /**
     * Created once and reused, so every registration and the unregister in setEnabled use the same
     * callback object.
     */
    public final EmojiCompat.InitCallback getSpanWatcher() {
        if (spanWatcher == null) {
            spanWatcher = new EditTextSpanWatcher(editText);
        }
        return spanWatcher;
    }

    /**
     * 设置远程启用状态
     *
     * @param enabled 标识
     */
    public void setEnabled(boolean enabled) {
        // True only when the value changes; a call with the current value does nothing.
        if (!isEnabled == enabled) {
            if (spanWatcher != null) {
                EmojiCompat.get().unregisterInitCallback(spanWatcher);
            }
            isEnabled = enabled;
            if (enabled) {
                reprocessEditText(editText, EmojiCompat.get().getLoadState());
            }
        }
    }

    /**
     * 在文本改变前调用
     *
     * @param charSequence 改变之前的字符序列的副本
     * @param start  此处 { 开始处理 }
     * @param count { 下一个结束处理 }
     * @param after 替换旧文本的文本长度
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    /**
     * 在字符序列文本中的现有文本被新文本替换之后调用
     *
     * @param charSequence 改变之前的字符序列的副本
     * @param start { 开始处理 }
     * @param before 被替换的旧文本的长度
     * @param count { 下一个结束处理 }
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Skips layout-preview edits, disabled or unconfigured states, changes that insert fewer
        // characters than they replace, and text that cannot hold spans.
        if (editText.isInEditMode() || shouldSkipEmoji() || before > count
            || !(charSequence instanceof Spannable)) {
            return;
        }
        final int emojiReplaceStrategy = EmojiCompat.get().getLoadState();
        // Cases follow the EmojiCompat load states. 0 (loading) and 3 (default) wait for
        // initialization, 1 (succeeded) processes only start to start + count, and 2 (failed) does
        // nothing.
        switch (emojiReplaceStrategy) {
            case 0: // fall-through
            case 3:
                EmojiCompat.get().registerInitCallback(getSpanWatcher());
                break;
            case 1:
                final Spannable spannable = (Spannable) charSequence;
                EmojiCompat.get().process(spannable, start, start + count,
                    maxEmojiCount, emojiReplaceOffset);
                break;
            default:
                // Do nothing
                break;
        }
    }

    /**
     * 该方法在文本被修改后调用。
     *
     * @param editable 修改后的文本
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // no op
    }

    public final boolean shouldSkipEmoji() {
        // Skips when disabled, or when emoji support is required and EmojiCompat has not been
        // configured.
        return !isEnabled || (!isEmojiOptional && !EmojiCompat.isConfigured());
    }

    /**
     * 初始化完成后重新处理输入框文本的回调
     */
    public static class EditTextSpanWatcher extends EmojiCompat.InitCallback {

        /**
         * Weak so that a pending init callback does not keep the EditText alive. Once the EditText
         * has been collected, reprocessEditText receives null and returns.
         */
        public final Reference<EditText> editTextRef;

        public EditTextSpanWatcher(EditText editText) {
            super();
            editTextRef = new WeakReference<>(editText);
        }

        @Override
        public void onInitialized() {
            super.onInitialized();
            // Passes 1 because EmojiCompat calls onInitialized only after loading has succeeded.
            reprocessEditText(editTextRef.get(), 1);
        }
    }
}
