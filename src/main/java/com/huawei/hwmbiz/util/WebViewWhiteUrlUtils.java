/*
 * Decides whether a WebView may load a URL: it may when the URL belongs to the cached login server
 * address or matches an entry of a static whitelist. The whitelist starts with seven values from a
 * properties asset and grows through addWhiteUrl. Before each check, refreshWhiteList removes
 * empty entries and appends the DomainUtil rewrite of each remaining entry, so in CN mode both the
 * .com and .cn forms are listed.
 */
package com.huawei.hwmbiz.util;

import android.text.TextUtils;

import com.huawei.hwmlogger.HCLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.LoginSetting;
import unnamed.LoginSettingCache;
import unnamed.PropertiesReader;
import unnamed.UrlUtils;

public class WebViewWhiteUrlUtils
{
    /**
     * Entries here can be empty; refreshWhiteList drops those.
     */
    public static final List<String> whiteUrlList = new ArrayList<String>()
    {{
        add(PropertiesReader.getProperty(AppContextHolder.getContext(),"web_white_url.properties", "WHITE_URL_1"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_2"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_3"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_4"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_5"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_6"));
        add(PropertiesReader.getProperty(AppContextHolder.getContext(), "web_white_url.properties","WHITE_URL_7"));
    }};

    public static void addWhiteUrl(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return;
        }

        if (whiteUrlList.contains(url))
        {
            return;
        }

        whiteUrlList.add(url);
    }


    public static String getCurrentDomain()
    {
        LoginSetting loginSetting = LoginSettingCache.getInstance(AppContextHolder.getContext()).getCachedSetting();
        return loginSetting == null ? "" : loginSetting.getServerAddress();
    }


    public static boolean isUrlNotAllowed(String url)
    {
        // Refreshing first means URLs added since the last check also get their rewritten form.
        refreshWhiteList();

        // 1、域名白名单
        return !UrlUtils.isUrlOfHost(url, getCurrentDomain()) && !UrlUtils.hasAllowedHost(url, whiteUrlList);
    }

    public static void refreshWhiteList()
    {
        // Removal goes through the iterator, because removing from the list inside a for-each
        // would throw ConcurrentModificationException.
        Iterator<String> iterator = whiteUrlList.iterator();

        while (iterator.hasNext())
        {
            String whiteUrl = iterator.next();
            if (TextUtils.isEmpty(whiteUrl))
            {
                iterator.remove();
            }
        }

        if (whiteUrlList.isEmpty())
        {
            HCLog.w("WebViewWhiteUrlUtils",
                    " refreshWhiteList url white list is empty ");
            return;
        }

        // Rewritten URLs are gathered separately, because adding to whiteUrlList while iterating
        // it would throw.
        List<String> newList = new ArrayList<>();

        for (String whiteUrl : whiteUrlList)
        {
            String newUrl = DomainUtil.replaceDomain(whiteUrl);
            if (TextUtils.isEmpty(newUrl))
            {
                continue;
            }
            newList.add(newUrl);
        }

        if (newList.isEmpty())
        {
            return;
        }

        for (String item : newList)
        {
            // In COM mode replaceDomain returns its input, so this check keeps repeated refreshes
            // from duplicating entries.
            if (whiteUrlList.contains(item))
            {
                continue;
            }

            whiteUrlList.add(item);
        }
    }
}
