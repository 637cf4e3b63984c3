/*
 * Listens for the system locale-changed broadcast through one shared receiver instance and passes
 * the change on. Each broadcast first pushes the saved locale's supported language tag to the
 * native conference SDK and notifies AttendeeNameUtil. Then, for the locale-changed action, it
 * hands the saved locale to every non-null registered listener. registerLocaleReceiver reports the
 * registerReceiver call to UiHook as an AspectJ join point before making it. The join-point
 * descriptors are built in a static initializer, so they exist before any static method of the
 * class runs.
 */
package com.huawei.hwmbiz.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.NativeSDK;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AttendeeNameUtil;
import unnamed.LanguageUtil;
import unnamed.LocaleListener;
import unnamed.UiHook;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class LocaleChangeReceiver extends BroadcastReceiver
{
    /**
     * Copy-on-write list, so notifyLocaleChanged can iterate while other threads add or remove
     * listeners without a ConcurrentModificationException.
     */
    public final CopyOnWriteArrayList<LocaleListener> localeListeners = new CopyOnWriteArrayList<>();

    public static final String TAG = LocaleChangeReceiver.class.getSimpleName();

    /**
     * The nested holder creates the single receiver only when getInstance first loads this class,
     * and the JVM runs that initialization once.
     */
    public static class InstanceHolder
    {
        public static final LocaleChangeReceiver instance = new LocaleChangeReceiver();

        public static LocaleChangeReceiver getInstance()
        {
            return instance;
        }
    }

    public static void registerLocaleReceiver(Context context)
    {
        if (context == null)
        {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
        LocaleChangeReceiver receiver = InstanceHolder.getInstance();
        // hand the registerReceiver call to the aspect before it is made
        UiHook.getInstance().logTargetAndArg(Factory.makeJP(registerJoinPoint,
                null,
                context,
                receiver,
                filter));
        context.registerReceiver(receiver, filter);
    }

    public final void notifyLocaleChanged(Locale lastLocale)
    {
        for (LocaleListener listener : localeListeners)
        {
            if (listener != null)
            {
                listener.applyLocale(lastLocale);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        HCLog.i(TAG, "receive locale change event!");
        // Runs for any action the receiver gets, before the action is checked.
        NativeSDK.getConfMgrApi()
            .setLocalLanguage(LanguageUtil.getSupportedLocaleTag(LanguageUtil.getSavedLocale(context)));
        AttendeeNameUtil.onLanguageChanged();
        if (intent.getAction()
            .equals(Intent.ACTION_LOCALE_CHANGED))
        {
            // The locale passed on is the one LanguageUtil has saved for the context, not one read
            // from the intent.
            Locale lastLocale = LanguageUtil.getSavedLocale(context);
            notifyLocaleChanged(lastLocale);
        }
    }

    // ==================== AOP ====================

    public static JoinPoint.StaticPart registerJoinPoint;

    public static JoinPoint.StaticPart unregisterJoinPoint;

    static
    {
        initJoinPoints();
    }

    public static void initJoinPoints()
    {
        Factory factory = new Factory("LocaleChangeReceiver.java",
                LocaleChangeReceiver.class);
        registerJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("401",
                        "registerReceiver",
                        "android.content.Context",
                        "android.content.BroadcastReceiver:android.content.IntentFilter",
                        "arg0:arg1",
                        "",
                        "android.content.Intent"),
                41);
        unregisterJoinPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("401",
                        "unregisterReceiver",
                        "android.content.Context",
                        "android.content.BroadcastReceiver",
                        "arg0",
                        "",
                        "void"),
                51);
    }

}
