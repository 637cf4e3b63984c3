/*
 * Maps each contact-detail button state to a drawable, a readable description and a view id, and
 * looks a state up by drawable id, falling back to the empty state.
 */
package com.huawei.contact.presenter;

import com.huawei.hwmsdk.R;

/**
 * 联系人详情界面各按钮资源Id
 */
public enum ContactDetailSureBtnRes
{

    // 已收藏
    RESOURCES_ID_FAVOURTITE(R.drawable.hwmconf_contact_detail_favorites,"已收藏图标",R.id.hwmconf_contact_detail_cancel_collect),

    // 未收藏
    RESOURCES_ID_UNFAVOURTITE(R.drawable.hwmconf_contact_detail_unfavorites,"未收藏图标",R.id.hwmconf_contact_detail_collect),

    // 空
    RESOURCES_ID_EMPTY(0,"企业外部联系人和自己",R.id.hwmconf_contact_detail_empty),

    // 个人外部联系人
    RESOURCES_ID_MENU(R.drawable.hwmconf_contact_detail_menu,"个人外部联系人",R.id.hwmconf_contact_detail_menu);

    public final int resourcesId;

    public final String describe;

    public final int id;

    ContactDetailSureBtnRes(int resourcesId, String describe,int id)
    {
        this.resourcesId = resourcesId;
        this.describe = describe;
        this.id = id;
    }

    /**
     * 根据id获取枚举对象
     */
    public static ContactDetailSureBtnRes valueOf(int id)
    {
        // Matches on the drawable id in resourcesId, not on the view id in id. An unknown value
        // yields RESOURCES_ID_EMPTY, and so does 0, because that state has no drawable. This int
        // overload sits beside the enum's built-in valueOf(String).
        ContactDetailSureBtnRes temp = RESOURCES_ID_EMPTY;
        for (ContactDetailSureBtnRes tempEnum : ContactDetailSureBtnRes.values())
        {
            if (tempEnum.getResourcesId() == id)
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

    public int getId() {
        return id;
    }

    public int getResourcesId() {
        return resourcesId;
    }
}
