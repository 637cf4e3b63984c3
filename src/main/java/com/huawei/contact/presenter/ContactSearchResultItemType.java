/*
 * Lists the row kinds of the contact search result list, each with a numeric type code and a
 * description, and resolves a code back to its kind.
 */
package com.huawei.contact.presenter;

public enum ContactSearchResultItemType
{
    ITEM_TYPE_TITLE(0,"顶部Item"),
    ITEM_TYPE_CONTENT(1,"内容Item"),
    ITEM_TYPE_PHONE_NUMBER(2,"手机号Item"),
    ITEM_TYPE_EMAIL(3,"邮箱"),
    ITEM_TYPE_PHONE_CONTACT(4,"手机通讯录Item"),
    ITEM_TYPE_SHOW_ALL_MINE_CONTACT(5,"我的收藏查看全部"),
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT(6,"企业通讯录查看全部"),
    ITEM_TYPE_SHOW_ALL_PHONE_CONTACT(7,"手机通讯录查看全部"),
    ITEM_TYPE_DEPARTMENT(8,"部门Item"),
    ITEM_TYPE_SHOW_ALL_PHONE_NUMBER(9,"手机号码查看全部"),
    ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL(10,"企业外部联系人查看全部"),
    ITEM_TYPE_NEW_INVITEE_JOIN(11,"成员加入审核Item"),
    ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL(12,"会议终端查看全部");

    public final int type;

    public final String describe;

    ContactSearchResultItemType(int type, String describe)
    {
        this.type = type;
        this.describe = describe;
    }

    /**
     * 根据id获取枚举对象
     */
    public static ContactSearchResultItemType valueOf(int id)
    {
        // Codes run 0 to 12 with no repeats, so the first match is the only one. Any code outside
        // that range, such as -1 or 13, falls back to ITEM_TYPE_TITLE, which also owns code 0.
        ContactSearchResultItemType temp = ITEM_TYPE_TITLE;
        for (ContactSearchResultItemType tempEnum : ContactSearchResultItemType.values())
        {
            if (tempEnum.getType() == id)
            {
                temp = tempEnum;
                break;
            }
        }

        return temp;
    }

    public String getDescribe() {
        return describe;
    }

    public int getType() {
        return type;
    }
}
