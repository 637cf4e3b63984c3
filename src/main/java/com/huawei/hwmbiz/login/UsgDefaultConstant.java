/*
 * Holds shared static values for the login module. It has a set of default key strings read from
 * DBConfig.Default when the class initializes, and mutable lists of chip and board model strings,
 * each with a companion exclusion list. It also has fallback web addresses. Every member is
 * static, so the class is used without instances.
 */
package com.huawei.hwmbiz.login;

import com.huawei.cloudlink.db.DBConfig;

import java.util.ArrayList;
import java.util.List;

public class UsgDefaultConstant {
    /**
     * Each defaultKey constant is fetched from the DBConfig.Default instance during class
     * initialization, so DBConfig must be usable before any member here is first touched. An
     * exception thrown there fails initialization of the whole class.
     */
    public static final String defaultKeyA = DBConfig.Default.getInstance().getDefaultKeyA();
    public static final String defaultKeyB = DBConfig.Default.getInstance().getDefaultKeyB();
    public static final String defaultKeyC = DBConfig.Default.getInstance().getDefaultKeyC();
    public static final String defaultKeyD = DBConfig.Default.getInstance().getDefaultKeyD();
    public static final String defaultKeyE = DBConfig.Default.getInstance().getDefaultKeyE();
    public static final String defaultKeyF = DBConfig.Default.getInstance().getDefaultKeyF();
    public static final String defaultKeyG = DBConfig.Default.getInstance().getDefaultKeyG();
    public static final String defaultKeyH = DBConfig.Default.getInstance().getDefaultKeyH();
    public static final String defaultKeyI = DBConfig.Default.getInstance().getDefaultKeyI();
    public static final String defaultKeyJ = DBConfig.Default.getInstance().getDefaultKeyJ();
    public static final String defaultKeyK = DBConfig.Default.getInstance().getDefaultKeyK();
    public static final String defaultKeyL = DBConfig.Default.getInstance().getDefaultKeyL();
    public static final String defaultKeyM = DBConfig.Default.getInstance().getDefaultKeyM();
    public static final String defaultKeyN = DBConfig.Default.getInstance().getDefaultKeyN();
    public static final String defaultKeyO = DBConfig.Default.getInstance().getDefaultKeyO();
    public static final String defaultKeyP = DBConfig.Default.getInstance().getDefaultKeyP();
    /**
     * Built with double-brace initialization, which creates an anonymous ArrayList subclass. The
     * field is public, static and not final, so any code can add to, remove from or replace the
     * list.
     */
    public static List<String> kirinChipModels = new ArrayList<String>() {{
                add("vendor Kirin990");
                add("vendor Kirin9000");
                add("vendor Kirin9000E");
                add("Hisilicon Kirin990");
                add("Hisilicon Kirin9000");
                add("Hisilicon Kirin9000E");
            }
    };
    /**
     * Starts empty and nothing in this class fills it, so it holds only what other code adds at
     * run time.
     */
    public static List<String> chipModelExclusions = new ArrayList<>();
    /**
     * Starts with a single board model string and is mutable in the same way as the chip list
     * above.
     */
    public static List<String> boardModelList = new ArrayList<String>() {{
            add("B2");
            }
    };
    /**
     * Also starts empty and is filled only from outside this class.
     */
    public static List<String> boardModelExclusions = new ArrayList<>();
    /**
     * Static fields initialize in textual order, so this key is read after the lists above are
     * built.
     */
    public static final String defaultKeyU = DBConfig.Default.getInstance().getDefaultKeyU();
    /**
     * Built-in web addresses, used while the server's configuration gives none. DomainUtil puts
     * the configured server domain in place of meeting.example.
     */
    public static final String CAST_HELP_URL = "https://meeting.example/help/cast";
    public static final String CONF_NSS_ADDRESS = "https://meeting.example/nss";
    /**
     * Most addresses here come in pairs that differ only in the cn or en path segment; the cast
     * help, NSS and three privacy addresses have no pair.
     */
    public static final String EXPERIENCE_CONF_VIDEO_URL_CN = "https://meeting.example/cn/experience";
    public static final String EXPERIENCE_CONF_VIDEO_URL_EN = "https://meeting.example/en/experience";
    public static final String IDEAHUB_ACTIVATION_ADDRESS_CN = "https://meeting.example/cn/activation/ideahub";
    public static final String IDEAHUB_ACTIVATION_ADDRESS_INT = "https://meeting.example/en/activation/ideahub";
    public static final String SMART_ROOMS_ACTIVATION_ADDRESS_CN = "https://meeting.example/cn/activation/smartrooms";
    public static final String SMART_ROOMS_ACTIVATION_ADDRESS_INT = "https://meeting.example/en/activation/smartrooms";
    public static final String PERSONAL_DATA_SHARE = "https://meeting.example/privacy/personal-data";
    public static final String THIRD_PARTY_DATA_SHARE = "https://meeting.example/privacy/third-party-data";
    public static final String THIRD_PARTY_SDK = "https://meeting.example/privacy/third-party-sdk";
    public static final String PRICE_ADDRESS_CN = "https://meeting.example/cn/price";
    public static final String PRICE_ADDRESS_EN = "https://meeting.example/en/price";
    public static final String UPGRADE_FLEXUS_ADDRESS_CN = "https://meeting.example/cn/upgrade";
    public static final String UPGRADE_FLEXUS_ADDRESS_EN = "https://meeting.example/en/upgrade";
    public static final String VMR_USER_MANUAL_ADDRESS_CN = "https://meeting.example/cn/help/vmr";
    public static final String VMR_USER_MANUAL_ADDRESS_EN = "https://meeting.example/en/help/vmr";
}
