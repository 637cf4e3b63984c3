/*
 * Supplies the conference SDK with the current user's identity, token, nickname, avatar, device id
 * and extension flags. Most of these are read from the ServiceRegistry and ConferenceJoiner
 * singletons at call time. Only userId and accessToken are stored here, and they are volatile so
 * that updates from the setters become visible on other threads. Auth type, country code, site and
 * feature list are fixed answers.
 */
package unnamed;

import com.huawei.cloudservice.mediasdk.common.api.AbstractUserInfoProvider;
import com.huawei.cloudservice.mediaserviceui.conference.bean.W3ContactV3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConferenceUserInfoProvider extends AbstractUserInfoProvider {
    public volatile String userId;
    public volatile String accessToken;

    public ConferenceUserInfoProvider(String userId, String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public int getAuthType() {
        return 1;
    }

    @Override
    public String getUserAccessToken() {
        // A null token is reported as the literal placeholder text instead of null, so callers
        // always receive a non-null string.
        return accessToken != null ? accessToken : "empty token";
    }

    @Override
    public String getUserCountryCode() {
        return "CN";
    }

    @Override
    public boolean cannotUseConference() {
        return false;
    }

    @Override
    public void onUserTokenInvalid() {
        // Re-authorization is handed to the shared executor instead of running on the thread that
        // reports the invalid token.
        ServiceRegistry.getInstance().getTaskExecutor2().execute(ConferenceUserInfoProvider::logoutSession);
    }

    public static void logoutSession() {
        ConferenceJoiner.getInstance().initSdkAndAuthorize(null, "");
    }

    @Override
    public SiteId getSiteId() {
        return SiteId.CN;
    }

    @Override
    public List<String> getAllowedFeature() {
        // A new list is built on each call, so a caller that modifies it does not change later
        // results.
        List<String> allowedFeatureList = new ArrayList<>();
        allowedFeatureList.add("end2end.encryption.notify");
        return allowedFeatureList;
    }

    @Override
    public void prepareSelfInfo() {
    }

    @Override
    public String getDeviceId() {
        return ServiceRegistry.getInstance().getItemInfo().getDescription();
    }

    @Override
    public String getUserNickName() {
        // Once the registry is initialized the intranet account is returned. Otherwise the locale
        // picks the Chinese or English contact name, and userId stands in when no contact info is
        // cached.
        if (ServiceRegistry.getInstance().isInitialized()) {
            return ConferenceJoiner.getInstance().getIntranetAccount();
        }
        W3ContactV3 myInfo = ConferenceJoiner.getInstance().getMyselfInfo();
        return ServiceRegistry.getInstance().getLocaleInfo().isChineseLocale() ?
                myInfo != null ? myInfo.userNameCn : userId :
                myInfo != null ? myInfo.userNameEn : userId;
    }

    @Override
    public String getUserImage() {
        W3ContactV3 myselfInfo = ConferenceJoiner.getInstance().getMyselfInfo();
        return myselfInfo != null ? myselfInfo.avatar : "";
    }

    @Override
    public Map<String, String> getUserExtension() {
        Map<String, String> extensionMap = new HashMap<>();
        // Joining counts as external even for an internal user, e.g. isExternalUser false and
        // isJoining true still gives uExternal 1.
        boolean isExternal = ServiceRegistry.getInstance().getPlatformService().isExternalUser() ||
                ConferenceDataManager.getInstance().isJoining();
        if (isExternal) {
            extensionMap.put("uExternal", "1");
        } else {
            extensionMap.put("uExternal", "0");
        }
        extensionMap.put("uPrivateChat", "1");
        return extensionMap;
    }
}
