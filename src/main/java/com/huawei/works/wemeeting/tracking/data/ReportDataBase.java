/*
 * Holds the fixed and per-event header fields of one tracking record; updateReportData refreshes
 * the event id and timestamps before each report, and co later receives the serialized context
 * list.
 */
package com.huawei.works.wemeeting.tracking.data;

import java.util.TimeZone;
import java.util.UUID;

/**
 * 上报基础信息
 */
public class ReportDataBase {
    private static final String APP_KEY = "YOUR_APP_KEY";
    public String e = "pv";
    public String eid;
    public long stm;
    public String sid;
    public String tv = "cf-gts-0.1.1";
    public String tna = "cf-gts";
    public String aid = APP_KEY;
    public String p = "android";
    public long dtm;
    public String tz;
    public String userAgent = System.getProperty("http.agent");
    public String co;

    private String getRandomUUID() {
        return UUID.randomUUID().toString();
    }


    public void updateReportData() {
        // The UUID with dashes removed gives a 32-character hex id, which ReportDataList also
        // reuses as the page view id.
        eid = getRandomUUID().replaceAll("-", "");
        stm = System.currentTimeMillis();
        dtm = stm;
        tz = TimeZone.getDefault().getID();
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void updateReportDataCo(String co){
        this.co = co;
    }
}
