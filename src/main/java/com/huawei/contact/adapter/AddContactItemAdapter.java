/*
 * Feeds a grid of selected contacts, showing either all of them or, when collapsed, only a final
 * partial group of up to five. contactList is the caller's source list and contactsData is the
 * visible window rebuilt by getDataSources, which notifyDataSetChanged calls every time. getCount
 * and getItem read only that window, so it is empty until the first notifyDataSetChanged and must
 * be refreshed after contactList or the expanded flag change. getView binds the name, divider and
 * a placeholder avatar, then loads the real avatar on a worker thread, using the holder's bound
 * contact to drop results meant for a recycled row.
 */
package com.huawei.contact.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.contact.model.ContactModel;
import com.huawei.contact.view.AddContactGridView;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmcommonui.ui.view.CircleImageView;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ChineseSpelling;
import unnamed.ThreadManager;
import unnamed.ConfUI;

public class AddContactItemAdapter extends BaseAdapter {
    public static final String TAG = "AddContactItemAdapter";

    public List<ContactModel> contactList;

    public List<ContactModel> contactsData = new ArrayList<>();

    public Context mContext;

    public boolean isExpanded;

    /**
     * The list is kept by reference, not copied, so later changes made by the caller show up on
     * the next notifyDataSetChanged.
     */
    public AddContactItemAdapter(Context context, List dataList) {
        mContext = context;
        this.contactList = dataList;
    }

    /**
     * 获取过滤后的数据
     *
     * @return List<ContactModel>
     */
    public List<ContactModel> getDataSources() {
        // Cleared and refilled in place, so the list returned is the same object that getCount and
        // getItem use. With 12 contacts collapsed, 12 % 5 = 2 gives the last 2 (indices 10 and
        // 11); with 10 the remainder 0 becomes 5; with 3 or fewer than 6 all are shown.
        contactsData.clear();
        int contactCount = contactList.size();
        if (!isExpanded) {
            // 未展开时只显示末尾的 contactCount % 5 个成员（整除时显示5个）
            final int maxCount = 5;
            if (contactCount > maxCount) {
                int start = contactCount % maxCount;
                if (start == 0) {
                    start = maxCount;
                }
                contactsData.addAll(contactList.subList(contactCount - start, contactCount));
            } else {
                contactsData.addAll(contactList);
            }
        } else {
            contactsData.addAll(contactList);
        }
        return contactsData;
    }

    @Override
    public void notifyDataSetChanged() {
        getDataSources();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contactsData.size();
    }

    @Override
    public ContactModel getItem(int position) {
        return contactsData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ContactModel contactModel = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_add_selected_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // isMeasured 为 true 时直接返回，不重新绑定数据
        if (parent instanceof AddContactGridView) {
            AddContactGridView grid = (AddContactGridView) parent;
            // When the grid reports it is measured, the recycled view is returned as it is,
            // without rebinding to this position.
            if (grid.isMeasured()) {
                return convertView;
            }
        }

        holder.nameView.setText(contactModel.getName());
        holder.boundModel = contactModel;
        // 前5个不显示分割线
        holder.splitView.setVisibility(position < 5 ? View.GONE : View.VISIBLE);
        // Placeholders depend on the numbers: "&" for a contact with a mobile number, "@" when
        // both mobile and SIP number are empty, and a pinyin-based drawable for a SIP-only
        // contact, which is the only case that loads a real avatar.
        if (!TextUtils.isEmpty(contactModel.getMobileNumber())) {
            // 手机号联系人
            CircleHeaderDefaultDrawable d = new CircleHeaderDefaultDrawable(mContext, "&", contactModel.getName());
            holder.avatarView.setImageDrawable(d);
        } else if (TextUtils.isEmpty(contactModel.getMobileNumber()) && TextUtils.isEmpty(contactModel.getSipNumber())) {
            CircleHeaderDefaultDrawable d = new CircleHeaderDefaultDrawable(mContext, "@", contactModel.getName());
            holder.avatarView.setImageDrawable(d);
        } else {
            CircleHeaderDefaultDrawable d = new CircleHeaderDefaultDrawable(mContext,
                    ChineseSpelling.toPinyinOrSelf(contactModel.getName(), ""), contactModel.getName());
            if (TextUtils.isEmpty(contactModel.getAccount())) {
                holder.avatarView.setImageDrawable(d);
                HCLog.error(TAG, "empty account");
                return convertView;
            }
            // The avatar's tag holds the account whose bitmap it last showed; for the same account
            // the bitmap stays up while the reload runs, instead of flashing back to the
            // placeholder.
            if (!contactModel.getAccount().equals(holder.avatarView.getTag())) {
                holder.avatarView.setImageDrawable(d);
            }

            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            Observable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    return ConfUI.loadAvatarBitmap(contactModel.getContactInfo());
                }
            }).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule()).observeOn(AndroidSchedulers.mainThread()).subscribe(object -> {
                // The holder may have been rebound to another contact while loading, so results
                // are applied only if it still holds this exact instance. A non-Bitmap result
                // leaves the placeholder in place.
                if (holder.boundModel != contactModel) {
                    return;
                }
                if (object instanceof Bitmap) {
                    holder.avatarView.setImageBitmap((Bitmap) object);
                    holder.avatarView.setTag(contactModel.getAccount());
                }
            }, throwable -> {
                if (holder.boundModel != contactModel) {
                    return;
                }
                holder.avatarView.setImageDrawable(d);
            });
        }
        return convertView;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * 会议成员头像和名称
     *
     */
    public static class ViewHolder {
        public TextView nameView;

        public CircleImageView avatarView;

        public View splitView;

        /**
         * Records the contact last bound to this row; the avatar callbacks compare against it by
         * reference.
         */
        public ContactModel boundModel;

        public ViewHolder(View convertView) {
            nameView = (TextView) convertView.findViewById(R.id.hwmconf_contact_add_selected_item_name);
            avatarView = (CircleImageView) convertView.findViewById(R.id.hwmconf_contact_add_selected_item_avatar);
            splitView = convertView.findViewById(R.id.hwmconf_contact_add_selected_item_split);
        }

    }
}
