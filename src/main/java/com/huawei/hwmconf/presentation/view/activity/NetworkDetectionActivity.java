/*
 * Runs a network check screen that shows a start, in-progress or result view depending on
 * currentStatus. It starts detection through the NetworkDetectionApiImpl singleton and renders the
 * returned internet and server results as normal or abnormal items, with a delay value. Before any
 * run, setNetworkAddresses() gives the detection servers to the SDK utils API: live addresses when
 * logged in, and cached settings plus the saved SBC address otherwise. Status and results survive
 * re-creation because releaseResources() writes them into the launching intent and restoreState()
 * reads them back at the start of initData(). The action button changes its own view id with each
 * state, so onClick() treats three ids as the same button.
 */
package com.huawei.hwmconf.presentation.view.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.cloudlink.annotation.CloudlinkRouter;
import com.huawei.hwmbiz.login.api.impl.NetworkDetectionApiImpl;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.UtilsNetDetectQos;
import com.huawei.hwmsdk.model.result.UrlInfo;
import com.huawei.hwmsdk.model.result.UtilsNetDetectSrvs;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.BiFunction;

import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ActivityRouter;
import unnamed.BizApiRegistry;
import unnamed.FailureCallback;
import unnamed.FrameAnimationLoader;
import unnamed.LoginSetting;
import unnamed.LoginSettingCache;
import unnamed.LoginStatusCache;
import unnamed.NetworkDetectionPresenter;
import unnamed.NetworkUtils;
import unnamed.PrivateSdkApi;
import unnamed.MeetingSdkInitializer;
import unnamed.ShareSettings;
import unnamed.SysConfigDaoImpl;

@CloudlinkRouter("cloudlink://hwmeeting/networkdetection")
public class NetworkDetectionActivity extends InMeetingBaseActivity implements ShareSettings, View.OnClickListener {
    public static final String TAG = NetworkDetectionActivity.class.getSimpleName();

    /**
     * Intent extra keys shared by releaseResources() and restoreState().
     */
    private static final String CUR_STATUS = "curStatus";
    private static final String DETECTION_RESULT_INTERNET = "internetDetectionResult";
    private static final String DETECTION_RESULT_SERVER = "serverDetectionResult";

    public View detectingContainer;
    public ImageView animImage;
    public TextView detectionTitle;
    public TextView detectingText;
    public View completeContainer;
    public ImageView completeIcon;
    public TextView statusText;
    public TextView internetConnectionDetail;
    public TextView internetConnectionStatus;
    public TextView internetAddressDetail;
    public TextView internetAddressStatus;
    public TextView serverConnectionDetail;
    public TextView serverConnectionStatus;
    public TextView timeConsumingStatus;
    public TextView feedbackProblemView;
    public TextView actionButton;

    public FrameAnimationLoader animController;
    public NetworkDetectionPresenter presenter;

    /**
     * Drives both showStatus() and onClick(). After restore, only onClick() and the detection
     * callbacks change it.
     */
    public NetworkDetectionStatus currentStatus;
    /**
     * Holds an Entrance ordinal parsed from the launch bundle. It stays 0, the UnLogin ordinal,
     * when the extra is missing or is not a number.
     */
    public int entrance;
    public String confId;
    /**
     * Set by the loader callback registered in initView(), and null until that callback runs.
     */
    public List<FrameAnimationLoader.Frame> animFrames;
    /**
     * Null means no result, and both showDetectionResult() and isNetworkNormal() treat null as
     * abnormal.
     */
    public NetworkDetectionApiImpl.NetworkDetectionResult internetDetectionResult;
    public NetworkDetectionApiImpl.NetworkDetectionResult serverDetectionResult;

    /**
     * Stored in the intent by releaseResources(), so values must stay Serializable.
     */
    public enum NetworkDetectionStatus {
        START,
        DETECTING,
        COMPLETE,
    }

    /**
     * Compared by ordinal against the integer entrance extra, so declaration order is part of the
     * contract: "0" means UnLogin and "2" means InMeeting. Reordering these constants changes how
     * every existing caller is read.
     */
    public enum Entrance {
        UnLogin,
        PreMeeting,
        InMeeting,
        InCalling
    }

    @Override
    public int getLayoutId() {
        return R.layout.hwmconf_activity_check_network;
    }

    @Override
    public void setPresenter() {
        presenter = new NetworkDetectionPresenter(this);
    }

    @Override
    public void initView() {
        detectingContainer = findViewById(R.id.network_detecting_container);
        animImage = findViewById(R.id.network_anim);
        detectionTitle = findViewById(R.id.network_detection_text);
        detectingText = findViewById(R.id.network_detecting_text);

        completeContainer = findViewById(R.id.network_detection_complete_container);
        completeIcon = findViewById(R.id.network_detection_complete);
        statusText = findViewById(R.id.network_status_text);
        internetConnectionDetail = findViewById(R.id.network_internet_connection_detail);
        internetConnectionStatus = findViewById(R.id.network_internet_connection_status);
        internetAddressDetail = findViewById(R.id.network_internet_connection_address_detail);
        internetAddressStatus = findViewById(R.id.network_internet_connection_address_status);
        serverConnectionDetail = findViewById(R.id.network_server_connection_detail);
        serverConnectionStatus = findViewById(R.id.network_server_connection_status);
        timeConsumingStatus = findViewById(R.id.network_time_consuming_status);
        feedbackProblemView = findViewById(R.id.network_feedback_problem_container);
        actionButton = findViewById(R.id.conf_btn_one);
        // showStart() and showDetectionResult() replace the button's id, but this listener stays
        // attached, which is why onClick() also accepts those ids.
        actionButton.setOnClickListener(this);
        feedbackProblemView.setOnClickListener(this);

        animController = new FrameAnimationLoader();
        // The callback only stores the frames. showDetecting() starts the animation from them once
        // they are present.
        animController.load(R.drawable.hwmconf_network_detection_frame_anim, this, frames -> setAnimFrames(frames));
    }

    @Override
    public void initData() {
        // restoreState() must run first, because showStatus() switches on currentStatus. A
        // restored DETECTING status starts a new run, since releaseResources() cancelled the previous one.
        restoreState();
        showStatus();
        // Passes the device's current IP to the utils API, with an empty second value, before
        // setNetworkAddresses() configures the servers.
        PrivateSdkApi.getUtilsApi().setLocalIp(NetworkUtils.getIpAddress(this), "");
        setNetworkAddresses();
        // The feedback link is hidden for the UnLogin entrance or when the SDK config turns
        // feedback off. The early return skips building its text.
        if (entrance == Entrance.UnLogin.ordinal() || !MeetingSdkInitializer.getConfig().isNeedFeedback()) {
            feedbackProblemView.setVisibility(View.GONE);
            return;
        }
        feedbackProblemView.setVisibility(View.VISIBLE);
        String conText = getString(R.string.hwmconf_network_unable_to_resolve);
        String problemText = getString(R.string.hwmconf_network_feedback_problem);
        String allText = conText + problemText;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(allText);
        ForegroundColorSpan color = new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_gray_999999));
        // Two adjacent spans colour the text: gray over the lead-in and blue over the link. With a
        // 10-character lead-in and a 4-character link they cover [0,10) and [10,14), so the blue
        // starts exactly where the gray ends.
        spannableString.setSpan(color, 0, conText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        color = new ForegroundColorSpan(getResources().getColor(R.color.hwmconf_color_blue));
        spannableString.setSpan(color, conText.length(), conText.length() + problemText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        feedbackProblemView.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The same button view shows up under any of these three ids, because showStart() and
        // showDetectionResult() reassign its id.
        if (id == R.id.conf_btn_one
                || id == R.id.hwmconf_networkdetection_detect_start
                || id == R.id.hwmconf_networkdetection_detect_restart) {
            switch (currentStatus) {
                case START:
                case COMPLETE:
                    HCLog.i(TAG, "start detecting");
                    // The status is set before the run starts so that, if the screen is torn down
                    // mid-run, releaseResources() saves DETECTING and the next initData() starts a
                    // new run.
                    currentStatus = NetworkDetectionStatus.DETECTING;
                    showDetecting();
                    startDetecting();
                    break;
                case DETECTING:
                    HCLog.i(TAG, "cancel detecting");
                    currentStatus = NetworkDetectionStatus.START;
                    showStart();
                    break;
                default:
                    HCLog.e(TAG, "error : curStatus " + currentStatus.name());
                    break;
            }
        } else if (id == R.id.network_feedback_problem_container) {
            // Leaves this screen for the feedback flow through the router. The link can only be
            // clicked when initData() made it visible.
            ActivityRouter.navigate("cloudlink://hwmeeting/login?action=feedback");
        }
    }

    @Override
    public void initNavigation() {
        initNavigationBar(AppContextHolder.getContext().getString(R.string.hwmconf_network_check), "");
    }

    @Override
    public void onPause() {
        super.onPause();
        // presenter is created in setPresenter(). These null checks keep the lifecycle forwarding
        // harmless if it has not been set.
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // The detection in flight is stopped regardless of which status is saved below.
        NetworkDetectionApiImpl.getInstance(AppContextHolder.getApplication()).cancelDetecting();
        animController.stopAnimation();
        // Keep the current state in the intent so that restoreState() can pick it up again
        if (getIntent() != null) {
            getIntent().putExtra(CUR_STATUS, currentStatus);
            getIntent().putExtra(DETECTION_RESULT_INTERNET, internetDetectionResult);
            getIntent().putExtra(DETECTION_RESULT_SERVER, serverDetectionResult);
        }
        if (presenter != null) {
            // The presenter is destroyed last, after the cancel and the state save.
            presenter.destroy();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void initParamsFromIntent(Bundle bundle) {
        // With no bundle, entrance keeps its default 0 and confId stays null. Both values are
        // passed as they are to startDetecting().
        if (bundle == null) {
            return;
        }
        try {
            // entrance arrives as a string. For example, "3" parses to 3, the InCalling ordinal,
            // while "abc" throws NumberFormatException, which is logged and leaves entrance
            // unchanged.
            String entranceString = bundle.getString("entrance");
            if (!TextUtils.isEmpty(entranceString)) {
                entrance = Integer.parseInt(entranceString);
            }
        } catch (NumberFormatException e) {
            HCLog.e(TAG, "Entrance: " + e.toString());
        }
        confId = bundle.getString("confId");
    }

    /**
     * Restores the state that releaseResources() wrote into the intent. Without a saved status the screen
     * starts at START, and a result that was not saved stays null, which shows that item as
     * abnormal. Any cast or read failure is logged and not thrown.
     */
    public final void restoreState() {
        try {
            if (getIntent().getSerializableExtra(CUR_STATUS) != null) {
                currentStatus = (NetworkDetectionStatus) getIntent().getSerializableExtra(CUR_STATUS);
            } else {
                currentStatus = NetworkDetectionStatus.START;
            }

            if (getIntent().getSerializableExtra(DETECTION_RESULT_INTERNET) != null) {
                internetDetectionResult = (NetworkDetectionApiImpl.NetworkDetectionResult) getIntent()
                        .getSerializableExtra(DETECTION_RESULT_INTERNET);
            }

            if (getIntent().getSerializableExtra(DETECTION_RESULT_SERVER) != null) {
                serverDetectionResult = (NetworkDetectionApiImpl.NetworkDetectionResult) getIntent()
                        .getSerializableExtra(DETECTION_RESULT_SERVER);
            }
        } catch (Exception e) {
            HCLog.e(TAG, e.toString());
        }
    }

    public final void showStatus() {
        // Called from initData() after restore. DETECTING both renders the progress view and
        // launches detection, matching what onClick() does for a new run.
        switch (currentStatus) {
            case START:
                showStart();
                break;
            case COMPLETE:
                showDetectionResult();
                break;
            case DETECTING:
                showDetecting();
                startDetecting();
                break;
            default:
                HCLog.e(TAG, "error : curStatus " + currentStatus.name());
                break;
        }
    }

    public final void showStart() {
        detectingContainer.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.GONE);
        detectionTitle.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_check));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(R.string.hwmconf_click_detect);
        // Shows the static start image and stops any frame animation left from an earlier run.
        animImage.setImageResource(R.drawable.hwmconf_network_detection_start);
        animController.stopAnimation();
        actionButton.setEnabled(true);
        actionButton.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_start_detecting));
        // After this, clicks arrive with the start id, which onClick() turns into a new run from
        // START.
        actionButton.setId(R.id.hwmconf_networkdetection_detect_start);
    }

    public final void showDetecting() {
        detectingContainer.setVisibility(View.VISIBLE);
        completeContainer.setVisibility(View.GONE);
        detectionTitle.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_detecting));
        detectingText.setVisibility(View.VISIBLE);
        detectingText.setText(R.string.hwmconf_checking_network_environment);
        // Frames are loaded asynchronously in initView(). If they have not arrived yet, no
        // animation is started and the image stays as it was.
        if (animFrames != null && !animFrames.isEmpty() && animImage != null) {
            animController.startAnimation(animFrames, animImage);
        }
        // The button stays disabled for the whole run, and showDetectionResult() enables it again.
        actionButton.setEnabled(false);
        actionButton.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_check));
    }

    public final void showDetectionResult() {
        // The connection item comes from the device's network type at render time, not from the
        // detection results.
        boolean internetConnectionState = NetworkUtils.getNetworkType(this)
                != NetworkType.NETWORK_NO;
        setConnectionItem(internetConnectionDetail, internetConnectionStatus, internetConnectionState);
        // A missing internet result, as after onFailed(), counts as abnormal.
        setConnectionItem(internetAddressDetail, internetAddressStatus,
                (internetDetectionResult != null && isQosOk(internetDetectionResult.result)));

        if (serverDetectionResult != null) {
            setConnectionItem(serverConnectionDetail, serverConnectionStatus, isQosOk(serverDetectionResult.result));
            // The colour follows the same QoS test as the server item: GOOD, NORMAL or BAD get the
            // normal colour, and anything else gets the abnormal one.
            int timeColor = getResources().getColor(isQosOk(serverDetectionResult.result)
                    ? R.color.hwmconf_audio_time_color : R.color.hwmconf_color_normal_seven);
            // A delay of exactly 1000 is shown as "--". Any other value is printed with its unit,
            // so 87 becomes "87 ms".
            timeConsumingStatus.setText(
                    serverDetectionResult.averageDelay != 1000 ? serverDetectionResult.averageDelay + " ms" : "--");
            timeConsumingStatus.setTextColor(timeColor);
        } else {
            // With no server result, both the server item and the delay read as abnormal.
            setConnectionItem(serverConnectionDetail, serverConnectionStatus, false);
            timeConsumingStatus.setText("--");
            timeConsumingStatus.setTextColor(getResources().getColor(R.color.hwmconf_color_normal_seven));
        }

        detectingContainer.setVisibility(View.GONE);
        animController.stopAnimation();
        completeContainer.setVisibility(View.VISIBLE);
        // isNetworkNormal() recomputes all three checks, and every one must pass for the success
        // icon and text.
        if (isNetworkNormal()) {
            completeIcon.setImageResource(R.drawable.hwmconf_network_detection_succeed);
            statusText.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_status_normal));
        } else {
            completeIcon.setImageResource(R.drawable.hwmconf_network_detection_fail);
            statusText.setText(R.string.hwmconf_network_status_abnormal);
        }
        actionButton.setEnabled(true);
        actionButton.setText(AppContextHolder.getContext().getString(R.string.hwmconf_network_detect_again));
        // The restart id lets onClick() start a fresh run from COMPLETE.
        actionButton.setId(R.id.hwmconf_networkdetection_detect_restart);
    }

    private void setAnimFrames(List<FrameAnimationLoader.Frame> frames) {
        animFrames = frames;
    }

    public final void setConnectionItem(View detail, TextView status, boolean state) {
        // The detail text appears only for an abnormal item. A normal item shows just its status.
        detail.setVisibility(state ? View.GONE : View.VISIBLE);
        status.setText(state ? R.string.hwmconf_network_normal : R.string.hwmconf_net_abnormal);
        status.setTextColor(getResources()
                .getColor(state ? R.color.hwmconf_audio_time_color : R.color.hwmconf_color_normal_seven));
    }

    public final boolean isQosOk(UtilsNetDetectQos qos) {
        // Three QoS values count as working. Any other value, including null, returns false.
        return qos == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_GOOD
                || qos == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_NORMAL
                || qos == UtilsNetDetectQos.UTILS_NET_DETECT_QOS_BAD;
    }

    public final boolean isNetworkNormal() {
        boolean networkAddress = internetDetectionResult != null && isQosOk(internetDetectionResult.result);
        boolean timeConsuming = serverDetectionResult != null && isQosOk(serverDetectionResult.result);
        // The network type is read again here, so the verdict reflects the connection at render
        // time. For example, two GOOD results with no network still give the failure icon.
        return NetworkUtils.getNetworkType(this) != NetworkType.NETWORK_NO
                && networkAddress && timeConsuming;
    }

    public final void setNetworkAddresses() {
        // Two paths configure the detection servers. Logged-in users get live addresses from the
        // config API, while others fall back to the login setting and to the SBC address saved by
        // an earlier logged-in visit.
        if (LoginStatusCache.isLoggedIn()) {
            // zip waits for one item from each of the three sources before the combiner runs. An
            // error in any source goes to the failure logger, and no servers are set.
            Observable.zip(BizApiRegistry.getUsgConfigApi().getInternetServer(),
                    BizApiRegistry.getUsgConfigApi().getMiddleServer(),
                    LoginSettingCache.getInstance(AppContextHolder.getApplication()).getObservable(),
                    (internetAddress, middleAddress, loginSetting) -> {
                        UrlInfo msSrvInfo = PrivateSdkApi.getNetworkApi().getMsUrlInfo();
                        UrlInfo sbcSrvInfo = PrivateSdkApi.getNetworkApi().getSvnUrlInfo();
                        String msSrv = "";
                        String sbcSrv = "";
                        if (msSrvInfo != null) {
                            msSrv = msSrvInfo.getUrl();
                        }
                        if (sbcSrvInfo != null) {
                            sbcSrv = sbcSrvInfo.getUrl();
                        }
                        HCLog.i(TAG, "MsUrl: " + msSrv + " SvnUrl: " + sbcSrv);
                        HCLog.i(TAG, "internet url: " + internetAddress + " middle url: " + middleAddress);
                        // An empty middle-server address falls back to the server address from the
                        // login setting.
                        if (TextUtils.isEmpty(middleAddress)) {
                            middleAddress = loginSetting.getServerAddress();
                        }
                        UtilsNetDetectSrvs netDetectSrvs = new UtilsNetDetectSrvs();
                        netDetectSrvs.setIsIntl(!BizApiRegistry.getSdkHandle().isChinaSite());
                        netDetectSrvs.setMiddleSrv(middleAddress);
                        netDetectSrvs.setMsSrv(msSrv.split(":")[0]);
                        netDetectSrvs.setSbcSrv(sbcSrv.split(":")[0]);
                        PrivateSdkApi.getUtilsApi().setNetDetectSrvs(netDetectSrvs);
                        // The stripped SBC host is saved so that the not-logged-in branch can read
                        // it back through getSBCAddress().
                        SysConfigDaoImpl.getInstance(AppContextHolder.getApplication())
                                .saveSBCAddress(sbcSrv.split(":")[0])
                                .subscribe(res -> HCLog.i(TAG, "save sbc address result: " + res),
                                        throwable -> HCLog.e(TAG, throwable.toString()));
                        return true;
                    }).subscribe(aBoolean -> HCLog.i(TAG, "set network address succeed"),
                    throwable -> HCLog.e(TAG, "set network address fail"));
        } else {
            // Without login no MS URL is read, so the MS server is left empty and the SBC server
            // is whatever address was last saved.
            Observable.zip(LoginSettingCache.getInstance(AppContextHolder.getApplication()).getObservable(),
                    SysConfigDaoImpl.getInstance(AppContextHolder.getApplication()).getSBCAddress(),
                    new BiFunction<LoginSetting, String, Boolean>() {
                        @Override
                        public Boolean apply(LoginSetting loginSetting, String historySBCAddress) throws Exception {
                            HCLog.i(TAG, "user unlogin, getSBCAddress: " + historySBCAddress);
                            UtilsNetDetectSrvs netDetectSrvs = new UtilsNetDetectSrvs();
                            netDetectSrvs.setIsIntl(!BizApiRegistry.getSdkHandle().isChinaSite());
                            netDetectSrvs.setMiddleSrv(loginSetting.getServerAddress());
                            netDetectSrvs.setMsSrv("");
                            netDetectSrvs.setSbcSrv(historySBCAddress);
                            PrivateSdkApi.getUtilsApi().setNetDetectSrvs(netDetectSrvs);
                            return true;
                        }
                    }).subscribe(aBoolean -> HCLog.i(TAG, "set network address succeed"),
                    throwable -> HCLog.e(TAG, "set network address fail"));
        }
    }

    public final void startDetecting() {
        // Results are cleared before starting, so a failed run leaves both null and every
        // result-based item renders as abnormal.
        internetDetectionResult = null;
        serverDetectionResult = null;
        NetworkDetectionApiImpl.getInstance(AppContextHolder.getApplication())
                .startDetecting(entrance, confId, new FailureCallback<NetworkDetectionApiImpl.DetectionResults>() {
                    @Override
                    public void onSuccess(NetworkDetectionApiImpl.DetectionResults results) {
                        // The status moves to COMPLETE before rendering, so a later
                        // releaseResources() saves the finished results and restore shows them
                        // instead of starting a new run.
                        currentStatus = NetworkDetectionStatus.COMPLETE;
                        internetDetectionResult = results.getInternetResult();
                        serverDetectionResult = results.getServerResult();
                        showDetectionResult();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        // A failure still ends at COMPLETE. The error code and message are not
                        // shown, only the abnormal items that the null results produce.
                        currentStatus = NetworkDetectionStatus.COMPLETE;
                        showDetectionResult();
                    }
                });
    }
}
