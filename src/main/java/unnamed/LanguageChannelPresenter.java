/*
 * Drives the in-meeting interpretation panel: the list of listen channels, the original-voice
 * option and the speaking language used for speech recognition. The constructor reads meeting
 * state, registers confStateCallback4 and fills the view; SDK notifications then rebuild
 * languageItems and move the selected row, and release unregisters the callback and clears view. A
 * row tap goes through onItemSelected, which for AI interpretation may first show a warning dialog
 * whose confirm button continues into selectListenChannel. Pop-up choices come back through the
 * click listener classes into setOriginalVoice and the report helpers. View positions are indices
 * into languageItems, so the list is rebuilt before a selection is pushed.
 */
package unnamed;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.huawei.hwmbiz.exception.ServerException;
import com.huawei.hwmcommonui.ui.popup.popupwindows.PopWindowItem;
import com.huawei.hwmconf.presentation.util.AsrSrcLanguageManager;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.callback.simple.ConfStateNotifyCallback;
import com.huawei.hwmsdk.common.RemindableSdkCallback;
import com.huawei.hwmsdk.common.SdkCallback;
import com.huawei.hwmsdk.common.SdkCallbackWrapper;
import com.huawei.hwmsdk.enums.ConfSupportLanguageType;
import com.huawei.hwmsdk.enums.ExcludeOriginalVoiceSubType;
import com.huawei.hwmsdk.enums.IncludeOriginalVoiceType;
import com.huawei.hwmsdk.enums.SDKERR;
import com.huawei.hwmsdk.enums.SetLanguageChannelType;
import com.huawei.hwmsdk.enums.SimultaneousInterpretType;
import com.huawei.hwmsdk.model.param.LanguageChannelParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfLanguageChannelInfo;
import com.huawei.hwmsdk.model.result.InterpreterInfo;
import com.huawei.hwmsdk.model.result.SimuInterpretInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the list's selection listener, so row taps arrive in onItemSelected as indices
 * into languageItems.
 */
public class LanguageChannelPresenter extends InMeetingBasePresenter implements SelectableItemAdapter.OnItemSelectedListener
{
    /**
     * Log tag, also used by OriginalVoiceClickListener.
     */
    public static final String TAG = "LanguageChannelPresenter";

    /**
     * Backs the list rows one to one; refreshLanguageChannels clears and refills this same list
     * object instead of replacing it.
     */
    public List<InterpretLanguage> languageItems = new ArrayList<InterpretLanguage>();
    /**
     * Last listen channel value sent that InterpreterLanguages knows. It is reported once in
     * release and stays 0 if nothing was chosen.
     */
    public int listenChannelValue;

    /**
     * Set to null by release; the null checks below guard the screen updates that can run after
     * that.
     */
    public PopupView view;

    /**
     * The AI-interpret warning most recently shown, kept so that showing a new warning can dismiss
     * the old one first.
     */
    public Dialog languageDialog;

    /**
     * Key for the AI-interpret confirmation cache; stays null when no meeting info was available
     * at construction.
     */
    public String confId;

    /**
     * Registered in the constructor and removed in release; its handlers keep the list, the
     * selected row and the original-voice row in step with conference state.
     */
    public final ConfStateNotifyCallback confStateCallback4 = new ConfStateNotifyCallback()
    {
        @Override
        public void onConfSimuInterpretChanged(SimuInterpretInfo simuInterpretInfo)
        {
            // The list is rebuilt first so that the index computed below refers to the new rows.
            refreshLanguageChannels();
            // Without interpreter info, the origin channel is treated as the one being heard.
            ConfSupportLanguageType listenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
            if (NativeSDK.getConfStateApi().getSelfInterpreter() != null)
            {
                listenChannel = NativeSDK.getConfStateApi().getSelfInterpreter().getListenChannel();
            }

            if (view == null)
            {
                return;
            }
            // findItemIndex yields -1 when the channel is not in the list.
            view.updateSelectedPosition(
                    findItemIndex(listenChannel, languageItems));
        }

        @Override
        public void onSelfInterpreterChanged(InterpreterInfo interpreterInfo)
        {
            HCLog.info(TAG, "onSelfInterpreterChanged");
            // Ignored while simultaneous interpretation is off or when no interpreter info is
            // given.
            if (NativeSDK.getConfStateApi().getConfIsSimuInterpretOpened() && interpreterInfo!= null)
            {
                if (view == null)
                {
                    HCLog.error(TAG, "languageChannelView is null");
                    return;
                }
                view.updateSelectedPosition(findItemIndex(interpreterInfo.getListenChannel(), languageItems));
                view.setListenOriginTip(getListenTipText(interpreterInfo));
                // Listening to the origin channel disables and recolors the original-voice row;
                // any other channel enables it again.
                if (interpreterInfo.getListenChannel()
                        == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN)
                {
                    view.updateSimulOriginEnabled(false);
                    view.updateOriginTextColor(false);
                }
                else
                {
                    view.updateSimulOriginEnabled(true);
                    view.updateOriginTextColor(true);
                }
            }
        }

        @Override
        public void onConfIsSimuInterpretOpenedChanged(boolean status)
        {
            // Only a close of interpretation dismisses the loading indicator here.
            if (view != null && !status)
            {
                view.dismissLoading();
            }
        }
    };

    public LanguageChannelPresenter(PopupView view)
    {
        super(view);
        HCLog.info(TAG, "LanguageChannelPresenter init");
        this.view = view;
        // confId is captured once here; later changes to the meeting info do not update it.
        ConfBaseInfo cfBase = NativeSDK.getConfStateApi().getMeetingInfo();
        if (cfBase != null)
        {
            confId = cfBase.getConfId();
        }
        // Must be paired with removeConfStateNotifyCallback in release, or the SDK keeps
        // delivering notifications to this presenter.
        NativeSDK.getConfStateApi().addConfStateNotifyCallback(confStateCallback4);

        languageItems.addAll(getSimuInterpretLanguages(true));

        // The original-voice row is made visible only when the conference allows original voice;
        // otherwise its visibility is left as the view set it.
        if (NativeSDK.getConfStateApi().getEnableOriginVoice())
        {
            view.updateSimulOriginVisibility(View.VISIBLE);
            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();
            view.setListenOriginTip(getListenTipText(interpreterInfo));
            // Only the origin case is applied here; for any other channel the row keeps whatever
            // enabled state and color the view already had.
            if (interpreterInfo != null && interpreterInfo.getListenChannel()
                    == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN)
            {
                view.updateSimulOriginEnabled(false);
                view.updateOriginTextColor(false);
            }
        }
        // Runs last, after view is assigned, so the speaking-language label can be set.
        initAsrLanguage();
    }

    // Maps an original-voice option label to its exclude sub type, or null if none matches.
    public static ExcludeOriginalVoiceSubType toExcludeSubType(String subTypeStr)
    {
        if (TextUtils.isEmpty(subTypeStr))
        {
            return null;
        }
        // Labels are compared with localized strings, so the text must match what
        // showOriginalVoiceList offered; for example the listen-at-the-same-time label yields null
        // here and INCLUDE_ORIGINAL_VOICE_YES from toIncludeVoiceType.
        if (subTypeStr.equals(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_do_not_listen)))
        {
            return ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_ALWAYS_LAN_CHANNEL;
        }
        else if (subTypeStr.equals(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_interpreter_not_work)))
        {
            return ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_BY_WORKING_STATE;
        }
        else
        {
            return null;
        }
    }

    // Maps an original-voice option label to its include type, or null if none matches.
    public static IncludeOriginalVoiceType toIncludeVoiceType(String subTypeStr)
    {
        if (TextUtils.isEmpty(subTypeStr))
        {
            return null;
        }
        // Both not-listening labels map to NO; they differ only in the exclude sub type that
        // toExcludeSubType picks.
        if (subTypeStr.equals(AppContextHolder.getAppContext().getString(R.string.hwmconf_do_not_listen))
                || subTypeStr.equals(
                AppContextHolder.getAppContext().getString(R.string.hwmconf_interpreter_not_work)))
        {
            return IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_NO;
        }
        else if (subTypeStr.equals(AppContextHolder.getAppContext().getString(R.string.hwmconf_listen_same_time)))
        {
            return IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_YES;
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the label of the original-voice option in effect, using the same strings as the
     * option pop-up, so the tip reads like a pop-up choice. Checks run in order: null info gives
     * an empty string, listening to original voice wins next, an MCU conference always gives the
     * not-working label, and otherwise the exclude sub type decides, with any value other than
     * by-working-state giving do-not-listen.
     */
    public static String getListenTipText(InterpreterInfo interpreterInfo)
    {
        if (interpreterInfo == null)
        {
            HCLog.info(TAG, "getListenTipText interpreterInfo is null");
            return "";
        }
        if (interpreterInfo.getIsListenOriginalVoice())
        {
            HCLog.info(TAG, "getListenTipText listen original voice");
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_listen_same_time);
        }
        // MCU conferences never offer do-not-listen in showOriginalVoiceList, so the sub type is
        // not consulted for them.
        if (ConfStateUtil.isMcuConference())
        {
            HCLog.info(TAG, "getListenTipText listen original voice when interpret not working");
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_interpreter_not_work);
        }

        HCLog.info(TAG, "getListenTipText listen subtype is "
            + interpreterInfo.getExcludeOriginalVoiceSubType());
        if (interpreterInfo.getExcludeOriginalVoiceSubType()
                == ExcludeOriginalVoiceSubType.EXCLUDE_ORIGINAL_BY_WORKING_STATE)
        {
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_interpreter_not_work);
        }
        else
        {
            return AppContextHolder.getAppContext().getString(R.string.hwmconf_do_not_listen);
        }
    }

    /**
     * Pulls the current channel list from the SDK; a null result leaves the existing rows
     * untouched, otherwise the list is cleared, refilled, reordered and pushed to the view as
     * rows.
     */
    public final void refreshLanguageChannels()
    {
        List<ConfLanguageChannelInfo> channels = NativeSDK.getConfStateApi().getConfSimuInterpret();
        if (channels == null)
        {
            return;
        }

        languageItems.clear();
        languageItems.addAll(convertLanguageChannels(channels, true));
        // Reordering happens before the rows are built, so view positions match languageItems.
        arrangeLanguages(languageItems);
        view.updateLanguageItems(toListItems(languageItems));
    }

    /**
     * The callback is removed before view is cleared, and the report runs last with the last
     * recorded listen channel value; after this, pending async results see a null view and skip
     * their screen updates.
     */
    @Override
    public void release()
    {
        super.release();
        NativeSDK.getConfStateApi().removeConfStateNotifyCallback(confStateCallback4);
        view = null;
        try
        {
            // Reports 0 when no recognized channel was picked; a JSONException from put is logged
            // and not rethrown.
            JSONObject object = new JSONObject().put("language", listenChannelValue);
            ThreadManager.getInstance().reportEvent("LanguageChannel", "LanguageChannel", object);
        }
        catch (JSONException e)
        {
            HCLog.error(TAG, "[addUTUi] json exception ");
        }
    }

    /**
     * Rebuilds the rows and the selected row from current state, using view without a null check,
     * so it relies on the presenter not yet being released.
     */
    @Override
    public void onResume()
    {
        view.updateLanguageItems(toListItems(languageItems));
        ConfSupportLanguageType listenChannel = ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
        if (NativeSDK.getConfStateApi().getSelfInterpreter() != null)
        {
            listenChannel = NativeSDK.getConfStateApi().getSelfInterpreter().getListenChannel();
        }
        view.updateSelectedPosition(
                findItemIndex(listenChannel, languageItems));
    }

    /**
     * The pause hook the in-meeting list screens share (participants, chat); this screen holds no
     * share state to release.
     */
    public void onShareReleased()
    {
        HCLog.info(TAG, "onShareReleased");
    }

    /**
     * Opens the speaking-language pop-up; nothing is shown when the manager has no items or the
     * presenter has been released. Clicks go to MyselfLanguageClickListener, which saves and
     * applies the chosen language.
     */
    public void showSpeakingLanguageList()
    {
        final List<PopWindowItem> speakinigLanguageList;
        speakinigLanguageList = AsrSrcLanguageManager.getInstance().getPopWindowItems();
        if (speakinigLanguageList == null || speakinigLanguageList.isEmpty())
        {
            return;
        }
        if (view != null)
        {
            PopItemClickListener listener = new MyselfLanguageClickListener(this);
            view.showBottomPopWindow(speakinigLanguageList, AppContextHolder.getAppContext().getString(R.string.hwmconf_myself_speaking_language), listener, null);
        }
    }

    /**
     * Offers three options, or two in an MCU conference where do-not-listen is left out. The
     * labels are later matched back to enums by toIncludeVoiceType and toExcludeSubType, and
     * clicks go to OriginalVoiceClickListener.
     */
    public void showOriginalVoiceList()
    {
        List<PopWindowItem> optionList = new ArrayList<>();
        if (!ConfStateUtil.isMcuConference())
        {
            optionList.add(new PopWindowItem(AppContextHolder.getAppContext(),
                    AppContextHolder.getAppContext().getString(R.string.hwmconf_do_not_listen)));
        }
        optionList.add(new PopWindowItem(AppContextHolder.getAppContext(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_listen_same_time)));
        optionList.add(new PopWindowItem(AppContextHolder.getAppContext(),
                AppContextHolder.getAppContext().getString(R.string.hwmconf_interpreter_not_work)));
        PopItemClickListener listener = new OriginalVoiceClickListener(this);
        view.showPopWindow(optionList, AppContextHolder.getAppContext().getString(R.string.hwmconf_origin_audio_listen), listener);
    }

    /**
     * The language list is loaded before the current name is read from the same manager.
     */
    public final void initAsrLanguage()
    {
        AsrSrcLanguageManager.getInstance().loadLanguageList();
        String asrLanguageName = AsrSrcLanguageManager.getInstance().getAsrSrcLanguageName();
        if (view != null)
        {
            view.updateSpeakingText(asrLanguageName);
        }
    }

    /**
     * Example: tapping the origin row always goes straight to selectListenChannel; tapping another
     * row in an AI-interpreted conference not yet confirmed under confId shows the warning
     * instead, and the selection is applied only once the user confirms.
     */
    @Override
    public void onItemSelected(int index)
    {
        if (!isOriginalItem(index) && AiInterpretCache.getInstance().isNotConfirmed(confId)
            && NativeSDK.getConfStateApi().getSimultaneousInterpretationType()
            == SimultaneousInterpretType.INTERPRET_TYPE_AI)
        {
            showAiInterpretWarning(index);
            return;
        }
        selectListenChannel(index);
    }

    /**
     * The rows of the language list: the name, the custom name beside it, and the AI label.
     */
    public static List<SelectableItemAdapter.ListItem> toListItems(List<InterpretLanguage> languages)
    {
        // One row per language, in the same order, keeping row indices aligned with languageItems.
        List<SelectableItemAdapter.ListItem> items = new ArrayList<>();
        for (InterpretLanguage language : languages)
        {
            items.add(new SelectableItemAdapter.ListItem(0, language.name, language.customName, language.isAuto()));
        }
        return items;
    }

    /**
     * Linear search returning the first row whose channel matches, or -1 when none does; with rows
     * for the origin and one other channel, asking for that other channel gives 1.
     */
    public final int findItemIndex(ConfSupportLanguageType channel, List<InterpretLanguage> languages)
    {
        int index = -1;
        for (int i = 0; i < languages.size(); i++)
        {
            if (languages.get(i).getChannel() == channel)
            {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * False for a null list or an index at or past the end, so such an index is handled as a
     * non-origin row.
     */
    public final boolean isOriginalItem(int index)
    {
        return languageItems != null && index < languageItems.size() && languageItems.get(index).getChannel()
            == ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_ORIGIN;
    }

    /**
     * Sends one request that sets both the speak and the listen channel to the tapped row's
     * channel, with include-original-voice sent as INVALID. The user counts as an interpreter only
     * if the SDK reports them as one and as confirmed. An index outside the list is caught and
     * logged, so nothing is sent.
     */
    public final void selectListenChannel(int selectedPosition)
    {
        try
        {
            InterpretLanguage language = languageItems.get(selectedPosition);
            HCLog.info(TAG, "user change listen language: " + language.name + " code: " + language.getChannel());

            boolean isInterpreter = false;
            InterpreterInfo interpreterInfo = NativeSDK.getConfStateApi().getSelfInterpreter();

            if (interpreterInfo != null && interpreterInfo.getIsInterpreter() && interpreterInfo.getHasConfirm())
            {
                isInterpreter = true;
            }
            HCLog.info(TAG, "is interpreter set language ? " + isInterpreter);

            LanguageChannelParam changePart = new LanguageChannelParam();
            changePart.setIsInterpreter(isInterpreter)
                    .setSpeakChannel(language.getChannel())
                    .setListenChannel(language.getChannel())
                    .setIncludeOriginalVoice(IncludeOriginalVoiceType.INCLUDE_ORIGINAL_VOICE_INVALID);
            // Only a timeout, HTTP 429 and a language-channel setting already in progress produce
            // a toast; other reminded errors show nothing, and onFailed only logs.
            NativeSDK.getConfCtrlApi().setLanguageChannel(changePart,
                    new SdkCallbackWrapper<>(new RemindableSdkCallback<SetLanguageChannelType>()
                    {
                        @Override
                        public void onRemind(SDKERR sdkerr)
                        {
                            if (sdkerr == SDKERR.SDK_CONFCTRL_TIMEOUT)
                            {
                                String context = AppContextHolder.getAppContext().getString(R.string.hwmconf_select_listen_channel_time_out);
                                ToastBuilder.getInstance().setContext(AppContextHolder.getTopActivity()).setText(context).setOffset(2000).show();
                            }
                            else if (ServerException.isHttpError429(sdkerr))
                            {
                                ToastBuilder.getInstance().showJoinErrorAsync();
                            }
                            else if (sdkerr == SDKERR.SDK_CONF_IN_SETTING_LANGUAGE_CHANNEL)
                            {
                                String context = AppContextHolder.getAppContext().getString(R.string.hwmconf_conf_in_setting_language_channel);
                                ToastBuilder.getInstance().setContext(AppContextHolder.getTopActivity()).setText(context).setOffset(2000).show();
                            }
                        }

                        @Override
                        public void onSuccess(SetLanguageChannelType type)
                        {
                            HCLog.info(TAG, "setLanguageChannel onSuccess");
                        }

                        @Override
                        public void onFailed(SDKERR sdkerr)
                        {
                            HCLog.info(TAG, "setLanguageChannel onFailed");
                        }
                    }));

            // Recorded right after the request is sent, before any result arrives, and only for
            // channels InterpreterLanguages recognizes; release reports this value.
            if (InterpreterLanguages.findLanguage(changePart.getListenChannel()) != null)
            {
                listenChannelValue = changePart.getListenChannel().getValue();
            }
        }
        catch (IndexOutOfBoundsException e)
        {
            HCLog.error(TAG, e.toString());
        }
    }

    /**
     * Changes only the original-voice setting: both channels are sent as INVALID and the include
     * type comes from the clicked label. The exclude sub type is set only outside MCU conferences.
     * The tip changes to the clicked label only on success and only while the view is attached.
     */
    public final void setOriginalVoice(PopWindowItem originalVoiceItem, boolean isInterpreter)
    {
        LanguageChannelParam changePart = new LanguageChannelParam();
        changePart.setIsInterpreter(isInterpreter)
            .setListenChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
            .setSpeakChannel(ConfSupportLanguageType.SUPPORT_LANGUAGE_TYPE_INVALID)
            .setIncludeOriginalVoice(toIncludeVoiceType(originalVoiceItem.getItemName()));

        if (!ConfStateUtil.isMcuConference())
        {
            changePart.setExcludeOriginalVoiceSubType(toExcludeSubType(originalVoiceItem.getItemName()));
        }

        NativeSDK.getConfCtrlApi().setLanguageChannel(changePart, new SdkCallback<SetLanguageChannelType>()
            {
                @Override
                public void onSuccess(SetLanguageChannelType type)
                {
                    HCLog.info(TAG, "change IncludeOriginalVoice switch status onSuccess");
                    if (view != null)
                    {
                        view.setListenOriginTip(originalVoiceItem.getItemName());
                    }
                }

                @Override
                public void onFailed(SDKERR sdkerr)
                {
                    HCLog.error(TAG, "setLanguageChannel onFailed");
                }
            });
    }

    /**
     * Reports the clicked label text, not an enum, as the status; JSON errors are logged.
     */
    public static void reportSwitchOriginalVoice(PopWindowItem originalVoiceItem)
    {
        try
        {
            JSONObject object = new JSONObject().put("status", originalVoiceItem.getItemName());
            ThreadManager.getInstance().reportEvent("LanguageChannel", "switch_original_voice", object);
        }
        catch (JSONException e)
        {
            HCLog.error(TAG, "[addUTUi] json exception ");
        }
    }

    /**
     * Marks confId confirmed before selecting, so later taps in this conference skip the warning,
     * then closes the dialog and applies the row that raised the warning.
     */
    private void onConfirmAiInterpret(int selectedPosition, Dialog dialog, Button button, int index)
    {
        AiInterpretCache.getInstance().markConfirmed(confId);
        dialog.dismiss();
        selectListenChannel(selectedPosition);
    }

    /**
     * Shows the AI-interpret warning, dismissing any earlier one so that only the newest is held
     * in languageDialog; does nothing after release.
     */
    public final void showAiInterpretWarning(final int selectedPosition)
    {
        if (view == null)
        {
            HCLog.error(TAG, "languageChannelView is null");
            return;
        }

        if (languageDialog != null)
        {
            languageDialog.dismiss();
        }
        String title = AppContextHolder.getAppContext().getString(R.string.hwmconf_ai_interpret_tilte);
        String message = AppContextHolder.getAppContext().getString(R.string.hwmconf_ai_interpret_warn_tips);

        // The lambda captures selectedPosition, so confirming applies the row that triggered the
        // warning.
        DialogButtonConfig.ButtonClickListener listener = (dialog, button, index) -> onConfirmAiInterpret(selectedPosition, dialog, button, index);
        languageDialog = view.showConflictDialog(title, message, listener);
    }
}
