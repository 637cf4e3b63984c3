/*
 * A Serializable record of one file download. It holds the source URL, the target path, two
 * checksum strings, a status code, total and completed byte counts, a resumable flag and an opaque
 * params string. It contains only getters and setters, with no validation or derived values. Each
 * setter stores whatever it is given, so callers must keep fields such as completeSize and
 * fileSize consistent. Because it is Serializable, changing field names or types affects any
 * stored instances read back under the same serialVersionUID.
 */
package com.huawei.cloudservice.opensdk.provider.net.download;

import java.io.Serializable;

public class Downloader implements Serializable {
    private static final String TAG = "hwwDownloader";
    /**
     * Serialization Id
     */
    private static final long serialVersionUID = 1L;

    /**
     * Defaults to 0, like status, fileSize and completeSize, until a setter assigns it.
     */
    private long id;

    /**
     * file download url address
     */
    private String urlString;

    /**
     * file save path
     */
    private String filePath;

    /**
     * checkSum of download file
     */
    private String checkKey;

    /**
     * status of download
     */
    private int status;

    /**
     * break points flag
     */
    private boolean isBreakPoints = false;
    /**
     * file size
     */
    private long fileSize;

    /**
     * completed file size
     */
    private long completeSize;

    /**
     * Stored and returned as given; nothing here parses it.
     */
    private String params;

    /**
     * Held separately from checkKey; neither is checked against the other or computed here.
     */
    private String sha256Key;

    public String getCheckKey() {
        return checkKey;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getId() {
        return id;
    }

    public String getParams() {
        return params;
    }

    public String getSha256Key() {
        return sha256Key;
    }

    public int getStatus() {
        return status;
    }

    public String getUrlString() {
        return urlString;
    }

    public boolean isBreakPoints() {
        return isBreakPoints;
    }

    public void setBreakPoints(boolean breakPoints) {
        isBreakPoints = breakPoints;
    }

    public void setCheckKey(String checkKey) {
        this.checkKey = checkKey;
    }

    public void setCompleteSize(long completeSize) {
        this.completeSize = completeSize;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setSha256Key(String sha256Key) {
        this.sha256Key = sha256Key;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrlString(String urlString) {
        this.urlString = urlString;
    }
}
