package com.huawei.allplatform.grs;

/**
 * GRS paths handed to the RTC engine: the folder of the GRS files and the CA file.
 */
public class GrsPathConfig {
    private final String grsInRootPath;

    private final String caInFilePath;

    public GrsPathConfig(String grsInRootPath, String caInFilePath) {
        this.grsInRootPath = grsInRootPath;
        this.caInFilePath = caInFilePath;
    }

    public String getGrsInRootPath() {
        return grsInRootPath;
    }

    public String getCaInFilePath() {
        return caInFilePath;
    }
}
