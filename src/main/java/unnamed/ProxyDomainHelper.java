/*
 * Rewrites request URLs so they go through the proxy address the native SDK reports for an access
 * type. At class load, two bundled JSON assets fill DOMAIN_TYPES_MAP: the first maps each access
 * type to host names, the second appends fixed IPs to the host list that already holds each
 * domain. generateProxyUrl picks a type for a URL's host from that map, the cached login server
 * address or OBS host patterns. generateProxyUrlForType then swaps in the proxy host and port when
 * the network mode is inner access. Parse and runtime failures fall back to returning the input
 * URL instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.huawei.conflogic.SdkDomainIp;
import com.huawei.hwmbiz.GenerateProxyResult;
import com.huawei.hwmbiz.ProxyDomainType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;
import com.huawei.hwmsdk.enums.AccessAddrType;
import com.huawei.hwmsdk.enums.NetworkAccessType;
import com.huawei.hwmsdk.model.result.NetWorkModeInfo;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ProxyDomainHelper {
    /**
     * Keys are access types; values are the exact host strings routed through each type. The map
     * is filled once in the static block and afterwards changed only by injectCustomServerAddress,
     * and both that change and the lookup in generateProxyUrl lock INSTANCE.
     */
    public static final HashMap<AccessAddrType, List<String>> DOMAIN_TYPES_MAP;
    /**
     * Its initializer comes before the static block, so the instance already exists when the block
     * calls initDomainTypesMap on it.
     */
    public static final ProxyDomainHelper INSTANCE = new ProxyDomainHelper();

    /**
     * Gives an empty result for a null URI and the unchanged URL whenever no rewrite applies; only
     * a successful rewrite records the access type. Rebuilding the URI can throw
     * URISyntaxException, which generateProxyUrlForType catches.
     */
    public final GenerateProxyResult generateProxyUrlByNetwork(URI src, AccessAddrType type) throws URISyntaxException {
        if (src == null) {
            return new GenerateProxyResult("");
        }
        // The SDK decides per access type whether and where to proxy; nothing here caches that
        // answer, so each call sees the current network mode.
        NetWorkModeInfo networkModeInfo = NativeSDK.getNetworkApi().getNetworkModeInfo(type);
        if (networkModeInfo == null) {
            GenerateProxyResult generateProxyResult = new GenerateProxyResult(src.toString());
            HCLog.error("ProxyExtensions", " generateProxyUrl networkMode is null , type : " + type);
            return generateProxyResult;
        }
        // Only inner access is rewritten; any other access type passes the URL through without
        // logging.
        if (networkModeInfo.getAccessType() != NetworkAccessType.ACCESS_TYPE_INNER) {
            return new GenerateProxyResult(src.toString());
        }
        String accessAddr = networkModeInfo.getAccessAddr();
        if (accessAddr == null || StringsKt.isBlank(accessAddr)) {
            GenerateProxyResult generateProxyResult2 = new GenerateProxyResult(src.toString());
            StringBuilder sb = new StringBuilder();
            sb.append(" generateProxyUrl VPN is on but address is empty , type : ");
            sb.append(type);
            sb.append(" , accessType : ");
            sb.append(networkModeInfo.getAccessType());
            HCLog.error("ProxyExtensions", sb.toString());
            return generateProxyResult2;
        }
        HCLog.info("ProxyExtensions", " generateProxyUrl start , accessAddr : " + networkModeInfo.getAccessAddr() + " , type : " + type + " , accessType : " + networkModeInfo.getAccessType());
        GenerateProxyResult generateProxyResult3;
        String extractHost = extractHost(networkModeInfo.getAccessAddr());
        Integer extractPort = extractPort(networkModeInfo.getAccessAddr());
        if (!StringsKt.isBlank(extractHost) && extractPort != null) {
            // Scheme, user info, path, query and fragment come from the source; only host and port
            // change.
            URI uri4 = new URI(src.getScheme(), src.getUserInfo(), extractHost, extractPort.intValue(), src.getPath(), src.getQuery(), src.getFragment());
            generateProxyResult3 = new GenerateProxyResult(uri4.toString(), type);
        } else if (!StringsKt.isBlank(extractHost)) {
            URI uri6 = new URI(src.getScheme(), src.getUserInfo(), extractHost, -1, src.getPath(), src.getQuery(), src.getFragment());
            generateProxyResult3 = new GenerateProxyResult(uri6.toString(), type);
        } else {
            // Reached for an address such as " :8443", whose blank host part fails both tests.
            generateProxyResult3 = new GenerateProxyResult(src.toString());
            HCLog.error("ProxyExtensions", " generateProxyUrl accessHost and accessPort is invalid : " + networkModeInfo.getAccessAddr() + ' ');
        }
        if (INSTANCE.isDebugEnabled()) {
            HCLog.info("ProxyExtensions", " generateProxyUrl finished , src : " + src + " , dst : " + generateProxyResult3 + " , proxy : " + networkModeInfo.getAccessAddr());
        } else {
            HCLog.info("ProxyExtensions", " generateProxyUrl finished , src : " + StringUtil.maskUrl(src.toString()) + " , dst : " + StringUtil.maskUrl(generateProxyResult3.getResult()) + " , type : " + generateProxyResult3.getType() + " , proxy : " + networkModeInfo.getAccessAddr());
        }
        return generateProxyResult3;
    }

    /**
     * Wraps generateProxyUrlByNetwork so that no Exception escapes. Blank input yields an empty
     * result, and an unparsable URL or any other exception yields the input unchanged.
     */
    public final GenerateProxyResult generateProxyUrlForType(String src, AccessAddrType type) {
        GenerateProxyResult generateProxyResult;
        if (src == null || StringsKt.isBlank(src)) {
            GenerateProxyResult generateProxyResult2 = new GenerateProxyResult("");
            HCLog.error("ProxyExtensions", " generateProxyUrl url is empty ");
            return generateProxyResult2;
        }
        try {
            // The URISyntaxException caught below can come from parsing src here or from
            // rebuilding the URI inside generateProxyUrlByNetwork.
            generateProxyResult = generateProxyUrlByNetwork(new URI(src), type);
        } catch (URISyntaxException e) {
            if (isDebugEnabled()) {
                HCLog.error("ProxyExtensions", " generateProxyUrl with valid src : " + src + ' ');
            } else {
                HCLog.error("ProxyExtensions", " generateProxyUrl with valid src : " + StringUtil.maskUrl(src) + ' ');
            }
            generateProxyResult = new GenerateProxyResult(src);
        } catch (Exception e2) {
            HCLog.error("ProxyExtensions", " generateProxyUrl error : " + e2 + ' ');
            generateProxyResult = new GenerateProxyResult(src);
        }
        return generateProxyResult;
    }

    /**
     * Chooses the access type for src in a fixed order: a host listed exactly in DOMAIN_TYPES_MAP,
     * then the cached login server address (global proxy), then OBS host patterns. A URL matching
     * none of these comes back unchanged, and a blank one as an empty result.
     */
    public static final GenerateProxyResult generateProxyUrl(String src) {
        if (src == null || StringsKt.isBlank(src)) {
            return new GenerateProxyResult("");
        }
        try {
            URI uri = new URI(src);
            String host = uri.getHost();
            // URIs without a host, such as "/path" or "mailto:x", are returned untouched.
            if (host == null || StringsKt.isBlank(host)) {
                return new GenerateProxyResult(src);
            }
            Map.Entry<AccessAddrType, List<String>> entry2 = null;
            // Locking INSTANCE keeps injectCustomServerAddress from adding to a host list while
            // this loop scans it.
            synchronized (INSTANCE) {
                Iterator<Map.Entry<AccessAddrType, List<String>>> it = DOMAIN_TYPES_MAP.entrySet().iterator();
                // Stops at the first matching entry; HashMap iteration order is unspecified, so
                // for a host listed under two types the chosen type is not fixed.
                while (it.hasNext()) {
                    Map.Entry<AccessAddrType, List<String>> entry = it.next();
                    Intrinsics.checkExpressionValueIsNotNull(entry, "it");
                    if (INSTANCE.matchesDomain(entry, uri)) {
                        entry2 = entry;
                        break;
                    }
                }
            }
            if (entry2 != null) {
                GenerateProxyResult generateProxyResult3;
                switch (entry2.getKey()) {
                    case GLOBAL_PROXY:
                        generateProxyResult3 = generateGlobalProxyUrl(src);
                        break;
                    case REGION_PROXY:
                        generateProxyResult3 = generateRegionProxyUrl(src);
                        break;
                    case IM_PROXY:
                        generateProxyResult3 = generateImProxyUrl(src);
                        break;
                    case HTTP_PROXY:
                        generateProxyResult3 = generateHttpProxyUrl(src);
                        break;
                    case OBS_PROXY:
                        generateProxyResult3 = generateObsProxyUrl(src);
                        break;
                    // An access type without a case throws here, and the Exception catch below
                    // turns that into the unchanged URL.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                if (generateProxyResult3 != null) {
                    return generateProxyResult3;
                }
            }
            // Hosts not in the map reach this check; a missing cache or setting leaves cachedHost
            // null, so the equals test is simply false.
            String host2 = uri.getHost();
            LoginSettingCache loginSettingCache = LoginSettingCache.getInstance(AppContextHolder.getApplication());
            LoginSetting loginSetting;
            String cachedHost;
            if (loginSettingCache != null && (loginSetting = loginSettingCache.getCachedSetting()) != null) {
                cachedHost = loginSetting.getServerAddress();
            } else {
                cachedHost = null;
            }
            // An exact, case-sensitive match with the logged-in server address sends that server
            // through the global proxy.
            if (host2.equals(cachedHost)) {
                return generateGlobalProxyUrl(src);
            }
            String host3 = uri.getHost();
            Intrinsics.checkExpressionValueIsNotNull(host3, "uri.host");
            // Hosts containing "obs.cn" or "obs.com" both go to the OBS
            // proxy. Every other host is returned unchanged.
            if (!StringsKt.contains(host3, "obs.cn", false)) {
                String host4 = uri.getHost();
                Intrinsics.checkExpressionValueIsNotNull(host4, "uri.host");
                if (!StringsKt.contains(host4, "obs.com", false)) {
                    GenerateProxyResult generateProxyResult4 = new GenerateProxyResult(src);
                    if (INSTANCE.isDebugEnabled()) {
                        HCLog.info("ProxyExtensions", " generateProxyUrl type not found src : " + generateProxyResult4 + ' ');
                    } else {
                        HCLog.info("ProxyExtensions", " generateProxyUrl type not found src : " + StringUtil.maskUrl(generateProxyResult4.getResult()) + " , type : " + generateProxyResult4.getType() + ' ');
                    }
                    return generateProxyResult4;
                }
                return generateObsProxyUrl(src);
            }
            return generateObsProxyUrl(src);
        } catch (URISyntaxException e) {
            // Debug mode logs the raw URL at error level; otherwise the URL is masked and logged
            // at info level.
            if (INSTANCE.isDebugEnabled()) {
                HCLog.error("ProxyExtensions", " generateProxyUrl with valid src : " + src + ' ');
            } else {
                HCLog.info("ProxyExtensions", " generateProxyUrl with valid src : " + StringUtil.maskUrl(src) + ' ');
            }
            return new GenerateProxyResult(src);
        } catch (Exception e2) {
            HCLog.error("ProxyExtensions", " generateProxyUrl error : " + e2 + ' ');
            return new GenerateProxyResult(src);
        }
    }

    public final String extractHost(String accessAddr) {
        if (accessAddr == null) {
            return "";
        }
        List list = StringsKt.split(accessAddr, new String[]{":"}, false, 0);
        return list.size() == 2 ? (String) list.get(0) : accessAddr;
    }

    /**
     * A port comes back only when isValidAccessAddress accepts the split: "host:8443" gives 8443,
     * while "host:abc", "host:" and "host" give null.
     */
    public final Integer extractPort(String accessAddr) {
        if (accessAddr == null) {
            return null;
        }
        List list = StringsKt.split(accessAddr, new String[]{":"}, false, 0);
        if (INSTANCE.isValidAccessAddress(list)) {
            return Integer.parseInt((String) list.get(1));
        }
        return null;
    }

    /**
     * Order matters: loadSdkDomainIps appends IPs to the host lists that loadDomainTypes creates,
     * so run first it would find nothing to extend. Any failure is logged and swallowed, keeping
     * whatever was loaded before it, so class initialization still succeeds with a partial or
     * empty map.
     */
    public final void initDomainTypesMap(Map<AccessAddrType, List<String>> typesMap) {
        try {
            loadDomainTypes(typesMap);
            loadSdkDomainIps(typesMap);
            HCLog.info("ProxyExtensions", " initDomainTypesMap success : " + typesMap + ' ');
        } catch (FileNotFoundException unused) {
            HCLog.error("ProxyExtensions", " init error : proxyDomainType.json or sdkCommonConfig.json not found ");
        } catch (IOException unused2) {
            HCLog.error("ProxyExtensions", " init error : read proxyDomainType.json or sdkCommonConfig.json error ");
        } catch (Exception e) {
            HCLog.error("ProxyExtensions", " init error : " + e + ' ');
        }
    }

    /**
     * A missing context, resources or asset manager returns silently and leaves the map untouched;
     * a missing asset file makes AssetManager.open throw FileNotFoundException to the caller.
     */
    public final void loadDomainTypes(Map<AccessAddrType, List<String>> typesMap) throws IOException {
        AssetManager assets;
        InputStream open;
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null || (assets = resources.getAssets()) == null || (open = assets.open("proxyDomainType.json")) == null) {
            return;
        }
        // Works like Kotlin's use: the stream is closed on both paths, and on failure the original
        // exception is rethrown after closing.
        try {
            InputStreamReader reader = new InputStreamReader(open, StandardCharsets.UTF_8);
            ProxyDomainType dto = JsonUtils.fromJson(reader, ProxyDomainType.class);
            if (dto != null) {
                Intrinsics.checkExpressionValueIsNotNull(dto, "fromJson(InputStreamRead…xyDomainType::class.java)");
                if (!(dto.getDomainTypes() == null || dto.getDomainTypes().isEmpty())) {
                    for (ProxyDomainType.DomainTypesDTO domainType : dto.getDomainTypes()) {
                        // If enumOf returns null, or an entry has no hosts, the null check throws,
                        // which ends the loop and leaves the remaining types unloaded.
                        AccessAddrType enumOf = AccessAddrType.enumOf(domainType.getType());
                        Intrinsics.checkExpressionValueIsNotNull(enumOf, "enumOf(domainType.type)");
                        List<String> hosts = domainType.getHosts();
                        Intrinsics.checkExpressionValueIsNotNull(hosts, "domainType.hosts");
                        // A type listed twice keeps only its last host list. The stored list is
                        // the one parsed from JSON, and later steps add to it in place.
                        typesMap.put(enumOf, hosts);
                    }
                }
                UnitObject unitObject = UnitObject.INSTANCE;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(open, th);
            }
        }
        CloseableKt.closeFinally(open, null);
    }

    public final void loadSdkDomainIps(Map<AccessAddrType, List<String>> typesMap) throws IOException {
        AssetManager assets;
        InputStream open;
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }
        Resources resources = context.getResources();
        if (resources == null || (assets = resources.getAssets()) == null || (open = assets.open("sdkDomainIp.json")) == null) {
            return;
        }
        try {
            InputStreamReader reader = new InputStreamReader(open, StandardCharsets.UTF_8);
            SdkDomainIp dto = JsonUtils.fromJson(reader, SdkDomainIp.class);
            if (dto != null) {
                Intrinsics.checkExpressionValueIsNotNull(dto, "fromJson(InputStreamRead… SdkDomainIp::class.java)");
                if (!(dto.getDomains() == null || dto.getDomains().isEmpty())) {
                    // Only a starting capacity for the map, derived from the domain count and
                    // never below 16.
                    int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(dto.getDomains(), 10)), 16);
                    Map domainMap = new LinkedHashMap<>(capacity);
                    // Domain name -> fixed IPs listed in the asset, separated by ';'
                    for (SdkDomainIp.DomainInfo domain : dto.getDomains()) {
                        String domainName = domain.getDomain();
                        List split;
                        if (domain.getIp() == null || StringsKt.isBlank(domain.getIp())) {
                            split = CollectionsKt.emptyList();
                        } else {
                            String ip = domain.getIp();
                            Intrinsics.checkExpressionValueIsNotNull(ip, "domain.fixIp");
                            split = CollectionsKt.toList(StringsKt.split(ip, new String[]{";"}, false, 0));
                        }
                        Pair pair = PairUtilsKt.pairOf(domainName, split);
                        // A domain listed twice keeps the IPs of its last occurrence.
                        domainMap.put(pair.getFirst(), pair.getSecond());
                    }
                    // Add each domain's IPs to the host list of the first type that contains the domain
                    for (Object item : domainMap.entrySet()) {
                        Map.Entry entry = (Map.Entry) item;
                        Map.Entry<AccessAddrType, List<String>> entry2 = null;
                        for (Map.Entry<AccessAddrType, List<String>> typeEntry : typesMap.entrySet()) {
                            if (typeEntry.getValue().contains(entry.getKey())) {
                                entry2 = typeEntry;
                                break;
                            }
                        }
                        // Domains that appear in no type's host list are dropped along with their
                        // IPs.
                        if (entry2 != null) {
                            List<String> list = entry2.getValue();
                            if (list != null) {
                                // The appended IPs become hosts that matchesDomain accepts, so a
                                // URL addressed by one of these IPs is routed like its domain.
                                list.addAll((Collection) entry.getValue());
                            }
                        }
                    }
                }
                UnitObject unitObject = UnitObject.INSTANCE;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(open, th);
            }
        }
        CloseableKt.closeFinally(open, null);
    }

    /**
     * Exact, case-sensitive match against the list, with no subdomain or wildcard matching:
     * "api.x.com" does not match "x.com".
     */
    public final boolean matchesDomain(Map.Entry<AccessAddrType, List<String>> matchesDomain, URI uri) {
        return matchesDomain.getValue().contains(uri.getHost());
    }

    /**
     * All five static helpers differ only in the access type they pass to generateProxyUrlForType.
     */
    public static final GenerateProxyResult generateGlobalProxyUrl(String generateGlobalProxyUrl) {
        return INSTANCE.generateProxyUrlForType(generateGlobalProxyUrl, AccessAddrType.GLOBAL_PROXY);
    }

    public static final GenerateProxyResult generateRegionProxyUrl(String generateRegionProxyUrl) {
        return INSTANCE.generateProxyUrlForType(generateRegionProxyUrl, AccessAddrType.REGION_PROXY);
    }

    public static final GenerateProxyResult generateImProxyUrl(String generateImProxyUrl) {
        return INSTANCE.generateProxyUrlForType(generateImProxyUrl, AccessAddrType.IM_PROXY);
    }

    public static final GenerateProxyResult generateHttpProxyUrl(String generateHttpProxyUrl) {
        return INSTANCE.generateProxyUrlForType(generateHttpProxyUrl, AccessAddrType.HTTP_PROXY);
    }

    public static final GenerateProxyResult generateObsProxyUrl(String generateObsProxyUrl) {
        return INSTANCE.generateProxyUrlForType(generateObsProxyUrl, AccessAddrType.OBS_PROXY);
    }

    /**
     * Adds a server address to the global proxy hosts so generateProxyUrl routes it like a listed
     * domain. Blank input is ignored, and nothing is added if the assets defined no global proxy
     * type.
     */
    public static final void injectCustomServerAddress(String injectCustomServerAddress) {
        if (injectCustomServerAddress == null || StringsKt.isBlank(injectCustomServerAddress)) {
            return;
        }
        ProxyDomainHelper proxyDomainHelper = INSTANCE;
        synchronized (proxyDomainHelper) {
            List<String> list = DOMAIN_TYPES_MAP.get(AccessAddrType.GLOBAL_PROXY);
            if (list == null) {
                return;
            }
            Intrinsics.checkExpressionValueIsNotNull(list, "DOMAIN_TYPES_MAP[AccessA…e.GLOBAL_PROXY] ?: return");
            // Duplicates are skipped, so repeated calls with the same address leave a single copy
            // at the front.
            if (!list.contains(injectCustomServerAddress)) {
                HCLog.info("ProxyExtensions", " injectCustomServerAddress " + (proxyDomainHelper.isDebugEnabled() ? injectCustomServerAddress : RouterUtil.resolveKeyB(injectCustomServerAddress)) + ' ');
                list.add(0, injectCustomServerAddress);
            }
            UnitObject unitObject = UnitObject.INSTANCE;
        }
    }

    /**
     * True only for exactly two non-blank parts whose second parses as an Int, for example
     * ["host", "8443"].
     */
    public final boolean isValidAccessAddress(List<String> strings) {
        if (strings == null || strings.size() != 2) {
            return false;
        }
        if (strings.get(0) == null || StringsKt.isBlank(strings.get(0)) || strings.get(1) == null || StringsKt.isBlank(strings.get(1))) {
            return false;
        }
        String port = strings.get(1);
        return (port != null ? StringsKt.toIntOrNull(port) : null) != null;
    }

    // Unmasked addresses are only logged when this returns true
    public final boolean isDebugEnabled() {
        return false;
    }

    static {
        // The map is filled through a local before DOMAIN_TYPES_MAP is assigned; the loaders work
        // on their parameter, so they never touch the still-null static field.
        HashMap<AccessAddrType, List<String>> hashMap = new HashMap<>();
        INSTANCE.initDomainTypesMap(hashMap);
        DOMAIN_TYPES_MAP = hashMap;
    }
}
