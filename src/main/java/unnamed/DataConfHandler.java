/*
 * Joins, rejoins and leaves one data conference on the native conference SDK, and turns the SDK's
 * events into share, whiteboard, token and connection callbacks on a DataConfShareListener. A join
 * starts in startJoinDataConf, which parses the parameters and moves to a worker thread.
 * joinDataConf then initialises the SDK and calls requestBestServer, which either takes the single
 * server or pings several and resumes in onStatus. joinInConference builds a NewConfMsg, and its
 * setter runs newDataConf, createConfAndJoin and confJoin. SDK events come in through onEvent and
 * go to handleMsg, which tries the screen-share and whiteboard handlers first and otherwise
 * dispatches by message id. Leaving runs LeaveDataConfTask, which ends in exitSdk and resetState.
 */
package unnamed;

import com.huawei.hwmconf.sdk.constant.FunctionInterruptUTConstant;
import org.greenrobot.eventbus.EventBus;
import com.huawei.hwmconf.sdk.constant.DataConfConstant;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.huawei.hwmconf.sdk.ScreenShareManager;
import com.huawei.hwmconf.sdk.model.dataconf.entity.DataConfRenderType;
import com.huawei.hwmconf.sdk.model.dataconf.entity.MeetingCommonParam;
import com.huawei.hwmfoundation.hook.annotation.TimeConsume;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.DataConfSDK;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.common.DataConfManager;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.enums.ConfServerType;
import com.huawei.hwmsdk.enums.EncodeVersionType;
import com.huawei.hwmsdk.enums.ShareType;
import com.huawei.hwmsdk.model.param.CorpConfigParam;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;
import com.huawei.hwmsdk.model.result.ConfExtendConfig;
import com.huawei.hwmsdk.model.result.JoinShareConfParamInfo;
import com.huawei.media.data.Conference;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Receives data-conference events and ping results, keeps the share, whiteboard, token and
 * connection state, and forwards changes to the share listener. Events from onEvent are handled on
 * ConfMessageDispatcher. Join, rejoin and leave work runs on worker threads, and join and leave tasks
 * both go through DataConfLocker.
 */
public class DataConfHandler implements ConfEventListener, StatusCallback {
	/**
	 * LeaveDataConfTask also logs under this tag, so the whole join and leave sequence shows up
	 * under one name.
	 */
	public static final String TAG = DataConfHandler.class.getSimpleName();

	// 共享类型
	public ShareType shareType = ShareType.SHARE_TYPE_SCREEN;
	// 共享码流类型
	public DataConfConstant.ScreenShareType screenShareType = DataConfConstant.ScreenShareType.SCREEN;
	/**
	 * Native conference handle. createConfAndJoin builds a new one for each join, and exitSdk sets
	 * it to null. Most methods here check it for null and catch exceptions around SDK calls,
	 * because join, leave and event handling reach it from different threads.
	 */
	public ConfInstance conf;
	// 数据会议参数
	public DataConfParams dataParams;
	// 共享用户ID
	public long sharingUserId;
	// sdk初始化标志
	public volatile boolean sdkInitialized = false;
	// 共享相关参数
	public boolean attached = false;
	/**
	 * -1 means no token is recorded. The token handlers store 0, 1 or 2 for the aux, desktop or
	 * whiteboard token last granted. handleWbOnDrawData draws whiteboard data only while this
	 * value is 2.
	 */
	public int currentTokenType = -1;
	/**
	 * Set to true by handleComponentLoad when value2 is 2 and value1 is 0. resetConfState clears
	 * it.
	 */
	public boolean asComponentLoaded = false;
	// 数据会议通信状态
	public DataConfConstant.PortConnectStatus signalStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
	/**
	 * signalStatus and mediaStatus are tracked separately. handleDisconnect marks one of them
	 * disconnected by value1 (0 is signal, 1 is media), and handleReconnect marks it connected
	 * again. resetState sets both to disconnected, and a successful join sets both to connected.
	 */
	public DataConfConstant.PortConnectStatus mediaStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
	/**
	 * Records which kind of share was told about the last disconnect, TYPE_AS or TYPE_WB.
	 * handleReconnect uses it to decide whether to send onReconnect. TYPE_NULL means no disconnect
	 * notice is outstanding.
	 */
	public DataConfConstant.DisconnectNotifyType disconnectNotifyType = DataConfConstant.DisconnectNotifyType.TYPE_NULL;
	/**
	 * Counts screen-data frames since the last resetDesktopMark. onScreenData logs only when the
	 * count is a multiple of 100, so frames 0, 100, 200 and so on produce a log line.
	 */
	public long mFrameCount;
	/**
	 * encodeVerType and maxBitRate are filled by parseConfParam and passed to setAsParamFull in
	 * setDataCapability.
	 */
	public int encodeVerType;
	public int maxBitRate;
	/**
	 * Filled by parseConfParam. A value of 5 adds option bit 0x80 in joinInConference, and
	 * setDataCodecVersion writes the value as parameter 0x20.
	 */
	public int dataCodecVersion;
	/**
	 * Set when a share-state event reports status 1 or 2, and cleared by resetDesktopMark.
	 * Together with isRecvKeyFrame, it decides whether screen data reaches the listener.
	 */
	public boolean isShareDesktopStart;
	/**
	 * True once the listener has accepted the first keyframe. Later keyframes do not ask the
	 * listener again until resetDesktopMark clears this flag.
	 */
	public boolean isRecvKeyFrame;
	/**
	 * newWBPage uses the larger of pageWidth and pageHeight as the width and the smaller as the
	 * height. The constructor sets both to 0.
	 */
	public int pageWidth;
	public int pageHeight;
	// 白板
	public boolean isRecvWBStart;
	/**
	 * Id of the whiteboard document this user created; 0 means none. stopWhiteboardShare and
	 * LeaveDataConfTask delete a document only when this is non-zero, and handleWbOnDocNew deletes
	 * the previous one before recording a new id.
	 */
	public long currentDocId;
	public boolean wbComponentLoaded;
	/**
	 * Set by handleWbOnDocNew once this user's document exists. It is cleared by
	 * resetWhiteBoardMark, and when another user is granted the whiteboard token.
	 */
	public boolean wbShareActive;

	/**
	 * Join parameters built in joinInConference. createConfAndJoin, loadComponent and
	 * handRegAndInitAnno read it, and it supplies the conf id for state reports. resetState clears
	 * it and then sets it to null.
	 */
	public NewConfMsg newConfMsg;
	public DataConfShareListener shareListener;
	/**
	 * requestBestServer copies this from dataParams. createConfAndJoin uses it once, embedding it
	 * in a UserInfo block, and then sets it back to "".
	 */
	public String pendingBindNum;
	// 当前呼叫id
	public int callId;

	/**
	 * Set in createConfAndJoin to the parsed port number plus 0x10000. Token, document and sharer
	 * ids from the SDK are compared against it to tell this user's own actions from those of
	 * others.
	 */
	public long myUserId;
	/**
	 * True after a successful join, and false after confLeaveInternal or confRelease.
	 * startJoinDataConf uses it to choose between a rejoin and a first join.
	 */
	public boolean isInDataConf;
	/**
	 * Set when startJoinDataConf rejoins while already in the data conference. On the next
	 * successful join, a ShareRestoreEvent is posted if wasSharingBeforeLeave is also true, and
	 * then this flag is cleared.
	 */
	public boolean shareRestorePending;
	/**
	 * Records whether this device was screen sharing when the data conference was left.
	 * handleConferenceLeave and startJoinDataConf write it, and handleConferenceJoin reads it to
	 * decide on a share restore.
	 */
	public boolean wasSharingBeforeLeave;

	/**
	 * Only sets fields and stores the listener. The native SDK and conf are created later, on the
	 * join path.
	 */
	public DataConfHandler(DataConfShareListener shareListener) {
		newConfMsg = null;
		pendingBindNum = "";
		myUserId = 0;
		pageWidth = 0;
		pageHeight = 0;
		isInDataConf = false;
		shareRestorePending = false;
		wasSharingBeforeLeave = false;
		HCLog.info(TAG, "set ConferenceDataNotification start");
		this.shareListener = shareListener;
	}

	public void setMyUserId(long myUserId) {
		this.myUserId = myUserId;
	}

	public long getMyUserId() {
		return myUserId;
	}

	public boolean isWbShareActive() {
		return wbShareActive;
	}

	public void setWbShareActive(boolean wbShareActive) {
		this.wbShareActive = wbShareActive;
	}

	/**
	 * handleShareState passes this value to setASBgColor each time a screen share starts or is
	 * viewed.
	 */
	public int getDefaultBgColor() {
		return 255;
	}

	/**
	 * Hook run on this user's own whiteboard-token release. Subclasses can override it; the
	 * default stops the whiteboard share.
	 */
	public void stopWhiteboardOnUnshare() {
		stopWhiteboardShare();
	}

	/**
	 * Empty hook, called from handleWbShareToken after another user is granted the whiteboard
	 * token.
	 */
	public void onShareReset() {
	}

	/**
	 * This getter and the next four supply values that createConfAndJoin copies into
	 * ConfCreateInfo. Overriding them changes what the SDK is told when the conference is created.
	 */
	public int getRenderType() {
		return DataConfRenderType.RENDER_TYPE_DATA_CONF.getValue();
	}

	public int getRenderIndex() {
		return 0;
	}

	public int getEncodeMethod() {
		return 0;
	}

	public int getAnnotationType() {
		return 0;
	}

	public int getScreenShareMethod() {
		return 0;
	}

	/**
	 * joinInConference passes this value as is to NewConfMsg.setConfCapability.
	 */
	public int getConfCapability() {
		return 0x00000202;
	}

	/**
	 * Releases the whiteboard token first and then deletes the current document. It does nothing
	 * without a conf or a document, and it leaves currentDocId unchanged.
	 */
	public void stopWhiteboardShare() {
		HCLog.info(TAG, " enter stopWhiteboardShare ");
		if (conf == null || 0 == currentDocId) {
			HCLog.warning(TAG, "stopWhiteboardShare conf == null or mCurrentDocID == 0 ");
		} else {
			HCLog.info(TAG, "stopWhiteboardShare mCurrentDocID: " + currentDocId);

			// 释放白板Token
			releaseWhiteBoardToken();

			delWBDoc(currentDocId);
		}
	}

	/**
	 * Only component types 2, 512 and 1024 are registered, and only once per conference:
	 * newDataConf clears annoInited, and this method sets it, so later component loads return
	 * early. Registration of the type comes before initResource, which loads the annotation
	 * resource named in newConfMsg for that type.
	 */
	public void handRegAndInitAnno(int type) {
		HCLog.info(TAG, "handRegAndInitAnno the value is: " + type);

		if (type != 2 && type != 512 && type != 1024) {
			return;
		}
		if (annoInited) {
			return;
		}
		annoInited = true;
		if (conf != null) {
			try {
				HCLog.info(TAG, "hand Reg And Init AnnoRes: " + newConfMsg.getResourceName());
				conf.regCustomerType(type);

				int annotInitResult = conf.initResource(newConfMsg.getResourceName(), type);
				HCLog.info(TAG, "annotInitResult is: " + annotInitResult);
			} catch (Exception e) {
				HCLog.warning(TAG, " handRegAndInitAnno conf may be set to null in another thread : " + e);
			}
		}
	}

	/**
	 * Returns -1 when there is no conf or the SDK call throws; otherwise it returns the SDK's
	 * result unchanged. The 1 and 0 arguments are passed as constants.
	 */
	public int annotSetPen(int userId, int ptrX, int ptrY) {
		HCLog.info(TAG, "enter annotSetPen ciid: " + userId + " color: " + ptrX + " width: " + ptrY);
		if (conf == null) {
			HCLog.warning(TAG, "annotSetPen conf is null");
			return -1;
		}
		try {
			return conf.annotChangePen(userId, 1, 0, ptrX, ptrY);
		} catch (Exception e) {
			HCLog.warning(TAG, " annotSetPen conf may be set to null in another thread : " + e);
			return -1;
		}
	}

	/**
	 * The argument is not read. The result is the listener's answer, or false without a listener,
	 * and handleScreenKeyFrame stores it in isRecvKeyFrame.
	 */
	public boolean startReceivingScreen(boolean mAnnotationEnabled) {
		if (shareListener != null) {
			return shareListener.onStartReceivingScreen();
		}
		return false;
	}

	public final void notifyStopShareDesktop() {
		HCLog.info(TAG, " notifyStopShareDesktop ");
		if (shareListener != null) {
			shareListener.onStopReceivingScreen();
		}
	}

	/**
	 * Announces annotation on (1) or off (0) for a share type. Callers pass the share type that
	 * was mapped from the event.
	 */
	public void notifyAnnotStateChange(ShareType sharedType, long type) {
		if (shareListener == null) {
			HCLog.warning(TAG, "notifyAnnotStateChange confNotification is null");
			return;
		}
		HCLog.info(TAG, "enter notifyAnnotStateChange sharedType: " + sharedType + " action: " + type);
		shareListener.onAnnotStateChange(sharedType, type);
	}

	public void onAnnotationBg() {
		HCLog.debug(TAG, " getAnnotationBg to nothing ");
	}

	/**
	 * Called with getDefaultBgColor when a desktop or app share starts.
	 */
	public final void setASBgColor(int backgroundColor) {
		if (conf == null) {
			HCLog.error(TAG, "setWBPageBgColor conf is null ");
			return;
		}

		HCLog.info(TAG, "enter setASBgColor color: " + backgroundColor);
		try {
			// 设置背景颜色
			conf.setAsBgColor(backgroundColor);
		} catch (Exception e) {
			HCLog.warning(TAG, " setASBgColor conf may be set to null in another thread : " + e);
		}
	}

	/**
	 * Called by createConfAndJoin right after a new ConfInstance is made. Null input is reported
	 * as invalid key info and returns false. An exception from the SDK also returns false.
	 */
	public final boolean confNew(ConfCreateInfo confInfo) {
		if (null == conf || null == confInfo) {
			HCLog.error(TAG, "confNew conf or confInfo is null ");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"confNew conf or confInfo is null");
			return false;
		}

		HCLog.info(TAG, "call confNew Thread: " + Process.myTid());
		try {
			boolean nRet = conf.newConf(confInfo);
			HCLog.info(TAG, "confNew  nRet is: " + nRet);
			return nRet;
		} catch (Exception e) {
			HCLog.warning(TAG, " confNew conf may be set to null in another thread : " + e);
			return false;
		}
	}

	/**
	 * isInDataConf is cleared even when leaveConf throws, but not when conf is null, because that
	 * path returns early.
	 */
	public final void confLeaveInternal() {
		HCLog.info(TAG, "call confLeave Thread: " + Process.myTid());
		if (conf == null) {
			HCLog.error(TAG, "confLeave conf is null ");

			return;
		}
		try {
			conf.leaveConf();
		} catch (Exception e) {
			HCLog.warning(TAG, " confLeave conf may be set to null in another thread : " + e);
		}
		isInDataConf = false;
		HCLog.info(TAG, "call confLeave end ");
	}

	/**
	 * Releases the native conference. exitSdk calls this before setting conf to null, because
	 * release needs the handle.
	 */
	public final void confRelease() {
		HCLog.info(TAG, "call confRelease Thread: " + Process.myTid());
		if (conf == null) {
			HCLog.error(TAG, "confRelease conf is null ");
			return;
		}
		try {
			conf.releaseConf();
		} catch (Exception e) {
			HCLog.warning(TAG, " confRelease conf may be set to null in another thread : " + e);
		}
		HCLog.info(TAG, "call confRelease end ");
		isInDataConf = false;
	}

	/**
	 * Returns -1 when conf is null or the call throws; otherwise it returns the SDK's return code
	 * unchanged. setParam and setDataCodecVersion go through here.
	 */
	public int confSetParam(long param, long value) {
		if (conf == null) {
			HCLog.warning(TAG, "confSetParam conf is null");
			return -1;
		}

		HCLog.info(TAG, " enter confSetParam type: " + param + " value: " + value);
		try {
			int ret = conf.setAsParamPair(param, value);
			HCLog.info(TAG, " leave confSetParam result: " + ret);
			return ret;
		} catch (Exception e) {
			HCLog.warning(TAG, " confSetParam conf may be set to null in another thread : " + e);
			return -1;
		}
	}

	/**
	 * Same contract as confSetParam: -1 on a missing conf or an exception, otherwise the SDK
	 * value.
	 */
	public int confGetParam(long param) {
		if (conf == null) {
			HCLog.warning(TAG, "confGetParam conf is null");
			return -1;
		}

		HCLog.info(TAG, " enter confGetParam type: " + param);
		try {
			int ret = conf.getAsParam(param);
			HCLog.info(TAG, " leave confGetParam result: " + ret);
			return ret;
		} catch (Exception e) {
			HCLog.warning(TAG, " confGetParam conf may be set to null in another thread : " + e);
			return -1;
		}
	}

	/**
	 * True only when the SDK returns 0. The four token helpers below pass operate 1 to request and
	 * 0 to release, with token type 1 for the desktop and 2 for the whiteboard.
	 */
	public final boolean operateConfToken(int sourceId, int operate, int tokenType) {
		if (null == conf) {
			HCLog.error(TAG, "operateConfToken: conf is null");
			return false;
		}

		HCLog.info(TAG, "operateConfToken: nSrcID = " + sourceId + " ucOperType: " + operate + " ucTokenType: " + tokenType);
		try {
			int nRet = conf.operateToken(sourceId, operate, tokenType);
			return nRet == 0;
		} catch (Exception e) {
			HCLog.warning(TAG, " operateConfToken conf may be set to null in another thread : " + e);
			return false;
		}
	}

	/**
	 * Writes dataCodecVersion as parameter 0x20 through confSetParam, so a missing conf just
	 * returns -1 inside.
	 */
	public void setDataCodecVersion() {
		HCLog.info(TAG, "enter setDataCodecVersion version: " + dataCodecVersion);
		confSetParam(0x20, dataCodecVersion);
	}

	/**
	 * By default, both the detect-bandwidth flag and the max bitrate come from the extend config.
	 * When the meeting's server type is MCU, the detect flag comes from the corp config instead,
	 * and the bitrate still comes from the extend config. It returns without setting anything if
	 * conf, the corp config or the extend config is null. createConfAndJoin calls it after
	 * confNew, whatever confNew returned.
	 */
	public final void setDataCapability() {
		if (null == conf) {
			HCLog.error(TAG, "setDataCapability conf is null ");
			return;
		}

		CorpConfigParam corpConfParam = NativeSDK.getLoginApi().getCorpConfigInfo();
		if (corpConfParam == null) {
			HCLog.error(TAG, " setDataCapability corpconfigInfo is null");
			return;
		}

		ConfExtendConfig extendConfParam = PrivateSdkApi.getConfCtrlApi().getExtendConfig();
		if (extendConfParam == null) {
			HCLog.error(TAG, "setDataCapability confExtendConfig is null");
			return;
		}

		boolean ucEnableDetectMaxBWE = extendConfParam.getEnableDetectMaxBWE();
		int ucMaxBitrateValue = extendConfParam.getMaxBitrateValue();
		ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
		if (confBaseInfo != null && confBaseInfo.getConfServerType() == ConfServerType.MCU) {
			ucEnableDetectMaxBWE = corpConfParam.getEnableDetectMaxBWE();
			ucMaxBitrateValue = extendConfParam.getMaxBitrateValue();
		}
		HCLog.info(TAG, "setDataCapability maxBitRate: " + maxBitRate + " encodeVerType: " + encodeVerType
				+ " isEnableDetectMaxBWE: " + ucEnableDetectMaxBWE + " maxBitrateValue: " + ucMaxBitrateValue);
		try {
			// maxBitRate fills two positions and ucMaxBitrateValue fills two positions, in the
			// order the SDK call takes them, after parameter 33.
			conf.setAsParamFull(33L, encodeVerType, maxBitRate, maxBitRate,
					ucEnableDetectMaxBWE, ucMaxBitrateValue, ucMaxBitrateValue);
		} catch (Exception e) {
			HCLog.warning(TAG, " setDataCapability conf may be set to null in another thread : " + e);

		}
	}

	/**
	 * 请求开启桌面共享token
	 */
	public boolean requestScreenShareToken() {
		HCLog.info(TAG, "enter requestScreenShareToken ");
		return operateConfToken((int) getMyUserId(), 1, 1);
	}

	/**
	 * 请求开启白板共享token
	 */
	public boolean requestWhiteBoardToken() {
		HCLog.info(TAG, "enter requestWhiteBoardToken ");
		return operateConfToken((int) getMyUserId(), 1, 2);
	}

	/**
	 * 释放桌面共享token
	 */
	public boolean releaseScreenShareToken() {
		HCLog.info(TAG, "enter releaseScreenShareToken ");
		return operateConfToken((int) getMyUserId(), 0, 1);
	}

	/**
	 * 释放白板token
	 */
	public boolean releaseWhiteBoardToken() {
		HCLog.info(TAG, "enter releaseWhiteBoardToken ");
		return operateConfToken((int) getMyUserId(), 0, 2);
	}

	/**
	 * Asks the SDK to create a whiteboard document. The new document shows up later as event 2801,
	 * and handleWbOnDocNew records its id and sets up the page.
	 */
	public final void newWbDoc() {
		if (conf == null) {
			HCLog.warning(TAG, "newWBDoc conf is null ");
			return;
		}
		HCLog.info(TAG, "enter newWBDoc ");
		try {
			conf.startConfRoom();
		} catch (Exception e) {
			HCLog.warning(TAG, " newWBDoc conf may be set to null in another thread : " + e);
		}
	}

	/**
	 * Deletes the given whiteboard document. It does not touch currentDocId, so callers that reuse
	 * the id have to update it themselves.
	 */
	public final void delWBDoc(long nDocID) {
		if (conf == null) {
			HCLog.warning(TAG, "delWBDoc conf is null ");
			return;
		}

		HCLog.info(TAG, "enter delWBDoc nDocID: " + nDocID);
		try {
			conf.deleteDoc(nDocID);
		} catch (Exception e) {
			HCLog.warning(TAG, " delWBDoc conf may be set to null in another thread : " + e);
		}
	}

	/**
	 * Makes the page landscape whatever the stored orientation. For example, pageWidth 720 and
	 * pageHeight 1280 give a page 1280 wide and 720 high.
	 */
	public final void newWBPage(long docID) {
		if (conf == null) {
			HCLog.warning(TAG, "newWBPage conf is null ");
			return;
		}
		int width = Math.max(pageWidth, pageHeight); // 白板需要横屏
		int height = Math.min(pageWidth, pageHeight);
		HCLog.info(TAG, "newWBPage nDocID: " + docID + " width: " + width + " height: " + height);
		try {
			conf.newPage(docID, width, height);
		} catch (Exception e) {
			HCLog.warning(TAG, " newWBPage conf may be set to null in another thread : " + e);
		}
	}

	/**
	 * Always selects page 0 of the document, and passes isSyn through to the SDK. It returns true
	 * only when the SDK returns 0.
	 */
	public final boolean setWBCurrentDoc(long mCurrentDocID, int isSyn) {
		if (conf == null) {
			HCLog.error(TAG, "setWBCurrentDoc conf is null ");
			return false;
		}

		int nPageId = 0;
		HCLog.info(TAG, "setWBCurrentDoc docId: " + mCurrentDocID + " isSyn: " + isSyn);

		try {
			int nRet = conf.setCurrentPageWithFlag(mCurrentDocID, nPageId, isSyn);
			HCLog.info(TAG, "nRet is: " + nRet);
			return 0 == nRet;
		} catch (Exception e) {
			HCLog.warning(TAG, " setWBCurrentDoc conf may be set to null in another thread : " + e);
			return false;
		}
	}

	/**
	 * Asks the SDK for the page's info. The answer arrives as event 2832, which handleWbEvent only
	 * logs. The result here is true only for SDK 0.
	 */
	public final boolean getPageInfo(long docId, int pageId) {
		if (conf == null) {
			HCLog.error(TAG, "getPageInfo conf is null ");
			return false;
		}

		HCLog.info(TAG, "getPageInfo docId: " + docId + " pageId: " + pageId);
		try {
			return 0 == conf.getPageInfo(docId, pageId);
		} catch (Exception e) {
			HCLog.warning(TAG, " getPageInfo conf may be set to null in another thread : " + e);
			return false;
		}
	}

	/**
	 * Like setWBCurrentDoc, but with an explicit page id. Used when a new page of the current
	 * document arrives.
	 */
	public final boolean setWBCurrentPageFlagged(long docId, int pageId, int isSyn) {
		if (conf == null) {
			HCLog.error(TAG, "setWBCurrentPage conf is null ");
			return false;
		}

		HCLog.info(TAG, "setWBCurrentPage docId: " + docId + " pageId: " + pageId + " isSyn: " + isSyn);
		try {
			return 0 == conf.setCurrentPageWithFlag(docId, pageId, isSyn);
		} catch (Exception e) {
			HCLog.warning(TAG, " setWBCurrentPage conf may be set to null in another thread : " + e);
			return false;
		}
	}

	/**
	 * Used with Color.WHITE and isSyn 1 for each new page of the current document.
	 */
	public final boolean setWBPageBgColor(long mCurrentDocID, int mCurrentPageID, int color, int isSyn) {
		if (conf == null) {
			HCLog.error(TAG, "setWBPageBgColor conf is null ");
			return false;
		}

		HCLog.info(TAG, "setWBPageBgColor docId: " + mCurrentDocID + " pageId: " + mCurrentPageID + " isSyn: " + isSyn);
		try {
			return 0 == conf.setPageBgcolor(mCurrentDocID, mCurrentPageID, color, isSyn);
		} catch (Exception e) {
			HCLog.warning(TAG, " setWBPageBgColor conf may be set to null in another thread : " + e);
			return false;
		}
	}

	// 去掉地址中的端口部分
	public final String stripPort(String ip) {
		// A null or empty input gives "". Otherwise everything from the first colon on is dropped,
		// so "server:8443" becomes "server", and input with no colon is returned as it is.
		if (TextUtils.isEmpty(ip)) {
			return "";
		}
		if (ip.contains(":")) {
			ip = ip.substring(0, ip.indexOf(":"));
		}
		return ip;
	}

	/**
	 * Variant without the sync flag, used when the SDK reports a current-page change for a
	 * non-zero document.
	 */
	public final boolean setWBCurrentPage(int docId, int pageId) {
		if (conf == null) {
			HCLog.error(TAG, "setWBCurrentPage conf is null ");
			return false;
		}

		HCLog.info(TAG, "setWBCurrentPage docId: " + docId + " pageId: " + pageId);
		try {
			int ret = conf.setCurrentPage(docId, pageId);
			HCLog.info(TAG, "nRet is: " + ret);
			return ret == 0;
		} catch (Exception e) {
			HCLog.warning(TAG, " setWBCurrentPage conf may be set to null in another thread : " + e);
			return false;
		}
	}

	public void onScreenData() {
		// While this device is itself screen sharing, each frame only refreshes the annotation
		// drawing view. Otherwise, frames reach the listener only after the share has started and
		// the first keyframe was accepted.
		boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
		boolean isCastSharing = CastShareManager.getInstance().isCastSharing();
		if (mFrameCount % 100 == 0) {
			HCLog.info(TAG, "recv COMPT_MSG_AS_ON_SCREEN_DATA isShareDesktopStart: "
					+ isShareDesktopStart + " isRecvKeyFrame: " + isRecvKeyFrame + " mFrameCount: " + mFrameCount
					+ " isScreenSharing: " + isScreenSharing + " isCastSharing: " + isCastSharing);
		}
		// The count goes up after the log check, so the first frame after a reset (count 0) is
		// always logged.
		mFrameCount++;
		if (isScreenSharing) {
			if (shareListener != null) {
				shareListener.updateAnnotationDrawingView();
			}
		} else {
			if (isShareDesktopStart && isRecvKeyFrame) {
				notifyScreenDataChanged();
			}
		}
	}

	public final void notifyScreenDataChanged() {
		if (shareListener != null) {
			shareListener.onScreenDataChanged();
		}
	}

	/**
	 * 收到桌面共享状态变化消息
	 */
	public void notifyScreenShareStateChange(DataConfConstant.ShareEvent state) {
		// Without a listener, the state change is logged and dropped.
		if (shareListener == null) {
			HCLog.warning(TAG, "confNotification is null");
			return;
		}
		HCLog.info(TAG, "enter notifyScreenShareStateChange state: " + state);
		shareListener.onScreenShareStateChange(state);
	}

	/**
	 * 收到白板状态切换消息
	 */
	public void notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent state) {
		// Without a listener, the state change is logged and dropped.
		if (shareListener == null) {
			HCLog.warning(TAG, " notifyWhiteBoardShareStateChange confNotification is null");
			return;
		}
		HCLog.info(TAG, "enter notifyWhiteBoardShareStateChange state: " + state);
		shareListener.onWhiteBoardShareStateChange(state);
	}

	/**
	 * 数据会议通知方法
	 */
	@Override
	public void onEvent(final ConfEvent msg, final DataConfExtendMsg extendMsg) {
		// Handling is posted to ConfMessageDispatcher, so state changes happen on the dispatcher's
		// thread rather than the caller's.
		ConfMessageDispatcher.getInstance().post(new Runnable() {
			@Override
			public void run() {
				handleMsg(msg, extendMsg);
			}
		});
	}

	public final void handleMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// A null event is dropped. Otherwise the screen-share and whiteboard handlers get the
		// first chance, and only an event they do not claim goes on to dispatchMsg.
		if (msg == null) {
			HCLog.info(TAG, "msg is null.");
			return;
		}
		if (handleShareMsg(msg, extendMsg)) {
			return;
		}
		dispatchMsg(msg, extendMsg);
	}

	public final boolean handleShareMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Without a listener, this returns false, and dispatchMsg then also returns early, so with
		// no listener no event has any effect.
		if (shareListener == null) {
			HCLog.info(TAG, "confNotification is null, return");
			return false;
		}
		if (handleAsMsg(msg, extendMsg)) {
			return true;
		}
		return handleWbEvent(msg, extendMsg);
	}

	public final boolean handleAsMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Returns true for ids 2111, 2115, 2121 and 2122, which stops further dispatch. Any other
		// id returns false, so handleShareMsg tries the whiteboard ids next.
		switch (msg.getMsgId()) {
			case 2111: // COMPT_MSG_AS_ON_SCREEN_DATA
				onScreenData();
				break;
			case 2115: // COMPT_MSG_AS_ON_SCREEN_KEYFRAME
				handleScreenKeyFrame();
				break;
			case 2121: // COMPT_MSG_AS_ON_SHARING_STATE
				// action stays 0 unless the payload is an AsMessage2121. Since handleShareState
				// enables annotation only for action 512, a missing payload means annotation off.
				long action = 0;
				if (extendMsg instanceof AsMessage2121) {
					AsMessage2121 confAsSharingNotify = (AsMessage2121) extendMsg;
					action = confAsSharingNotify.getAction();
				}
				HCLog.info(TAG, "COMPT_MSG_AS_ON_SHARING_STATE: " + msg.toString() + " action: " + action);
				handleShareState((int) msg.getValue1(), (int) msg.getValue2(), action);
				break;

			case 2122: // COMPT_MSG_AS_ON_SHARING_SESSION
				HCLog.info(TAG, "COMPT_MSG_AS_ON_SHARING_SESSION: " + msg.toString());
				// Only value1 1 with a payload is checked, and then the listener is told to stop
				// receiving only when the payload's user id is 0.
				if (msg.getValue1() == 1 && extendMsg != null) {
					UserIdResponseHandler conf1022 = (UserIdResponseHandler) extendMsg;
					if (0 == conf1022.getUserId()) { // userId为0关闭码流解码
						notifyStopShareDesktop();
					}
				}
				break;
			default:
				return false;
		}
		return true;
	}

	public final void handleScreenKeyFrame() {
		// Runs the start sequence only for the first keyframe after a desktop reset. When the
		// listener accepts, whiteboard marks are cleared. If annotations are enabled, annotation
		// start is announced as a screen or program share, following screenShareType.
		if (!isRecvKeyFrame) {
			isRecvKeyFrame = startReceivingScreen(annotationEnabled);
			HCLog.info(TAG, "recv COMPT_MSG_AS_ON_SCREEN_KEYFRAME isRecvKeyFrame: " + isRecvKeyFrame);
			if (isRecvKeyFrame) {
				resetWhiteBoardMark();

				if (annotationEnabled) {
					notifyAnnotStateChange(
							DataConfConstant.ScreenShareType.SCREEN == screenShareType ? ShareType.SHARE_TYPE_SCREEN : ShareType.SHARE_TYPE_PROGRAM, 1);

					onAnnotationBg();
				}
			}
		}
	}

	public final void handleShareState(int type, int status, long action) {
		// Share types other than the SCREEN and APP values are ignored. For the two accepted
		// types, both the ShareType sent to the listener and screenShareType are derived from the
		// same comparison.
		if (DataConfConstant.ScreenShareType.SCREEN.getValue() != (type) && DataConfConstant.ScreenShareType.APP.getValue() != (type)) {
			return;
		}
		HCLog.info(TAG, "enter handleShareState type: " + type + " (0: desktop 1: app)  state: " + status);
		ShareType miniType = DataConfConstant.ScreenShareType.SCREEN.getValue() == (type) ? ShareType.SHARE_TYPE_SCREEN : ShareType.SHARE_TYPE_PROGRAM;
		screenShareType = DataConfConstant.ScreenShareType.SCREEN.getValue() == (type) ? DataConfConstant.ScreenShareType.SCREEN : DataConfConstant.ScreenShareType.APP;
		// Status 1 or 2 starts or views a share, and status 0 ends it; any other status changes
		// nothing more, though screenShareType has already been updated above.
		switch (status) {
			case 1:
			case 2: // AS_STATE_VIEW 或 AS_STATE_START
				HCLog.info(TAG, "desktop share status is AS_STATE_VIEW or AS_STATE_START");
				isShareDesktopStart = true;
				setASBgColor(getDefaultBgColor());
				// Annotation is enabled only when action equals 512. If it is enabled but no
				// keyframe has arrived yet, the announcement waits for handleScreenKeyFrame. If it
				// is disabled and this device is not sharing, annotation off is announced.
				annotationEnabled = action == 512;
				if (annotationEnabled) {
					if (isRecvKeyFrame) {
						notifyAnnotStateChange(miniType, 1);
						onAnnotationBg();
					}
				} else {
					boolean isScreenSharing = ScreenShareManager.getInstance().isScreenSharing();
					if (!isScreenSharing) {
						notifyAnnotStateChange(miniType, 0);
					}
				}
				break;
			case 0: // AS_STATE_NULL
				HCLog.info(TAG, "desktop share status is AS_STATE_NULL");
				// Clearing the desktop marks first means a later keyframe runs the full start
				// sequence again.
				resetDesktopMark();
				notifyStopShareDesktop();
				notifyAnnotStateChange(miniType, 0);
				break;
			default:
				break;
		}
	}

	public boolean handleWbEvent(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Returns true for ids 2801, 2803, 2832, 2808 and 2805, and false otherwise, in which case
		// the event goes on to dispatchMsg.
		switch (msg.getMsgId()) {
			case 2801: // COMPT_MSG_WB_ON_DOC_NEW
				handleWbOnDocNew(msg, extendMsg);
				break;
			case 2803: // COMPT_MSG_WB_ON_PAGE_NEW
				HCLog.info(TAG, "COMPT_MSG_WB_ON_PAGE_NEW docId: " + msg.getValue1() + " pageId: " + msg.getValue2() + " myUserID: "
						+ getMyUserId());
				// Only pages of this user's current document are selected and given a white
				// background, both with sync flag 1. Pages of other documents are ignored.
				if (currentDocId == msg.getValue1()) {
					setWBCurrentPageFlagged(msg.getValue1(), (int) msg.getValue2(), 1);
					setWBPageBgColor(msg.getValue1(), (int) msg.getValue2(), Color.WHITE, 1);
				}
				break;
			case 2832: // COMPT_MSG_WB_ANDROID_GETPAGEINFO
				HCLog.info(TAG, "COMPT_MSG_WB_ANDROID_GETPAGEINFO width: " + msg.getValue1() + " height: " + msg.getValue2());
				break;
			case 2808: // COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY
				handleWbOnDrawData(msg);
				break;
			case 2805: // COMPT_MSG_WB_ON_CURRENT_PAGE_IND
				HCLog.info(TAG, "COMPT_MSG_WB_ON_CURRENT_PAGE_IND DocId: " + msg.getValue1() + " pageId: " + msg.getValue2());
				// A document id of 0 is ignored. Otherwise the page is made current and its info
				// requested.
				if (0 != msg.getValue1()) {
					setWBCurrentPage((int) msg.getValue1(), (int) msg.getValue2());
					getPageInfo(msg.getValue1(), (int) msg.getValue2());
				}
				break;
			default:
				return false;
		}
		return true;
	}

	public final void handleComponentLoad(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// value2 always goes to handRegAndInitAnno first. Then value2 2 with value1 0 marks the AS
		// component loaded, value2 512 or 1024 with value1 0 marks the whiteboard component
		// loaded, and other values only log.
		HCLog.info(TAG, "CONF_MSG_ON_COMPONENT_LOAD value1: " + msg.getValue1() + " value2: " + msg.getValue2());
		handRegAndInitAnno((int) msg.getValue2());
		if (msg.getValue2() == 2L) {
			if (msg.getValue1() == 0) {
				setAsComponentLoaded(true);
			}
			ConfMessage1031 confExtendMsg = (ConfMessage1031) extendMsg;
			// A type of 2 in the payload only produces a log line; the loaded flag was already set
			// above.
			if (confExtendMsg != null && confExtendMsg.getType() == 2) {
				HCLog.info(TAG, "CONF_MSG_ON_COMPONENT_LOAD type is CONF_AS_TYPE_SCREENSHARE_EX ");
			}
		} else if (msg.getValue2() != 512L && msg.getValue2() != 1024L) {
			HCLog.info(TAG, " handleComponentLoad do nothing ");
		} else if (msg.getValue1() == 0) {
			setWbComponentLoaded(true);
		}
	}

	public final void handleWbShareToken(int msgType, int userId, int result) {
		// msgType 2 is a grant and 3 is a release. Any other msgType only reports a non-zero
		// result to the listener as a token request error.
		HCLog.info(TAG, "COMPT_TOKEN_MSG WB_SHARE_TOKEN");

		if (msgType == 2) { // 收到TOKEN授权
			// A whiteboard grant stops this device's screen share before the token type is
			// switched to 2.
			if (ScreenShareManager.getInstance().isScreenSharing()) {
				notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
			}
			setCurrentTokenType(2);
			// If the grant is for this user, a document is created. If it is for someone else, the
			// share type becomes whiteboard, this user's active whiteboard share is dropped, and
			// the onShareReset hook runs. In both cases the grantee is then recorded as the
			// sharer.
			if (userId == getMyUserId()) {
				// 立即新建白板
				createWbDoc();
			} else {
				setShareType(ShareType.SHARE_TYPE_WHITEBOARD);
				if (isWbShareActive()) {
					// 别人共享，取消自己之前的白板共享
					setWbShareActive(false);
					notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_NULL);
				}
				onShareReset();
			}
			setShareMemberChanged(userId, 1);
		} else if (msgType == 3) { // 收到TOKEN释放
			// On a release, this user's own share is stopped and reported as TYPE_NULL. The
			// remaining steps run for any releasing user.
			if (userId == getMyUserId()) {
				// 停止本地共享
				stopWhiteboardOnUnshare();
				notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_NULL);
			}
			// The token type is cleared only when the release comes from the recorded sharer while
			// the whiteboard token is current, so a release by anyone else leaves the recorded
			// token in place.
			if (userId == getSharingUserId() && getCurrentTokenType() == 2) {
				setCurrentTokenType(-1);
			}
			// 停止白板
			resetWhiteBoardMark();
			notifyStopWhiteBoard();
			notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 0);

			setShareMemberChanged(userId, 0);
		} else {
			HCLog.info(TAG, " handleWbShareTokenMsg do nothing msgType: " + msgType + " ucResult:" + result);

			if (0 != result) {
				shareListener.onRequestTokenErrorNotify();
			}
		}
	}

	/**
	 * Hook for subclasses to override; the default asks the SDK for a new whiteboard document.
	 */
	public void createWbDoc() {
		newWbDoc();
	}

	public final void handleAuxToken(int msgType, int userId, int result) {
		// An aux grant stops this device's screen share and any active whiteboard share, then
		// records token type 0. Setup after that is skipped when already attached.
		HCLog.info(TAG, "COMPT_TOKEN_MSG AUX_SHARE_TOKEN");

		if (msgType == 2) { // 收到TOKEN授权
			if (ScreenShareManager.getInstance().isScreenSharing()) {
				notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
			}
			if (isWbShareActive()) {
				notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
			}
			setCurrentTokenType(0);

			if (attached) {
				HCLog.debug(TAG, "is already Attached");
				return;
			}

			// When not attached, the video renderer is initialised and all share marks are cleared
			// before the sharer is reset.
			VideoRenderManager.getInstance().initVideoRender(AppContextHolder.getContext());

			// 重置数据共享标记
			resetDataMark();
			setShareMemberChanged(0, 0); // 如果是多媒体共享，也清理共享用户
		} else if (msgType == 3) { // 收到TOKEN释放
			// An aux release detaches only when attached, and attached is cleared after the detach
			// attempt even if the call throws.
			if (!attached) {
				HCLog.debug(TAG, "is already detached");
				return;
			}

			HCLog.info(TAG, "stop bfcp, asDetach");

			try {
				// The call sits inside the try, so a null conf ends up in the catch below and
				// attached is still cleared.
				conf.asDetach(4L);
			} catch (Exception e) {
				HCLog.warning(TAG, " handleAuxTokenMsg conf may be set to null in another thread : " + e);
			}
			attached = false;
		} else {
			HCLog.info(TAG, " handleAuxTokenMsg do nothing msgType: " + msgType + " ucResult:" + result);

			if (0 != result) {
				shareListener.onRequestTokenErrorNotify();
			}
		}
	}

	public final void setCurrentTokenType(int type) {
		HCLog.info(TAG, "setCurrentTokenType tokenType: " + type);
		currentTokenType = type;
	}

	public int setParam(long param, long value) {
		return confSetParam(param, value);
	}

	public final void handleTokenMsg(DataConfExtendMsg extendMsg) {
		// Payloads that are null or not a MessageResponse are logged and ignored.
		if (extendMsg == null) {
			HCLog.info(TAG, " handleTokenMsg extendMsg is null.");
			return;
		}
		if (!(extendMsg instanceof MessageResponse)) {
			HCLog.info(TAG, " handleTokenMsg extendMsg not instanceof ConfExtendTokenMsg ");
			return;
		}

		MessageResponse msg = (MessageResponse) extendMsg;
		int msgType = msg.getMsgType();
		int tokenType = msg.getTokenType();
		int userId = msg.getUserId();
		int userType = msg.getUserType();
		int result = msg.getResult();

		HCLog.info(TAG, "COMPT_TOKEN_MSG userType: " + userType);

		// Only user type 0, or the user id 0xFFFFFFFD (which is -3 as an int), passes. For
		// example, userType 1 with userId 5 is dropped, while userType 1 with 0xFFFFFFFD goes on.
		if (userType != 0 && userId != 0xFFFFFFFD) {
			HCLog.warning(TAG, "not DATA_USER and userId is not 0xFFFFFFFD ");
			return;
		}

		// 打印日志
		HCLog.info(TAG, "COMPT_TOKEN_MSG tokenType: " + tokenType + " (0: aux 1: Desktop 2: WhiteBoard) msgType : "
				+ msgType + " (2: owner 3: release)  ucResult : " + result);

		// 打印日志
		HCLog.info(TAG, "COMPT_TOKEN_MSG userId: " + userId + " myUserId: " + getMyUserId() + " sharingUserId: "
				+ getSharingUserId());

		// 收到后的信息打印
		HCLog.info(TAG, "COMPT_TOKEN_MSG currentTokenType: " + getCurrentTokenType());

		// 多媒体共享
		if (tokenType == 0) {
			// Routes by token type: 0 to the aux handler, 2 to the whiteboard handler and 1 to the
			// desktop handler. Any other type is only logged.
			handleAuxToken(msgType, userId, result);
		} else if (tokenType == 2) {
			handleWbShareToken(msgType, userId, result);
		} else if (tokenType == 1) {
			handleDataShareToken(msgType, userId, result);
		} else {
			HCLog.info(TAG, " handleTokenMsg un support token type: " + tokenType);
		}
	}

	public final void handleDataShareToken(int msgType, int userId, int result) {
		// A desktop grant records token type 1. For this user it reports TYPE_START; for another
		// user it sets the share type to screen and sends TYPE_NULL to drop any local share view.
		// Either way the grantee becomes the sharer.
		HCLog.info(TAG, "COMPT_TOKEN_MSG DATA_SHARE_TOKEN");
		if (msgType == 2) { // 收到TOKEN授权
			setCurrentTokenType(1);
			if (userId == getMyUserId()) {
				// 桌面共享
				notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_START);
			} else {
				setShareType(ShareType.SHARE_TYPE_SCREEN);
				// 别人共享，取消自己的桌面共享视图
				notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_NULL);
			}
			setShareMemberChanged(userId, 1);
		} else if (msgType == 3) { // 收到TOKEN释放
			// On release, only this user's own share reports TYPE_NULL. Every release resets the
			// desktop marks, stops receiving and clears the sharer.
			if (userId == getMyUserId()) {
				notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_NULL);
			}
			resetDesktopMark();
			notifyStopShareDesktop();
			setShareMemberChanged(userId, 0);
		} else {
			HCLog.info(TAG, " handleScreenShareToken do nothing msgType: " + msgType + " ucResult:" + result);

			if (0 != result) {
				shareListener.onRequestTokenErrorNotify();
			}
		}
	}

	public final void notifyWebClientLoadComponents(int component) {
		// Builds a doubly nested LoadedCom element and sends it as UTF-8 under
		// "Param_UpdateLoadedCom". For example, 515 becomes
		// "<LoadedCom><LoadedCom>515</LoadedCom></LoadedCom>". It returns early without a conf.
		if (null == conf) {
			HCLog.error(TAG, "notifyWebClientLoadComponents: conf is null");
			return;
		}

		HCLog.info(TAG, "notifyWebClientLoadComponents: components = " + component);

		// 组装消息
		StringBuilder strMsg = new StringBuilder();
		strMsg.append("<LoadedCom>");
		strMsg.append("<LoadedCom>").append(component).append("</LoadedCom>");
		strMsg.append("</LoadedCom>");

		String strUpData = strMsg.toString();
		try {
			conf.sendData("Param_UpdateLoadedCom", strUpData.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			HCLog.warning(TAG, " notifyWebClientLoadComponents conf may be set to null in another thread : " + e);
		}
	}

	public final void notifyWebClientSwitchTab(int ucComponent, long userId, long docId) {
		// Sends a root element with the component, index (document id), sender, status 1 and src
		// 2, as UTF-8 under "uc_component_status_update", the same name parseUpdateMsg reads.
		// handleWbOnDocNew calls it with component 512 for a new document.
		if (null == conf) {
			HCLog.error(TAG, "notifyWebClientSwitchTab: conf is null");
			return;
		}

		HCLog.info(TAG, "notifyWebClientSwitchTab component: " + ucComponent);

		// 组装消息
		StringBuilder strMsg = new StringBuilder();
		strMsg.append("<root>");
		strMsg.append("<component>").append(ucComponent).append("</component>");
		strMsg.append("<index>").append(docId).append("</index>");
		strMsg.append("<sender>").append(userId).append("</sender>"); // userID
		strMsg.append("<status>").append("1").append("</status>");
		strMsg.append("<src>").append("2").append("</src>");
		strMsg.append("</root>");

		String messageContent = strMsg.toString();
		try {
			conf.sendData("uc_component_status_update", messageContent.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			HCLog.warning(TAG, " notifyWebClientSwitchTab conf may be set to null in another thread : " + e);
		}
	}

	public final void handleAsCodecParam(DataConfExtendMsg extendMsg) {
		// Payloads that are not CallQualityParams are ignored. Property type 35 goes to
		// onAsGetCodecInfo, with null while no desktop share has started; any other property type
		// goes to onDataConfGetParamNotify.
		if (!(extendMsg instanceof CallQualityParams)) {
			return;
		}

		CallQualityParams codecInfo = (CallQualityParams) extendMsg;
		if (codecInfo.getPorpType() == 35) {
			if (!isShareDesktopStart) {
				codecInfo = null;
			}
			shareListener.onAsGetCodecInfo(codecInfo);
		} else {
			shareListener.onDataConfGetParamNotify(codecInfo);
		}
	}

	public final void dispatchPrimaryMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// dispatchMsg runs both this method and dispatchSecondaryMsg for each event. Their id sets
		// do not overlap, so an id is handled at most once, and unknown ids fall through both with
		// no effect.
		if (msg.getMsgId() == 2160) {
			handleAsCodecParam(extendMsg);
		} else if (msg.getMsgId() == 1031) {
			handleComponentLoad(msg, extendMsg);
		} else if (msg.getMsgId() == 1001) {
			handleConferenceJoin(msg);
		} else if (msg.getMsgId() == 1004) {
			HCLog.info(TAG, " CONF_MSG_ON_COM_STATUS_UPDATE " + msg.getValue1());
			// The status-update value is mapped through shareTypeOf, so anything but 512 or 1024
			// means a screen share.
			setShareType(shareTypeOf((int) msg.getValue1()));
		} else if (msg.getMsgId() == 1022) {
			handleDisconnect(msg);
		} else if (msg.getMsgId() == 1023) {
			handleReconnect(msg);
		} else if (msg.getMsgId() == 3001) {
			handleTrackLog(extendMsg);
		}
	}

	public final void dispatchSecondaryMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Second half of dispatch. Only ids 1002, 1003, 1113, 1110, 1109, 1008 and 3000 trigger
		// handling; 2163 and 1233 are only logged.
		if (msg.getMsgId() == 1002) {
			handleConferenceTerminate();
		} else if (msg.getMsgId() == 1003) {
			handleConferenceLeave(msg);
		} else if (msg.getMsgId() == 1113) {
			handleUserOffline(msg);
		} else if (msg.getMsgId() == 1110) {
			handleUserLeave(msg, extendMsg);
		} else if (msg.getMsgId() == 1109) {
			handleUserEnter(msg, extendMsg);
		} else if (msg.getMsgId() == 1008) {
			handleUpdateMsg(extendMsg);
		} else if (msg.getMsgId() == 3000) {
			handleTokenMsg(extendMsg);
		} else if (msg.getMsgId() == 2163) {
			HCLog.info(TAG, "COMPT_MSG_AS_ON_AUX_DEC_FRIST_FRAME");
		} else if (msg.getMsgId() == 1233) {
			HCLog.info(TAG, "recv CONF_MSG_ON_CONF_DATA_CAPINFO_IND " + msg.toString());
		}
	}

	public final void dispatchMsg(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Without a listener no event is dispatched, which also keeps the listener calls further
		// down from running with a null listener.
		if (shareListener == null) {
			HCLog.info(TAG, "confNotification is null, return");
			return;
		}
		dispatchPrimaryMsg(msg, extendMsg);
		dispatchSecondaryMsg(msg, extendMsg);
	}

	public final void handleConferenceJoin(ConfEvent msg) {
		// value1 is the join result. It is reported as 0 for success or 1 for failure, along with
		// the raw code, before anything else is done.
		HCLog.info(TAG, "CONF_MSG_ON_CONFERENCE_JOIN");
		String confId = "";
		if (newConfMsg != null && newConfMsg.getDataParams() != null) {
			confId = newConfMsg.getDataParams().getConfId();
		}
		ThreadManager.getReporter().reportDataConfState(
				confId, DataConfConstant.DataConfStateType.HWM_JOIN_DATA_CONF.getTypeCode(), msg.getValue1() == 0 ? 0 : 1,
				(int) msg.getValue1());

		if (msg.getValue1() == 0) {
			HCLog.info(TAG, "JOIN_CONF_RESULT_SUCCEED loadComponent");
			// A restore event is posted only if a rejoin was pending and a share was running
			// before it. The pending flag is cleared on every successful join.
			if (shareRestorePending && wasSharingBeforeLeave) {
				EventBus.getDefault().post(new ShareRestoreEvent());
			}
			shareRestorePending = false;
			DataConfManager.getIns().setDataConfJoined(true);
			DataConfManager.getIns().setDisconnected(false);
			signalStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
			mediaStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
			setCurrentTokenType(-1);
			// Order on success: reset token, load the component, announce component set 515 to the
			// web client, then mark in-conf and tell the listener. A non-zero stored receive
			// bandwidth is applied last.
			loadComponent();
			notifyWebClientLoadComponents(515);
			isInDataConf = true;

			if (shareListener != null) {
				shareListener.onConfJoin();
			}
			HCLog.info(TAG, "confOperateUpdateRecvMaxBandwidth bandwidth is "
					+ DataConfManager.getIns().getMaxReceiveBandWidth());
			if (DataConfManager.getIns().getMaxReceiveBandWidth() != 0) {
				if (conf != null) {
					try {
						conf.updateRecvMaxBandwidth(DataConfManager.getIns().getMaxReceiveBandWidth());
					} catch (Exception e) {
						HCLog.warning(TAG, " handleConferenceJoin conf may be set to null in another thread : " + e);
					}
				}
			}

		} else {
			// Results 102 and 131 trigger a rejoin on a worker, but only while the main conference
			// is still active. Otherwise the method returns before the final log line. Any other
			// failure marks the join failed and starts a leave.
			if (msg.getValue1() == 102 || msg.getValue1() == 131) {
				if (NativeSDK.getConfMgrApi().isInConf()) {
					ThreadManager.getWorker().start(new Runnable() {
						@Override
						public void run() {
							rejoinFromError();
						}
					});
				} else {
					HCLog.warning(TAG, "receive message TC_IMCC_RESULT_NETWORK_ERROR after meeting, just return");
					return;
				}
			} else {
				onJoinDataConfFail();
				leaveOrEndConf();
			}
		}
		HCLog.info(TAG, "JOIN_CONF_RESULT: " + msg.getValue1());
	}

	public final void handleConferenceLeave(ConfEvent msg) {
		// The screen-share state is captured before any notification runs, so the value reflects
		// the moment of leaving.
		HCLog.info(TAG, "CONF_MSG_ON_CONFERENCE_LEAVE: " + msg.getValue1());
		wasSharingBeforeLeave = ScreenShareManager.getInstance().isScreenSharing();
		DataConfManager.getIns().setDataConfJoined(false);
		// Reason 304 or 305 is treated as a network drop: both shares get TYPE_NETWORK_ERROR, a
		// rejoin is started on a worker, the listener hears about the timeout and the reconnect,
		// and the disconnected flag is cleared. Reason 301 reports ejection. Anything else stops
		// the shares, and every reason except 300 also calls onConfLeave(3).
		if (msg.getValue1() == 304 || msg.getValue1() == 305) {
			notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR);
			if (isWbShareActive()) {
				notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_NETWORK_ERROR);
			}
			ThreadManager.getWorker().start(new Runnable() {
				@Override
				public void run() {
					rejoinFromTimeout();
				}
			});
			shareListener.onReconnectTimeout();
			notifyReconnect();
			DataConfManager.getIns().setDisconnected(false);
		} else if (msg.getValue1() == 301) {
			notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_USER_EJECTED);
			if (isWbShareActive()) {
				notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_USER_EJECTED);
			}
		} else {
			notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
			if (isWbShareActive()) {
				notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
			}
			if (msg.getValue1() != 300) {
				shareListener.onConfLeave(3);
			}
		}
	}

	public final void handleConferenceTerminate() {
		// The data-conference session has ended: the joined flag is cleared, the screen share and
		// any active whiteboard share are stopped, and the listener gets onConfLeave(4).
		HCLog.info(TAG, "CONF_MSG_ON_CONFERENCE_TERMINATE");
		DataConfManager.getIns().setDataConfJoined(false);

		// 数据会议会话终止（结束）
		notifyScreenShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
		if (isWbShareActive()) {
			notifyWhiteBoardShareStateChange(DataConfConstant.ShareEvent.TYPE_STOP);
		}
		if (shareListener != null) {
			shareListener.onConfLeave(4);
		}
	}

	public final void handleUpdateMsg(DataConfExtendMsg extendMsg) {
		// Only a component status update with both a non-zero component and a non-zero status
		// changes the share type. For example, component 512 with status 1 switches to whiteboard,
		// and component 2 with status 1 switches to screen.
		if (extendMsg == null) {
			HCLog.info(TAG, " handleMsgUpdate extendMsg is null.");
			return;
		}
		if (!(extendMsg instanceof ConfParamHolder)) {
			HCLog.info(TAG, " handleMsgUpdate extendMsg is not instanceof ConfExtendParamMsg.");
			return;
		}

		ConfParamHolder msg = (ConfParamHolder) extendMsg;
		String paramName = msg.getConfParamName();
		byte[] paramData = msg.getData();

		UpdateParamHolder updateMsg = parseUpdateMsg(paramName, paramData);
		if (null == updateMsg) {
			return;
		}

		// 组件状态
		if (MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE == updateMsg.getUpdateParamMsgType()) {
			if (updateMsg instanceof ComponentStatusUpdateMsg) {
				ComponentStatusUpdateMsg statusMsg = (ComponentStatusUpdateMsg) updateMsg;
				int component = statusMsg.getComponent();
				int status = statusMsg.getStatus();

				HCLog.info(TAG, "component status change. component: " + component + ",status: " + status);

				if (status == 0 || component == 0) {
					HCLog.info(TAG, "no deal!");
				} else {
					setShareType(shareTypeOf(component));
				}
			} else {
				HCLog.info(TAG, "msg is not instanceof ComponentStatusUpdateNotifyMsg");
			}
		}
	}

	/**
	 * 解析组件状态更新消息内容
	 */
	public final UpdateParamHolder parseUpdateMsg(String paramName, byte[] paramData) {
		// Returns null for an empty name, for any name other than "uc_component_status_update", or
		// for null data. Missing tags read as 0, and handleUpdateMsg ignores 0.
		boolean empty = TextUtils.isEmpty(paramName);
		UpdateParamHolder updateMsg = null;
		if (empty) {
			return null;
		}
		if ("uc_component_status_update".equals(paramName) && paramData != null) {
			String content = new String(paramData, Charset.defaultCharset());
			int component = StringUtil.getIntBetween(content, "<component>", "</component>", 0);
			int status = StringUtil.getIntBetween(content, "<status>", "</status>", 0);
			updateMsg = new ComponentStatusUpdateMsg(component, status);
			updateMsg.setUpdateParamMsgType(MeetingCommonParam.UpdateParamMsgType.UC_COMPONENT_STATUS_UPDATE);
		}
		return updateMsg;
	}

	public final void setShareType(ShareType type) {
		// The listener is notified on every call, even when the type has not changed.
		shareType = type;
		if (shareListener != null) {
			shareListener.onShareTypeChanged(shareType);
		}
	}

	public final ShareType shareTypeOf(int ucComponentType) {
		// 512 and 1024 map to whiteboard; every other value, including 0, maps to screen.
		if (ucComponentType != 512 && ucComponentType != 1024) {
			return ShareType.SHARE_TYPE_SCREEN;
		}
		return ShareType.SHARE_TYPE_WHITEBOARD;
	}

	public final void resetState() {
		// Clears the token, component flags and share marks, and the join message. Both ports end
		// up disconnected, unlike the constructor's connected defaults, until a successful join
		// sets them connected again.
		setCurrentTokenType(-1);
		resetConfState();
		if (newConfMsg != null) {
			newConfMsg.clear();
			newConfMsg = null;
		}
		shareType = ShareType.SHARE_TYPE_SCREEN;
		disconnectNotifyType = DataConfConstant.DisconnectNotifyType.TYPE_NULL;
		signalStatus = DataConfConstant.PortConnectStatus.PORT_DISCONNECT;
		mediaStatus = DataConfConstant.PortConnectStatus.PORT_DISCONNECT;
	}

	/**
	 * 释放
	 */
	public void leaveOrEndConf() {
		// The leave runs on a worker thread rather than on the caller's thread, which is often the
		// event dispatcher.
		HCLog.info(TAG, "leaveOrEndConf begin.");
		ThreadManager.getWorker().start(new Runnable() {
			@Override
			public void run() {
				leaveConfFromTask();
			}
		});
	}

	public final void handleUserEnter(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// Only logs the joining user's id; no state changes.
		if (extendMsg instanceof ConfExtendUserInfo) {
			ConfExtendUserInfo confExtendUserInfo = (ConfExtendUserInfo) extendMsg;
			HCLog.info(TAG, "CONF_MSG_USER_ON_ENTER_IND userid : " + confExtendUserInfo.getUserId());
		}
	}

	public final void handleUserLeave(ConfEvent msg, DataConfExtendMsg extendMsg) {
		// If the departing user is the recorded sharer, screen decoding is stopped and the sharer
		// is cleared. Other departures only log.
		if (extendMsg instanceof ConfExtendUserInfo) {
			ConfExtendUserInfo confExtendUserInfo = (ConfExtendUserInfo) extendMsg;
			HCLog.info(TAG, "CONF_MSG_USER_ON_LEAVE_IND userId: " + confExtendUserInfo.getUserId());
			if (getSharingUserId() == confExtendUserInfo.getUserId()) {
				// 停止共享
				notifyStopShareDesktop();
				setSharingUserId(0);
			}
		}
	}

	public final void handleUserOffline(ConfEvent extendMsg) {
		// Same rule as a user leaving, but the user id is taken from value1 of the event.
		HCLog.info(TAG, "CONF_MSG_USER_ON_OFFLINE_IND userId: " + extendMsg.getValue1());
		if (getSharingUserId() == extendMsg.getValue1()) {
			notifyStopShareDesktop();
			setSharingUserId(0);
		}
	}

	public final void handleReconnect(ConfEvent confEvent) {

		HCLog.info(TAG, "CONF_MSG_ON_RECONNECT, status = " + confEvent.getValue1());
		String confId = "";
		if (newConfMsg != null && newConfMsg.getDataParams() != null) {
			confId = newConfMsg.getDataParams().getConfId();
		}
		ThreadManager.getReporter().reportDataConfState(
				confId, DataConfConstant.DataConfStateType.HWM_DATA_CONF_RECONNECT.getTypeCode(), 0,
				(int) confEvent.getValue1());

		// value1 0 restores the signal port and 1 restores the media port. Other values only log,
		// and the checks below still run on the existing state.
		if (confEvent.getValue1() == 0) {
			signalStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
		} else if (confEvent.getValue1() == 1) {
			mediaStatus = DataConfConstant.PortConnectStatus.PORT_CONNECT;
		} else {
			HCLog.info(TAG, "handleDataConfConnect, Status error, value = " + confEvent.getValue1());
		}

		HCLog.info(TAG, "CONF_MSG_ON_RECONNECT, mSignalStatus = " + signalStatus + ", mMediaStatus = " + mediaStatus
				+ ", mNotifyType = " + disconnectNotifyType);

		// With both ports up, the disconnected flag is cleared, but onReconnect is sent only if a
		// disconnect was announced. For example, a screen share that lost media gets onReconnect
		// once media returns.
		if (signalStatus == DataConfConstant.PortConnectStatus.PORT_CONNECT && mediaStatus == DataConfConstant.PortConnectStatus.PORT_CONNECT) {
			DataConfManager.getIns().setDisconnected(false);
			if (disconnectNotifyType != DataConfConstant.DisconnectNotifyType.TYPE_NULL) {
				notifyReconnect();
			}
		} else if (signalStatus == DataConfConstant.PortConnectStatus.PORT_CONNECT
				&& mediaStatus == DataConfConstant.PortConnectStatus.PORT_DISCONNECT) {
			if (disconnectNotifyType == DataConfConstant.DisconnectNotifyType.TYPE_WB) {
				DataConfManager.getIns().setDisconnected(false);
				notifyReconnect();
			}
		} else {
			HCLog.info(TAG, "CONF_MSG_ON_RECONNECT, do nothing !");
		}
	}

	public final void notifyReconnect() {
		if (shareListener == null) {
			HCLog.warning(TAG, "notifyReconnect confNotification is null");
			return;
		}
		shareListener.onReconnect();
	}

	public final void handleDisconnect(ConfEvent confEvent) {
		// The disconnected flag is set before the ports are examined, whatever value1 is.
		HCLog.info(TAG, "CONF_MSG_ON_DISCONNECT, status = " + confEvent.getValue1());
		String confId = "";
		if (newConfMsg != null && newConfMsg.getDataParams() != null) {
			confId = newConfMsg.getDataParams().getConfId();
		}
		ThreadManager.getReporter().reportDataConfState(
				confId, DataConfConstant.DataConfStateType.HWM_DATA_CONF_DISCONNECT.getTypeCode(), 1,
				(int) confEvent.getValue1());
		DataConfManager.getIns().setDisconnected(true);

		if (confEvent.getValue1() == 0) {
			signalStatus = DataConfConstant.PortConnectStatus.PORT_DISCONNECT;
		} else if (confEvent.getValue1() == 1) {
			mediaStatus = DataConfConstant.PortConnectStatus.PORT_DISCONNECT;
		} else {
			HCLog.info(TAG, "handleDataConfDisconnect, Status error, value = " + confEvent.getValue1());
		}
		HCLog.info(TAG,
				"handleDataConfDisconnect, mSignalStatus = " + signalStatus + ", mMediaStatus = " + mediaStatus
						+ ", mShareType = " + shareType);

		// For screen or program shares, losing either port sends onDisconnect and records TYPE_AS.
		if (shareType == ShareType.SHARE_TYPE_PROGRAM || shareType == ShareType.SHARE_TYPE_SCREEN) {
			if (signalStatus == DataConfConstant.PortConnectStatus.PORT_DISCONNECT
					|| mediaStatus == DataConfConstant.PortConnectStatus.PORT_DISCONNECT) {
				notifyDisconnect();
				disconnectNotifyType = DataConfConstant.DisconnectNotifyType.TYPE_AS;
				return;
			}
		}

		// For a whiteboard share, only signal loss sends onDisconnect and records TYPE_WB. For
		// example, a whiteboard share losing only media sends nothing and keeps the previous
		// notice type.
		if (shareType == ShareType.SHARE_TYPE_WHITEBOARD
				&& signalStatus == DataConfConstant.PortConnectStatus.PORT_DISCONNECT) {
			notifyDisconnect();
			disconnectNotifyType = DataConfConstant.DisconnectNotifyType.TYPE_WB;
			return;
		}

		// Share types other than the three above reset the notice type to TYPE_NULL without
		// telling the listener.
		if (shareType != ShareType.SHARE_TYPE_WHITEBOARD && shareType != ShareType.SHARE_TYPE_PROGRAM
				&& shareType != ShareType.SHARE_TYPE_SCREEN) {
			disconnectNotifyType = DataConfConstant.DisconnectNotifyType.TYPE_NULL;
			HCLog.info(TAG, "handleDataConfDisconnect, mNotifyType error, the type has not defined!");
		}
	}

	public final void notifyDisconnect() {
		if (shareListener == null) {
			HCLog.warning(TAG, "notifyDisconnect confNotification is null");
			return;
		}
		shareListener.onDisconnect();
	}

	public final void handleTrackLog(DataConfExtendMsg extendMsg) {
		// Track payloads that are not a ConfMessage3001 are ignored. The payload bytes are decoded
		// with the platform default charset, and the track id is cast to int, before being handed
		// to addConfMediaTrack.
		if (extendMsg instanceof ConfMessage3001) {
			ConfMessage3001 confExtendTrackLogMsg = (ConfMessage3001) extendMsg;
			PrivateSdkApi.getUtilsApi().addConfMediaTrack((int) confExtendTrackLogMsg.getTrackId(), new String(confExtendTrackLogMsg.getPayload()));
			HCLog.debug(TAG, "handleTrackLog TrackID " + confExtendTrackLogMsg.getTrackId());
		}
	}

	public final void notifyStopWhiteBoard() {
		if (shareListener == null) {
			HCLog.warning(TAG, "notifyStopWhiteBoard confNotification is null");
			return;
		}
		HCLog.info(TAG, "enter notifyStopWhiteBoard ");
		shareListener.onStopReceivingWhiteBoard();
	}

	/**
	 * 加入数据会议
	 */
	public void startJoinDataConf(JoinShareConfParamInfo joinShareConfParamInfo) {
		// Entry point for both first joins and rejoins. The parameters are parsed and must carry a
		// user URI, then the work moves to a worker thread.
		HCLog.info(TAG, "enter start join dataconf ");


		if (joinShareConfParamInfo ==null) {
			HCLog.error(TAG,
					"startJoinDataConf error context is null or joinShareConfParamInfo is empty ");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"startJoinDataConf error context is null or joinShareConfParamInfo is empty ");
			return;
		}

		// parseConfParam also updates the encode, bitrate, codec and call-id fields, even if the
		// URI check below then rejects the parameters.
		DataConfParams dataParams = parseConfParam(joinShareConfParamInfo);
		HCLog.error(TAG, "startJoinDataConf dataconfParams is : " +dataParams.toString());
		if (StringUtil.isNullOrEmptyText(dataParams.getUserUri())) {
			HCLog.error(TAG, "user_uri is null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"user_uri is null.");
			return;
		}
		this.dataParams = dataParams;
		HCLog.info(TAG, "mIsInDataConf when receive notify:" + isInDataConf);
		// Already in a data conference: a restore is marked pending, the current sharing state is
		// posted, and any native share is stopped (or decoding alone is stopped when no share is
		// running) before a rejoin on a worker, which leaves and then joins.
		if (isInDataConf) {
			shareRestorePending = true;
			// An earlier true value is kept, so a share recorded at leave time is not lost if
			// sharing has since stopped.
			if (!wasSharingBeforeLeave) {
				wasSharingBeforeLeave = ScreenShareManager.getInstance().isScreenSharing();
			}
			EventBus.getDefault().post(new DataConfReconnectHolder(wasSharingBeforeLeave));
			HCLog.info(TAG, "mIsShare:" + wasSharingBeforeLeave);
			if (NativeSDK.getConfShareApi().getSharingInfo().getIsSharing()) {
				NativeSDK.getConfShareApi().stopShare();
			} else {
				notifyStopShareDesktop();
			}
			ThreadManager.getWorker().start(new Runnable() {
				@Override
				public void run() {
					rejoinFromShare();
				}
			});
		} else {
			ThreadManager.getWorker().start(new Runnable() {
				@Override
				public void run() {
					joinFromTask();
				}
			});
		}

	}

	public final DataConfParams parseConfParam(JoinShareConfParamInfo joinShareConfParamInfo) {
		// Besides building the parameters, stores encodeVerType, maxBitRate, dataCodecVersion and
		// callId on this handler. A missing encode version falls back to ENCODE_VERSION_TYPE_30.
		DataConfParams dataconfParam = DataConfParams.fromJoinInfo(joinShareConfParamInfo);
		if (joinShareConfParamInfo.getEncodeVerType() != null) {
			encodeVerType = joinShareConfParamInfo.getEncodeVerType().getValue();
		} else {
			HCLog.error(TAG, " getEncodeVerType is null ");
			encodeVerType = EncodeVersionType.ENCODE_VERSION_TYPE_30.getValue();
		}
		maxBitRate = joinShareConfParamInfo.getMaxEncBitRate();
		HCLog.info(TAG, " parseConfParam encodeVerType: " + joinShareConfParamInfo.getEncodeVerType());
		HCLog.info(TAG, " parseConfParam maxBitRate: " + joinShareConfParamInfo.getMaxEncBitRate());
		HCLog.info(TAG, " parseConfParam DataCodecVersion: " + joinShareConfParamInfo.getDataCodecVer());
		dataCodecVersion = joinShareConfParamInfo.getDataCodecVer();
		callId = joinShareConfParamInfo.getCallId();
		return dataconfParam;
	}

	/**
	 * 加入会议
	 */
	@TimeConsume(limit = 100)
	public final void joinInConference(DataConfParams dataParams) {
		HCLog.info(TAG, "joinInConference enter.");
		// Builds the join message, then checks conf id, server IP, crypt key and site id. Only
		// when all four are non-empty is setNewConfMsg called, and that creates and joins the
		// conference on the calling thread.
		if (dataParams == null) {
			HCLog.info(TAG, "the dataUrl is null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"dataUrl is null");
			return;
		}
		NewConfMsg newConfMsg = new NewConfMsg(dataParams);
		int confCapability = getConfCapability();
		newConfMsg.setConfCapability(confCapability);
		// 设置资源路径
		String resPath = AnnoResHelper.getResPath();
		newConfMsg.setResPath(resPath);
		newConfMsg.setLogPath(resPath);
		String annoResPath = AnnoResHelper.getAnnoResPath(AppContextHolder.getContext());
		newConfMsg.setAnnoResPath(annoResPath);
		// With dataCodecVersion 5, the options become 0x800505 | 0x80 = 0x800585; any other
		// version sends 0x800505.
		int options = 0x800505;


		if (dataCodecVersion == 5) {
			HCLog.info(TAG, "joinInConference load CONF_OPTION_SCREENSHARE_EX ");
			options = options | 0x80;
		}
		newConfMsg.setOptions(options);

		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int densityDpi = displayMetrics.densityDpi; // densityDpi是系统的实际dpi
		HCLog.info(TAG, "metric densityDpi:" + densityDpi);

		newConfMsg.setDpiX(densityDpi);
		newConfMsg.setDpiY(densityDpi);
		// Same tablet rule as getDeviceType: 4 for a tablet, 3 otherwise.
		int deviceType = LayoutUtil.isTabletDevice(AppContextHolder.getContext()) ? 4 : 3;
		newConfMsg.setDeviceType(deviceType);

		newConfMsg.setSessionType(4);
		newConfMsg.setMode(2);

		// 参数有效性检查
		if (TextUtils.isEmpty(dataParams.getConfId()) || TextUtils.isEmpty(dataParams.getServerIp()) || TextUtils.isEmpty(dataParams.getCryptKey())
				|| TextUtils.isEmpty(dataParams.getSiteId())) {
			HCLog.info(TAG, "confid, serverip,cryptkey or siteid is null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"confid, serverip,cryptkey or siteid is null");
			return;
		}

		setNewConfMsg(newConfMsg);
		HCLog.info(TAG, "joinInConference leave.");
	}

	public ConfInstance getConfInstance() {
		// Returns conf as it is, null included; a null result is only logged.
		if (conf == null) {
			HCLog.error(TAG, "getConfInstance conf is null");
		}
		return conf;
	}

	public final void setNewConfMsg(NewConfMsg confMsg) {
		// The field must be stored before newDataConf runs, since createConfAndJoin reads the join
		// parameters from it.
		this.newConfMsg = confMsg;
		newDataConf();
	}

	public final void doLeaveConf() {
		// Leaves with the short delay before SDK release; rejoinConf leaves without it.
		HCLog.warning(TAG, "doLeaveConf start.");
		leaveDataConf(true);
	}

	/**
	 * 停止共享更新状态
	 */
	public final void setShareMemberChanged(long userId, int status) {
		HCLog.info(TAG, "notifyShareMemberChanged userId: " + userId + " status: " + status);
		// A status of 0 clears the sharer whatever user id is passed; any other status records
		// that user.
		if (status == 0) {
			setSharingUserId(0);
		} else {
			setSharingUserId(userId);
		}
	}

	public final void newDataConf() {
		HCLog.info(TAG, "newDataConf enter.");
		// Clearing annoInited lets the next component load register annotation again for this new
		// conference.
		annoInited = false;
		// A non-zero result means createConfAndJoin already reported the problem, and started a
		// leave when confNew failed.
		if (createConfAndJoin() != 0) {
			HCLog.info(TAG, "newDataConf newConf false.");
			return;
		}

		if (null == newConfMsg) {
			HCLog.info(TAG, "newDataConf newConfMsg == null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"newConfMsg is null");
			return;
		}
		PhoneConfigInfo phoneConfigInfo = new PhoneConfigInfo();
		// The conf id serves as both id and name, and the user tag is the conf id directly
		// followed by the subject.
		phoneConfigInfo.setConfId(newConfMsg.getDataParams().getConfId());
		phoneConfigInfo.setConfName(newConfMsg.getDataParams().getConfId());
		phoneConfigInfo.setAppType("3");
		phoneConfigInfo.setSiteDomain(newConfMsg.getDataParams().getSiteDomain());
		phoneConfigInfo.setPhoneType("20");
		phoneConfigInfo.setUserTag(newConfMsg.getDataParams().getConfId() + newConfMsg.getDataParams().getSubject());
		try {
			if (conf != null) {
				conf.setPhoneConfigParam(phoneConfigInfo);
			}
		} catch (Exception e) {
			HCLog.warning(TAG, " newDataConf conf may be set to null in another thread : " + e);
		}
		int confJoinRet = confJoin();
		HCLog.info(TAG, "confJoin: " + confJoinRet);
		// Join results 0 and 402 both count as success and go on to set the media transport mode.
		// Anything else marks the join failed, starts a leave on a worker, and reports the
		// failure.
		if (0 != confJoinRet && 402 != confJoinRet) {
			HCLog.info(TAG, "release conf.");
			onJoinDataConfFail();
			leaveOrEndConf();
			ThreadManager reporter = ThreadManager.getLogReporter();
			reporter.report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_JOIN_FAILED.getErrorCode(),
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_JOIN_FAILED.getErrorDesc());
		} else {
			updateMediaTransMode();
		}
	}

	public final int createConfAndJoin() {
		// Needs newConfMsg and its parameters; without them it reports and returns -1 before any
		// conf exists.
		HCLog.info(TAG, "new conf msg:" + newConfMsg);
		if (null == newConfMsg || null == newConfMsg.getDataParams()) {
			HCLog.info(TAG, "newConf false, null == newConfMsg or null == newConfMsg.getConfUriData()");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"newConfMsg or ConfUriData is null");
			return -1;
		}

		DataConfParams dataParam = newConfMsg.getDataParams();

		// A new ConfInstance replaces any previous handle, with this handler registered as its
		// event listener.
		conf = new ConfInstance();
		conf.setListener(this);

		int nConfID = StringUtil.stringToInt(dataParam.getConfId(), 0);
		ConfCreateInfo confCreateInfo = new ConfCreateInfo();
		confCreateInfo.setConfId(nConfID);
		confCreateInfo.setEncryptionKey(dataParam.getCryptKey());
		confCreateInfo.setAccessCode(newConfMsg.getAccessCode());
		confCreateInfo.setConfTitle(dataParam.getSubject());
		// A port that does not parse counts as 0. For example, port "12" gives 12 + 0x10000 =
		// 65548, which is stored as this user's id.
		long nPortNumber = StringUtil.stringToInt(dataParam.getPortNumber(), 0) + 0x10000;
		confCreateInfo.setUserId(nPortNumber);
		setMyUserId(nPortNumber);
		confCreateInfo.setConfMode(dataParam.getConfMode());
		// The bind number is wrapped in UserInfo, encoded as UTF-8 and followed by one zero byte,
		// and the length includes that byte. For example, 40 bytes of XML give a length of 41. The
		// pending value is then cleared so it is sent once.
		if (!StringUtil.isNullOrEmptyText(pendingBindNum)) {
			String UserInfo = "<UserInfo><BindNum>" + pendingBindNum + "</BindNum></UserInfo>";
			byte[] UserInfoBytes = UserInfo.getBytes(StandardCharsets.UTF_8);
			byte[] lastBytes = new byte[UserInfoBytes.length + 1];
			System.arraycopy(UserInfoBytes, 0, lastBytes, 0, UserInfoBytes.length);
			lastBytes[UserInfoBytes.length] = (byte) 0x00;
			confCreateInfo.setUserInfoLen(lastBytes.length);
			confCreateInfo.setNewConfParam(lastBytes);
			HCLog.info(TAG, "UserInfoLen: " + lastBytes.length);
			pendingBindNum = "";
		}
		String[] sbcServerIpList = StringUtil.splitValues(dataParam.getSbcServers());
		if (sbcServerIpList == null) {
			HCLog.error(TAG, "sbcServerIpList is null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"sbcServerIpList is null");
			return -1;
		}
		// Only the first SBC entry is used, with its port removed; only the first server entry is
		// used, and its port is kept.
		String tmpSbcStr = sbcServerIpList[0];
		// 获取SBC IP
		String sbcServerIp = stripPort(tmpSbcStr);
		String serverIp = dataParam.getServerIp();
		HCLog.info(TAG, "serverIp is: " + serverIp);
		String[] mcuServerIpList = StringUtil.splitValues(serverIp);
		if (mcuServerIpList == null) {
			HCLog.error(TAG, "mcuServerIp is null.");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"mcuServerIp is null");
			return -1;
		}
		String mcuServerIp = mcuServerIpList[0];
		confCreateInfo.setServerInterIp(sbcServerIp);
		confCreateInfo.setServerIp(mcuServerIp);
		HCLog.info(TAG, "sbcServerIp is: " + sbcServerIp + " mcuServerIp: " + mcuServerIp);
		confCreateInfo.setConfName(dataParam.getConfName());
		confCreateInfo.setSiteId(dataParam.getSiteId());
		confCreateInfo.setSiteUrl(dataParam.getSiteDomain());
		confCreateInfo.setUserUri(dataParam.getUserUri());
		confCreateInfo.setCorpId(dataParam.getCorpId());
		confCreateInfo.setUserToken(dataParam.getUserToken());
		HCLog.info(TAG, "newConf set call id: " + callId);

		confCreateInfo.setCallId(callId);
		ConfServerType serverType = ConfServerType.MCU;
		boolean isMedia = true;
		ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
		if (confBaseInfo != null) {
			serverType = confBaseInfo.getConfServerType();
			isMedia = confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;

		}
		// Media mode is 1 only for an MCU conference with video media. Without meeting info, both
		// default to MCU and video, so the mode is 1. confType is 0 for MCU and 1 otherwise.
		boolean mcuConf = serverType == ConfServerType.MCU;
		boolean isMediaMode = mcuConf && isMedia;
		confCreateInfo.setMediaMode(isMediaMode ? 1 : 0);
		confCreateInfo.setIdeahubRenderMethod(getRenderType());
		confCreateInfo.setIdeahubSurfaceViewHandle(getRenderIndex());
		confCreateInfo.setIdeahubEncodeDataMethod(getEncodeMethod());
		confCreateInfo.setIdeahubAnnotationMethod(getAnnotationType());
		confCreateInfo.setScreenShareMethod(getScreenShareMethod());
		confCreateInfo.setPncType(VideoRenderManager.getInstance().getPncType().getValue());
		confCreateInfo.setConfType(mcuConf ? 0 : 1);
		confCreateInfo.setEnableFlag(dataParam.getEnableFlag());
		confCreateInfo.setAnnotFlag(dataParam.getAnnotFlag());
		confCreateInfo.setDisplayAnnotName(dataParam.getNameFlag());
		confCreateInfo.setPwdFlag(dataParam.getPwdFlag());
		confCreateInfo.setDataFlag(dataParam.getDataFlag());
		// The private flag is 0 on the public cloud and 1 otherwise.
		confCreateInfo.setPrivateFlag(DataConfSDK.getPrivateDataConfApi().isPublicCloud() ? 0 : 1);
		HCLog.info(TAG, "newConf renderType: " + confCreateInfo.getIdeahubRenderMethod() + " dataRenderIndex: "
				+ confCreateInfo.getIdeahubSurfaceViewHandle() + " encodeDataMethod: " + confCreateInfo.getIdeahubEncodeDataMethod()
				+ " annotationType: " + confCreateInfo.getIdeahubAnnotationMethod() + " screenShareMethod: "
				+ getScreenShareMethod() + " pncType:" + confCreateInfo.getPncType() + " confType:" + confCreateInfo.getConfType() + " DisplayAnnotName:"
				+ confCreateInfo.getDisplayAnnotName());

		// setDataCapability runs whether or not confNew succeeded. On failure the join is marked
		// failed, a leave starts on a worker, and -1 is returned.
		boolean confNewResult = confNew(confCreateInfo);
		setDataCapability();
		if (!confNewResult) {
			onJoinDataConfFail();
			leaveOrEndConf();
			HCLog.info(TAG, "confNew false, releaseConf.");
			return -1;
		}
		// 回调前重置标记位
		resetConfState();
		return 0;
	}

	public void sendWhiteboardContent(byte[] data, int len) {
		HCLog.debug(TAG, " sendWhiteboardContent length: " + len);
		// The SDK call takes the length before the data; the call is skipped when there is no
		// conf.
		if (conf != null) {
			try {
				conf.notifyWhiteBoardContent(len, data);
			} catch (Exception e) {
				HCLog.warning(TAG, " sendWhiteboardContent conf may be set to null in another thread : " + e);
			}
		}
	}

	public boolean isAsComponentLoaded() {
		return asComponentLoaded;
	}

	public final void setAsComponentLoaded(boolean asComponentLoaded) {
		// The listener hears only about loading; clearing the flag is silent.
		this.asComponentLoaded = asComponentLoaded;
		if (shareListener != null) {
			if (asComponentLoaded) {
				shareListener.onAsComponentLoaded();
			}
		}
	}

	public final boolean loadComponent() {
		// Loads the component named in the join message. It is called on join success, where the
		// result is ignored.
		if (conf == null || newConfMsg == null) {
			HCLog.error(TAG, " loadComponent conf is null or newConfMsg is null ");
			return false;
		}
		try {
			int nRet = conf.loadComponent(newConfMsg.getComponentId());
			// 加载AS组件
			HCLog.info(TAG, "load component component: " + newConfMsg.getComponentId() + " result: " + nRet);
			return nRet == 0;
		} catch (Exception e) {
			HCLog.warning(TAG, " loadComponent conf may be set to null in another thread : " + e);
			return false;
		}
	}

	public final void setWbComponentLoaded(boolean b) {
		wbComponentLoaded = b;
	}

	public void getDataConfCodeInfo() {
		try {
			if (conf != null) {
				// The return value is discarded. handleAsCodecParam routes payloads with property
				// type 35 to onAsGetCodecInfo.
				conf.getAsParam(35L);
			}
		} catch (Exception e) {
			HCLog.warning(TAG, " getDataConfCodeInfo conf may be set to null in another thread : " + e);
		}
	}

	public final void resetConfState() {
		// Runs after each successful confNew and from resetState. Besides the component flags and
		// share marks, it clears attached so the next aux grant runs its setup again.
		setAsComponentLoaded(false);
		setWbComponentLoaded(false);
		resetDataMark();
		attached = false;
	}

	/**
	 * 重置数据共享标记
	 */
	public final void resetDataMark() {
		HCLog.info(TAG, "enter resetDataMark");
		// Whiteboard marks are cleared before desktop marks. Neither step touches the token type
		// or the sharer.
		resetWhiteBoardMark();
		resetDesktopMark();
	}

	/**
	 * 重置白板共享标记
	 */
	public final void resetWhiteBoardMark() {
		HCLog.info(TAG, "enter resetWhiteBoardMark");
		// Only flags and the document id are cleared. The document itself is not deleted here.
		isRecvWBStart = false;
		currentDocId = 0;
		setWbShareActive(false);
	}

	/**
	 * 重置桌面共享标记
	 */
	public final void resetDesktopMark() {
		HCLog.info(TAG, "enter resetDesktopMark");
		// screenShareType goes back to SCREEN and the frame count back to 0, so frame logging
		// starts again from the first frame.
		isShareDesktopStart = false;
		isRecvKeyFrame = false;
		annotationEnabled = false;
		mFrameCount = 0;
		screenShareType = DataConfConstant.ScreenShareType.SCREEN;
	}

	public final int getCurrentTokenType() {
		return currentTokenType;
	}

	public final long getSharingUserId() {
		return sharingUserId;
	}

	public final void setSharingUserId(long id) {
		HCLog.info(TAG, "setbSharingUserId sharingUserId: " + id);
		sharingUserId = id;
	}

	public int getDeviceType() {
		// 4 for a tablet, 3 otherwise; initSdk passes this to initSDK.
		boolean hasFeature = LayoutUtil.isTabletDevice(AppContextHolder.getContext());
		return hasFeature ? 4 : 3;
	}

	@TimeConsume(limit = 100)
	public final void initSdk() {
		// Runs only once until exitSdk clears the flag. It calls exitSDK before configuring, then
		// sets paths, a 50 * 1024 = 51200 log file size limit, the screen dpi and log levels,
		// initialises, and sets the local IP. The flag is set only after all of these steps.
		HCLog.info(TAG, "isConfSdkInitialized:" + sdkInitialized);
		if (sdkInitialized) {
			return;
		}
		Conference.getInstance().exitSDK();
		String strResPath = AnnoResHelper.getResPath();
		HCLog.info(TAG, "confInitSDK start. path: " + strResPath);
		// 计算当前设备的dpi
		DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
		int densityDpi = displayMetrics.densityDpi; // densityDpi是系统的实际dpi

		Conference.getInstance().setPath(strResPath, strResPath);
		Conference.getInstance().setLogMaxFileSize(50 * 1024);
		Conference.getInstance().setDpi(densityDpi, densityDpi);
		Conference.getInstance().setLogLevel(2, 2, 2);
		Conference.getInstance().initSDK(false, getDeviceType());
		String localIp = NetworkUtils.getIpAddress(AppContextHolder.getContext());
		Conference.getInstance().SetLocalIp(localIp);
		sdkInitialized = true;

		HCLog.info(TAG, "confInitSDK end");
	}

	@TimeConsume(limit = 1000)
	public final void exitSdk() {
		// Releases the conference before setting conf to null, because release needs the handle.
		// It then removes the ping callback, exits the SDK only if it was initialised, and resets
		// all state, including the join message.
		confRelease();
		conf = null;
		Conference.getInstance().setPingCallback(null);
		if (sdkInitialized) {
			HCLog.info(TAG, "enter exitSDK ");
			Conference.getInstance().exitSDK();
			sdkInitialized = false;
			HCLog.info(TAG, "leave exitSDK ");
		}
		resetState();
	}

	public final void updateMediaTransMode() {
		// Applies the current media transport mode once the join has succeeded; it is skipped when
		// there is no conf.
		int mediaMode = PrivateSdkApi.getUtilsApi().getMediaTransMode();
		if (getConfInstance() != null) {
			HCLog.info(TAG, "updateMediaTransMode: " + mediaMode);
			getConfInstance().switchChannel(mediaMode);
		}

	}

	public final void onJoinDataConfFail() {
		// Only clears the joined flag. Leaving is started separately by the callers.
		HCLog.info(TAG, "join datameeting fail.");
		DataConfManager.getIns().setDataConfJoined(false);
	}

	@TimeConsume(limit = 500)
	public final void leaveDataConf(boolean needDelayExit) {
		// needDelayExit true (from doLeaveConf) makes the task wait 50 ms between leaving and
		// releasing the SDK; rejoinConf passes false.
		DataConfLocker.synchronouslyExecute(new LeaveDataConfTask(this, needDelayExit));
	}

	public final void handleWbOnDrawData(ConfEvent msg) {
		HCLog.info(TAG, "COMPT_MSG_WB_ON_DRAW_DATA_NOTIFY " + msg.toString() + " isRecvWBStart: "
				+ isRecvWBStart + " currentTokenType: " + getCurrentTokenType());
		// A page count of 0 or less is treated as the whiteboard share ending: receiving stops and
		// annotation off is announced.
		if ((int) msg.getValue2() <= 0) {
			HCLog.info(TAG, "stop wb doc share");
			isRecvWBStart = false;
			notifyStopWhiteBoard();
			notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 0);
		} else {
			// 如果不是白板Token
			if (getCurrentTokenType() != 2) {
				HCLog.warning(TAG, "currentTokenType not WB_SHARE_TOKEN");
				return;
			}
			if (!isRecvWBStart) {
				isRecvWBStart = shareListener.onStartReceivingWhiteBoard();
				if (isRecvWBStart) {
					notifyAnnotStateChange(ShareType.SHARE_TYPE_WHITEBOARD, 1);
				}
			}
			if (null != shareListener) {
				shareListener.onWhiteBoardDataChanged();
			}
		}
	}

	public final void handleWbOnDocNew(ConfEvent msg, DataConfExtendMsg extendMsg) {
		HCLog.info(TAG, "COMPT_MSG_WB_ON_DOC_NEW docID: " + msg.getValue1());
		// Only a FileInfoParser payload is used. Its getEnd value is taken as the creating user
		// and its getStart value as the document id.
		if (!(extendMsg instanceof FileInfoParser)) {
			HCLog.error(TAG, "COMPT_MSG_WB_ON_DOC_NEW: confExtendMsg is not a instance of ConfExtendDsDocInfoMsg");
			return;
		}
		FileInfoParser confExtenMsg = (FileInfoParser) extendMsg;
		long userId = confExtenMsg.getEnd();
		long docId = confExtenMsg.getStart();
		HCLog.info(TAG, "COMPT_MSG_WB_ON_DOC_NEW : userId: " + userId + " myUserID: " + getMyUserId() + " docId = " + docId);
		// Only this user's own documents are taken over: the previous document is deleted, then
		// the new one is recorded, made current with sync, given a page, announced to the web
		// client as component 512, and marked active.
		if (userId == getMyUserId()) {
			if (0 != currentDocId) {
				try {
					conf.deleteDoc(currentDocId);
				} catch (Exception e) {
					HCLog.warning(TAG, " handleWbOnDocNew conf may be set to null in another thread : " + e);
				}
			}
			currentDocId = docId;
			setWBCurrentDoc(docId, 1);
			newWBPage(docId);
			notifyWebClientSwitchTab(512, userId, docId);
			setWbShareActive(true);
		}

	}

	public final int confJoin() {
		// Returns -1 when there is no conf or the call throws; otherwise it returns the SDK's code
		// unchanged. newDataConf accepts 0 and 402.
		if (conf == null) {
			HCLog.error(TAG, "confJoin conf is null ");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"confJoin conf is null");
			return -1;
		}
		HCLog.info(TAG, "call confJoin Thread: " + Process.myTid());
		try {
			int nRet = conf.joinConf();
			HCLog.info(TAG, "confJoin nRet is: " + nRet);
			return nRet;
		} catch (Exception e) {
			HCLog.warning(TAG, " confJoin conf may be set to null in another thread : " + e);
			return -1;
		}
	}

	/**
	 * Cleared in newDataConf and set by handRegAndInitAnno, so annotation is registered once per
	 * conference.
	 */
	public boolean annoInited;
	/**
	 * Set in handleShareState only when the share action is 512, and cleared by resetDesktopMark.
	 * handleScreenKeyFrame reads it to decide whether to announce annotation.
	 */
	public boolean annotationEnabled;

	@Override
	public void onStatus(int recordId, final String bestServer, int remoteType, int quality, int netquality, int shareQuality) {

		HCLog.info(TAG, " pingMsgNotify recordId: " + recordId + " bestServerAddress: " + bestServer + " nType: " + remoteType);
		// Ping result callback registered by requestBestServer. Type 1 is ignored. Type 2 replaces
		// the server IP with the best server, port removed. Any other type keeps the IP. In every
		// case except type 1, the join then continues on a worker thread.
		if (1 == remoteType) {
			return;
		}
		if (2 == remoteType) {
			dataParams.setServerIp(stripPort(bestServer));
		}
		ThreadManager.getWorker().start(new Runnable() {
			@Override
			public void run() {
				joinInConference(dataParams);
			}
		});
	}

	public final void requestBestServer(String sbcServers) {
		// The bind number is copied before either branch, so createConfAndJoin can use it. With
		// one server, its address (port removed) is used and the join runs at once on this thread.
		// With several, the list is pinged with 0 and 10000 as the last two arguments, and the
		// join resumes in onStatus.
		HCLog.info(TAG, "requestBestServer enter. sbcServers: " + sbcServers);

		String[] serverIpList = StringUtil.splitValues(sbcServers);

		if (serverIpList == null) {
			HCLog.info(TAG, "mcuServerIp is null, the server has error");
			ThreadManager.getLogReporter().report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_KEY_INFO_INVALID.getErrorCode(),
					"mcuServerIp is null, the server has error");
			return;
		}
		// 获取Ip数目，判断是否需要ping
		int serverIpCount = serverIpList.length;
		pendingBindNum = dataParams.getBindNum();
		if (serverIpCount == 1) {
			HCLog.info(TAG, "the serverIp is only one, no Need Ping");
			String serverIp = serverIpList[0];
			dataParams.setServerIp(stripPort(serverIp));
			joinInConference(dataParams);
		} else {
			HCLog.info(TAG, "the serverIp is not only one serverIpCount: " + serverIpCount);
			// 设置回调
			Conference.getInstance().setPingCallback(this);
			int nRet = Conference.getInstance().pingIpList(serverIpList, serverIpCount, 0, 10000);
			HCLog.info(TAG, "requestBestServer pingIpList nRet = " + nRet);
		}
	}

	public final void rejoinConf() {
		// Leave must come first: the leave task ends in exitSdk, which sets conf to null, and
		// joinDataConf refuses to start while conf is non-null.
		HCLog.info(TAG, " enter rejoinConf ");
		// 退会
		leaveDataConf(false);
		// 加入
		joinDataConf();
	}

	public final void joinDataConf() {
		// A leftover conf is reported as an existing join and stops here. Otherwise the SDK is
		// initialised and server selection starts inside DataConfLocker, using the dataParams
		// stored by startJoinDataConf.
		HCLog.warning(TAG, "joinDataConf start.");
		// 加入会议
		if (conf != null) {
			HCLog.error(TAG, "doJoinConf conf is not null, no need to join conf again!! ");
			ThreadManager reporter = ThreadManager.getLogReporter();
			reporter.report("func_interrupt_join_conf_ctrl",
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_ALREADY_EXIST.getErrorCode(),
					FunctionInterruptUTConstant.FunctionInterruptErrorCode.JOIN_DATA_CONF_ALREADY_EXIST.getErrorDesc());
			return;
		}

		DataConfLocker.synchronouslyExecute(new DataConfLocker.NamedTask() {
			@Override
			public void run() {
				initSdk();
				requestBestServer(dataParams.getSbcServers());
			}

			@Override
			public String getName() {
				return "joinDataConf";
			}
		});
	}

	/**
	 * Same as joinDataConf, with an extra log line at entry.
	 */
	public final void doJoinConf() {
		HCLog.warning(TAG, "doJoinConf start.");
		// 加入会议
		joinDataConf();
	}

	/**
	 * rejoinFromShare, rejoinFromError and rejoinFromTimeout are the worker-thread entry points
	 * for rejoins started by startJoinDataConf, a network join error and a leave timeout. All
	 * three run rejoinConf.
	 */
	private void rejoinFromShare() {
		rejoinConf();
	}

	private void rejoinFromError() {
		rejoinConf();
	}

	private void rejoinFromTimeout() {
		rejoinConf();
	}

	/**
	 * Worker-thread entry point used by leaveOrEndConf; leaves with the delay.
	 */
	private void leaveConfFromTask() {
		doLeaveConf();
	}

	/**
	 * Worker-thread entry point for a first join from startJoinDataConf.
	 */
	private void joinFromTask() {
		doJoinConf();
	}
}
