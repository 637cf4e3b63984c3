/*
 * Static helpers that read the device's network state: the active NetworkInfo, the SIM operator
 * name, a coarse network class and the default gateway address. getNetworkType builds on
 * getActiveNetworkInfo, maps the connection type and mobile subtype to a NetworkType, and falls
 * back to getNetworkTypeByName for subtypes it does not list. getRouteIpAddress takes its Context
 * from HRTCPlatFormAndroid instead of a parameter.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.huawei.mmrallplatform.HRTCPlatFormAndroid;
import com.huawei.hwmfoundation.utils.network.NetworkType;

import java.util.Iterator;
import java.util.Locale;

public class PlatformNetworkUtils {
    /**
     * Throws so the class is used only through its static methods.
     */
    public PlatformNetworkUtils() {
        throw new UnsupportedOperationException("not support new NetworkUitls!");
    }

    /**
     * get ActiveNetworkInfo.
     *
     * @param context context
     * @return NetworkInfo
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        // A null context yields null instead of an exception; getNetworkType relies on this check
        // as well.
        if (context == null) {
            return null;
        }
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return mConnectivityManager.getActiveNetworkInfo();
    }

    /**
     * getSimOperatorName.
     *
     * @param context context
     * @return carrier
     */
    public static String getSimOperatorName(Context context) {
        // No null check on context here, unlike the other helpers; a null or empty operator name
        // is returned as an empty string.
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        String carrier = telephonyManager.getSimOperatorName();
        if ((carrier != null) && (carrier.length() != 0)) {
            return carrier;
        }
        return "";
    }

    /**
     * Get Network Type.
     *
     * @param context context
     * @return NetworkType
     */
    public static NetworkType getNetworkType(Context context) {
        // A null context yields null, while no active or unavailable network yields NETWORK_NO, so
        // callers can tell the two apart.
        if (context == null) {
            return null;
        }

        //network not valid
        NetworkType enType = NetworkType.NETWORK_NO;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.isAvailable()) {
            Log.i("NetworkUtils", "getNetworkType type:" + info.getType() + ", subtype:"
                    + info.getSubtype() + ", subtypename:" + info.getSubtypeName());

            // Checked in the order ethernet, Wi-Fi, mobile; any other connected type ends as
            // NETWORK_UNKNOWN.
            if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
                enType = NetworkType.NETWORK_ETHERNET;
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                enType = NetworkType.NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Known radio subtypes are bucketed directly; any unlisted subtype, such as NR,
                // goes to the default branch and is matched by its name.
                switch (info.getSubtype()) {
                    //2g
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_GSM:
                        enType = NetworkType.NETWORK_2G;
                        break;
                    //3g
                    case TelephonyManager.NETWORK_TYPE_UMTS: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSDPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSUPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_B: // 3G
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        enType = NetworkType.NETWORK_3G;
                        break;
                    //4g
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN is counted as 4G here.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        enType = NetworkType.NETWORK_4G;
                        break;
                    default:
                        // Lower-casing with a fixed English locale keeps matching independent of
                        // the device language; for example a subtype name "LTE_CA" becomes
                        // "lte_ca" and maps to 4G.
                        enType = getNetworkTypeByName(info.getSubtypeName().toLowerCase(Locale.ENGLISH));
                        break;
                }
            } else {
                enType = NetworkType.NETWORK_UNKNOWN;
            }
        }
        return enType;
    }

    /**
     * getRouteIPAddress.
     *
     * @return get gateway
     */
    public static String getRouteIpAddress() {
        ConnectivityManager connectivityManager = (ConnectivityManager) HRTCPlatFormAndroid.
                getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        LinkProperties linkProperty = null;
        // A failure to read link properties is logged and handled like having no network, so an
        // empty string is returned.
        try {
            linkProperty = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        } catch (Exception e) {
            Log.i("NetworkUtils", "getRouteIPAddress failed: " + e.getMessage());
        }
        if (linkProperty == null) {
            return "";
        }
        Iterator<RouteInfo> iterator = linkProperty.getRoutes().iterator();
        String gatewayAddress = "";
        while (iterator.hasNext()) {
            RouteInfo routeInfo = iterator.next();
            if (routeInfo.isDefaultRoute() && !routeInfo.getGateway().isAnyLocalAddress()) {
                gatewayAddress = routeInfo.getGateway().getHostAddress();
                break;
            }
        }
        return gatewayAddress;
    }

    /**
     * getNetworkTypeByName.
     *
     * @param typeName typeName
     * @return NetworkType
     */
    public static NetworkType getNetworkTypeByName(String typeName) {
        // Matching is exact and case-sensitive, so callers must pass a lower-case name; "LTE"
        // would reach the default branch.
        switch (typeName) {
            case "umb":
            case "lte":
            case "4g":
            case "hspa+":
            case "lte_ca":
                return NetworkType.NETWORK_4G;
            case "umts":
            case "hspa":
            case "td-scdma":
            case "hsdpa":
            case "hsupa":
            case "ehrpd":
            case "3g":
            case "wcdma":
            case "1xrtt":
                return NetworkType.NETWORK_3G;
            case "edge":
            case "gprs":
            case "gsm":
            case "2g":
                return NetworkType.NETWORK_2G;
            case "nr":
            case "5g":
                return NetworkType.NETWORK_5G;
            default:
                // Any other name starting with "cdma", for example "cdma2000", counts as 3G;
                // everything else is unknown.
                if (typeName.startsWith("cdma")) {
                    return NetworkType.NETWORK_3G;
                }

                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
