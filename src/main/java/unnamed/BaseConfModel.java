/*
 * Holds one conference's data in public fields with plain getters and setters, so values can be
 * written either way and nothing checks them. The static fromConfListInfo turns SDK conference
 * list items into models by serializing each item to JSON and reading that JSON back as this
 * class, then fills in the media type by hand because the two classes type it differently. Start
 * and end times are kept both as strings and as numeric timestamps, and no setter updates the
 * other form.
 */
package unnamed;

import com.huawei.hwmconf.sdk.model.conf.entity.ConfRole;
import com.huawei.hwmconf.sdk.model.conf.entity.MediaServerType;
import com.huawei.hwmsdk.enums.ConfState;
import com.huawei.hwmsdk.model.result.ConfListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic conference data as held by the presentation layer: ids, subject, passwords, join links,
 * times and the scheduler. ConfDetailModel and BookResult add to it.
 */
public class BaseConfModel {

    public String confId;

    public String vmrConfId;

    public String confSubject;

    public String hostPwd;

    public String guestPwd;

    public String audiencePwd;

    public String hostJoinUri;

    public String guestJoinUri;

    public String audienceJoinUri;

    /**
     * 21 for a video conference, 17 for audio.
     */
    public int mediaType;

    public String scheduserName;

    public String startTime;

    public String endTime;

    public long startTimeStamp;

    public long endTimeStamp;

    public String accessNumber;

    public MediaServerType confServerType;

    public ConfRole selfConfRole;

    public ConfState confStateType;

    public int concurrentParticipants;

    /**
     * One model per list item, the fields matched by name; a null list gives an empty list.
     */
    public static List<BaseConfModel> fromConfListInfo(List<ConfListItem> items) {
        // A new list on each call; the caller owns it and may change it.
        List<BaseConfModel> models = new ArrayList<>();
        if (items == null) {
            return models;
        }
        for (ConfListItem item : items) {
            // Null entries are skipped, so the result can hold fewer models than the input: three
            // items with one null give two models.
            if (item != null) {
                // The item's media type is an enum, this model's a number (21 video, 17 audio), as in BookResult.
                com.google.gson.JsonObject json = com.google.gson.JsonParser.parseString(JsonUtils.toJson(item)).getAsJsonObject();
                // Removed before reading so that the JSON-to-model step never meets the enum value
                // in the int field; the number is set on the model right after.
                json.remove("mediaType");
                // Model fields with no same-named entry in the item's JSON keep their default,
                // null or 0.
                BaseConfModel model = JsonUtils.fromJson(json.toString(), BaseConfModel.class);
                // Only CONF_MEDIA_VIDEO maps to 21; every other value, null included, maps to 17.
                model.setMediaType(item.getMediaType() == com.huawei.hwmsdk.enums.ConfMediaType.CONF_MEDIA_VIDEO ? 21 : 17);
                models.add(model);
            }
        }
        return models;
    }

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getVmrConfId() {
        return vmrConfId;
    }

    public void setVmrConfId(String vmrConfId) {
        this.vmrConfId = vmrConfId;
    }

    public String getConfSubject() {
        return confSubject;
    }

    public void setConfSubject(String confSubject) {
        this.confSubject = confSubject;
    }

    public String getHostPwd() {
        return hostPwd;
    }

    public void setHostPwd(String hostPwd) {
        this.hostPwd = hostPwd;
    }

    public String getGuestPwd() {
        return guestPwd;
    }

    public void setGuestPwd(String guestPwd) {
        this.guestPwd = guestPwd;
    }

    public String getAudiencePwd() {
        return audiencePwd;
    }

    public void setAudiencePwd(String audiencePwd) {
        this.audiencePwd = audiencePwd;
    }

    public String getHostJoinUri() {
        return hostJoinUri;
    }

    public void setHostJoinUri(String hostJoinUri) {
        this.hostJoinUri = hostJoinUri;
    }

    public String getGuestJoinUri() {
        return guestJoinUri;
    }

    public void setGuestJoinUri(String guestJoinUri) {
        this.guestJoinUri = guestJoinUri;
    }

    public String getAudienceJoinUri() {
        return audienceJoinUri;
    }

    public void setAudienceJoinUri(String audienceJoinUri) {
        this.audienceJoinUri = audienceJoinUri;
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Takes any int; 21 and 17 are the only values fromConfListInfo writes.
     */
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getScheduserName() {
        return scheduserName;
    }

    public void setScheduserName(String scheduserName) {
        this.scheduserName = scheduserName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the decimal text of the number, so 1234 becomes "1234"; startTimeStamp is not
     * touched.
     */
    public void setStartTime(long startTime) {
        this.startTime = String.valueOf(startTime);
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Like setStartTime(long): stores the number's decimal text and leaves endTimeStamp unchanged.
     */
    public void setEndTime(long endTime) {
        this.endTime = String.valueOf(endTime);
    }

    public long getStartTimeStamp() {
        return startTimeStamp;
    }

    /**
     * Independent of startTime; a caller that sets one form must set the other itself if both are
     * read.
     */
    public void setStartTimeStamp(long startTimeStamp) {
        this.startTimeStamp = startTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    /**
     * Like startTimeStamp, not derived from endTime or kept in step with it.
     */
    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public String getAccessNumber() {
        return accessNumber;
    }

    public void setAccessNumber(String accessNumber) {
        this.accessNumber = accessNumber;
    }

    public MediaServerType getConfServerType() {
        return confServerType;
    }

    public void setConfServerType(MediaServerType confServerType) {
        this.confServerType = confServerType;
    }

    public ConfRole getSelfConfRole() {
        return selfConfRole;
    }

    public void setSelfConfRole(ConfRole selfConfRole) {
        this.selfConfRole = selfConfRole;
    }

    public ConfState getConfStateType() {
        return confStateType;
    }

    public void setConfStateType(ConfState confStateType) {
        this.confStateType = confStateType;
    }

    public int getConcurrentParticipants() {
        return concurrentParticipants;
    }

    public void setConcurrentParticipants(int concurrentParticipants) {
        this.concurrentParticipants = concurrentParticipants;
    }
}
