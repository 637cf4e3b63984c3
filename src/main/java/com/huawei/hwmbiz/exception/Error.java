/*
 * Each constant carries a fixed numeric code and a short English message, read through getCode and
 * getMessage. The codes of all constants are distinct. The HTTP entries use statuses from 200 to
 * 500, so they cannot collide with the five-digit area codes.
 */
package com.huawei.hwmbiz.exception;

/**
 * The business layer's errors, each with a code and a message. The HTTP errors carry their HTTP
 * status as code; the others are numbered by area: common 1xxxx, contacts 2xxxx, feedback 3xxxx,
 * members 4xxxx, settings 5xxxx, upgrade 6xxxx.
 */
public enum Error {
    Common_Api_ArgsError(10001, "Invalid arguments"),
    Common_Network_Disconnected(10002, "The network is disconnected"),
    Common_Network_Timeout(10003, "The network timed out"),
    Common_Api_ServerUnknowError(10004, "Unknown server error"),
    /**
     * 20000 is the contact area's catch-all and 20001 through 20007 are general results; 20001
     * stands for success, not a failure.
     */
    Contact_BASIC_UnknownError(20000, "Unknown contact error"),
    Contact_COMMON_OK(20001, "OK"),
    Contact_COMMON_Failed(20002, "The request failed"),
    Contact_COMMON_IllegalArgument(20003, "Illegal argument"),
    Contact_COMMON_IllegalAccess(20004, "Illegal access"),
    Contact_COMMON_InternalError(20005, "Internal server error"),
    Contact_COMMON_DuplicateName(20006, "The name already exists"),
    Contact_COMMON_NameInUsed(20007, "The name is in use"),
    /**
     * Contact sub-areas step by hundreds: 201xx contact records, 202xx external contacts, 203xx
     * avatars.
     */
    Contact_CONTACT_NotExisted(20101, "The contact does not exist"),
    Contact_CONTACT_NoChange(20102, "Nothing changed"),
    Contact_CONTACT_NoPermission(20103, "No permission for this contact"),
    Contact_EXTERNAL_CONTACT_ADD_FAILED(20201, "Could not add the external contact"),
    Contact_EXTERNAL_CONTACT_NO_ID(20202, "The external contact has no ID"),
    Contact_EXTERNAL_CONTACT_QUERY_NO_DATA(20203, "No external contact found"),
    Contact_HEADPORTRAIT_InvalidBody(20301, "The avatar data is invalid"),
    Contact_HEADPORTRAIT_InvalidSize(20302, "The avatar is too large"),
    Contact_HEADPORTRAIT_InvalidType(20303, "The avatar type is not supported"),
    Contact_HEADPORTRAIT_NotExisted(20304, "The avatar does not exist"),
    /**
     * Here the code is the HTTP status itself, so getCode gives 404 for Contact_HTTP_Error404; the
     * success statuses 200, 204 and 304 have entries too.
     */
    Contact_HTTP_Error200(200, "HTTP 200"),
    Contact_HTTP_Error204(204, "HTTP 204 no content"),
    Contact_HTTP_Error304(304, "HTTP 304 not modified"),
    Contact_HTTP_Error400(400, "HTTP 400 bad request"),
    Contact_HTTP_Error401(401, "HTTP 401 unauthorized"),
    Contact_HTTP_Error403(403, "HTTP 403 forbidden"),
    Contact_HTTP_Error404(404, "HTTP 404 not found"),
    Contact_HTTP_Error413(413, "HTTP 413 payload too large"),
    Contact_HTTP_Error415(415, "HTTP 415 unsupported media type"),
    Contact_HTTP_Error429(429, "HTTP 429 too many requests"),
    Contact_HTTP_Error500(500, "HTTP 500 internal server error"),
    /**
     * Feedback sub-areas step the same way: 301xx building the zip, 302xx fetching upload info,
     * 303xx uploading the file or zip.
     */
    Feedback_CreateFeedbackZip_ContentEmpty(30101, "The feedback is empty"),
    Feedback_CreateFeedbackZip_FeedbackFileCreateFailed(30102, "Could not create the feedback file"),
    Feedback_CreateFeedbackZip_FeedbackFileCompressFailed(30103, "Could not compress the feedback files"),
    Feedback_CreateFeedbackZip_HandleLogFailed(30104, "Could not collect the logs"),
    Feedback_GetUploadInfo_TupParamEmpty(30201, "No upload parameters"),
    Feedback_GetUploadInfo_TupParamResultEmpty(30202, "The upload parameters have no result"),
    Feedback_GetUploadInfo_TupParamResultError(30203, "The upload parameters report an error"),
    Feedback_GetUploadInfo_TupParamUploadInfoResultEmpty(30204, "The upload parameters have no upload info"),
    Feedback_GetUploadInfo_TupParamRedirectUrlEmpty(30205, "The upload parameters have no address"),
    Feedback_GetUploadInfo_TupResultEmpty(30206, "No upload info"),
    Feedback_GetUploadInfo_TupResultError(30207, "The upload info reports an error"),
    /**
     * 30208 and 30209 both concern upload limits but are separate codes, so a caller matching one
     * does not catch the other.
     */
    Feedback_GetUploadInfo_UpToMaxUploadError(30208, "Too many uploads"),
    Feedback_USG_Log_Upload_Times_Exceed(30209, "The log upload limit is reached"),
    Feedback_UploadFeedbackFile_FileSizeExceedLimit(30301, "The file is too large"),
    Feedback_UploadFeedbackZip_ZipPathEmpty(30302, "No feedback package"),
    Feedback_UploadFeedbackZip_ZipNotValid(30303, "The feedback package is not valid"),
    Feedback_UploadFeedbackZip_ZipSizeExceedLimit(30304, "The feedback package is too large"),
    Feedback_UploadFeedbackZip_FeedbackZipUploadFailed(30305, "Could not upload the feedback package"),
    /**
     * Members, settings and upgrades each start their own ten-thousand block: 40001, 50000 and
     * 60001 upward.
     */
    Member_HTTP_Error_Sensitive_words(40001, "The text contains blocked words"),
    Setting_BASIC_UnknownError(50000, "Unknown setting error"),
    Upgrade_Query_Error(60001, "Could not check for updates"),
    Upgrade_Download_Error(60002, "Could not download the update"),
    Upgrade_Download_Illegal_Argument(60003, "Invalid download arguments"),
    UPGRADE_APK_INVALID(60004, "The downloaded package is not valid");

    /**
     * The constructor sets both fields once and they never change, so each constant's code and
     * message are fixed.
     */
    private final int code;
    private final String message;

    Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Returns the numeric code, for example 30304 for
     * Feedback_UploadFeedbackZip_ZipSizeExceedLimit.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the fixed English text, not a localized string.
     */
    public String getMessage() {
        return message;
    }
}
