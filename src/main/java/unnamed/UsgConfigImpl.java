/*
 * Turns a downloaded Configuration into app state, and reads single values back out of the cached
 * configuration as RxJava observables. dealWithUsgConfig first queues dynamic model downloads
 * through DynamicModelManager, then on a worker thread stores the configuration in UsgConfigCache,
 * refreshes several static device and chip lists, and writes the camera and microphone states to
 * the public database. Virtual-background model entries are held back in pendingResources while
 * supportMnn is false, and resumeDownloadVirtualBackground hands them on later. Most getters
 * subscribe to the cache's observable, fall back to a default configuration when it emits null,
 * and emit one field, often after passing a URL through DomainUtil.replaceDomain.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.huawei.hwmbiz.activation.ActivationDeviceType;
import com.huawei.hwmbiz.dynamicmodel.enums.ModelLevel;
import com.huawei.hwmbiz.dynamicmodel.enums.USGDynamicModelEnum;
import com.huawei.hwmbiz.login.UsgDefaultConstant;
import com.huawei.hwmbiz.login.model.config.Configuration;
import com.huawei.hwmbiz.login.model.config.dynamicresource.ModelConfig;
import com.huawei.hwmbiz.login.model.config.dynamicresource.Resource;
import com.huawei.hwmbiz.setting.DBConfigItem;
import com.huawei.hwmbiz.setting.SiteType;
import com.huawei.hwmbiz.setting.UsgConfigItem;
import com.huawei.hwmbiz.setting.api.UsgConfigApi;
import com.huawei.hwmbiz.util.DomainUtil;
import com.huawei.hwmbiz.util.DynamicModelUtils;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.enums.CpuLevel;
import com.huawei.hwmsdk.model.result.AICapability;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * 链接配置
 */
public class UsgConfigImpl implements UsgConfigApi {
    public static final String TAG = "UsgConfigImpl";

    /**
     * Static and assigned by every constructor call, so all instances and all static users share
     * whichever Application was passed last; the cache lookups, preferences and database calls
     * below all go through it.
     */
    public static Application application;

    /**
     * Starts false, so until resumeDownloadVirtualBackground reports support,
     * preDealWithDynamicModelInfo holds back the virtual-background entries instead of queuing
     * them.
     */
    public boolean supportMnn;

    /**
     * Holds virtual-background resources set aside by preDealWithDynamicModelInfo. Each later
     * configuration replaces it, and a resume call with support true drains it.
     */
    public List<Resource> pendingResources = new ArrayList<>();

    /**
     * The Application is stored in the shared static field rather than per instance; getInstance
     * obtains instances through ApiInstanceCache.
     */
    public UsgConfigImpl(Application context) {
        application = context;
    }

    /**
     * Records the model support flag, then processes any held-back resources. Calling it with
     * false only updates the flag, so the pending list keeps its entries for a later call with
     * true.
     */
    @Override
    public void resumeDownloadVirtualBackground(boolean isSupportMNN) {
        supportMnn = isSupportMNN;
        HCLog.info(TAG, "resumeDownloadVirtualBackground isSupportMNN:" + isSupportMNN + " list size: " + pendingResources.size());
        // Both conditions are needed: an empty list would only log an error in
        // dealWithDynamicModelInfo, and without support the entries must stay pending.
        if (isSupportMNN && !pendingResources.isEmpty()) {
            dealWithDynamicModelInfo(pendingResources);
            // Cleared after processing so a second resume call with true does not queue the same
            // models twice.
            pendingResources.clear();
        }
        // Runs on every call, whether or not anything was pending.
        DynamicModelManager.getInstance().updateVirtualBackgroundModelPath();
    }

    /**
     * Instances come from ApiInstanceCache keyed by this class, so callers normally share one
     * object and therefore one supportMnn flag and one pending list.
     */
    public static UsgConfigApi getInstance(Application app) {
        return ApiInstanceCache.getInstance().getService(UsgConfigImpl.class, app, false);
    }

    /**
     * Only stores the configuration in UsgConfigCache. It does not refresh the static lists or the
     * model queue; dealWithConfigItem does that after calling this.
     */
    @Override
    public void setUSGConfig(Configuration configuration) {
        UsgConfigCache.getInstance(application).setUSGConfig(configuration);
    }

    /**
     * Nothing runs until subscription. Each subscriber repeats the whole processing, including
     * queuing dynamic models.
     */
    @Override
    public Observable<Boolean> dealWithUsgConfig(Configuration configuration) {
        return Observable.create(emitter -> dealWithUsgConfigAsync(configuration, emitter));
    }

    /**
     * 处理下载的配置配置
     */
    private void dealWithUsgConfigAsync(Configuration configuration, ObservableEmitter<Boolean> emitter) throws Throwable {
        // Runs synchronously on the subscribing thread, before the worker-thread part starts, so
        // model download requests are queued even if the later step fails.
        preDealWithDynamicModelInfo(configuration);

        // The item handling runs on the worker scheduler, and its emissions are forwarded one to
        // one. Because dealWithConfigItem emits true and then completes, a successful run gives a
        // single true.
        createUsgConfigObservable(configuration)
        .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(res -> {
                    emitter.onNext(res);
                }, err -> {
                    // The only error that comes from dealWithConfigItem itself is the
                    // IllegalArgumentException for a null configuration; other exceptions thrown
                    // inside it reach here through Observable.create.
                    emitter.onError(err);
                    HCLog.error(TAG, "dealWithUsgConfig , error=" + err.toString());
                }, emitter::onComplete
                );
    }

    /**
     * Splits the configuration's dynamic resource list by the supportMnn flag. A null
     * configuration, a null dynamic resource config or a null resource list is logged and ignored,
     * so nothing is queued.
     */
    public final void preDealWithDynamicModelInfo(Configuration configuration) {
        if (null == configuration || null == configuration.getDynamicResConfig() ||
                null == configuration.getDynamicResConfig().getResources()) {
            HCLog.info(TAG, "read config failed, dynamic config is null:" + configuration);
            return;
        }
        HCLog.info(TAG, " preDealWithDynamicModelInfo  isSupportMNN:" + supportMnn);
        List<Resource> resources = configuration.getDynamicResConfig().getResources();
        // With support, every resource, virtual background included, goes to
        // dealWithDynamicModelInfo, after the model path is refreshed.
        if (supportMnn) {
            DynamicModelManager
                    .getInstance()
                    .updateVirtualBackgroundModelPath();
            dealWithDynamicModelInfo(resources);
        } else {
            // Cleared first so that only the current configuration's virtual-background entries
            // stay pending, and older ones are dropped.
            pendingResources.clear();
            Iterator<Resource> iterator = resources.iterator();
            while (iterator.hasNext()) {
                Resource resource = iterator.next();
                if (USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR.getName().equals(resource.getModule())) {
                    pendingResources.add(resource);
                    // iterator.remove() deletes the entry from the configuration's own resource
                    // list, not from a copy. Example: resources [virtual background, super
                    // resolution] with supportMnn false leaves pending holding the first and the
                    // list holding only the second.
                    iterator.remove();
                }
            }
            // Processes what is left. If only virtual-background entries were present, the list is
            // now empty and dealWithDynamicModelInfo returns after logging.
            dealWithDynamicModelInfo(resources);
        }
    }

    /**
     * Lazily wraps dealWithConfigItem so it runs on whatever scheduler the subscriber chooses;
     * dealWithUsgConfigAsync uses the worker scheduler.
     */
    public Observable<Boolean> createUsgConfigObservable(Configuration configuration) {
        return Observable.create(emitter -> dealWithConfigItem(configuration, emitter));
    }

    /**
     * Replaces the contents of the shared LayoutUtil fold device list with the server list. It
     * reads through getBizConfig().getConf() without null checks, so those parts must be present.
     */
    public final void updateFoldDeviceList(Configuration configuration) {
        List<String> foldDeviceList = configuration.getBizConfig().getConf().getFoldDeviceList();
        // A null list keeps whatever models are already there. An empty non-null list clears them.
        if (null != foldDeviceList) {
            HCLog.info(TAG, "update fold device list size = " + foldDeviceList.size());
            // The Vector is cleared and filled in place rather than replaced, so code holding a
            // reference to LayoutUtil.foldDeviceModels sees the new contents.
            Vector models = LayoutUtil.foldDeviceModels;
            models.clear();
            models.addAll(foldDeviceList);
        }
    }

    /**
     * Asks the SDK asynchronously whether the user is an auto-collect-log user, then sets key-log
     * upload on the conference manager. A failing query is only logged and leaves the setting
     * unchanged.
     */
    public final void checkUploadKeyLog(Configuration configuration) {
        BizApiRegistry.getSdkHandle().isAutoCollectLogUser().subscribe(isAutoCollectLogUser -> {
            int uploadKeyLogSwitch = configuration.getSwitchConfig().getUploadKeyLogSwitch();
            HCLog.info(TAG, " checkUploadKeyLog uploadKeyLogSwitch : " + uploadKeyLogSwitch + " , isAutoCollectLogUser : " + isAutoCollectLogUser);
            // Both are needed: switch value 1 and auto-collect true enable uploading. A switch of
            // 1 with a false user flag, or any other switch value, disables it.
            PrivateSdkApi.getConfMgrApi().enableUploadKeyLog(uploadKeyLogSwitch == 1 && isAutoCollectLogUser);
        }, throwable -> HCLog.error(TAG, throwable.toString()));
    }

    /**
     * Rebuilds UsgDefaultConstant.chipModelExclusions from the server's projection white list.
     * When that list is null, it falls back to UsgDefaultConstant.boardModelList.
     */
    public final void processProjectionWhiteList(Configuration configuration) {
        List<String> projectionWhiteList = configuration.getBizConfig().getConf().getProjectionWhiteList();
        if (null != projectionWhiteList) {
            HCLog.info(TAG, " processProjectionWhiteList " + JsonUtils.toJson(projectionWhiteList));
            // Clear then addAll, so the set holds only the new entries. A non-null empty list
            // leaves it empty rather than falling back to the defaults.
            UsgDefaultConstant.chipModelExclusions.clear();
            UsgDefaultConstant.chipModelExclusions.addAll(projectionWhiteList);
        } else {
            // The null branch restores the board model defaults, so a configuration without this
            // field undoes a white list applied earlier.
            HCLog.info(TAG, " processProjectionWhiteList is empty us default ");
            UsgDefaultConstant.chipModelExclusions.clear();
            UsgDefaultConstant.chipModelExclusions.addAll(UsgDefaultConstant.boardModelList);
        }
    }

    /**
     * Applies the configuration in a fixed order and emits true, then completes. A null
     * configuration becomes an IllegalArgumentException through the emitter before anything is
     * touched.
     */
    private void dealWithConfigItem(Configuration configuration, ObservableEmitter<Boolean> emitter) throws Throwable{
        if (null == configuration) {
            emitter.onError(new IllegalArgumentException("dealWithConfigItem param is null or length is 0 "));
            return;
        }

        // Cached first, so the cache holds the new configuration even if one of the later steps
        // throws on a missing sub-object.
        setUSGConfig(configuration);

        // The static list updates below read getBizConfig().getConf() and getSwitchConfig()
        // without null checks. A missing section throws out of this method and, through
        // Observable.create, reaches the subscriber as an error.
        applyUse16VideoPadWhiteList(configuration);

        updateFoldDeviceList(configuration);

        processProjectionWhiteList(configuration);

        checkUploadKeyLog(configuration);

        // The two database writes are fire-and-forget: their results are only logged, and true is
        // emitted below without waiting for them. The integer states are stored as decimal
        // strings, for example 1 becomes "1".
        addSysConfig("cameraState", String.valueOf(configuration.getSwitchConfig().getConfCameraState())).subscribe(
                res -> {
                    HCLog.info(TAG, "addSysConfig cameraState result :" + res);
                },
                throwable -> {
                    HCLog.error(TAG,"addSysConfig failed.");
                });
        addSysConfig("microphoneState", String.valueOf(configuration.getSwitchConfig().getConfMicrophoneState())).subscribe(
                res -> {
                    HCLog.info(TAG, "addSysConfig microphoneState result :" + res);
                },
                throwable -> {
                    HCLog.error(TAG, "addSysConfig failed.");
                });

        // Error message configuration is handed on after the switch settings, and then success is
        // signalled.
        ErrorMsgHelper.updateErrorConfigs(configuration.getErrorConfig());
        // Always true here. A failed addSysConfig does not change this value.
        emitter.onNext(true);
        emitter.onComplete();
    }

    /**
     * Replaces UsgDefaultConstant.kirinChipModels with the server's 16-video-pad hardware white
     * list. A null list keeps the current entries, and an empty list clears them.
     */
    public final void applyUse16VideoPadWhiteList(Configuration configuration) {
        List<String> use16VideoPadWhiteList = configuration.getBizConfig().getConf().getUse16VideoPadHardwareWhiteList();
        if (null != use16VideoPadWhiteList) {
            UsgDefaultConstant.kirinChipModels.clear();
            UsgDefaultConstant.kirinChipModels.addAll(use16VideoPadWhiteList);
        }
    }

    /**
     * Writes one name/value pair through PublicDBImpl and turns the result into a boolean: true on
     * success, false on failure. It does not call onError or onComplete, so subscribers see at
     * most one value and no completion.
     */
    public final Observable<Boolean> addSysConfig(String name, String value) {
        return Observable.create(emitter -> {
            PublicDBImpl.create(application)
                    .addSysConfig(name, value)
                    .subscribe(res -> {
                        HCLog.debug(TAG, "addSysConfig succeed.");
                        // Emits true for any success result without looking at its value.
                        emitter.onNext(true);
                    }, throwable -> {
                        HCLog.error(TAG,"addSysConfig failed.");
                        // Database failures are turned into false instead of an error, so callers
                        // chaining on this observable are not ended by a write failure.
                        emitter.onNext(false);
                    });
        });
    }

    /**
     * Builds a DynamicModelInfo for each model kind known to USGDynamicModelEnum that the device
     * supports and the resource list describes, queues it with DynamicModelManager, then reorders
     * and resumes the queue. A null or empty list returns early, and so does a false host check,
     * in which case the queue is neither reordered nor resumed.
     */
    public void dealWithDynamicModelInfo(List<Resource> resources) {
        if (null == resources || resources.isEmpty()) {
            HCLog.error(TAG, "dealWithDynamicModelInfo resource list is empty");
            return;
        }
        // Processing goes on only when the host config's isAudioOnly() returns true; otherwise the
        // method returns after logging.
        boolean isResourceMustDownload = BizApiRegistry.getHostConfig().isAudioOnly();
        if (!isResourceMustDownload) {
            HCLog.info(TAG, "isResourceDynamicDownload = false, so return. ");
            return;
        }
        // Iterates over the enum values, not over the resources, so resources whose module matches
        // no enum name are ignored, and each model kind is looked up at most once.
        for (USGDynamicModelEnum resourceEnum : USGDynamicModelEnum.values()) {
            // Device support is checked first, so unsupported kinds skip the resource lookup
            // altogether.
            if (!isDynamicModelSupported(resourceEnum)) {
                HCLog.info(TAG, "Continue because current device doesn't support " + resourceEnum.getName());
                continue;
            }
            DynamicModelInfo dynamicModelInfo = new DynamicModelInfo();
            dynamicModelInfo.setModelName(resourceEnum.getName());
            // Matched by module name. If no resource has this model's module, this kind is
            // skipped.
            Resource resource = DynamicModelUtils.findResourceByModule(resourceEnum.getName(), resources);
            if (null == resource) {
                HCLog.info(TAG, "can' t find " + resourceEnum.getName() + " model info in DynamicResConfig!");
                continue;
            }
            // The virtual-background entry has two extra gates: TupConfig must report virtual
            // background support, and the resource is filtered by CPU level before a config is
            // chosen, so findSuitableConfig sees only the entries left by the filter.
            if ((resourceEnum == USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR)) {
                if (!TupConfig.isVirtualBackgroundSupported()) {
                    continue;
                }
                DynamicModelUtils.filterByCpuLevel(resource);
            }
            // A null result means no config of this resource suits the device, and the model is
            // skipped without being queued.
            ModelConfig modelConfig = DynamicModelUtils.findSuitableConfig(resource);

            if (null == modelConfig) {
                continue;
            }
            // The download URL goes through DomainUtil.replaceDomain, like the address getters
            // below. The signature from the config is stored as the SHA-256 value of the model.
            String url = DomainUtil.replaceDomain(modelConfig.getUrl());
            dynamicModelInfo.setUrl(url);
            dynamicModelInfo.setModelVersion(modelConfig.getVersion());
            dynamicModelInfo.setModelSha256(modelConfig.getSignature());
            dynamicModelInfo.setModelNameKey(resource.getName());
            dynamicModelInfo.setShowConfirm(modelConfig.isShowConfirm());
            dynamicModelInfo.setDownloadInMeeting(modelConfig.isDownloadInMeeting());
            dynamicModelInfo.setDownloadInWwan(modelConfig.isDownloadInWWAN());
            // The model level is set only when a user config is present; otherwise
            // DynamicModelInfo keeps its default level.
            if (null != modelConfig.getUserConfig()) {
                dynamicModelInfo.setModelLevel(ModelLevel.enumOf(modelConfig.getUserConfig().getClientPerfLevel()));
            }
            // Queued when the model allows mobile data downloads or when the current network is
            // Wi-Fi. Example: isDownloadInWWAN false on a cellular network leaves the model out
            // until a later configuration is processed.
            if (dynamicModelInfo.isDownloadInWwan() || NetworkType.NETWORK_WIFI == NetworkUtils.getNetworkType(AppContextHolder.getApplication())) {
                DynamicModelManager.getInstance().addDynamicModelInfo(dynamicModelInfo);
            } else {
                HCLog.info(TAG, "the model cannot download unless in wifi");
            }
        }
        // Reached after the loop whether or not any model was added, so the queue is reordered and
        // resumed even when every kind was skipped.
        DynamicModelManager.getInstance().reorderQueue();
        DynamicModelManager.getInstance().resume();
    }

    /**
     * Decides per model kind from the SDK's AI capability and the CPU level. A null capability
     * makes every kind unsupported, even kinds that would otherwise fall through to true.
     */
    public final boolean isDynamicModelSupported(USGDynamicModelEnum usgDynamicModelEnum) {
        AICapability aiCapability  = PrivateSdkApi.getDeviceMgrApi().getAICapability();
        if (null == aiCapability) {
            HCLog.error(TAG, "dealWithDynamicModelInfo aiCapability == null");
            return false;
        }
        if (USGDynamicModelEnum.SUPER_RESOLUTION == usgDynamicModelEnum) {
            return aiCapability.getSupportSuperResolution();
        }
        // These two kinds and the virtual-background kind below share one rule: a CPU level above
        // CALL_CPU_LEVEL_LOW.
        if (USGDynamicModelEnum.AI_VAD == usgDynamicModelEnum || USGDynamicModelEnum.HOWLING_REDUCTION == usgDynamicModelEnum) {
            return CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_LOW);
        }
        if (USGDynamicModelEnum.HUAWEI_VIRTUAL_BACKGROUND_MMR == usgDynamicModelEnum) {
            return CpuLevelChecker.isCpuLevelAbove(CpuLevel.CALL_CPU_LEVEL_LOW);
        }
        // Any other kind in the enum counts as supported once the capability object exists.
        return true;
    }

    /**
     * Picks the IdeaHub or the SmartRooms activation address and chooses the CN or INT variant
     * from the stored app edition.
     */
    @Override
    public Observable<String> getActivationAddress(ActivationDeviceType deviceType) {
        // Read from the "mjet_preferences" store with "" as the default, so a fresh install with
        // no edition saved takes the INT branch.
        String appEdition =  PreferenceUtil.readString("mjet_preferences", "app_edition", "", application);
        // The CN addresses are used only when the edition equals the HEC_CN site description or
        // the literal "China". Any other value, the empty default included, selects the INT
        // addresses.
        if (!appEdition.equals(SiteType.SITE_TYPE_HEC_CN.getDescription())
                && !appEdition.equals("China")) {
            return Observable.create(emitter -> {
                UsgConfigCache.getInstance(application).getObservable()
                        .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                        .subscribe(configuration -> {
                                    // Like the other getters, a null cached configuration is
                                    // replaced with the cache's default configuration, so callers
                                    // get a default address rather than nothing.
                                    if (configuration == null) {
                                        configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                    }
                                    emitter.onNext(deviceType == ActivationDeviceType.IDEAHUB ? DomainUtil.replaceDomain(configuration.getAddressConfig().getIdeahubActivationAddressINT()) :
                                            DomainUtil.replaceDomain(configuration.getAddressConfig().getSmartRoomsActivationAddressINT()));
                                },
                                throwable -> HCLog.error(TAG, throwable.toString()));
            });
        }
        // CN branch: it has the same shape as the INT branch and differs only in the address
        // getters it reads.
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(deviceType == ActivationDeviceType.IDEAHUB ? DomainUtil.replaceDomain(configuration.getAddressConfig().getIdeahubActivationAddressCN()) :
                                        DomainUtil.replaceDomain(configuration.getAddressConfig().getSmartRoomsActivationAddressCN()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Each getter from here on wraps the cache's observable: it subscribes on the worker
     * scheduler, replaces a null configuration with the default one and emits one field for each
     * cache emission. A failure is only logged, and onComplete is not called, so subscribers may
     * wait for completion in vain.
     */
    @Override
    public Observable<String> getActivationApplyAddr() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getActivationApplyAddr()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the raw integer IdeaHub activation switch from the switch config, with no mapping to
     * boolean.
     */
    @Override
    public Observable<Integer> getActivationSwitch() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getSwitchConfig().getIdeahubActivationSwitch());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the disable-live value as stored, so its meaning (live disabled or not) follows the
     * server's integer.
     */
    @Override
    public Observable<Integer> getCloudLiveSwitch() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getSwitchConfig().getDisableLive());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Reads the conference list day range from bizConfig.conf. Unlike the address getters, the
     * value is not passed through replaceDomain.
     */
    @Override
    public Observable<Integer> getConfListDayRange() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getConfListDayRange());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the IM text limit from bizConfig.im, which is a different section from the conf-based
     * getters around it.
     */
    @Override
    public Observable<Integer> getImTextLimit() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getIm().getLimitText());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the inactive conference maximum length value from bizConfig.conf unchanged.
     */
    @Override
    public Observable<Integer> getInactiveConfMaxDuration() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getInactiveConfMaxConfLen());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the attendee number limit from bizConfig.conf.
     */
    @Override
    public Observable<Integer> getInactiveWebinarMaximumAttendees() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getAttendeeNumberLimit());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the audience number limit from bizConfig.conf.
     */
    @Override
    public Observable<Integer> getInactiveWebinarMaximumAudiences() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getAudienceNumberLimit());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Two separate cache subscriptions produce the two show-number strings, which are paired into
     * one list.
     */
    @Override
    public Observable<List<String>> getOutgoingShowNumberList() {
        Observable<String> observableCn = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumber());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
        Observable<String> observableEn = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getBizConfig().getConf().getOutgoingShowNumberCNAndEN());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        // zip pairs the n-th value of each source, so a list comes out only after both have
        // emitted. The result is always [outgoingShowNumber, outgoingShowNumberCNAndEN], in that
        // order.
        return Observable.zip(observableCn, observableEn, (cn, en) -> {
            List<String> listTemp = new ArrayList<>();
            listTemp.add(cn);
            listTemp.add(en);
            return listTemp;
        });
    }

    /**
     * Emits the Chinese help URL after domain replacement. The language choice is left to the
     * caller, which picks this getter or getOtherLanguageHelpUrl.
     */
    @Override
    public Observable<String> getChineseHelpUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getChineseHelpUrl()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Counterpart of getChineseHelpUrl for every other language, with the same domain replacement.
     */
    @Override
    public Observable<String> getOtherLanguageHelpUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getOtherLanguagesHelpUrl()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the feedback-to-OPS address from the address config after domain replacement.
     */
    @Override
    public Observable<String> getOpsAddress() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getFeedbackToOpsAddress()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the middle server address after domain replacement.
     */
    @Override
    public Observable<String> getMiddleServer() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getMiddleAddress()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the internet server address after domain replacement.
     */
    @Override
    public Observable<String> getInternetServer() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getInternetAddress()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Chooses the CN or EN price address from the saved language. The passed Context is used only
     * for that language lookup; the cache itself comes from the shared application.
     */
    @Override
    public Observable<String> getPriceAddress(Context context) {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                // The saved tag is compared exactly with "zh-CN" and "en-US", the
                                // language tags of Locale.SIMPLIFIED_CHINESE and Locale.US.
                                // "zh-CN" and any other tag, such as "en-GB" or "fr", fall back to
                                // the CN address, so only an exact "en-US" gives EN.
                                String priceAddress = (LanguageUtil.getSavedLanguage(context).equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getPriceAddressCN())
                                        : ((LanguageUtil.getSavedLanguage(context).equals(Locale.US.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getPriceAddressEN())
                                        : DomainUtil.replaceDomain(configuration.getAddressConfig().getPriceAddressCN()));
                                emitter.onNext(priceAddress);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Uses the same exact-tag rule as getPriceAddress: only "en-US" selects the English user
     * manual, and every other saved language gets the CN one.
     */
    @Override
    public Observable<String> getVmrUserManualAddress(Context context) {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String userManualAddress = (LanguageUtil.getSavedLanguage(context).equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getVmrUserManualAddressCN())
                                        : ((LanguageUtil.getSavedLanguage(context).equals(Locale.US.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getVmrUserManualAddressEN())
                                        : DomainUtil.replaceDomain(configuration.getAddressConfig().getVmrUserManualAddressCN()));
                                emitter.onNext(userManualAddress);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Uses the same three-way tag check as getPriceAddress for the upgrade address, with CN as the
     * default.
     */
    @Override
    public Observable<String> getUpgradeFlexusAddress(Context context) {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String upgradeFlexusAddress = (LanguageUtil.getSavedLanguage(context).equals(Locale.SIMPLIFIED_CHINESE.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getUpgradeFlexusAddressCN())
                                        : ((LanguageUtil.getSavedLanguage(context).equals(Locale.US.toLanguageTag()))
                                        ? DomainUtil.replaceDomain(configuration.getAddressConfig().getUpgradeFlexusAddressEN())
                                        : DomainUtil.replaceDomain(configuration.getAddressConfig().getUpgradeFlexusAddressCN()));
                                emitter.onNext(upgradeFlexusAddress);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the auto-upgrade switch integer from the switch config unchanged.
     */
    @Override
    public Observable<Integer> getAutoUpgradeSwitch() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getSwitchConfig().getAutoUpgradeSwitch());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Same pattern as the other address getters, but its error log names the method so failures
     * can be told apart.
     */
    @Override
    public Observable<String> getConfNssAddress() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getConfNssAddress()));
                            },
                            throwable -> HCLog.error(TAG, "getConfNssAddress failed, " + throwable.toString()));
        });
    }

    /**
     * Emits the personal data sharing URL after domain replacement.
     */
    @Override
    public Observable<String> getPersonalDataShareUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getPersonalDataShare()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the third-party data sharing URL after domain replacement.
     */
    @Override
    public Observable<String> getThirdPartyDataShareUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getThirdPartyDataShare()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the third-party SDK list URL after domain replacement.
     */
    @Override
    public Observable<String> getThirdPartySDKShareUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getThirdPartySDK()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Reports only the server switch: true exactly when the upload key log switch is 1. It does
     * not take the user's auto-collect flag into account, which checkUploadKeyLog does.
     */
    @Override
    public Observable<Boolean> isUploadConfKeyLog() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                boolean isUploadConfKeyLog = (configuration.getSwitchConfig().getUploadKeyLogSwitch() == 1) ? true : false;
                                emitter.onNext(isUploadConfKeyLog);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Emits the sharing-locked value as an integer and logs it each time the cache emits.
     */
    @Override
    public Observable<Integer> isLockShareAllowed() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                HCLog.info(TAG, "sharing locked by configuration：" + configuration.getSwitchConfig().getSharingLocked());
                                emitter.onNext(configuration.getSwitchConfig().getSharingLocked());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * 兼容旧版本的处理
     */
    @Deprecated
    @Override
    public Observable<Integer> getIsMicrophoneAllowed() {
        // Reads the microphone state straight from the cached switch config. getMicSwitch instead
        // combines the stored corporate and user values.
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getSwitchConfig().getConfMicrophoneState());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Combines the stored corporate microphone permission and the user's own mic setting, both
     * read as integers from PrivateConfigCache. A user value of 1 or 0 always wins over the
     * corporate value.
     */
    @Deprecated
    @Override
    public Observable<Boolean> getMicSwitch() {
        return Observable.create(emitter -> {
            // Both values come from the local private config keys, not from UsgConfigCache, so
            // they reflect whatever was last written there.
            Observable<Integer> micConfigSwitch = PrivateConfigCache.getInstance(application).observeInt(UsgConfigItem.IS_MICROPHONE_ALLOWED.getKey());
            Observable<Integer> userMicSwitch = PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.IS_TURN_ON_MIC.getKey());
            Observable.zip(micConfigSwitch, userMicSwitch, (micSwitch, userSwitch) -> {
                boolean switchSetByCorp = true;

                // Corporate value 1 gives true and 0 gives false; any other value keeps the
                // initial true.
                if (micSwitch.intValue() == 1) {
                    switchSetByCorp = true;
                } else if (micSwitch.intValue() == 0) {
                    switchSetByCorp = false;
                }

                boolean finalSwitch = switchSetByCorp;
                // User value 1 or 0 overrides. Example: corporate 0 and user -1 give false, and
                // corporate 0 and user 1 give true. Errors and completion of the zip are forwarded
                // to the subscriber, unlike in the cache getters.
                if (userSwitch.intValue() == 1) {
                    finalSwitch = true;
                } else if (userSwitch.intValue() == 0) {
                    finalSwitch = false;
                }

                return finalSwitch;
            }).subscribe(emitter::onNext, throwable -> emitter.onError(throwable), () -> emitter.onComplete());
        });
    }

    /**
     * 兼容旧版本的处理
     */
    @Deprecated
    @Override
    public Observable<Integer> getIsCameraAllowed() {
        // Like getIsMicrophoneAllowed, it emits the raw camera state from the cached switch
        // config, with no user override.
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(configuration.getSwitchConfig().getConfCameraState());
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Camera counterpart of getMicSwitch, with a stricter corporate default.
     */
    @Deprecated
    @Override
    public Observable<Boolean> getCameraSwitch() {
        return Observable.create(emitter -> {
            Observable<Integer> cameraConfigSwitch = PrivateConfigCache.getInstance(application).observeInt(UsgConfigItem.IS_CAMERA_ALLOWED.getKey());
            Observable<Integer> userCameraSwitch = PrivateConfigCache.getInstance(application).observeInt(DBConfigItem.IS_TURN_ON_CAMERA.getKey());
            Observable.zip(cameraConfigSwitch, userCameraSwitch, (cameraSwitch, userSwitch) -> {
                // Only a corporate value of exactly 1 means allowed; any other value, unset
                // included, starts as false. The user's 1 or 0 then overrides, as in getMicSwitch.
                boolean switchSetByCorp = (cameraSwitch.intValue() == 1);
                boolean finalSwitch = switchSetByCorp;
                if (userSwitch.intValue() == 1) {
                    finalSwitch = true;
                } else if (userSwitch.intValue() == 0) {
                    finalSwitch = false;
                }

                return finalSwitch;
            }).subscribe(emitter::onNext, throwable -> emitter.onError(throwable), () -> emitter.onComplete());
        });
    }

    /**
     * Unlike the other getters, it has no default configuration for a null emission. It emits ""
     * when the address config or the CN URL is missing.
     */
    @Override
    public Observable<String> getSmartCustomerServiceAddress() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration.getAddressConfig() != null && configuration.getAddressConfig().getSmartCustomerServiceUrlCN() != null) {
                                    emitter.onNext(DomainUtil.replaceDomain(DomainUtil.replaceDomain(configuration.getAddressConfig().getSmartCustomerServiceUrlCN())));
                                } else {
                                    // An empty string signals that no smart customer service
                                    // address is configured.
                                    emitter.onNext("");
                                }
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * A synchronous read of the current cached configuration, with no observable. It returns ""
     * when there is no configuration, no address config or no CN URL.
     */
    @Override
    public String getControllerHelpUrlCN() {
        Configuration configuration = UsgConfigCache.getInstance(application).getConfig();
        if (configuration == null) {
            return "";
        }

        if (configuration.getAddressConfig() != null && configuration.getAddressConfig().getControllerHelpUrlCN() != null) {
            return DomainUtil.replaceDomain(configuration.getAddressConfig().getControllerHelpUrlCN());
        } else {
            return "";
        }
    }

    /**
     * English counterpart of getControllerHelpUrlCN, with the same rule of returning "" for
     * missing parts.
     */
    @Override
    public String getControllerHelpUrlEN() {
        Configuration configuration = UsgConfigCache.getInstance(application).getConfig();
        if (configuration == null) {
            return "";
        }

        if (configuration.getAddressConfig() != null && configuration.getAddressConfig().getControllerHelpUrlEN() != null) {
            return DomainUtil.replaceDomain(configuration.getAddressConfig().getControllerHelpUrlEN());
        } else {
            return "";
        }
    }

    /**
     * Chooses the first and second enterprise management items by the app language and emits them
     * together as a two-element list.
     */
    @Override
    public Observable<List<String>> getEnterpriseManagementItems() {
        Observable<String> firstItemObservable = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                // The language from getLanguage is lower-cased and checked for
                                // the prefix "zh". So "zh", "ZH-cn" and "zh-TW" all pick the
                                // Chinese item, and everything else picks the English one.
                                String itemUrl = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseEnterpriseManagementFirstItem() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishEnterpriseManagementFirstItem();
                                emitter.onNext(itemUrl);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        // The second item uses the same "zh" prefix rule as the first, so both list entries are
        // always in the same language.
        Observable<String> secondItemObservable = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String itemUrl = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseEnterpriseManagementSecondItem() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishEnterpriseManagementSecondItem();
                                emitter.onNext(itemUrl);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        // zip waits for both item observables, so the list is [first, second] only once each
        // source has emitted.
        return Observable.zip(firstItemObservable, secondItemObservable, (first, second) -> {
            List<String> list = new ArrayList<>();
            list.add(first);
            list.add(second);
            return list;
        });
    }

    /**
     * Same pattern as getEnterpriseManagementItems with three items, all picked by the "zh" prefix
     * rule.
     */
    @Override
    public Observable<List<String>> getImprovedMeetingExperienceItems() {
        Observable<String> firstItemObservable = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String itemUrl = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceFirstItem() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceFirstItem();
                                emitter.onNext(itemUrl);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        Observable<String> secondItemObservable = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String itemUrl = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceSecondItem() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceSecondItem();
                                emitter.onNext(itemUrl);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        Observable<String> thirdItemObservable = Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String itemUrl = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseImprovedMeetingExperienceThirdItem() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishImprovedMeetingExperienceThirdItem();
                                emitter.onNext(itemUrl);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });

        // The three-way zip emits [first, second, third] in that fixed order after all three
        // sources have emitted.
        return Observable.zip(firstItemObservable, secondItemObservable, thirdItemObservable, (first, second, third) -> {
            List<String> list = new ArrayList<>();
            list.add(first);
            list.add(second);
            list.add(third);
            return list;
        });
    }

    /**
     * A single cache subscription builds the list, so title and subtitle come from the same
     * configuration value.
     */
    @Override
    public Observable<List<String>> getFreeEnterpriseUpgradeAdItems() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if (configuration == null) {
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                // The same prefix rule as the item getters: a lower-cased language
                                // starting with "zh" selects the CN texts. The list is always
                                // [title, subtitle].
                                boolean isChinese = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh");
                                List<String> list = new ArrayList<>();
                                list.add(isChinese ? configuration.getBizConfig().getFreeAccountAd().getUpgradeAdTitleCN() : configuration.getBizConfig().getFreeAccountAd().getUpgradeAdTitleEN());
                                list.add(isChinese ? configuration.getBizConfig().getFreeAccountAd().getUpgradeAdSubTitleCN() : configuration.getBizConfig().getFreeAccountAd().getUpgradeAdSubTitleEN());
                                emitter.onNext(list);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Picks the Chinese or English free personal single-conference duration text by the "zh"
     * prefix rule and emits it unchanged, with no domain replacement.
     */
    @Override
    public Observable<String> getFreePersonSingleConfDuration() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String freeSingleConfDuration = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonSingleConfDuration() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonSingleConfDuration();
                                emitter.onNext(freeSingleConfDuration);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Picks the free personal conference resources text by the same "zh" prefix rule.
     */
    @Override
    public Observable<String> getFreePersonConfResources() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String freeConfResources = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseFreePersonConfResources() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishFreePersonConfResources();
                                emitter.onNext(freeConfResources);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Picks the free enterprise single-conference duration text by the same "zh" prefix rule.
     */
    @Override
    public Observable<String> getFreeEnterpriseSingleConfDuration() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String freeSingleConfDuration = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseFreeEnterpriseSingleConfDuration() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishFreeEnterpriseSingleConfDuration();
                                emitter.onNext(freeSingleConfDuration);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Picks the free enterprise conference resources text by the same "zh" prefix rule.
     */
    @Override
    public Observable<String> getFreeEnterpriseConfResources() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                String freeConfResources = LanguageUtil.getLanguage(application).toLowerCase().startsWith("zh") ?
                                        configuration.getBizConfig().getFreeAccountAd().getChineseFreeEnterpriseConfResources() :
                                        configuration.getBizConfig().getFreeAccountAd().getEnglishFreeEnterpriseConfResources();
                                emitter.onNext(freeConfResources);
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }

    /**
     * Only a dispatcher: the caller decides the language, unlike the text getters above, which
     * check the app language themselves.
     */
    @Override
    public Observable<String> getFreeAccountAdImageUrl(boolean isChinese) {
        return isChinese ? getFreeAccountAdImageUrlCN() : getFreeAccountAdImageUrlEN();
    }

    /**
     * Emits the CN ad image URL after domain replacement, and logs failures under this method's
     * name.
     */
    @Override
    public Observable<String> getFreeAccountAdImageUrlCN() {
        return Observable.create(emitter -> UsgConfigCache.getInstance(application).getObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if(configuration == null){
                        configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getFreeAccountAdImageUrlCN()));
                }, throwable -> HCLog.error(TAG, "getFreeAccountAdImageUrlCN failed, " + throwable.toString())));
    }

    /**
     * Emits the EN ad image URL, with the same structure as the CN version.
     */
    @Override
    public Observable<String> getFreeAccountAdImageUrlEN() {
        return Observable.create(emitter -> UsgConfigCache.getInstance(application).getObservable()
                .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .subscribe(configuration -> {
                    if(configuration == null){
                        configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                    }
                    emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getFreeAccountAdImageUrlEN()));
                }, throwable -> HCLog.error(TAG, "getFreeAccountAdImageUrlEN failed, " + throwable.toString())));
    }

    /**
     * Combines a corporate default, computed at once when this method is called, with the user's
     * stored choice, read when the result is subscribed to. Emits 1 or 0 unless the user value is
     * something else.
     */
    @Override
    public Observable<Integer> getNoiseReductionSwitch() {
        // The corporate close switch is inverted: 0 (not closed) gives default 1, and any other
        // value gives 0. It is read from createDynamicResConfig() when getNoiseReductionSwitch is
        // called, so later config changes do not affect an observable that was already returned.
        int switchSetByCorp = UsgConfigCache.getInstance(AppContextHolder.getApplication()).createDynamicResConfig().getCloseNoiseReductionSwitch() == 0
                ? 1 : 0;
        HCLog.info(TAG, "switchSetByCorp: " + switchSetByCorp);
        int defaultSwitch = switchSetByCorp;
        return Observable.create(emitter -> PrivateConfigApiImpl.getInstance(AppContextHolder.getApplication())
                .isOpenNoiseReduction().subscribe(switchSetByUser -> {
                    int noiseReductionSwitch = defaultSwitch;
                    HCLog.info(TAG, "switchSetByUser: " + switchSetByUser);
                    // -1 means the user has not chosen, so the corporate default is kept. Example:
                    // close switch 1 with user -1 emits 0, and with user 1 it emits 1.
                    if (switchSetByUser != -1) {
                        noiseReductionSwitch = switchSetByUser;
                    }
                    HCLog.info(TAG, "noiseReductionSwitch: " + noiseReductionSwitch);
                    emitter.onNext(noiseReductionSwitch);
                }, throwable -> HCLog.error(TAG, "get switchSetByUser failed, " + throwable.toString())));
    }

    /**
     * Emits the cast help detail URL after domain replacement, with the same default-configuration
     * fallback as the other cache getters.
     */
    @Override
    public Observable<String> getCastHelpDetailUrl() {
        return Observable.create(emitter -> {
            UsgConfigCache.getInstance(application).getObservable()
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .subscribe(configuration -> {
                                if(configuration == null){
                                    configuration = UsgConfigCache.getInstance(application).createDefaultConfiguration();
                                }
                                emitter.onNext(DomainUtil.replaceDomain(configuration.getAddressConfig().getCastHelpUrl()));
                            },
                            throwable -> HCLog.error(TAG, throwable.toString()));
        });
    }
}
