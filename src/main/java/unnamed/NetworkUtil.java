package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.huawei.cloudservice.mediaserviceui.utils.LogUI;

import java.lang.reflect.Method;

public class NetworkUtil {

    /**
     * The connection check runs first, which also shields the context null check that isWifi and
     * isCellular lack. Wifi wins over cellular, and a connected network with neither transport,
     * such as ethernet, gives "Others".
     */
    public static String getNetworkType(Context context) {
        boolean networkConnected = isNetworkConnected(context);
        if (!networkConnected){
            return "NoNetWork";
        }

        if(isWifi(context)){
            return "Wifi";
        }

        if (isCellular(context)){
            return "Cellular";
        }

        return "Others";
    }
    public static String getH5Url() {
        // Picks one of two fixed ids depending on isChinaSite; the sourceURL part is the same for
        // both.
        String bean = BizApiRegistry.getSdkHandle().isChinaSite() ?
                "171535027332226" : "441535083207548";
        return "h5://" + bean + "/html/index.html?" + "sourceURL=h5://uniknow888810471/html/index.html";
    }
    /**
     * Returns 2 when metered and 1 when not. It returns 0 when the class or method is missing, the
     * call fails or the result is not a Boolean, because every such Exception is caught.
     */
    public static int getMeteredHint(Context context) {
        try {
            Class<?> cls = Class.forName("com.huawei.android.net.wifi.WifiManagerCommonEx");
            Method method = cls.getMethod("getHwMeteredHint", Context.class);
            boolean meteredHint = true;
            if (method != null) {
                // Called on a new instance made with the no-argument constructor.
                Object localObject = method.invoke(cls.newInstance(), context);
                meteredHint = ((Boolean) localObject).booleanValue();
            }
            return meteredHint ? 2 : 1;
        } catch (Exception ex) {
            LogUI.logError("NetworkUtil", "isMeteredWifi ex: " + ex.toString());
        }
        return 0;
    }

    /**
     * True when the active network is blocked for this app (NetworkInfo's BLOCKED state, e.g. by
     * background data restrictions). No context or no active network gives false.
     */
    public static boolean isNetworkBlocked(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        // Uses the application context, so any Context works here; a null manager or no active
        // network gives false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.BLOCKED;
    }

    /**
     * A null context, a missing manager or no active network gives false; otherwise the result is
     * the active NetworkInfo's isConnected.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;
        NetworkInfo activeNetworkInfo;

        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()){
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * True when the active network has a wifi, cellular or ethernet transport; no capabilities, or
     * only other transports, give false.
     */
    public static boolean hasValidTransport(Context context) {
        boolean isValidTransport = false;
        NetworkCapabilities networkCapabilities;
        Network network;
        ConnectivityManager connMgr = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            network = connMgr.getActiveNetwork();
            networkCapabilities = connMgr.getNetworkCapabilities(network);
            if (networkCapabilities != null) {
                isValidTransport = networkCapabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(
                                NetworkCapabilities.TRANSPORT_ETHERNET);
            }
        }

        return isValidTransport;
    }

    public static boolean isCellular(Context context) {
        boolean isCellular = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connMgr != null) {
            Network network = connMgr.getActiveNetwork();
            NetworkCapabilities nc = connMgr.getNetworkCapabilities(network);
            if (nc != null) {
                isCellular = nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
            }
        }

        return isCellular;
    }

    /**
     * Uses the legacy network types. Mobile always counts, and wifi counts only when
     * getMeteredHint returns 2, so a failed reflective call treats wifi as unmetered. A null
     * context gives false.
     */
    public static boolean isMobileOrMetered(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager connMgr =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connMgr.getActiveNetworkInfo();

            if (netInfo != null && netInfo.isConnected()) {
                int networkType = netInfo.getType();
                boolean isMobile = networkType == ConnectivityManager.TYPE_MOBILE;
                boolean isWifi = (networkType == ConnectivityManager.TYPE_WIFI);
                boolean isMeteredWifi = isWifi && isWifiMetered(context);
                if (isMobile || isMeteredWifi) {
                    result = true;
                }
            }
        }
        return  result;
    }

    public static boolean isWifi(Context context) {
        boolean isWifi = false;
        ConnectivityManager connMgr = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr != null) {
            Network network = connMgr.getActiveNetwork();
            NetworkCapabilities nc = connMgr.getNetworkCapabilities(network);
            if (nc != null) {
                isWifi = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
            }
        }

        return isWifi;
    }

    public static boolean isWifiMetered(Context context) {
        // Both 1 (not metered) and 0 (lookup failed) give false.
        return (2 == getMeteredHint(context));
    }

}
