/*
 * Converts waiting-room member records into AttendeeInfo and pulls message text out of a content
 * element. Entity escapes and a CDATA wrapper are removed along the way.
 */
package unnamed;

import android.text.TextUtils;

import com.huawei.hwmsdk.model.result.AttendeeInfo;
import com.huawei.hwmsdk.model.result.WaitingRoomManagerInfo;

/**
 * util class
 */
public class WaitingRoomUtils {
    /**
     * 候选成员信息的 WaitingRoomManagerInfo 转换 AttendeeInfo
     *
     * @param source source
     * @return AttendeeInfo
     */
    public static AttendeeInfo toAttendeeInfo(WaitingRoomManagerInfo source) {
        // A null source yields null. Otherwise each listed field is copied as is, and unlisted
        // AttendeeInfo fields keep their defaults.
        if (source == null) {
            return null;
        }
        AttendeeInfo info = new AttendeeInfo();
        info.setName(source.getName());
        info.setAliasCN(source.getAliasCN());
        info.setAliasEN(source.getAliasEN());
        info.setRealNameAccount(source.getRealNameAccount());
        info.setExtendedField(source.getExtendedField());
        info.setRole(source.getRole());
        info.setClientDeviceType(source.getClientDeviceType());
        info.setHasWaitingRoomChatCapability(source.getHasWaitingRoomChatCapability());
        info.setAccountId(source.getAccountId());
        info.setThirdAccount(source.getThirdAccount());
        info.setUserUuid(source.getUserUuid());
        info.setOrgId(source.getOrgID());
        info.setUserAgent(source.getUserAgent());
        info.setHasCIMCapability(source.getHasCIMCapability());
        return info;
    }

    /**
     * 将消息内容中的content内容提取出来，并去掉CDATA包装
     */
    public static String extractContent(String srcMsg) {
        // Null or empty input returns "". Because &amp; is replaced last, "&amp;lt;" ends as
        // "&lt;", not "<".
        if (TextUtils.isEmpty(srcMsg)) {
            return "";
        }
        // Entities are decoded first, so an escaped "&lt;content&gt;" tag is found by the search
        // below.
        String content = srcMsg.replace("&quot;", "\"")
                .replace("&lt;", "<")
                .replace("&apos;", "'")
                .replace("&gt;", ">")
                .replace("&amp;", "&");
        // The first opening tag and the last closing tag bound the text; if either is missing, the
        // decoded string is returned whole. E.g.
        // "&lt;content&gt;&lt;![CDATA[hi]]&gt;&lt;/content&gt;" decodes, keeps "<![CDATA[hi]]>",
        // then yields "hi".
        int beginIndex = content.indexOf("<content>");
        int endIndex = content.lastIndexOf("</content>");
        if (beginIndex < 0 || endIndex < 0) {
            return content;
        }
        content = content.substring(beginIndex + "<content>".length(), endIndex);
        // Without both a CDATA start and end, the content text is returned as is. Otherwise only
        // the text between them is kept, and anything outside is dropped.
        beginIndex = content.indexOf("<![CDATA[");
        endIndex = content.lastIndexOf("]]>");
        if (beginIndex < 0 || endIndex < 0) {
            return content;
        }
        content = content.substring(beginIndex + "<![CDATA[".length(), endIndex);
        return content;
    }
}
