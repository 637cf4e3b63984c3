/*
 * Static helpers that report the device's network state and its local IP address. getIpAddress
 * tries VPN interfaces first through getVpnIp. It then classifies the active network, using the
 * capabilities API above Android Q and NetworkInfo otherwise, and reads a Wi-Fi address through
 * WifiManager or getLocalIpv4, or any other address through getEthernetIp. getNetworkType maps the
 * active transport, legacy subtype codes or names, or telephony codes to NetworkType values.
 * isIPv4Address is the shared address filter, and maskIPv4Address hides the last octet before an
 * address is logged; nothing keeps state, and construction always throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.huawei.hwmfoundation.utils.network.NetworkType;
import com.huawei.hwmlogger.HCLog;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class NetworkUtils {
    /**
     * TAG
     */
    public static final String TAG = "NetworkUtils";

    public NetworkUtils() {
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    /**
     * 判断是否为 5G 网络
     */
    public static boolean is5gSubtype(String typeName) {
        // The comparison ignores case, so "NR" and "5G" also match. A null name throws
        // NullPointerException, and so does every other name-based check below, since each one
        // calls a method on the name.
        return typeName.equalsIgnoreCase("5g") || typeName.equalsIgnoreCase("nr");
    }

    /**
     * 判断是否为合法 IPv4 地址
     */
    public static boolean isIPv4Address(String ipAddr) {
        // Null or empty input is rejected before the pattern runs.
        if (TextUtils.isEmpty(ipAddr)) {
            HCLog.e(TAG, "isIPV4Addr ipaddr is empty ");
            return false;
        }

        Pattern ipPattern = Pattern.compile("^((25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1[0-9][0-9]|[1-9]?[0-9])$");
        boolean matchResult = ipPattern.matcher(ipAddr).matches();
        boolean isLinkLocalAddress = ipAddr.startsWith("169.254");

        return matchResult && !isLinkLocalAddress;
    }

    /**
     * 掩盖ip
     */
    public static String maskIPv4Address(String ipAddr) {
        String returnAddress = "";
        try {
            if (!TextUtils.isEmpty(ipAddr) && isIPv4Address(ipAddr)) {
                returnAddress = ipAddr.replaceAll("(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3}\\.)(\\d{1,3})",
                        "$1$2$3*");
            }
        } catch (PatternSyntaxException e) {
            return returnAddress;
        }
        return returnAddress;
    }

    /**
     * 获取代理配置
     */
    public static boolean hasHttpProxy() {
        // Reads the JVM-wide proxy properties. The result is true only when a host is set and the
        // port parses to a number other than -1.
        String proxyHost = System.getProperty("http.proxyHost");
        String proxyPort = System.getProperty("http.proxyPort");
        int port = -1;
        try {
            // A missing port falls back to -1, and a non-numeric port is logged and leaves -1.
            // Either case reports no proxy, even when a host is set.
            port = Integer.parseInt(proxyPort != null ? proxyPort : "-1");
        } catch (NumberFormatException ex) {
            HCLog.e(TAG, ex.toString());
        }
        return !TextUtils.isEmpty(proxyHost) && port != -1;
    }

    /**
     * 检查VPN状态
     */
    public static boolean isVpnConnected(ConnectivityManager connMgr) {
        if (connMgr == null) {
            HCLog.e(TAG, "ConnectivityManager is null");
            return false;
        }
        // The per-type legacy lookup tells only whether a VPN network is connected, not what
        // address it has.
        NetworkInfo vpnInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_VPN);
        return vpnInfo != null && vpnInfo.isConnected();
    }

    /**
     * 获取网络状态信息
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context gives null, the same result as having no active network, so a caller
        // cannot tell the two cases apart.
        if (context == null) {
            return null;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // null if no network is available
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 判断是否是需要排除的网卡
     */
    public static boolean isExcludedInterface(NetworkInterface networkInterface){
        // Excludes the interface whose display name is exactly "vmnet0" and any whose display name
        // contains "wlan", so getEthernetIp skips Wi-Fi adapters. An interface with a null display
        // name is not excluded.
        if ("vmnet0".equals(networkInterface.getDisplayName())) {
            return true;
        }else {
            return (networkInterface.getDisplayName() != null &&
                    networkInterface.getDisplayName().contains("wlan"));
        }
    }

    /**
     * 获取以太网IP地址
     */
   public static String getEthernetIp() {
       HCLog.i(TAG, " enter getEthernetIP ");
       Enumeration<NetworkInterface> en;
       InetAddress nextElement;
       String hostIp = "";
       String hostIpv6 = "";
       try {
           en = NetworkInterface.getNetworkInterfaces();
           if (en == null) {
               return hostIp;
           }
           // Walks every interface that is up and not excluded. The first non-loopback address
           // that isIPv4Address accepts ends the whole search at once.
           while (en.hasMoreElements()) {
               NetworkInterface netInterface = en.nextElement();
               if (isExcludedInterface(netInterface) || !netInterface.isUp()) {
                   continue;
               }

               Enumeration<InetAddress> inetEnum = netInterface.getInetAddresses();
               while (inetEnum.hasMoreElements()) {
                   nextElement = inetEnum.nextElement();
                   if (!nextElement.isLoopbackAddress()) {
                       String ip = nextElement.getHostAddress();
                       if (isIPv4Address(ip)) {
                           hostIp = ip;
                           HCLog.i(TAG, " getEthernetIP ip: " + maskIPv4Address(ip));
                           return hostIp;
                       }
                       // Only the first IPv6 address seen is kept, and it is returned only after
                       // the scan of every interface found no accepted IPv4 address.
                       if (!TextUtils.isEmpty(ip) && TextUtils.isEmpty(hostIpv6) && nextElement instanceof Inet6Address) {
                           // Drops the scope suffix after '%' and then upper-cases the rest, so
                           // "fe80::1%eth0" becomes "FE80::1".
                           int index = ip.indexOf('%');
                           if (index >= 0) {
                               ip = ip.substring(0, index);
                           }
                           hostIpv6 = ip.toUpperCase(Locale.ENGLISH); // Get an IP v6 address
                       }
                   }
               }
           }

           if (!TextUtils.isEmpty(hostIpv6)) {
               HCLog.i(TAG, " getEthernetIP is ipv6.");
               return hostIpv6;
           }
       } catch (SocketException e) {
           HCLog.e(TAG, e.toString());
       }
       // Reached when no address was found or the interface enumeration failed; the empty string
       // means no address.
       return "";
   }

    /**
     * 获取IP地址
     */
   public static String getIpAddress(Context context) {
       HCLog.i(TAG, " start getIpAddress context: " + context +
               " , useLegacyMethod:" + AnalyticsReporter.useLegacyMethod());
       // A VPN address takes priority over every other interface. getVpnIp may return null, which
       // TextUtils.isEmpty treats as empty.
       String vpn = getVpnIp();
       if (!TextUtils.isEmpty(vpn)) {
           HCLog.i(TAG, "getIpAddress vpn: [" + maskIPv4Address(vpn) + "]");
           return vpn;
       }

       boolean isWiFiMode = false;
       // Only API levels above Q, with Q itself excluded, use the capabilities path. NETWORK_NO
       // there means no usable network, so no address is looked up.
       if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
           NetworkType networkTypeAboveQ = getNetworkTypeAboveQ(context);
           HCLog.i(TAG, "getIpAddress networkTypeAboveQ is " + networkTypeAboveQ);
           if(networkTypeAboveQ == NetworkType.NETWORK_NO) {
               return "";
           }
           isWiFiMode = networkTypeAboveQ == NetworkType.NETWORK_WIFI;
       } else {
           NetworkInfo info = getActiveNetworkInfo(context);
           // On the legacy path the active network must be both connected and available before any
           // address is read.
           if (info == null || !info.isConnected() || !info.isAvailable()) {
               HCLog.e(TAG, " getIpAddress error info is null or not connect or not available ");
               return "";
           }
           HCLog.i(TAG, "getIpAddress network type is " + info.getType());
           isWiFiMode = info.getType() == ConnectivityManager.TYPE_WIFI;
       }

       // For Wi-Fi, AnalyticsReporter.useLegacyMethod() chooses between the WifiManager integer
       // address and the first usable IPv4 address of any interface. Every other transport,
       // cellular included, goes through getEthernetIp, which skips wlan interfaces.
       if(isWiFiMode) {
           if(AnalyticsReporter.useLegacyMethod()) {
               return getWifiIpLegacy(context);
           } else {
               return getLocalIpv4();
           }
       } else {
           return getEthernetIp();
       }

    }

    /**
     * A null context returns null rather than NETWORK_NO. Above Q the work goes to
     * getNetworkTypeAboveQ. Otherwise an absent or unavailable network is NETWORK_NO, Wi-Fi is
     * NETWORK_WIFI, mobile is graded by subtype, and any other type, for example Ethernet, is
     * NETWORK_UNKNOWN.
     */
    public static NetworkType getNetworkType(Context context) {
        if (context == null) {
            return null;
        }
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return getNetworkTypeAboveQ(context);
        }
        NetworkType networkType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);
        // Unlike getIpAddress, this path requires only isAvailable, not isConnected.
        if (info == null || !info.isAvailable()) {
            return networkType;
        }
        HCLog.i(TAG, "getNetworkType type:" + info.getType() + ", subtype:" + info.getSubtype() + ", subtypename:" + info.getSubtypeName());
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.NETWORK_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getNetworkTypeFromInfo(info);
        }
        return NetworkType.NETWORK_UNKNOWN;
    }

    /**
     * 大于安卓Q版本的网络类型
     */
    @TargetApi(29)
    public static NetworkType getNetworkTypeAboveQ(Context context) {
        if (context == null) {
            HCLog.e(TAG, " getNetworkTypeAboveQ context is null ");
            return NetworkType.NETWORK_NO;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean connected = false;
        // Wi-Fi transport is tested before Ethernet, and Ethernet maps to NETWORK_UNKNOWN. Any
        // other active network, or one whose capabilities are null, is graded by telephony with
        // connected set to true. With no active network, connected stays false.
        Network network = connectivityManager.getActiveNetwork();
        if(network != null ) {
            NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
            connected = true;
            if(networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return NetworkType.NETWORK_WIFI;
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return NetworkType.NETWORK_UNKNOWN;
                }
            }
        }
        return getNetworkTypeFromTelephony(context, connected);
    }

    /**
     * Grades the cellular generation from the telephony network code when mobile data is enabled
     * and, above Q, READ_PHONE_STATE is granted. In that branch the connected flag is not
     * consulted, so a code can be returned while no network is active. Otherwise the only answers
     * are NETWORK_TYPE_DATA when some network is active, or NETWORK_NO. Example: data on,
     * permission granted and code NETWORK_TYPE_LTE give NETWORK_4G.
     */
    @TargetApi(29)
    public static NetworkType getNetworkTypeFromTelephony(Context context, boolean connected) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean dataEnabled = telephonyManager.isDataEnabled();
        if (dataEnabled && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q
                || PermissionUtils.hasPermissions(context, android.Manifest.permission.READ_PHONE_STATE))) {
            int networkType = telephonyManager.getNetworkType();
            HCLog.w(TAG, " getNetworkTypeFromTelephony networkType: " + networkType);
            switch (networkType){
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                case TelephonyManager.NETWORK_TYPE_GSM:
                    return NetworkType.NETWORK_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                    return NetworkType.NETWORK_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_IWLAN:
                    return NetworkType.NETWORK_4G;
                case TelephonyManager.NETWORK_TYPE_NR:
                    return NetworkType.NETWORK_5G;

                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return NetworkType.NETWORK_UNKNOWN;
                // Codes not listed map to NETWORK_NO on this path.
                default:
                    return NetworkType.NETWORK_NO;
            }
        } else {
            HCLog.w(TAG, " getNetworkTypeFromTelephony hasNetwork: " + connected);
            return connected ? NetworkType.NETWORK_TYPE_DATA : NetworkType.NETWORK_NO;
        }
    }

    /**
     * Tests the legacy subtype code in the order 4G, 3G, 2G, then falls back to matching the
     * subtype name. NETWORK_TYPE_NR is in none of the code groups, so here 5G is recognised only
     * through a name such as "NR". What counts is group membership, not the helper names:
     * isHspaType, for example, also holds EVDO_B and EHRPD.
     */
    public static NetworkType getNetworkTypeFromInfo(NetworkInfo info) {
        if ((is4gSubtypeCode(info.getSubtype()))) {
            return NetworkType.NETWORK_4G;
        } else if (isEvdoType(info.getSubtype())
                || isUmtsType(info.getSubtype())
                || isHspaType(info.getSubtype())) {
            return NetworkType.NETWORK_3G;
        } else if (isLegacy2gType(info.getSubtype()) || isEdgeLikeType(info.getSubtype())) {
            return NetworkType.NETWORK_2G;
        }
        return getNetworkTypeFromSubtypeName(info.getSubtypeName());
    }

    /**
     * 根据网络子类型获取网络类型
     */
    public static NetworkType getNetworkTypeFromSubtypeName(String subtypeName) {
        // Checks run 2G, 3G, 4G, 5G, the first match wins, and a name that matches nothing is
        // NETWORK_UNKNOWN. "hspa" is a 3G name while "hspa+" is a 4G name, and exact matching
        // keeps the two apart. The name must not be null.
        if (is2gSubtype(subtypeName)) {
            return NetworkType.NETWORK_2G;
        } else if (is3gCdmaSubtype(subtypeName) || is3gSubtype(subtypeName)) {
            return NetworkType.NETWORK_3G;
        } else if (is4gSubtype(subtypeName)) {
            return NetworkType.NETWORK_4G;
        }else {
            return is5gSubtype(subtypeName) ? NetworkType.NETWORK_5G : NetworkType.NETWORK_UNKNOWN;
        }
    }

    /**
     * 获取VPN地址
     */
    public static String getVpnIp() {
        // Only interfaces named ppp0 or tun0, in any case, are examined. If the interface
        // enumeration fails, the method returns null.
        String vpnIp = null;
        String vpnIpPPP = null;

        // 最后一个非回环地址，作为兜底
        String vpnIpV6 = null;
        Enumeration<NetworkInterface> en;
        try {
            en = NetworkInterface.getNetworkInterfaces();
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
            en = null;
        }
        if (en == null) {
            return null;
        }
        while (en.hasMoreElements()) {
            NetworkInterface intf = en.nextElement();
            Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
            String intfName = intf.getName().toLowerCase(Locale.ENGLISH);
            if (intfName.equals("ppp0") || intfName.equals("tun0")) {
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipAddress = inetAddress.getHostAddress();
                        // Recorded before the IPv4 test, so this fallback also takes IPv6
                        // addresses and link-local IPv4 addresses that the test rejects. A later
                        // address overwrites an earlier one.
                        vpnIpV6 = ipAddress;
                        if (isIPv4Address(ipAddress)) {
                            //如果是ppp0 模式下面  去vpn地址
                            if (intfName.equals("ppp0")) {
                                HCLog.d(TAG, " ppp0 Ip is " + ipAddress);
                                vpnIpPPP = ipAddress;
                            } else if (intfName.equals("tun0")) {
                                HCLog.d(TAG, " tun0 Ip is " + ipAddress);
                                vpnIp = ipAddress;
                            } else {
                                HCLog.i(TAG, "getVpnIP if (!inetAddress.isLoopbackAddress()) run else");
                            }
                        }
                    }
                }
            }
        }
        // The IPv4 address of tun0 beats that of ppp0, which beats the fallback. When neither
        // interface had a non-loopback address, the result is null.
        if (TextUtils.isEmpty(vpnIp)) {
            if (!TextUtils.isEmpty(vpnIpPPP)) {
                vpnIp = vpnIpPPP;
            } else {
                HCLog.i(TAG, "getVpnIP run else");
                vpnIp = vpnIpV6;
            }
        }
        return vpnIp;
    }

    /**
     * 获取Wi-Fi名称
     */
   public static String getWifiSsid(Context context) {
       // Below Q the SSID comes from matching the connected network's ID against the configured
       // networks. From Q on, and for a null context or a null configuration list, the placeholder
       // "<unknown ssid>" is returned.
       if (context == null) {
           return "<unknown ssid>";
       }
       String ssid = "<unknown ssid>";
       if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
           WifiManager manager = (WifiManager) context
                   .getApplicationContext()
                   .getSystemService(Context.WIFI_SERVICE);
           @SuppressLint("MissingPermission") WifiInfo info = manager.getConnectionInfo();
           @SuppressLint("MissingPermission") List<WifiConfiguration> netConfList = manager.getConfiguredNetworks();
           if (netConfList == null) {
               return "<unknown ssid>";
           }
           int connId = info.getNetworkId();
           // The loop scans the whole list, so a later configuration with the same ID replaces an
           // earlier one. The SSID string is returned exactly as stored in the configuration.
           for (WifiConfiguration configuration : netConfList) {
               if (configuration.networkId == connId) {
                   ssid = configuration.SSID;
               }
           }
       }
       return ssid;
   }

    /**
     * 获取本机IP地址
     */
    public static String getLocalIpv4() {
        // Returns the first address, in enumeration order over all interfaces including Wi-Fi,
        // that is IPv4 and neither loopback nor link-local. It returns "" when none is found or
        // the enumeration throws SocketException.
        try {
            Enumeration<NetworkInterface> enumNetworks = NetworkInterface.getNetworkInterfaces();
            while (enumNetworks.hasMoreElements()) {
                NetworkInterface networkInterface = enumNetworks.nextElement();
                Enumeration<InetAddress> enumAddresses = networkInterface.getInetAddresses();
                while (enumAddresses.hasMoreElements()) {
                    InetAddress address = enumAddresses.nextElement();
                    if (!address.isLoopbackAddress()
                            && !address.isLinkLocalAddress()
                            && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            HCLog.e(TAG, e.toString());
        }
        return "";
    }

    /**
     * 获取Wi-Fi地址
     */
    public static String getWifiIpLegacy(Context context) {
        HCLog.i(TAG, "enter getWiFiIPLegacy ");
        WifiManager wifiManager = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        @SuppressLint("MissingPermission") WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            HCLog.e(TAG, "wifiInfo is null , wifiManager is " + wifiManager);
            return "";
        }
        // intToIpString reads the low byte of this int as the first octet. An int of 0 means no
        // address, and a link-local result is also refused by isIPv4Address.
        int ipAddress = wifiInfo.getIpAddress();
        String ip = intToIpString(ipAddress);
        if (ipAddress == 0 || !isIPv4Address(ip)) {
            return "";
        }
        HCLog.i(TAG, "getWiFiIPLegacy: [" + maskIPv4Address(ip) + "]");
        return ip;
    }

    /**
     * 判断是否是 2G 网络
     */
    public static boolean is2gSubtype(String typeName) {
        // Exact names, compared without regard to case.
        return typeName.equalsIgnoreCase("gsm")
                || typeName.equalsIgnoreCase("gprs")
                || typeName.equalsIgnoreCase("edge")
                || typeName.equalsIgnoreCase("2g");
    }

    /**
     * 判断是否是 cdma 网络
     */
    public static boolean is3gCdmaSubtype(String typeName) {
        // The "cdma" prefix test compares case exactly, while the three exact names ignore case.
        return typeName.startsWith("cdma")
                || typeName.equalsIgnoreCase("umts")
                || typeName.equalsIgnoreCase("1xrtt")
                || typeName.equalsIgnoreCase("ehrpd");
    }

    /**
     * 判断是否是 3G 网络
     */
    public static boolean is3gSubtype(String typeName) {
        // The list is rebuilt on each call. The input is lower-cased before the lookup, so "WCDMA"
        // and "wcdma" both match.
        List<String> list = new ArrayList<>();
        list.add("hsupa");
        list.add("hsdpa");
        list.add("hspa");
        list.add("3g");
        list.add("TD-SCDMA".toLowerCase(Locale.ENGLISH));
        list.add("WCDMA".toLowerCase(Locale.ENGLISH));
        list.add("CDMA2000".toLowerCase(Locale.ENGLISH));
        return list.contains(typeName.toLowerCase(Locale.ENGLISH));
    }

    /**
     * 判断是否是 4G 网络
     */
    public static boolean is4gSubtype(String typeName) {
        // The list is also rebuilt on each call, and "hspa+" counts as 4G here even though "hspa"
        // is 3G.
        List<String> list = new ArrayList<>();
        list.add("lte");
        list.add("umb");
        list.add("hspa+");
        list.add("4g");
        list.add("lte_ca");
        // The input is lower-cased, so "LTE" matches, as in the 3G list.
        return list.contains(typeName.toLowerCase(Locale.ENGLISH));
    }

    /**
     * 将IP地址转化为字符串
     */
    public static String intToIpString(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * 判断是否为2G网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean isLegacy2gType(int networkType) {
        // Together with isEdgeLikeType this covers the same six codes that
        // getNetworkTypeFromTelephony maps to 2G.
        return networkType == TelephonyManager.NETWORK_TYPE_GSM
                || networkType == TelephonyManager.NETWORK_TYPE_GPRS
                || networkType == TelephonyManager.NETWORK_TYPE_CDMA;
    }

    /**
     * 判断是否为Edge网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean isEdgeLikeType(int networkType) {
        // In getNetworkTypeFromInfo these codes give NETWORK_2G, just as isLegacy2gType's codes
        // do.
        return networkType == TelephonyManager.NETWORK_TYPE_EDGE
                || networkType == TelephonyManager.NETWORK_TYPE_1xRTT
                || networkType == TelephonyManager.NETWORK_TYPE_IDEN;
    }

    /**
     * 判断是否为HSPA网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean isHspaType(int networkType) {
        // Together with isEvdoType and isUmtsType this covers the same ten codes that
        // getNetworkTypeFromTelephony maps to 3G.
        return networkType == TelephonyManager.NETWORK_TYPE_EVDO_B
                || networkType == TelephonyManager.NETWORK_TYPE_HSPA
                || networkType == TelephonyManager.NETWORK_TYPE_HSPAP
                || networkType == TelephonyManager.NETWORK_TYPE_EHRPD;
    }

    /**
     * 判断是否为EVDO网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean isEvdoType(int networkType) {
        // Any match here gives NETWORK_3G in getNetworkTypeFromInfo.
        return networkType == TelephonyManager.NETWORK_TYPE_EVDO_A
                || networkType == TelephonyManager.NETWORK_TYPE_TD_SCDMA
                || networkType == TelephonyManager.NETWORK_TYPE_EVDO_0;
    }

    /**
     * 判断是否为Umts网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean isUmtsType(int networkType) {
        // Any match here also gives NETWORK_3G in getNetworkTypeFromInfo.
        return networkType == TelephonyManager.NETWORK_TYPE_UMTS
                || networkType == TelephonyManager.NETWORK_TYPE_HSUPA
                || networkType == TelephonyManager.NETWORK_TYPE_HSDPA;
    }

    /**
     * 判断是否为4G网络
     *
     * @param networkType networkType
     * @return boolean
     */
    public static boolean is4gSubtypeCode(int networkType) {
        // Matches the telephony 4G mapping of LTE and IWLAN. NR is graded only in
        // getNetworkTypeFromTelephony.
        return networkType == TelephonyManager.NETWORK_TYPE_LTE
                || networkType == TelephonyManager.NETWORK_TYPE_IWLAN;
    }
}
