/*
 * Defines the payload shapes for context data and the table that maps each page code to a page
 * title and a code string. createReportDataCo builds a two-entry context list, page entry first
 * and custom entry second, which ReportDataList.updateData later fills in place;
 * createReportDataCoPerf builds a one-entry list for performance data. getPageCodeString looks up
 * the table by enum ordinal.
 */
package com.huawei.works.wemeeting.tracking.data;

public class ReportDataCo {
    /**
     * Page entry of the context list; its pageViewId, pageTitle, pageCode and appData.uid are
     * filled by ReportDataList before serialization.
     */
    public static class CoPage {
        public String pageViewId;
        public String pageTitle;
        public String pageCode;
        public AppData appData;
    }

    public static class AppData {
        public boolean isHomePage;
        public String uid;
    }

    /**
     * Custom entry; data holds an already built JSON string, so it is serialized as a string value
     * rather than a nested object.
     */
    public static class CoCustomize {
        public String data;
    }

    public static class PerfData {
        public String pageViewId;
        public Performance performance;
        public AppData appData;
    }

    /**
     * Defaults that createReportDataCoPerf keeps as they are.
     */
    public static class Performance {
        public int duration = 8000;
        public String type = "hwa";
        public String perfType = "hwa";
    }

    /**
     * The order of these constants is the row order of PAGE_DATA, so a new code must go at the
     * matching position in both, and PAGE_CLIENT_EVENT_HOST and PAGE_CODE_NONE must stay after
     * PAGE_CLIENT_EVENT because they have no rows of their own.
     */
    public enum PAGE_CODE {
        PAGE_SDK_INIT,
        PAGE_JOIN_SUCCEEDED,
        PAGE_JOIN_FAILED,
        PAGE_RECONNECTION,
        PAGE_LEAVE_MEETING,
        PAGE_CLIENT_CRASH,
        PAGE_INVITE,
        PAGE_CALLOUT,
        PAGE_BREAKOUT_ROOMS,
        PAGE_RECORD,
        PAGE_SHARE_SCREEN,
        PAGE_LIVE_STREAM,
        PAGE_ANNOTATE,
        PAGE_WAITING_ROOM,
        PAGE_LOCK_MEETING,
        PAGE_HEADSET,
        PAGE_STATISTICS_WARNING,
        PAGE_CONNECTION_QUALITY,
        PAGE_TE_JOIN,
        PAGE_POPUP_ALARM,
        PAGE_CBM_CONFIG,
        PAGE_CLIENT_EVENT,
        PAGE_CLIENT_EVENT_HOST,
        PAGE_CODE_NONE
    }

    /**
     * Rows are indexed by PAGE_CODE ordinal: column 0 is the page title and column 1 the page code
     * written to CoPage. There are 22 rows, for ordinals 0 to 21.
     */
    public static final String[][] PAGE_DATA = {
            // PAGE_SDK_INIT
            {"sdk_init", "PD11BAC0932F82F"},

            // PAGE_JOIN_SUCCEEDED
            {"join_succeeded", "PD11BB1A913E62F"},

            // PAGE_JOIN_FAILED
            {"join_failed", "PD11BB3D34F2CB4"},

            // PAGE_RECONNECTION
            {"reconnection", "PD11BB6EC45048B"},

            // PAGE_LEAVE_MEETING
            {"leave_meeting", "PD11BBE8B071458"},

            // PAGE_CLIENT_CRASH
            {"client_crash", "PD11BC33C242F6C"},

            // PAGE_INVITE
            {"invite", "PD11BB93BD9628F"},

            // PAGE_CALLOUT
            {"callout", "PD11BBC8C7303AA"},

            // PAGE_BREAKOUT_ROOMS
            {"breakout_rooms", "PD11BD0FA4EE194"},

            // PAGE_RECORD
            {"record", "PD11BD395D31B78"},

            // PAGE_SHARE_SCREEN
            {"client_event", "PE0CDC9226A26CE"},

            // PAGE_LIVE_STREAM
            {"live_stream", "PD11BD8EF13BA6D"},

            // PAGE_ANNOTATE
            {"annotate", "PD11BDBC0EA555F"},

            // PAGE_WAITING_ROOM
            {"waiting_room", "PD11BDE29B915C3"},

            // PAGE_LOCK_MEETING
            {"lock_meeting", "PD11BE04B12F020"},

            // PAGE_HEADSET
            {"headset", "PDC28F711825C52"},

            // PAGE_STATISTICS_WARNING
            {"statistics_warning", "PDC793FEF23E20A"},

            // PAGE_CONNECTION_QUALITY
            {"connection_quality", "PDC79445834E4F9"},

            // PAGE_TE_JOIN
            {"te_join", "P8C8FBA3559CF5"},

            // PAGE_POPUP_ALARM
            {"popup_alarm", "P54464F860E9D3A"},

            // PAGE_CBM_CONFIG
            {"cbm_config", "P4ECCD738191B67"},

            // PAGE_CLIENT_EVENT
            {"client_event", "PE0CDC9226A26CE"},
    };

    /**
     * Returns the table row for a code, or null for null and PAGE_CODE_NONE. Any code at or past
     * PAGE_CLIENT_EVENT uses that row, so PAGE_CLIENT_EVENT_HOST, ordinal 22, reads row 21 instead
     * of running past the table.
     */
    public static String[] getPageCodeString(PAGE_CODE pageCode) {
        if (pageCode != null && pageCode != PAGE_CODE.PAGE_CODE_NONE) {
            if(pageCode.ordinal() >= PAGE_CODE.PAGE_CLIENT_EVENT.ordinal()){
                return PAGE_DATA[PAGE_CODE.PAGE_CLIENT_EVENT.ordinal()];
            }
            return PAGE_DATA[pageCode.ordinal()];
        }
        return null;
    }

    /**
     * The page entry must be added before the custom entry, because updateData reads index 0 as
     * the page and index 1 as the custom data; both start empty apart from isHomePage.
     */
    public static ReportDataList createReportDataCo() {
        ReportDataList reportDataList = new ReportDataList(ReportDataList.SCHEMA_CONTEXTS);
        ReportData<CoPage> reportDataPage = new ReportData<>(ReportDataList.SCHEMA_WEB_PAGE_PERFORMANCES);
        CoPage coPage = new CoPage();
        coPage.appData = new AppData();
        coPage.appData.isHomePage = false;
        reportDataPage.data = coPage;
        ReportData<CoCustomize> reportDataCustom = new ReportData<>(ReportDataList.SCHEMA_WEB_PAGE_CUSTOM);
        CoCustomize coCustomize = new CoCustomize();
        reportDataCustom.data = coCustomize;
        reportDataList.data.add(reportDataPage);
        reportDataList.data.add(reportDataCustom);
        return reportDataList;
    }

    /**
     * Holds a single entry, so it does not fit the two-entry layout that ReportDataList.updateData
     * reads; the page view id and uid are set here instead.
     */
    public static ReportDataList createReportDataCoPerf(String pageViewId, String uid) {
        ReportDataList reportDataList = new ReportDataList(ReportDataList.SCHEMA_CONTEXTS);
        ReportData<PerfData> reportDataPerf = new ReportData<>(ReportDataList.SCHEMA_WEB_PAGE_PERFORMANCES);
        PerfData perfData = new PerfData();
        perfData.pageViewId = pageViewId;
        perfData.performance = new Performance();
        perfData.appData = new AppData();
        perfData.appData.isHomePage = false;
        perfData.appData.uid = uid;
        reportDataPerf.data = perfData;
        reportDataList.data.add(reportDataPerf);
        return reportDataList;
    }
}
