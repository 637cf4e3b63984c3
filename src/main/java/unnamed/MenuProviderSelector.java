/*
 * Each list request is delegated to the provider chosen at call time. Each of the five provider
 * fields is created lazily by its getter on first use and can be replaced beforehand through a
 * chained setter. getCurrentProvider always reads through the getters, so a provider injected by a
 * setter is used instead of the default type.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.strategy.confui.ConfUiStrategyFactory;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.ConfMediaType;
import com.huawei.hwmsdk.model.result.ConfBaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of five providers on every call from live call and conference state, and filters its
 * lists through the strategy of the current conference UI mode.
 */
public class MenuProviderSelector implements GroupedListSource {
    public GroupedListSource baseProvider;
    public GroupedListSource guestProvider;
    public GroupedListSource hostProvider;
    public GroupedListSource webinarProvider;
    public GroupedListSource roleProvider;

    @Override
    public List<ConfMenuItem> getPrimaryList() {
        if (getCurrentProvider() != null) {
            // Primary lists pass through filterParticipants, secondary lists through
            // updateParticipants and tertiary lists through selectParticipants. Each uses whatever
            // strategy ConfUiStrategyFactory returns at this moment.
            return ConfUiStrategyFactory.getStrategy().filterParticipants(getCurrentProvider().getPrimaryList());
        }
        return new ArrayList<>();
    }

    @Override
    public List<ConfMenuItem> getSecondaryList() {
        if (getCurrentProvider() != null) {
            return ConfUiStrategyFactory.getStrategy().updateParticipants(getCurrentProvider().getSecondaryList());
        }
        return new ArrayList<>();
    }

    @Override
    public List<ConfMenuItem> getTertiaryList() {
        if (getCurrentProvider() != null) {
            return ConfUiStrategyFactory.getStrategy().selectParticipants(getCurrentProvider().getTertiaryList());
        }
        return new ArrayList<>();
    }

    /**
     * A null field, including one cleared by passing null to a setter, gets a new default instance
     * here. The same holds for the other four getters.
     */
    public GroupedListSource getBaseProvider() {
        if (baseProvider == null) {
            baseProvider = new FeatureListProvider();
        }
        return baseProvider;
    }

    public GroupedListSource getGuestProvider() {
        if (guestProvider == null) {
            guestProvider = new SettingsMenuProvider();
        }
        return guestProvider;
    }

    public GroupedListSource getHostProvider() {
        if (hostProvider == null) {
            hostProvider = new ConfSettingMenuProvider();
        }
        return hostProvider;
    }

    public GroupedListSource getWebinarProvider() {
        if (webinarProvider == null) {
            webinarProvider = new ConfMenuProvider();
        }
        return webinarProvider;
    }
    
    public GroupedListSource getRoleProvider() {
        if (roleProvider == null) {
            roleProvider = new GuestMenuProvider();
        }
        return roleProvider;
    }

    public final GroupedListSource getCurrentProvider() {
        // Call state is read on every invocation, so the chosen provider follows live state rather
        // than anything fixed at construction.
        boolean isInCall = PrivateSdkApi.getCallApi().isCallActive(); // 通话
        boolean isInConf = NativeSDK.getConfMgrApi().isInConf();
        boolean isVideoCall = PrivateSdkApi.getCallApi().isVideoCall(); // 视频通话
        boolean isVideoConf = false;
        boolean isWebinar = false;
        ConfBaseInfo confBaseInfo = NativeSDK.getConfStateApi().getMeetingInfo();
        // Without meeting info both flags stay false. A conference then falls through to
        // getHostProvider.
        if (confBaseInfo != null) {
            isVideoConf = confBaseInfo.getMediaType() == ConfMediaType.CONF_MEDIA_VIDEO;
            isWebinar = confBaseInfo.getIsWebinar();
        }
        GroupedListSource provider = null;
        // An active call is checked first, so it wins even if isInConf is also true. A video call
        // uses getGuestProvider and an audio call uses getBaseProvider.
        if (isInCall) {
            provider = isVideoCall ? getGuestProvider() : getBaseProvider();
        } else if (isInConf) {
            boolean isShowVideoConfMenu = isVideoConf;
            // Example: in a video conference that is a webinar, getRoleProvider is chosen, which
            // defaults to GuestMenuProvider. A non-webinar video conference uses
            // getWebinarProvider, and any other media type uses getHostProvider.
            provider = isShowVideoConfMenu ? (isWebinar? getRoleProvider() : getWebinarProvider())
                    : getHostProvider();
        } else {
            // With neither a call nor a conference active, the same provider as a video call is
            // used.
            provider = getGuestProvider();
        }
        return provider;
    }


    /**
     * Setters return this for chaining and accept null; the matching getter then recreates the
     * default lazily.
     */
    public MenuProviderSelector setBaseProvider(GroupedListSource baseProvider) {
        this.baseProvider = baseProvider;
        return this;
    }

    public MenuProviderSelector setGuestProvider(GroupedListSource guestProvider) {
        this.guestProvider = guestProvider;
        return this;
    }

    public MenuProviderSelector setHostProvider(GroupedListSource hostProvider) {
        this.hostProvider = hostProvider;
        return this;
    }

    public MenuProviderSelector setWebinarProvider(GroupedListSource webinarProvider) {
        this.webinarProvider = webinarProvider;
        return this;
    }
    
    public MenuProviderSelector setRoleProvider(GroupedListSource roleProvider) {
        this.roleProvider = roleProvider;
        return this;
    }
}
