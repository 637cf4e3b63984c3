/*
 * A process-wide registry that holds one object for each app service. Each getter creates a
 * default implementation the first time it finds its field empty, stores it, and returns that
 * stored object from then on. The single instance lives in Holder. Every service field is public,
 * and only the external callback and the info provider also have setters. A replacement must be in
 * place before the first get, because a getter never swaps out an object it has already filled in.
 */
package unnamed;

import com.huawei.hwmlogger.HCLog;

// Singleton holding lazily created default service implementations.
public class ServiceRegistry {
    /**
     * Its getter supplies no default, so it stays null until setExternalCallback or a direct
     * assignment fills it.
     */
    public ExternalCallback externalCallback;
    public InfoProvider infoProvider;
    public CoreService coreService;
    public LogoutHandler logoutHandler;
    public CommonService commonService;
    public MatchFilter matchFilter;
    public AvailabilityCheck availabilityCheck;
    public ActivityChecker activityChecker;
    public ExtensionService extensionService;
    public FileStorage fileStorage;
    public LocaleInfo localeInfo;
    public ItemInfo itemInfo;
    public ConferenceApi conferenceService;
    public AnimatorProvider animatorProvider;
    public PlatformService platformService;
    public PermissionRequester permissionRequester;
    public SupportService supportService;
    public ServiceLocator serviceLocator;
    public RequestLauncher requestLauncher;
    public UtReporter utReporter;
    public ActivityHost activityHost;
    public Converter converter;
    public TaskExecutor2 taskExecutor2;
    public ToastFactory toastService;
    public DrawableFactory drawableFactory;
    public PaddingImageHelper paddingImageHelper;
    public EmojiConverter emojiConverter;
    public ISharingModuleService sharingService;
    /**
     * isInitialized reports this flag. No method in this class sets it, so it stays false until it
     * is assigned directly.
     */
    public boolean initialized;

    /**
     * Always returns the same object, the one created in Holder.
     */
    public static ServiceRegistry getInstance() {
        return Holder.getInstance();
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public void setExternalCallback(ExternalCallback externalCallback) {
        this.externalCallback = externalCallback;
    }

    /**
     * An injected provider takes the place of the default. Passing null lets the next
     * getInfoProvider call create an InfoProviderBase.
     */
    public void setInfoProvider(InfoProvider infoProvider) {
        this.infoProvider = infoProvider;
    }

    /**
     * No lazy default here: returns null until a callback has been set.
     */
    public ExternalCallback getExternalCallback() {
        return this.externalCallback;
    }

    /**
     * Every getter from here to getSharingService follows this pattern: a null field gets its
     * default created and stored, and a non-null field is returned as it is. So a value assigned
     * to the public field beforehand wins over the default.
     */
    public CoreService getCoreService() {
        if (this.coreService == null) {
            this.coreService = new DefaultCoreService();
        }

        return this.coreService;
    }

    public LogoutHandler getLogoutHandler() {
        if (this.logoutHandler == null) {
            this.logoutHandler = new LogoutAction();
        }

        return this.logoutHandler;
    }

    public CommonService getCommonService() {
        if (this.commonService == null) {
            this.commonService = new DefaultCommonService();
        }

        return this.commonService;
    }

    public MatchFilter getMatchFilter() {
        if (this.matchFilter == null) {
            this.matchFilter = new NoMatchFilter();
        }

        return this.matchFilter;
    }

    public AvailabilityCheck getAvailabilityCheck() {
        if (this.availabilityCheck == null) {
            this.availabilityCheck = new TabletChecker();
        }

        return this.availabilityCheck;
    }

    public ActivityChecker getActivityChecker() {
        if (this.activityChecker == null) {
            this.activityChecker = new TranslucentActivityChecker();
        }

        return this.activityChecker;
    }

    public ExtensionService getExtensionService() {
        if (this.extensionService == null) {
            this.extensionService = new DefaultExtensionService();
        }

        return this.extensionService;
    }

    public FileStorage getFileStorage() {
        if (this.fileStorage == null) {
            this.fileStorage = new FileManager();
        }

        return this.fileStorage;
    }

    public LocaleInfo getLocaleInfo() {
        if (this.localeInfo == null) {
            this.localeInfo = new LocaleInfoProvider();
        }

        return this.localeInfo;
    }

    /**
     * The only lazy getter with a setter, so a provider injected before the first call is returned
     * instead of an InfoProviderBase.
     */
    public InfoProvider getInfoProvider() {
        if (this.infoProvider == null) {
            this.infoProvider = new InfoProviderBase();
        }

        return this.infoProvider;
    }

    public ItemInfo getItemInfo() {
        if (this.itemInfo == null) {
            this.itemInfo = new AnonymousUserInfo();
        }

        return this.itemInfo;
    }

    public ConferenceApi getConferenceService() {
        if (this.conferenceService == null) {
            this.conferenceService = new ConferenceApiImpl();
        }

        return this.conferenceService;
    }

    public AnimatorProvider getAnimatorProvider() {
        if (this.animatorProvider == null) {
            this.animatorProvider = new DefaultAnimatorProvider();
        }

        return this.animatorProvider;
    }

    public PlatformService getPlatformService() {
        if (this.platformService == null) {
            this.platformService = new DefaultPlatformService();
        }

        return this.platformService;
    }

    public PermissionRequester getPermissionRequester() {
        if (this.permissionRequester == null) {
            this.permissionRequester = new DefaultPermissionRequester();
        }

        return this.permissionRequester;
    }

    public SupportService getSupportService() {
        if (this.supportService == null) {
            this.supportService = new DefaultSupportService();
        }

        return this.supportService;
    }

    public ServiceLocator getServiceLocator() {
        if (this.serviceLocator == null) {
            this.serviceLocator = new DefaultServiceLocator();
        }

        return this.serviceLocator;
    }

    public ActivityHost getActivityHost() {
        if (this.activityHost == null) {
            this.activityHost = new NoOpAppCallbacks();
        }

        return this.activityHost;
    }

    public UtReporter getUtReporter() {
        if (this.utReporter == null) {
            this.utReporter = new DefaultUtReporter();
        }

        return this.utReporter;
    }

    public RequestLauncher getRequestLauncher() {
        if (this.requestLauncher == null) {
            this.requestLauncher = new StatusBarHelper();
        }

        return this.requestLauncher;
    }

    public Converter getConverter() {
        if (this.converter == null) {
            this.converter = new DefaultStringResolver();
        }

        return this.converter;
    }

    public TaskExecutor2 getTaskExecutor2() {
        if (this.taskExecutor2 == null) {
            this.taskExecutor2 = new DefaultTaskExecutor();
        }

        return this.taskExecutor2;
    }

    /**
     * Uses the toastService field; its default is a ToastProvider.
     */
    public ToastFactory getToastFactory() {
        if (this.toastService == null) {
            this.toastService = new ToastProvider();
        }

        return this.toastService;
    }

    public DrawableFactory getDrawableFactory() {
        if (this.drawableFactory == null) {
            this.drawableFactory = new EmptyDrawableProvider();
        }

        return this.drawableFactory;
    }

    /**
     * The default here has the same type as the field, so a replacement has to be a
     * PaddingImageHelper or a subclass of it.
     */
    public PaddingImageHelper getPaddingImageHelper() {
        if (this.paddingImageHelper == null) {
            this.paddingImageHelper = new PaddingImageHelper();
        }

        return this.paddingImageHelper;
    }

    public EmojiConverter getEmojiConverter() {
        if (this.emojiConverter == null) {
            this.emojiConverter = new EmojiConverter();
        }

        return this.emojiConverter;
    }

    public ISharingModuleService getSharingService() {
        if (this.sharingService == null) {
            this.sharingService = new SharingModuleService();
        }

        return this.sharingService;
    }

    /**
     * Private so that Holder's instance is the only one that can exist.
     */
    private ServiceRegistry() {
    }

    /**
     * Created along with the registry and final, so getLogger always returns the same Logger.
     */
    public final Logger logger = new Logger();

    public Logger getLogger() {
        return this.logger;
    }

    /**
     * The registry's log: every level goes to HCLog under the tag, with the module (when given)
     * and the throwable's text (when given) in the message.
     */
    public static class Logger {
        /**
         * d, debug and logDebug with two arguments do the same thing: each passes tag and message
         * to HCLog.debug unchanged.
         */
        public void d(String tag, String msg) {
            HCLog.debug(tag, msg);
        }

        public void debug(String tag, String msg) {
            HCLog.debug(tag, msg);
        }

        /**
         * The module goes in brackets with no space before the message: module "net" and msg "up"
         * log "[net]up".
         */
        public void debug(String module, String tag, String msg) {
            HCLog.debug(tag, "[" + module + "]" + msg);
        }

        public void logDebug(String tag, String msg) {
            HCLog.debug(tag, msg);
        }

        public void verbose(String module, String tag, String msg) {
            HCLog.verbose(tag, "[" + module + "]" + msg);
        }

        public void info(String tag, String msg) {
            HCLog.info(tag, msg);
        }

        public void info(String module, String tag, String msg) {
            HCLog.info(tag, "[" + module + "]" + msg);
        }

        /**
         * Both warn overloads go to HCLog.warning; the three-argument form adds the bracketed
         * module prefix.
         */
        public void warn(String tag, String msg) {
            HCLog.warning(tag, msg);
        }

        public void warn(String module, String tag, String msg) {
            HCLog.warning(tag, "[" + module + "]" + msg);
        }

        /**
         * The throwable is joined after a space by string concatenation, so its toString is
         * logged, not its stack trace. A null throwable appears as "null".
         */
        public void warnWithThrowable(String module, String tag, String msg, Throwable throwable) {
            HCLog.warning(tag, "[" + module + "]" + msg + " " + throwable);
        }

        /**
         * e, error and logError with two arguments all pass straight to HCLog.error.
         */
        public void e(String tag, String msg) {
            HCLog.error(tag, msg);
        }

        public void error(String tag, String msg) {
            HCLog.error(tag, msg);
        }

        public void logError(String tag, String msg) {
            HCLog.error(tag, msg);
        }

        public void error(String module, String tag, String msg) {
            HCLog.error(tag, "[" + module + "]" + msg);
        }

        /**
         * Example: msg "fail" with an IOException whose message is "x" logs "fail
         * java.io.IOException: x".
         */
        public void error(String tag, String msg, Throwable throwable) {
            HCLog.error(tag, msg + " " + throwable);
        }

        public void error(String module, String tag, String msg, Throwable throwable) {
            HCLog.error(tag, "[" + module + "]" + msg + " " + throwable);
        }

        /**
         * Delegates to the four-argument error, so the message format is defined in one place.
         */
        public void errorWithThrowable(String module, String tag, String msg, Throwable throwable) {
            error(module, tag, msg, throwable);
        }

        /**
         * Both logException overloads log at error level by delegating to the matching error
         * overload.
         */
        public void logException(String tag, String msg, Throwable throwable) {
            error(tag, msg, throwable);
        }

        public void logException(String module, String tag, String msg, Throwable throwable) {
            error(module, tag, msg, throwable);
        }
    }

    /**
     * Initialization-on-demand holder: the instance is created when Holder is first loaded, and
     * the JVM runs that class initialization only once, so getInstance needs no locking.
     */
    public static class Holder {
        public static final ServiceRegistry instance = new ServiceRegistry();

        private Holder() {
        }

        public static ServiceRegistry getInstance() {
            return instance;
        }
    }
}
