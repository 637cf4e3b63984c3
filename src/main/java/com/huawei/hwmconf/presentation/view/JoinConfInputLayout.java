/*
 * Builds the input rows for joining a meeting without signing in. One row holds a meeting-ID field
 * with a history drop-down, and the other a nickname field with a saved-name drop-down; each row
 * has a clear button and a down/up arrow pair. Text watchers, focus listeners, dismiss listeners
 * and clicks all feed the update methods, which pick a row's visible buttons from three things:
 * whether the field is empty, whether it has focus, and whether history exists. A host sets a
 * ConfInputListener to hear about text changes, clear taps and empty history items; emptying the
 * text is left to the host. Delayed steps run on a main-looper handler whose pending posts are
 * dropped when the view leaves its window.
 */
package com.huawei.hwmconf.presentation.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.WindowUtil;
import app.core.conf.data.util.ContextHolder;
import core.base.conf.data.adapter.ConfHistoryAdapter;
import unnamed.NickNameUtil;
import app.core.log.ConfLogger;
import unnamed.EventTracker;
import core.base.res.R;
import com.huawei.hwmcommonui.ui.popup.dialog.adapter.DialogEditListAdapter;

import com.huawei.hwmconf.sdk.dao.model.ConfInfoDaoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 匿名入会时的输入视图
 */
public class JoinConfInputLayout extends LinearLayout implements View.OnClickListener {
    public static final String TAG = JoinConfInputLayout.class.getSimpleName();
    /**
     * Every button is looked up by id and may be null if the layout lacks it, so each visibility
     * setter checks it first.
     */
    public ImageView clearConfIdBtn, confHistoryBtn, clearNickNameBtn, confHistoryUpBtn, nickNameUpBtn, nickNameDropBtn;
    public AutoCompleteTextView confIdEdit, nickNameEdit;
    public ConfInputListener listener;
    public ConfHistoryAdapter confIdAdapter;
    public DialogEditListAdapter nickNameAdapter;
    /**
     * Starts as an empty list so emptiness checks work before any history is set;
     * setConfHistoryList only ever replaces it with a non-null list, so it is never null.
     */
    public List<ConfInfoDaoModel> confHistoryList = new ArrayList<>();
    /**
     * Bound to the main looper so the delayed drop-down and button updates run on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * loadNickNameHistory refills whichever list this field refers to in place, including one
     * handed in through setNickNameHistory, rather than replacing the reference.
     */
    public List<String> nickNameHistory = new ArrayList<>();

    public JoinConfInputLayout(Context context) {
        super(context);
        initView(context);
    }

    public JoinConfInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JoinConfInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public JoinConfInputLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * A null context returns before inflation, which leaves every view and adapter field null; the
     * public methods below check for that.
     */
    public final void initView(Context context) {
        if (context == null) {
            return;
        }

        // The layout is inflated without attaching and then added as this view's only child, so
        // the findViewById calls in the two init methods must come after addView.
        View view = LayoutInflater.from(context).inflate(R.layout.hwmconf_join_conf_input_layout, this, false);
        addView(view);
        initConfIdInput();
        initConfNickNameInput();
    }

    /**
     * 初始化会议号输入视图
     */
    public final void initConfIdInput() {
        // The edit is used without a null check, so the layout must contain this id.
        confIdEdit = findViewById(R.id.conf_include_conf_id_edit);
        confIdEdit.setOnFocusChangeListener(this::onConfIdFocusChange);
        confIdEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Also fires for text set in code, such as setConfIdText, clearConfIdText and the
                // history item click, so the listener and the buttons follow those changes too.
                if (listener != null) {
                    listener.onConfIdTextChanged(confIdEdit);
                }
                updateConfBtnsOnText(confIdEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        confIdAdapter = new ConfHistoryAdapter(getContext());
        // The adapter starts with the empty initial list; setConfHistoryList later swaps in the
        // real history.
        confIdAdapter.setData(confHistoryList);
        confIdEdit.setAdapter(confIdAdapter);
        // The drop-down opens 10 pixels below the field.
        confIdEdit.setDropDownVerticalOffset(10);
        confIdEdit.setOnItemClickListener(this::onConfIdItemClick);
        confIdEdit.setOnDismissListener(this::onConfIdDropDismiss);

        confHistoryBtn = findViewById(R.id.conf_include_conf_drop_down_btn);
        confHistoryUpBtn = findViewById(R.id.conf_include_conf_up_btn);
        if (confHistoryBtn != null) {
            confHistoryBtn.setOnClickListener(this);
        }
        if (confHistoryUpBtn != null) {
            confHistoryUpBtn.setOnClickListener(this);
        }
        clearConfIdBtn = findViewById(R.id.conf_include_clear_conf_id_btn);
        if (clearConfIdBtn != null) {
            clearConfIdBtn.setOnClickListener(this);
        }
    }

    /**
     * 初始化会议昵称的输入视图
     */
    public final void initConfNickNameInput() {
        nickNameEdit = findViewById(R.id.anonymous_join_conf_conf_name_edit);
        nickNameEdit.setOnItemClickListener(this::onNickNameItemClick);
        nickNameEdit.setOnFocusChangeListener(this::onNickNameFocusChange);
        nickNameEdit.setOnDismissListener(this::onNickNameDropDismiss);
        nickNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onNickNameTextChanged(nickNameEdit);
                }
                updateNickNameBtnsOnText(nickNameEdit.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Loaded before the adapter is built, so the list it is given already holds the stored
        // names.
        loadNickNameHistory();
        nickNameAdapter = new DialogEditListAdapter(getContext());
        nickNameAdapter.setList(nickNameHistory);
        // Each name removed in the adapter is deleted from the store, and the history list is then
        // reloaded from it.
        nickNameAdapter.setCallback(this::saveConfNickName);
        nickNameEdit.setAdapter(nickNameAdapter);
        nickNameEdit.setDropDownVerticalOffset(10);

        clearNickNameBtn = findViewById(R.id.anonymous_join_conf_clear_conf_name_btn);
        if (clearNickNameBtn != null) {
            clearNickNameBtn.setOnClickListener(this);
        }

        nickNameDropBtn = findViewById(R.id.conf_include_conf_name_drop_down_btn);
        nickNameUpBtn = findViewById(R.id.conf_include_conf_name_up_btn);
        if (nickNameDropBtn != null) {
            nickNameDropBtn.setOnClickListener(this);
        }
        if (nickNameUpBtn != null) {
            nickNameUpBtn.setOnClickListener(this);
        }
    }

    /**
     * Only one listener is kept, and a later call replaces it; null is allowed because every
     * callback site checks for it.
     */
    public void setListener(ConfInputListener listener) {
        this.listener = listener;
    }

    /**
     * Opens the soft keyboard on the meeting-ID field for the given window.
     */
    public void adjustWindowForConfId(Window window) {
        if (confIdEdit != null) {
            WindowUtil.showSoftInput(window, confIdEdit);
        }
    }

    /**
     * 设置历史会议列表
     *
     * @param confInfoDaoModels 历史会议列表
     */
    public void setConfHistoryList(List<ConfInfoDaoModel> confInfoDaoModels) {
        // A null list, or an adapter that was never built, is ignored, and the previous history
        // stays.
        if (confIdAdapter != null && confInfoDaoModels != null) {
            confHistoryList = confInfoDaoModels;
            confIdAdapter.setData(confInfoDaoModels);
        }
    }

    /**
     * 设置会议昵称历史记录
     *
     * @param strings 会议昵称历史记录
     */
    public void setNickNameHistory(List<String> strings) {
        // A null list is ignored; a list accepted here is what later calls to loadNickNameHistory
        // clear and refill.
        if (nickNameAdapter != null && strings != null) {
            this.nickNameHistory = strings;
            nickNameAdapter.setList(strings);
        }
    }

    public void setClearConfIdBtnVisibility(int visibility) {
        if (clearConfIdBtn != null) {
            setButtonVisibility(clearConfIdBtn, visibility);
        }
    }

    public void setClearConfNickNameBtnVisibility(int visibility) {
        if (clearNickNameBtn != null) {
            setButtonVisibility(clearNickNameBtn, visibility);
        }
    }

    public void setConfHistoryBtnUpVisibility(int visibility) {
        if (confHistoryUpBtn != null) {
            setButtonVisibility(confHistoryUpBtn, visibility);
        }
    }

    public void setConfHistoryBtnVisibility(int visibility) {
        if (confHistoryBtn != null) {
            setButtonVisibility(confHistoryBtn, visibility);
        }
    }


    public void setConfNickNameBtnUpVisibility(int visibility) {
        if (nickNameUpBtn != null) {
            setButtonVisibility(nickNameUpBtn, visibility);
        }
    }

    public void setConfNickNameBtnVisibility(int visibility) {
        if (nickNameDropBtn != null) {
            setButtonVisibility(nickNameDropBtn, visibility);
        }
    }

    /**
     * Each of the rows' image buttons sits with its word in a box of its own: the box shows and hides with the
     * button.
     */
    private static void setButtonVisibility(ImageView button, int visibility) {
        button.setVisibility(visibility);
        ((View) button.getParent()).setVisibility(visibility);
    }

    public void setConfIdText(String text) {
        if (confIdEdit != null) {
            confIdEdit.setText(text);
        }
    }

    public void clearConfIdText() {
        if (confIdEdit != null) {
            confIdEdit.setText("");
        }
    }

    /**
     * Returns an empty string, never null, when the field was not created.
     */
    public String getConfIdText() {
        if (confIdEdit != null) {
            return confIdEdit.getText().toString();
        }
        return "";
    }

    public String getConfNickNameText() {
        if (nickNameEdit != null) {
            return nickNameEdit.getText().toString();
        }
        return "";
    }

    public void clearConfNickName() {
        if (nickNameEdit != null) {
            nickNameEdit.setText("");
        }
    }

    public void setConfNickName(String confNickName) {
        // Unlike clearConfNickName, an empty or null name leaves the current text untouched.
        if (!TextUtils.isEmpty(confNickName) && nickNameEdit != null) {
            nickNameEdit.setText(confNickName);
        }
    }

    public void clearInputFocus() {
        if (confIdEdit != null) {
            confIdEdit.clearFocus();
        }
        if (nickNameEdit != null) {
            nickNameEdit.clearFocus();
        }
    }

    /**
     * Only the meeting-ID field takes focus; the nickname field is never focused from here.
     */
    public void requestInputFocus() {
        if (confIdEdit != null) {
            confIdEdit.requestFocus();
        }
    }

    public void dismissConfHistoryPopup() {
        if (confIdEdit != null) {
            confIdEdit.dismissDropDown();
        }
    }

    public void dismissNickNamePopup() {
        if (nickNameEdit != null) {
            nickNameEdit.dismissDropDown();
        }
    }

    /**
     * Hides the keyboard from whichever input has the focus in the window.
     */
    public void hideKeyboard(Window window) {
        View focus = window.getCurrentFocus();
        // When nothing in the window has focus, the meeting-ID field is used instead.
        WindowUtil.hideKeyboard(focus != null ? focus : confIdEdit);
    }

    public void setConfHistoryBtnImageDrawable(int drawId) {
        if (confHistoryBtn != null) {
            // The drawable is resolved through ContextHolder's context rather than this view's own
            // context.
            confHistoryBtn.setImageDrawable(ContextHolder.getContext().getDrawable(drawId));
        }
    }

    /**
     * 输入视图事件回调
     */
    public interface ConfInputListener {
        /**
         * 会议号输入视图清除按钮点击事件回调
         */
        void onConfIdCleared();

        /**
         * 会议号输入视图输入内容变化事件回调
         *
         * @param confIdEdit 会议号输入视图
         */
        void onConfIdTextChanged(EditText confIdEdit);

        /**
         * 会议号历史列表点击事件回调
         */
        void onConfItemEmpty();

        /**
         * 昵称输入框内容改变事件回调
         *
         * @param nickNameEdit 昵称输入框
         */
        void onNickNameTextChanged(EditText nickNameEdit);

        /**
         * 昵称输入框清空按钮点击事件回调
         */
        void onNickNameCleared();

        /**
         * 昵称输入历史列表项点击事件回调
         */
        void onNickNameItemEmpty();
    }

    private void onConfIdFocusChange(View v, boolean hasFocus) {
        updateConfBtnsOnFocus(hasFocus);
    }

    /**
     * An empty field returns early, leaving the buttons as the text watcher last set them. For
     * example, with text "123" and two history items, gaining focus shows clear and hides the down
     * arrow, and losing focus hides clear and shows the down arrow.
     */
    public final void updateConfBtnsOnFocus(boolean hasFocus) {
        if (confIdEdit.getText().length() == 0) {
            return;
        }

        boolean hasHistory = false;
        if (confHistoryList != null && confHistoryList.size() > 0) {
            hasHistory = true;
        }
        setConfHistoryBtnUpVisibility(View.GONE);
        if (hasFocus) {
            setClearConfIdBtnVisibility(View.VISIBLE);
            setConfHistoryBtnVisibility(View.GONE);
        } else {
            setClearConfIdBtnVisibility(View.GONE);
            setConfHistoryBtnVisibility(hasHistory ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The up arrow is left untouched only when the text is empty and history exists. Examples:
     * empty text with history shows down and hides clear; text "12" with focus shows clear; text
     * "12" without focus shows down only if history exists.
     */
    public final void updateConfBtnsOnText(String content) {
        boolean hasHistory = false;
        if (confHistoryList != null && confHistoryList.size() > 0) {
            hasHistory = true;
        }
        if (TextUtils.isEmpty(content)) {
            if (hasHistory) {
                setConfHistoryBtnVisibility(View.VISIBLE);
            } else {
                setConfHistoryBtnVisibility(View.GONE);
                setConfHistoryBtnUpVisibility(View.GONE);
            }
            setClearConfIdBtnVisibility(View.GONE);
        } else {
            setConfHistoryBtnVisibility(View.GONE);
            setConfHistoryBtnUpVisibility(View.GONE);
            if (confIdEdit.hasFocus()) {
                setClearConfIdBtnVisibility(View.VISIBLE);
            } else {
                if (hasHistory) {
                    setConfHistoryBtnVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The item comes from the adapter by position; a null item is logged and nothing else happens.
     */
    private void onConfIdItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConfInfoDaoModel confInfoDaoModel = confIdAdapter.getItem(position);
        if (confInfoDaoModel == null) {
            ConfLogger.e(TAG, " confInfoDaoModel is null ");
            return;
        }
        // An item with neither name nor ID is reported to the listener, but its empty ID is still
        // written into the field below.
        if (TextUtils.isEmpty(confInfoDaoModel.getConfName()) && TextUtils.isEmpty(confInfoDaoModel.getConfId())) {
            if (listener != null) {
                listener.onConfItemEmpty();
            }
        }
        // Runs after the drop-down's own completion has filled the field, so this leaves the
        // meeting ID as the field's text.
        setConfIdText(confInfoDaoModel.getConfId());
        // Puts the cursor after the inserted ID and keeps focus on the field.
        confIdEdit.setSelection(confIdEdit.getText().length());
        confIdEdit.requestFocus();
    }

    private void onConfIdDropDismiss() {
        // The button update runs 100 ms after the dismiss rather than inside the callback;
        // onDetachedFromWindow drops it if it is still pending.
        handler.postDelayed(this::updateConfHistoryBtns, 100);
    }

    /**
     * Always hides the up arrow. With focus, the down arrow shows only for an empty field with
     * history; without focus, history shows the down arrow, and no history leaves it as it was.
     */
    private void updateConfHistoryBtns() {
        setConfHistoryBtnUpVisibility(View.GONE);
        boolean hasHistory = false;
        if (!confHistoryList.isEmpty()) {
            hasHistory = true;
        }
        if (confIdEdit.hasFocus()) {
            if (TextUtils.isEmpty(confIdEdit.getText()) && hasHistory) {
                setConfHistoryBtnVisibility(View.VISIBLE);
            } else {
                setConfHistoryBtnVisibility(View.GONE);
            }
        } else if (hasHistory) {
            setConfHistoryBtnVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty store result leaves the history list empty rather than null.
     */
    public final void loadNickNameHistory() {
        List<String> nickNames = NickNameUtil.getNickNameList();
        nickNameHistory.clear();
        if (nickNames != null && !nickNames.isEmpty()) {
            nickNameHistory.addAll(nickNames);
        }
    }

    private void onNickNameFocusChange(View v, boolean hasFocus) {
        updateNickNameBtnsOnFocus(hasFocus);
    }

    /**
     * Reads the store through NickNameUtil on each call instead of using nickNameHistory, so it
     * sees names saved or deleted elsewhere.
     */
    public final void updateNickNameBtnsOnFocus(boolean hasFocus) {
        if (nickNameEdit.getText().length() == 0) {
            return;
        }
        List<String> nickNames = NickNameUtil.getNickNameList();

        boolean hasHistory = false;
        if (nickNames != null && !nickNames.isEmpty()) {
            hasHistory = true;
        }
        setConfNickNameBtnUpVisibility(View.GONE);
        if (hasFocus) {
            setClearConfNickNameBtnVisibility(View.VISIBLE);
            setConfNickNameBtnVisibility(View.GONE);
        } else {
            setClearConfNickNameBtnVisibility(View.GONE);
            setConfNickNameBtnVisibility(hasHistory ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Same rules as updateConfBtnsOnText, but history is queried from the store on every text
     * change.
     */
    public final void updateNickNameBtnsOnText(String content) {
        List<String> nickNames = NickNameUtil.getNickNameList();

        boolean hasHistory = false;
        if (nickNames != null && !nickNames.isEmpty()) {
            hasHistory = true;
        }
        if (TextUtils.isEmpty(content)) {
            if (hasHistory) {
                setConfNickNameBtnVisibility(View.VISIBLE);
            } else {
                setConfNickNameBtnVisibility(View.GONE);
                setConfNickNameBtnUpVisibility(View.GONE);
            }
            setClearConfNickNameBtnVisibility(View.GONE);
        } else {
            setConfNickNameBtnVisibility(View.GONE);
            setConfNickNameBtnUpVisibility(View.GONE);
            if (nickNameEdit.hasFocus()) {
                setClearConfNickNameBtnVisibility(View.VISIBLE);
            } else {
                if (hasHistory) {
                    setConfNickNameBtnVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Only an empty name is reported; putting the chosen name into the field is left to the
     * drop-down's own completion.
     */
    private void onNickNameItemClick(AdapterView<?> parent, View view, int position, long id) {
        String nickName = nickNameAdapter.getItem(position);
        if (listener != null && TextUtils.isEmpty(nickName)) {
            listener.onNickNameItemEmpty();
        }
    }

    private void onNickNameDropDismiss() {
        handler.postDelayed(this::updateNickNameBtns, 100);
    }

    /**
     * Unlike the other nickname updates, this one judges history from the in-memory list, which
     * loadNickNameHistory keeps in step with the store.
     */
    private void updateNickNameBtns() {
        setConfNickNameBtnUpVisibility(View.GONE);
        boolean hasHistory = false;
        if (!this.nickNameHistory.isEmpty()) {
            hasHistory = true;
        }
        if (nickNameEdit.hasFocus()) {
            if (TextUtils.isEmpty(nickNameEdit.getText()) && hasHistory) {
                setConfNickNameBtnVisibility(View.VISIBLE);
            } else {
                setConfNickNameBtnVisibility(View.GONE);
            }
        } else if (hasHistory) {
            setConfNickNameBtnVisibility(View.VISIBLE);
        }
    }

    private void saveConfNickName(String name) {
        NickNameUtil.deleteNickNameRecord(name, false);
        loadNickNameHistory();
    }

    @Override
    public void onDetachedFromWindow() {
        // Drops every pending post, including dismiss updates and delayed drop-down shows, so none
        // of them runs on a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.conf_include_clear_conf_id_btn) {
            if (listener != null) {
                listener.onConfIdCleared();
            }

        } else if (i == R.id.anonymous_join_conf_clear_conf_name_btn) {
            // 点击昵称输入框X事件上报
            EventTracker.getInstance().trackEvent("Welcome", "name_clean");
            if (listener != null) {
                listener.onNickNameCleared();
            }

        } else if (i == R.id.conf_include_conf_drop_down_btn) {
            // The keyboard is hidden first, and the history list opens 100 ms later through the
            // handler.
            WindowUtil.hideKeyboard(confIdEdit);
            handler.postDelayed(this::showConfIdDropDown, 100);

        } else if (i == R.id.conf_include_conf_up_btn) {
            // If the drop-down was showing, its dismiss listener then posts updateConfHistoryBtns,
            // which hides the up arrow again 100 ms later and recomputes the down arrow.
            confIdEdit.dismissDropDown();
            setConfHistoryBtnUpVisibility(View.VISIBLE);
            setConfHistoryBtnVisibility(View.GONE);

        } else if (i == R.id.conf_include_conf_name_drop_down_btn) {
            WindowUtil.hideKeyboard(confIdEdit);
            handler.postDelayed(this::showNickNameDropDown, 100);
            // 点击昵称输入框下拉按钮事件上报
            EventTracker.getInstance().trackEvent("Welcome", "name_dropdown");

        } else if (i == R.id.conf_include_conf_name_up_btn) {
            // As with the ID row, a showing drop-down's dismiss schedules updateNickNameBtns,
            // which re-hides the up arrow after 100 ms.
            nickNameEdit.dismissDropDown();
            setConfNickNameBtnUpVisibility(View.VISIBLE);
            setConfNickNameBtnVisibility(View.GONE);
        }
    }

    /**
     * While the list is open, the arrow pair flips: up shows and down hides, until the dismiss
     * update resets them.
     */
    private void showConfIdDropDown() {
        confIdEdit.showDropDown();
        setConfHistoryBtnUpVisibility(View.VISIBLE);
        setConfHistoryBtnVisibility(View.GONE);
    }

    private void showNickNameDropDown() {
        // Reloaded before showing, so names deleted through the adapter or saved since
        // initialisation are current in the list.
        loadNickNameHistory();
        nickNameEdit.showDropDown();
        setConfNickNameBtnUpVisibility(View.VISIBLE);
        setConfNickNameBtnVisibility(View.GONE);
    }
}
