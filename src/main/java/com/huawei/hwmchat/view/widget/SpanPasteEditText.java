/*
 * Chat edit box that replaces the default paste with its own. The first clipboard item is split by
 * TextSplitter, linkable segments are turned into spans by ChatTextParser, and the result is
 * inserted at the selection under a cap of maxMessageLength characters. Releasing the Enter key
 * goes to OnKeyClickListener when one is set, and each action mode is passed through
 * CustomViewUtils.limitActionMenu.
 */
package com.huawei.hwmchat.view.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.huawei.hwmlogger.HCLog;

import java.util.List;

import unnamed.ChatTextParser;
import unnamed.CustomViewUtils;
import unnamed.TextSplitter;

public class SpanPasteEditText extends AppCompatAutoCompleteTextView {
	
	public static final String TAG = SpanPasteEditText.class.getSimpleName();

	/**
	 * Used to reach the clipboard service when pasting.
	 */
	public Context context;

	public ChatTextParser spanFormatter;

	/**
	 * Cap read only by the paste path; setMaxMessageLength changes it.
	 */
	public int maxMessageLength = 3000;

	public OnKeyClickListener keyClickListener;

	public SpanPasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        this.context = context;
        spanFormatter = new ChatTextParser();
	}

	public final void insertPastedText(String text) {
		if(TextUtils.isEmpty(text)) {
			return;
		}

		SpannableStringBuilder spannableString = buildSpannable(text);
		if(spannableString == null) {
			return;
		}

		// Start and end are ordered because a selection made backwards has start after end.
		int start = Math.min(getSelectionStart(), getSelectionEnd());
		int end = Math.max(getSelectionStart(), getSelectionEnd());

		// 输入框原文本中选中的文本长度
		int selectRange = end - start;
		// Length after the paste is the current text minus the selected part plus the pasted span.
		// With a cap of 10, 6 characters, the cursor at 4 and 7 pasted, this gives 13, so the
		// trimming path runs.
		if(length() - selectRange + spannableString.length() > maxMessageLength) {
			Editable text1 = getEditableText();
			if(text1 != null) {
				try {
					// 若原粘贴文本超过最大长度，包含线选择删除部分。超出部分直接舍弃
					CharSequence subTextPre = text1.subSequence(0, start);
					// The part after the selection begins at end, so any selected text is replaced
					// in this path.
					CharSequence subTextAfter = text1.subSequence(end, length());
					SpannableStringBuilder newSpan = new SpannableStringBuilder();
					// Branches compare the paste with the cap and with the room left after the
					// prefix. In the example above the prefix is 4 and the room 6, while the paste
					// is 7, so the second branch keeps the first 6 pasted characters before the
					// 2-character tail.
					if(spannableString.length() >= maxMessageLength) {
						// 粘贴文本长度不小于最大长度，截取最大长度后添加
						newSpan.append(subTextPre).append(spannableString.subSequence(0, maxMessageLength)).append(subTextAfter);
					} else if(maxMessageLength - subTextPre.length() <= spannableString.length() && spannableString.length() < maxMessageLength) {
						newSpan.append(subTextPre).append(spannableString.subSequence(0, maxMessageLength - subTextPre.length())).append(subTextAfter);
					} else if(maxMessageLength - subTextPre.length() > spannableString.length()) {
						newSpan.append(subTextPre).append(spannableString).append(subTextAfter);
					}
					setText(newSpan);
					// The cursor goes after the pasted text, clamped to the cap: start 4 plus 7 is
					// 11, so 10.
					setSelection(Math.min(maxMessageLength, start + spannableString.length()));
				} catch (Exception e) {
					HCLog.error(TAG, " dealPasteText error ");
				}
			}
		} else {
			Editable text1 = getEditableText();
			if(text1 != null) {
				// The selection is removed first so that insertAt splits the text at start.
				text1.delete(start, end);
			}
			insertAt(spannableString, start);
		}
	}

	public final void insertAt(SpannableStringBuilder spannableString, int start) {
		Editable text = getEditableText();
		if(text != null) {
			try {
				// Rebuilds the whole text instead of inserting into the Editable, so setText fires
				// the text watchers with the final text.
				CharSequence subTextPre = text.subSequence(0, start);
				CharSequence subTextAfter = text.subSequence(start,length());
				SpannableStringBuilder newSpan = new SpannableStringBuilder();
				newSpan.append(subTextPre).append(spannableString).append(subTextAfter);
				setText(newSpan);
				int selectionPosition = start + spannableString.length();
				int totalLength = newSpan.length();
				// 选择位置不能超过总长度
				int position = selectionPosition > totalLength ? totalLength : selectionPosition;
				setSelection(position);
			} catch (Exception e) {
				HCLog.error(TAG, " dealWithEditableNotNull error");
			}
		}
	}

	public final SpannableStringBuilder buildSpannable(String selectedText) {
		// Returns null when the parser yields no segments, and insertPastedText then pastes
		// nothing.
		List<TextSplitter.TextSegment> textItemList = TextSplitter.parse(selectedText);
		if (textItemList.isEmpty()) {
			return null;
		}
		SpannableStringBuilder retSpan = new SpannableStringBuilder();
		for (TextSplitter.TextSegment textItem : textItemList) {
			if (textItem == null) {
				continue;
			}
			// Linkable segments are replaced by the parser's linked text, and a null result adds
			// nothing. Null segments and segments with null text are skipped.
			if(textItem.linkable && textItem.text != null && spanFormatter != null) {
				CharSequence text = spanFormatter.linkify(textItem.text.toString());
				retSpan.append(text != null ? text : "");
				continue;
			}
			if (textItem.text != null) {
				retSpan.append(textItem.text);
			}
		}
		return retSpan;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        HCLog.info(TAG, " onKeyUp keyCode : " + keyCode);
		// Enter is consumed only when a listener is set; otherwise the default handling runs.
		if(keyCode == KeyEvent.KEYCODE_ENTER) {
			if(keyClickListener != null) {
				keyClickListener.onKeyClick();
				return true;
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTextContextMenuItem(int id) {
		if (id == android.R.id.paste) {
			ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

			// With no primary clip or an empty one, the default paste runs. If the first item has
			// no text, the paste is consumed and nothing is inserted.
			if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
				ClipData clipData = clipboardManager.getPrimaryClip();
				if (clipData == null || clipData.getItemCount() <= 0) {
					return super.onTextContextMenuItem(id);
				}
				CharSequence text = clipboardManager.getPrimaryClip().getItemAt(0).getText();
				if (text != null) {
					insertPastedText(text.toString());
				}
				return true;
			}
		}
		return super.onTextContextMenuItem(id);
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback) {
		ActionMode actionMode = super.startActionMode(callback);
		// Both action-mode paths return the mode after limitActionMenu has processed it.
		return CustomViewUtils.limitActionMenu(actionMode);
	}

	@Override
	public ActionMode startActionMode(ActionMode.Callback callback, int type) {
		ActionMode actionMode = super.startActionMode(callback, type);
		return CustomViewUtils.limitActionMenu(actionMode);
	}

	/**
	 *  设置滑动监听（空实现）
	 * @param listener OnScrollListener
	 */
	public void setOnScrollListener(OnScrollListener listener){
	}

	@Override
	public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
		super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
	}

	public interface OnScrollListener{
	}

	public void setMaxMessageLength(int maxMessageLength) {
		this.maxMessageLength = maxMessageLength;
	}

	public interface OnKeyClickListener {
		void onKeyClick();
	}

	public void setOnKeyClickListener(OnKeyClickListener listener) {
		this.keyClickListener = listener;
	}
}
