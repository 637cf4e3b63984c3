/*
 * A schema-tagged list that serves both as the outer record, whose first entry is a
 * ReportDataBase, and as the context list built by ReportDataCo.createReportDataCo. Each
 * updateData call refreshes the base entry's id and time, writes page info and custom data into
 * the context list's two entries, serializes that context list with JsonUtil and stores the text
 * in the base entry's co field. The context list is changed in place, so its values carry over to
 * the next call unless overwritten.
 */
package com.huawei.works.wemeeting.tracking.data;

import java.util.ArrayList;

import unnamed.JsonUtil;

/**
 * 上报基础信息
 */
public class ReportDataList<T> {
    public static final String SCHEMA_CONTEXTS = "dmm:com.huawei.his.hwa.analytics/contexts/jsonschema/1-0-0";
    public static final String SCHEMA_PAYLOAD_DATA = "dmm:com.huawei.his.hwa.analytics/payload_data/jsonschema/1-0-4";
    public static final String SCHEMA_WEB_PAGE_PERFORMANCES = "dmm:com.huawei.his.hwa.analytics/web_page_performances/jsonschema/1-0-0";
    public static final String SCHEMA_WEB_PAGE_CUSTOM = "dmm:com.huawei.his.hwa.analytics/web_page_custom/jsonschema/1-0-0";
    public String schema;
    public ArrayList<T> data;

    /**
     * Starts with an empty list, so data is never null after construction.
     */
    public ReportDataList(String schema) {
        this.schema = schema;
        data = new ArrayList<>();
    }

    /**
     * Sets page fields straight from the caller's strings; uid is changed only when non-null, so
     * an earlier uid stays otherwise.
     */
    private void updateCoPage(String pageTitle, String pageCode, Object object,
                              String pageViewId, String uid) {
        if (object instanceof ReportDataCo.CoPage) {
            ReportDataCo.CoPage coPage = (ReportDataCo.CoPage) object;
            coPage.pageViewId = pageViewId;
            coPage.pageTitle = pageTitle;
            coPage.pageCode = pageCode;
            if(uid != null){
                coPage.appData.uid = uid;
            }
        }
    }

    private void pudateCoCustomize(Object object, String data) {
        if (object instanceof ReportDataCo.CoCustomize) {
            ReportDataCo.CoCustomize coCustomize = (ReportDataCo.CoCustomize) object;
            coCustomize.data = data;
        }
    }

    /**
     * Does nothing unless this list's first entry is a ReportDataBase. reportDataCoList must hold
     * at least two entries, page at index 0 and custom at index 1, or get(1) throws
     * IndexOutOfBoundsException.
     */
    public void updateData(String pageTitle, String pageCode, String data, String uid, ReportDataList reportDataCoList) {
        if (this.data.size() > 0) {
            T t = this.data.get(0);
            if (t instanceof ReportDataBase) {
                ReportDataBase reportDataBase = (ReportDataBase) t;
                // Must run before eid is read below, so the page view id equals the fresh event id
                // of this report.
                reportDataBase.updateReportData();
                Object reportData = reportDataCoList.data.get(0);
                if (reportData instanceof ReportData) {
                    ReportData reportDataPage = (ReportData) reportData;
                    updateCoPage(pageTitle, pageCode, reportDataPage.data, reportDataBase.eid, uid);
                }
                Object reportDataCo = reportDataCoList.data.get(1);
                if (reportDataCo instanceof ReportData) {
                    ReportData reportDataCustom = (ReportData) reportDataCo;
                    pudateCoCustomize(reportDataCustom.data, data);
                }
                // Serialization happens after both entries are updated, so the stored text
                // reflects this call's values.
                reportDataBase.updateReportDataCo(reportDataCoList.toJsonStr());
            }
        }
    }

    /**
     * Same flow as the string version, but page title and code come from the PAGE_DATA table and
     * the custom data and uid from reportDataDetailed.
     */
    public void updateData(ReportDataCo.PAGE_CODE pageCode, ReportDataDetailed reportDataDetailed, ReportDataList reportDataCoList) {
        if (this.data.size() > 0) {
            T t = this.data.get(0);
            if (t instanceof ReportDataBase) {
                ReportDataBase reportDataBase = (ReportDataBase) t;
                reportDataBase.updateReportData();
                Object reportData = reportDataCoList.data.get(0);
                if (reportData instanceof ReportData) {
                    ReportData reportDataPage = (ReportData) reportData;
                    updateCoPage(pageCode, reportDataPage.data, reportDataBase.eid, reportDataDetailed.uid);
                }
                Object reportDataCo = reportDataCoList.data.get(1);
                if (reportDataCo instanceof ReportData) {
                    ReportData reportDataCustom = (ReportData) reportDataCo;
                    pudateCoCustomize(pageCode, reportDataCustom.data, reportDataDetailed);
                }
                reportDataBase.updateReportDataCo(reportDataCoList.toJsonStr());
            }
        }
    }

    /**
     * When the page code has no table row (null or PAGE_CODE_NONE), pageViewId, pageTitle and
     * pageCode keep their earlier values; uid is still updated if non-null.
     */
    private void updateCoPage(ReportDataCo.PAGE_CODE pageCode, Object object,
                              String pageViewId, String uid) {
        if (object instanceof ReportDataCo.CoPage) {
            ReportDataCo.CoPage coPage = (ReportDataCo.CoPage) object;
            String[] pageData = ReportDataCo.getPageCodeString(pageCode);
            if (pageData != null) {
                coPage.pageViewId = pageViewId;
                coPage.pageTitle = pageData[0];
                coPage.pageCode = pageData[1];
            }
            if(uid != null){
                coPage.appData.uid = uid;
            }
        }
    }

    /**
     * The custom data is replaced by the builder result, which is an empty string for codes
     * without a builder.
     */
    private void pudateCoCustomize(ReportDataCo.PAGE_CODE pageCode, Object object, ReportDataDetailed reportDataDetailed) {
        if (object instanceof ReportDataCo.CoCustomize) {
            ReportDataCo.CoCustomize coCustomize = (ReportDataCo.CoCustomize) object;
            String data = reportDataDetailed.getJsonStringByPageCode(pageCode);
            coCustomize.data = data;
        }
    }

    /**
     * Serializes this whole list, schema and entries, not just one entry.
     */
    private String toJsonStr() {
        return JsonUtil.toJson(this);
    }
}
