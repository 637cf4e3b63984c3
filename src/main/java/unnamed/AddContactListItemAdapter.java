/*
 * RecyclerView adapter for a contact search and pick list. onCreateViewHolder turns each item's
 * type code into one of four holder kinds and attaches click listeners once; onBindViewHolder then
 * fills the row chosen by holder class. A row's check state is derived from two lists: the
 * attendees from AttendeeListHolder and the contacts list of already selected people, set through
 * setContacts. Selection changes are not written to contacts here. They go out through
 * listener.onAddContact and onRemoveContact, while the checkboxes are toggled at once. The mode
 * flags set by the setters only affect rows bound after they change.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.model.ContactModel;
import com.huawei.contact.model.DeptItemModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmbiz.contact.cache.model.ExternalContactInfoModel;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmconf.presentation.model.NumberHideType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;
import com.huawei.hwmsdk.enums.ConfAttendeeState;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.core.content.ContextCompat;
import org.json.JSONArray;

public class AddContactListItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        SectionIndexer {
    /**
     * Log tag for this adapter, also used by the separate click listener classes through getTag.
     */
    public static final String TAG = "lc";

    /**
     * Callbacks into the host screen: the adapter and its listener classes report taps and
     * selection changes here rather than editing any list themselves. The dept select and deselect
     * calls carry a FailureCallback so a refused change can undo the checkbox toggle.
     */
    public interface ContactActionListener {
        void onDeptClick(DeptItemModel dept);

        void onAvatarClick(ContactModel item);

        void onShowAll(ContactSearchResultItemType type);

        void onRemoveContact(ContactModel contact);

        void onAddContact(ContactModel contact);

        void onSelectDept(DeptItemModel dept, FailureCallback callback);

        void onDeselectDept(DeptItemModel dept, FailureCallback callback);
    }

    /**
     * Used for colors, drawables, toasts and avatar placeholders, and passed to the edit-contact
     * screen.
     */
    public Activity activity;

    public ContactActionListener listener;

    /**
     * The current selection. markGroupState, bindEmailItem, containsDeptMembers and the 500-entry
     * cap iterate it without a null check, so setContacts must be called before contact or
     * department rows are bound or clicked.
     */
    public List<ContactModel> contacts;

    /**
     * Rows shown, indexed by adapter position. A null list gives a count of 0, but the other
     * methods index it directly.
     */
    public List<ContactModel> items;

    /**
     * Substring highlighted in contact names. It is passed to String.contains, which throws on
     * null, so setKeyword must not be given null.
     */
    public String keyword = "";

    /**
     * When true, rows show checkboxes and expand controls and taps change the selection; when
     * false, a row tap only reports onAvatarClick.
     */
    public boolean selectable;

    /**
     * On the China site without PSTN, this lets mobile numbers be picked: it affects expand
     * visibility, the phone sub-row and the enabled rules.
     */
    public boolean enterpriseOnly = false;

    /**
     * Within this adapter it is only read back through isShowAll.
     */
    public boolean showAll;

    /**
     * Used by applyGroupState for contacts that have only an email address.
     */
    public boolean singleSelect = false;

    /**
     * When true, markAttendeeState counts only attendees whose state is in-conference as already
     * added.
     */
    public boolean inConfOnly = false;

    /**
     * Controls whether the description of the new-invitee-join row is shown.
     */
    public boolean inviteeJoinEnabled = false;

    /**
     * Holder for "show all" section rows: a description plus a top split line and a bottom
     * divider, each shown or hidden by bindRootItem.
     */
    public static class RootViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText;

        public View splitLine;

        public View divider;

        public RootViewHolder(View view) {
            super(view);
            divider = view.findViewById(R.id.hwmconf_contact_search_root_divider);
            descriptionText = (TextView) view.findViewById(R.id.hwmconf_contact_search_root_description);
            splitLine = view.findViewById(R.id.hwmconf_contact_search_splitline);
        }
    }

    /**
     * The view type is captured in the listener so a tap can be mapped back to its section through
     * ContactSearchResultItemType.valueOf.
     */
    public final void bindRootListener(RootViewHolder holder, int type) {
        holder.itemView.setOnClickListener(new AddContactRootItemClickListener(this, holder, type));
    }

    public static class DeptViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ImageView avatar;

        public TextView nameText;

        public TextView countText;

        /**
         * DeptViewHolder
         *
         * @param view view
         */
        public DeptViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.hwmconf_contact_item_dept_check);
            avatar = (ImageView) view.findViewById(R.id.hwmconf_contact_item_dept_me);
            nameText = (TextView) view.findViewById(R.id.hwmconf_contact_item_dept);
            countText = (TextView) view.findViewById(R.id.hwmconf_contact_item_dept_count);
        }
    }

    /**
     * A row tap opens the department; a checkbox tap selects or deselects all of its members
     * through the listener.
     */
    public final void bindDeptListeners(DeptViewHolder holder, int type) {
        holder.itemView.setOnClickListener(new DeptItemClickListener(this, holder));
        holder.checkBox.setOnClickListener(new DeptCheckClickListener(this, holder));
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        /**
         * TitleViewHolder
         *
         * @param view view
         */
        public TitleViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * Holder for the contact-like rows. It has a main checkbox and two expandable sub-rows (sip
     * and phone), each with its own checkbox. It also keeps two Disposables so a rebind can cancel
     * async work started for the row's previous item.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public ImageView meBadge;

        public CheckBox checkBox;

        public View titleSubView;

        public ImageView expandImage;

        public TextView subSipText;

        public View subSipView;

        public CheckBox subSipCheck;

        public View subPhoneView;

        public CheckBox subPhoneCheck;

        public TextView subPhoneText;

        public TextView descriptionText;

        public ImageView avatar;

        public View externalView;

        public TextView addExternalText;

        /**
         * Pending external-contact lookup for phone-book rows. updateActionVisibility disposes it
         * before rebinding so a late result is not written into a reused row.
         */
        public Disposable externalDisposable;

        /**
         * Pending avatar load, disposed at the start of bindAvatar for the same reason.
         */
        public Disposable avatarDisposable;

        /**
         * ContactViewHolder
         *
         * @param view view
         */
        public ContactViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_check);
            avatar = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_avatar);
            meBadge = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_me);
            nameText = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_name);
            descriptionText = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_description);
            expandImage = (ImageView) view.findViewById(R.id.hwmconf_contact_add_search_item_expand_image);
            titleSubView = view.findViewById(R.id.hwmconf_contact_add_search_item_title_sub);

            subSipView = view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip);
            subSipCheck = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_check);
            subSipText = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_sip_description);

            subPhoneView = view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone);
            subPhoneCheck = (CheckBox) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_check);
            subPhoneText = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_sub_phone_description);

            externalView = view.findViewById(R.id.hwmconf_contact_add_search_item_external);
            addExternalText = (TextView) view.findViewById(R.id.hwmconf_contact_add_search_item_add_external);
        }
    }

    /**
     * AddContactListItemAdapter
     *
     * @param activity    activity
     * @param listener    listener
     * @param resultItems resultItems
     */
    public AddContactListItemAdapter(Activity activity, ContactActionListener listener,
                                     List<ContactModel> resultItems) {
        // The caller's list is kept by reference, so clearItems and any outside change act on the
        // same list.
        this.items = resultItems;
        this.activity = activity;
        this.listener = listener;
        // With stable ids on, getItemId returns the position, so an id follows the position and
        // not the item.
        setHasStableIds(true);
    }

    public boolean isShowAll() {
        return showAll;
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry falls back to RecyclerView's default type; otherwise the model's enum
        // supplies the integer type code.
        return this.items.get(position) == null ? super.getItemViewType(position) :
                this.items.get(position).getType().getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view;
        RecyclerView.ViewHolder holder;
        // Types are checked in this order: department, title, the six "show all" root types, then
        // the five contact-like types. Any other type gets null instead of a holder.
        if (type == ContactSearchResultItemType.ITEM_TYPE_DEPARTMENT.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_department_item,
                    parent, false);
            holder = new DeptViewHolder(view);
            bindDeptListeners((DeptViewHolder) holder, type);
        } else if (type == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_search_title_item,
                    parent, false);
            holder = new TitleViewHolder(view);
        } else {
            // Rebuilt on each call; the list is only used for the membership test.
            List<Integer> rootList = new ArrayList<>();
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType());
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType());
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType());
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType());
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType());
            rootList.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL.getType());
            if (rootList.contains(type)) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_search_root_item,
                        parent, false);
                holder = new RootViewHolder(view);
                bindRootListener((RootViewHolder) holder, type);
            } else {
                // These five types share the contact row layout and the listeners in
                // bindItemListeners.
                List<Integer> contactList = new ArrayList<>();
                contactList.add(ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType());
                contactList.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType());
                contactList.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType());
                contactList.add(ContactSearchResultItemType.ITEM_TYPE_EMAIL.getType());
                contactList.add(ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN.getType());
                if (contactList.contains(type)) {
                    view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.hwmconf_activity_add_contact_list_item, parent, false);
                    holder = new ContactViewHolder(view);
                    bindItemListeners((ContactViewHolder) holder, type);
                } else {
                    return null;
                }
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than by type, so each holder kind gets exactly
        // one binder.
        ContactModel item = this.items.get(position);
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder contactHolder = (TitleViewHolder) holder;
            contactHolder.titleText.setText(item.getName());
        } else if (holder instanceof RootViewHolder) {
            RootViewHolder rootHolder = (RootViewHolder) holder;
            bindRootItem(item, rootHolder);
        } else if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactHolder = (ContactViewHolder) holder;
            bindContactItem(item, contactHolder);
        } else if (holder instanceof DeptViewHolder) {
            DeptViewHolder deptHolder = (DeptViewHolder) holder;
            bindDeptItem(item, deptHolder);
        }
    }

    /**
     * An empty name hides the description. AddContactRootItemClickListener also ignores taps on
     * such rows.
     */
    public final void bindRootItem(ContactModel item, RootViewHolder holder) {
        if (!TextUtils.isEmpty(item.getName())) {
            holder.descriptionText.setText(item.getName());
            holder.descriptionText.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionText.setVisibility(View.GONE);
        }
        if (item.isShowDividerTop()) {
            holder.splitLine.setVisibility(View.VISIBLE);
        } else {
            holder.splitLine.setVisibility(View.GONE);
        }
        if (item.isShowDividerBottom()) {
            holder.divider.setVisibility(View.VISIBLE);
        } else {
            holder.divider.setVisibility(View.GONE);
        }
    }

    /**
     * Phone-book contacts get no description here. External contacts show their company, or an
     * empty string when the company is null or null-text. Others show the department path parsed
     * from getDeptFullName as a JSON string list, and fall back to getDeptName when the path is
     * empty. If both are empty, the text is cleared.
     */
    public final void bindDeptPath(ContactModel item, ContactViewHolder holder) {
        List<String> deptPath;
        if (item.getType() != ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            if (item.isExternalContact()) {
                holder.descriptionText.setText(StringUtil.isNullOrNullText(item.getCompany()) ? "" : item.getCompany());
            } else {
                // The parse result is copied into list so a null result takes the same path as an
                // empty one.
                deptPath = (List<String>) JsonUtils.fromJson(item.getDeptFullName(),
                        new TypeToken<List<String>>() {
                        }.getType());
                String deptName = item.getDeptName();
                List<String> list = new ArrayList<>();
                if (deptPath != null) {
                    list.addAll(deptPath);
                }
                if (!list.isEmpty()) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    // Each segment and each separator gets its own color span, with no separator
                    // after the last segment. For example, ["A","B","C"] is shown as "A | B | C".
                    for (int i = 0; i < list.size(); i++) {
                        String dept = list.get(i);
                        SpannableString spannableString = new SpannableString(dept);
                        spannableString.setSpan(
                                new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.hwmconf_text_lightgrey)),
                                0, dept.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssb.append(spannableString);
                        if (i < list.size() - 1) {
                            SpannableString line = new SpannableString(" | ");
                            line.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity,
                                    R.color.hwmconf_chat_recv_click_bg)), 0, line.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            ssb.append(line);
                        }
                    }
                    holder.descriptionText.setText(ssb);
                    holder.descriptionText.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(deptName)) {
                    holder.descriptionText.setText(deptName);
                    holder.descriptionText.setVisibility(View.VISIBLE);
                } else {
                    // Visibility is left unchanged here. bindContactItem calls
                    // updateActionVisibility right after this, and that hides descriptionText when
                    // its text is empty.
                    holder.descriptionText.setText("");
                }
            }
        }
    }

    /**
     * The order of steps matters. bindDeptPath must set the description text before
     * updateActionVisibility decides visibility from it. The invitee-join step then overrides that
     * visibility. Email rows return before bindSelectionState, because bindEmailItem sets their
     * check state.
     */
    public final void bindContactItem(ContactModel item, ContactViewHolder holder) {
        int start;
        int end;
        SpannableStringBuilder style;
        String name = item.getName();
        String sipNumber = item.getSipNumber();
        String mobileNumber = item.getMobileNumber();
        String email = item.getEmail();
        if (!TextUtils.isEmpty(name)) {
            style = new SpannableStringBuilder(name);
            // Only the first occurrence is colored, and the match is case-sensitive. For example,
            // name "Anna Lee" with keyword "Lee" gives start 5 and end 8, so characters 5 to 7 are
            // colored.
            if (name.contains(keyword)) {
                start = name.indexOf(keyword);
                end = keyword.length() + start;
                style.setSpan(new ForegroundColorSpan(
                        Color.rgb(13, 148, 255)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.nameText.setText(style);
        } else {
            holder.nameText.setText("");
        }
        boolean hasEmail = !TextUtils.isEmpty(email);
        boolean hasSip = !TextUtils.isEmpty(sipNumber);
        boolean hasMobile = !TextUtils.isEmpty(mobileNumber);
        bindDeptPath(item, holder);
        updateActionVisibility(holder, hasSip, hasMobile, item);
        holder.subSipText.setText(sipNumber);
        bindPhoneNumber(item, holder, mobileNumber, item.getHideType());
        // The expanded flag is kept on the model, so a recycled holder restores the open or closed
        // sub-rows; onExpandClick keeps it updated.
        boolean Expanded = item.isExpanded();
        holder.titleSubView.setVisibility(Expanded ? View.VISIBLE : View.GONE);
        holder.meBadge.setVisibility(
                ContactUtil.isSelfAccount(item.getContactId()) ? View.VISIBLE : View.GONE);
        bindAvatar(holder, item);
        // The invitee-join row gets a fixed view id and shows its description only when
        // inviteeJoinEnabled is set.
        if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            int visibility = View.GONE;
            if (inviteeJoinEnabled) {
                visibility = View.VISIBLE;
            }
            holder.descriptionText.setVisibility(visibility);
            holder.itemView.setId(R.id.hwmconf_apply_item);
        }
        // A collapsed row shows the expand icon, and an expanded row shows the fold icon.
        updateExpandIcon(holder, Expanded ? false : true);
        // For email rows the name holds the address. A name that is not a valid email leaves the
        // row disabled and unchecked.
        if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
            if (StringUtil.isEmail(name)) {
                bindEmailItem(name, holder);
            } else {
                holder.itemView.setEnabled(false);
                holder.checkBox.setChecked(false);
            }
            return;
        }
        bindSelectionState(holder, hasSip, hasMobile, hasEmail, item);
        // Phone-number rows are disabled when NumberFormatter rejects the mobile number and
        // Plus99NumberChecker also rejects the sip number. This runs after bindSelectionState, so
        // it overrides the enabled state that step set.
        if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            if (!NumberFormatter.isValidNumber(mobileNumber) && !Plus99NumberChecker.isPlus99Number(sipNumber)) {
                holder.itemView.setEnabled(false);
            }
        }
    }

    /**
     * Besides the drawable, the image's view id switches between the expand id and the fold id, so
     * anything that finds this view by id sees a different id depending on state.
     */
    public final void updateExpandIcon(ContactViewHolder holder, boolean expand) {
        if (expand) {
            holder.expandImage.setId (R.id.hwmconf_contact_add_search_item_expand_image);
            holder.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_expand);
        } else {
            holder.expandImage.setBackgroundResource(R.drawable.hwmconf_add_contact_search_item_fold);
            holder.expandImage.setId (R.id.hwmconf_contact_add_search_item_fold_image);
        }
    }

    /**
     * The email passed in is the row's name. The first attendee with the same email makes the row
     * disabled and checked, and the method stops there. Otherwise the row is enabled and checked
     * only when a selected contact has that email. Unlike markAttendeeState, this attendee check
     * ignores inConfOnly.
     */
    public final void bindEmailItem(String email, ContactViewHolder holder) {
        List<AttendeeModel> attendees = AttendeeListHolder.getAttendees();
        boolean checked = false;
        Iterator<AttendeeModel> it = attendees.iterator();
        while (true) {
            if (it.hasNext()) {
                AttendeeModel attendee = it.next();
                if (attendee != null && email.equals(attendee.getEmail())) {
                    holder.itemView.setEnabled(false);
                    holder.checkBox.setChecked(true);
                    return;
                }
            } else {
                break;
            }
        }
        if (!checked) {
            // Reached only when no attendee matched; this scans the selection instead.
            Iterator<ContactModel> contactIterator = contacts.iterator();
            while (true) {
                if (contactIterator.hasNext()) {
                    ContactModel contact = contactIterator.next();
                    if (contact != null && email.equals(contact.getEmail())) {
                        checked = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        holder.itemView.setEnabled(true);
        holder.checkBox.setChecked(checked);
    }

    /**
     * Items that are not DeptItemModel leave the holder untouched. The checkbox is disabled for a
     * department with zero members and is checked when any selected contact carries the
     * department's code.
     */
    public final void bindDeptItem(ContactModel item, DeptViewHolder holder) {
        if (item instanceof DeptItemModel) {
            DeptItemModel deptItem = (DeptItemModel) item;
            holder.avatar.setVisibility(deptItem.isSelfDept() ? View.VISIBLE : View.GONE);
            holder.nameText.setText(deptItem.getDeptName());
            holder.countText.setText(deptItem.getDeptContactCount() + "");
            holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
            holder.checkBox.setEnabled(deptItem.getDeptContactCount() > 0 ? true : false);
            holder.checkBox.setChecked(containsDeptMembers(deptItem));
        }
    }

    /**
     * Builds one SelectionState: the "checked" flags mean the item is already an attendee, and the
     * "InGroup" flags mean it is in the selection. updateItemEnabled then sets whether the row is
     * enabled. Email-only contacts go to applyGroupState. Other contacts get a main box that is on
     * when any channel is an attendee or selected. Each sub-row is disabled once its number is
     * already an attendee, and titleSubView is disabled if either number is.
     */
    public final void bindSelectionState(ContactViewHolder holder, boolean hasSip, boolean hasMobile,
                                         boolean hasEmail, ContactModel item) {
        boolean onlyEmail = !hasMobile && !hasSip && hasEmail;
        SelectionState selectionState = new SelectionState();
        markAttendeeState(selectionState, item);
        markGroupState(selectionState, item);
        updateItemEnabled(selectionState, hasSip, hasMobile, hasEmail, holder);
        if (onlyEmail) {
            applyGroupState(selectionState.emailChecked, selectionState.emailInGroup, holder);
        } else {
            holder.checkBox.setChecked(
                    selectionState.sipInGroup || selectionState.mobileInGroup || selectionState.sipChecked
                            || selectionState.mobileChecked);
            holder.subSipCheck.setChecked(selectionState.sipInGroup || selectionState.sipChecked);
            holder.subPhoneCheck.setChecked(selectionState.mobileInGroup || selectionState.mobileChecked);
            holder.subSipView.setEnabled(!selectionState.sipChecked);
            holder.subPhoneView.setEnabled(!selectionState.mobileChecked);
            holder.titleSubView.setEnabled(!selectionState.sipChecked && !selectionState.mobileChecked);
        }
    }

    /**
     * Each flag latches: once true it is no longer re-evaluated, because a later attendee would
     * otherwise reset it to false. For example, with attendee numbers "100" then "200" and sip
     * "200", sipChecked is false after the first and true after the second. The sip and mobile
     * numbers are both compared with the attendee's number field.
     */
    public final void markAttendeeState(SelectionState state, ContactModel item) {
        if (state == null || item == null) {
            return;
        }
        List<AttendeeModel> attendees = AttendeeListHolder.getAttendees();
        String sip = item.getSipNumber();
        String mobile = item.getMobileNumber();
        String email = item.getEmail();
        for (AttendeeModel attendee : attendees) {
            // Null attendees are skipped; with inConfOnly, attendees not in the conference are too.
            if (attendee == null || (inConfOnly
                    && attendee.getState() != ConfAttendeeState.CONF_ATTENDEE_STATE_IN_CONF)) {
                continue;
            }
            if (!state.sipChecked && !TextUtils.isEmpty(sip)) {
                state.sipChecked = sip.equals(attendee.getNumber());
            }
            if (!state.mobileChecked && !TextUtils.isEmpty(mobile)) {
                state.mobileChecked = mobile.equals(attendee.getNumber());
            }
            if (!state.emailChecked && !TextUtils.isEmpty(email)) {
                state.emailChecked = email.equals(attendee.getEmail());
            }
        }
    }

    public final void markGroupState(SelectionState state, ContactModel item) {
        if (state == null || item == null) {
            return;
        }
        String sip = item.getSipNumber();
        String mobile = item.getMobileNumber();
        String email = item.getEmail();
        // This uses the same latching as markAttendeeState, but compares each field with the
        // matching field of the selected contact.
        for (ContactModel contact : contacts) {
            if (!state.sipInGroup && !TextUtils.isEmpty(sip)) {
                state.sipInGroup = sip.equals(contact.getSipNumber());
            }
            if (!state.mobileInGroup && !TextUtils.isEmpty(mobile)) {
                state.mobileInGroup = mobile.equals(contact.getMobileNumber());
            }
            if (!state.emailInGroup && !TextUtils.isEmpty(email)) {
                state.emailInGroup = email.equals(contact.getEmail());
            }
        }
    }

    /**
     * Used only for email-only contacts and overrides what updateItemEnabled set. In single-select
     * mode the row is disabled when the email is already an attendee, and checked when it is an
     * attendee or selected. In multi-select mode such rows are disabled and unchecked. When not
     * selectable, nothing changes.
     */
    public final void applyGroupState(boolean checked, boolean inGroup, ContactViewHolder holder) {
        if (singleSelect) {
            holder.itemView.setEnabled(!checked);
            holder.checkBox.setChecked(inGroup || checked);
        } else if (selectable) {
            holder.itemView.setEnabled(false);
            holder.checkBox.setChecked(false);
        }
    }

    /**
     * Whether the item's sip number, mobile number or email is already an attendee or already selected.
     */
    public static class SelectionState {
        public boolean sipChecked = false;

        public boolean mobileChecked = false;

        public boolean emailChecked = false;

        public boolean sipInGroup = false;

        public boolean mobileInGroup = false;

        public boolean emailInGroup = false;
    }

    /**
     * Acts only when selectable. A contact with no sip, mobile or email is disabled. Otherwise the
     * first matching rule decides. Non-China site: disabled if the sip or email is already an
     * attendee, or if there is neither sip nor email. China site, email only: disabled when the
     * email is an attendee. PSTN enabled: disabled when the sip or mobile is an attendee.
     * enterpriseOnly: the same, plus when there is neither sip nor mobile. Otherwise: disabled
     * when the sip is an attendee or missing.
     */
    public final void updateItemEnabled(SelectionState state, boolean hasSip, boolean hasMobile, boolean hasEmail,
                                        ContactViewHolder holder) {
        if (state == null) {
            return;
        }
        if (selectable) {
            boolean disabled = false;
            if (hasSip || hasMobile || hasEmail) {
                if (!BizApiRegistry.getSdkHandle().isChinaSite()) {
                    if (state.sipChecked || state.emailChecked || (!hasSip && !hasEmail)) {
                        disabled = true;
                    }
                } else if (!hasSip && !hasMobile && hasEmail) {
                    disabled = state.emailChecked;
                } else if (ContactUtil.isPstnEnabled()) {
                    if (state.sipChecked || state.mobileChecked) {
                        disabled = true;
                    }
                } else if (enterpriseOnly) {
                    if (state.sipChecked || state.mobileChecked || (!hasSip && !hasMobile)) {
                        disabled = true;
                    }
                } else {
                    if (state.sipChecked || !hasSip) {
                        disabled = true;
                    }
                }
            } else {
                disabled = true;
            }
            holder.itemView.setEnabled(!disabled);
        }
    }

    /**
     * Cancels any earlier external lookup first. Phone-book rows then query the external contact
     * asynchronously, and the result is applied on the main thread by bindExternalInfo. On error
     * the external badge, the add button and the description are hidden. External enterprise
     * contacts show the badge without the add button. All other rows hide both.
     */
    public final void updateActionVisibility(ContactViewHolder holder, boolean hasSip, boolean hasMobile,
                                             ContactModel item) {
        if (holder.externalDisposable != null) {
            holder.externalDisposable.dispose();
        }
        updateExpandVisibility(hasSip, hasMobile, holder, item);
        holder.subSipView.setVisibility(hasSip ? View.VISIBLE : View.GONE);
        updateAddButtonVisibility(hasMobile, holder, item);
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT) {
            holder.externalDisposable = ContactUtil.queryExternalContact(item.getName(), item.getMobileNumber()).observeOn(
                            AndroidSchedulers.mainThread())
                    .subscribe(externalDetailModel -> {
                        bindExternalInfo(holder, externalDetailModel);
                    }, throwable -> {
                        HCLog.error(TAG, throwable.toString());
                        holder.externalView.setVisibility(View.GONE);
                        holder.addExternalText.setVisibility(View.GONE);
                        holder.descriptionText.setVisibility(View.GONE);
                    });
        } else if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_CONTENT && item.isExternalContact()) {
            holder.externalView.setVisibility(View.VISIBLE);
            holder.addExternalText.setVisibility(View.GONE);
            int visible = View.GONE;
            if (TextUtils.isEmpty(holder.descriptionText.getText())) {
            } else {
                visible = View.VISIBLE;
            }
            holder.descriptionText.setVisibility(visible);
        } else {
            holder.externalView.setVisibility(View.GONE);
            holder.addExternalText.setVisibility(View.GONE);
            int visible = View.GONE;
            if (TextUtils.isEmpty(holder.descriptionText.getText())) {
            } else {
                visible = View.VISIBLE;
            }
            holder.descriptionText.setVisibility(visible);
        }
    }

    /**
     * Phone-number rows never show the expand control. Otherwise: on a non-China site only a sip
     * number shows it; on the China site with PSTN off and enterpriseOnly off, also only a sip
     * number; in the remaining cases a sip or mobile number shows it.
     */
    public final void updateExpandVisibility(boolean hasSip, boolean hasMobile, ContactViewHolder holder,
                                             ContactModel item) {
        if (selectable) {
            if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
                holder.expandImage.setVisibility(View.GONE);
                return;
            }
            boolean visible;
            if (!BizApiRegistry.getSdkHandle().isChinaSite()) {
                visible = hasSip;
            } else if (!ContactUtil.isPstnEnabled() && !enterpriseOnly) {
                visible = hasSip;
            } else {
                visible = hasSip || hasMobile;
            }
            holder.expandImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else {
            holder.expandImage.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is left unchanged when not selectable. The phone sub-row needs all of the
     * following: the China site; a number that is not fully hidden, unless it is the user's own
     * account; and a mobile number with either PSTN enabled or enterpriseOnly. For example, on the
     * China site with PSTN off and enterpriseOnly off, it is hidden.
     */
    public final void updateAddButtonVisibility(boolean hasMobile, ContactViewHolder holder, ContactModel item) {
        if (selectable) {
            boolean notSelf = !ContactUtil.isSelfAccount(item.getContactId());
            boolean visible = BizApiRegistry.getSdkHandle().isChinaSite()
                    && (item.getHideType() != NumberHideType.HIDE_ALL.getValue() || !notSelf)
                    && (ContactUtil.isPstnEnabled() ? hasMobile : enterpriseOnly && hasMobile);
            holder.subPhoneView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The contact already exists as an external contact when the lookup returns a name that is not
     * null or null-text. In that case the badge is shown, and the add button is greyed out and not
     * clickable. The add button is shown only when the contact does not exist and the list is not
     * selectable. The description shows the returned company name unless it is null or null-text.
     */
    private void bindExternalInfo(ContactViewHolder holder, ExternalContactInfoModel infoModel) throws Throwable {
        boolean isExisting = !StringUtil.isNullOrNullText(infoModel.getName());
        holder.externalView.setVisibility(isExisting ? View.VISIBLE : View.GONE);
        holder.addExternalText.setVisibility(selectable || isExisting ? View.GONE : View.VISIBLE);
        holder.addExternalText.setClickable(!isExisting);
        holder.addExternalText.setTextColor(activity.getResources().getColor(
                isExisting ? R.color.hwmconf_color_gray_cccccc : R.color.hwmconf_stroke_color));
        holder.addExternalText.setBackground(
                (activity.getResources().getDrawable((isExisting ? R.drawable.hwmconf_participant_external_bg3
                        : R.drawable.hwmconf_participant_external_bg))));
        holder.descriptionText.setText(infoModel.getCorpName());
        holder.descriptionText.setVisibility(
                StringUtil.isNullOrNullText(infoModel.getCorpName()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Any earlier load is canceled first. Invitee-join rows get a fixed icon. Other rows get a
     * placeholder built from the name's pinyin, or "-", "&" or "@" for hard terminals, phone
     * numbers and emails. If the account is not empty, the bitmap is then loaded on a worker
     * thread and set on the main thread. A non-bitmap result or an error keeps the placeholder.
     */
    public final void bindAvatar(ContactViewHolder holder, ContactModel item) {
        String tag;
        if (holder.avatarDisposable != null) {
            holder.avatarDisposable.dispose();
        }
        if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_NEW_INVITEE_JOIN) {
            holder.avatar.setImageDrawable(AppContextHolder.getContext().getDrawable(R.drawable.hwmconf_invite_member));
            return;
        }
        tag = ChineseSpelling.toPinyinOrSelf(item.getName(), "");
        if (item.isHardTerminal()) {
            tag = "-";
        } else if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            tag = "&";
        } else if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_EMAIL) {
            tag = "@";
        }
        CircleHeaderDefaultDrawable defaultDrawable = new CircleHeaderDefaultDrawable(activity, tag, item.getName());
        holder.avatar.setImageDrawable(defaultDrawable);
        if (TextUtils.isEmpty(item.getAccount())) {
            HCLog.error(TAG, "empty account");
            return;
        }
        ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
        holder.avatarDisposable = Observable.fromCallable(() -> {
            return ConfUI.loadAvatarBitmap(item.getContactInfo());
        }).subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap instanceof Bitmap) {
                        holder.avatar.setImageBitmap(bitmap);
                    } else {
                        holder.avatar.setImageDrawable(defaultDrawable);
                    }
                }, throwable -> {
                    holder.avatar.setImageDrawable(defaultDrawable);
                });
    }

    /**
     * The user's own number is always shown in full. HIDE_MIDDLE formats the number with masking
     * (the true flag), HIDE_ALL hides the text, and any other value shows the full number.
     */
    public final void bindPhoneNumber(ContactModel item, ContactViewHolder holder, String mobile, int hideType) {
        if (ContactUtil.isSelfAccount(item.getContactId())) {
            holder.subPhoneText.setVisibility(View.VISIBLE);
            holder.subPhoneText.setText(PhoneNumberChecker.formatMobile(activity, mobile, false));
        } else if (hideType == NumberHideType.HIDE_MIDDLE.getValue()) {
            holder.subPhoneText.setVisibility(View.VISIBLE);
            holder.subPhoneText.setText(PhoneNumberChecker.formatMobile(activity, mobile, true));
        } else if (hideType == NumberHideType.HIDE_ALL.getValue()) {
            holder.subPhoneText.setVisibility(View.GONE);
        } else {
            holder.subPhoneText.setVisibility(View.VISIBLE);
            holder.subPhoneText.setText(PhoneNumberChecker.formatMobile(activity, mobile, false));
        }
    }

    /**
     * Listeners are created once per holder and each one resolves the position at click time. The
     * phone sub-row goes through ContactCheckClickListener to updateEmailSelection, and the sip
     * sub-row goes through onSipCheckClick to updateMobileSelection.
     */
    public final void bindItemListeners(ContactViewHolder holder, int type) {
        View.OnClickListener findViewByListener = new AddContactItemClickListener(this, holder);
        holder.itemView.setOnClickListener(findViewByListener);
        holder.addExternalText.setOnClickListener(v -> onDetailClick(holder, v));
        holder.subSipView.setOnClickListener(v -> onSipCheckClick(holder, v));
        holder.subPhoneView.setOnClickListener(new ContactCheckClickListener(this, holder));
        holder.expandImage.setOnClickListener(v -> onExpandClick(holder, v));
        holder.avatar.setOnClickListener(v -> onAvatarClick(holder, v));
    }

    /**
     * Builds a detail model from the row's hide type, mobile number, name and phone list, then
     * opens the edit-contact screen with it. The add-external button uses this.
     */
    private void onDetailClick(ContactViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = this.items.get(pos);
        ContactDetailModel detailModel = new ContactDetailModel();
        detailModel.setHideType(item.getHideType());
        detailModel.setMobile(item.getMobileNumber());
        detailModel.setName(item.getName());
        detailModel.setMobilePhones(item.getMobilePhones());
        ContactUtil.openEditContact(activity, detailModel, false);
    }

    /**
     * The click lands on subSipView, not on the checkbox, so subSipCheck still holds its state
     * from before the tap.
     */
    private void onSipCheckClick(ContactViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = this.items.get(pos);
        updateMobileSelection(holder, holder.subSipCheck.isChecked(), item);
    }

    /**
     * Toggles based on whether the sub-rows are currently visible, and keeps the model's expanded
     * flag in sync so a later rebind shows the same state.
     */
    private void onExpandClick(ContactViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(TAG, "NO_POSITION return");
            return;
        }
        ContactModel item = this.items.get(pos);
        if (holder.titleSubView.getVisibility() == View.VISIBLE) {
            holder.titleSubView.setVisibility(View.GONE);
            item.setExpanded(false);
            updateExpandIcon(holder, true);
        } else {
            item.setExpanded(true);
            holder.titleSubView.setVisibility(View.VISIBLE);
            updateExpandIcon(holder, false);
        }
    }

    private void onAvatarClick(ContactViewHolder holder, View v) {
        int pos = holder.getBindingAdapterPosition();
        if (-1 == pos) {
            HCLog.error(TAG, "click avatar event NO_POSITION return");
            return;
        }
        ContactModel item = this.items.get(pos);
        if (listener != null) {
            listener.onAvatarClick(item);
        }
    }

    /**
     * checked means the row is currently selected, so the tap removes it. Removal sends one copy
     * per selected channel, each trimmed to that channel and sent in order sip, mobile, then
     * email-only. Adding sends one copy holding only the first present of sip, mobile or email.
     * For example, a contact with both sub boxes on produces two onRemoveContact calls, first
     * sip-only and then mobile-only, and clears both boxes.
     */
    public final void updateSipSelection(ContactViewHolder holder, boolean checked, ContactModel item) {
        ContactModel contact = new ContactModel(item);
        boolean hasSip = !TextUtils.isEmpty(contact.getSipNumber());
        boolean hasMobile = !TextUtils.isEmpty(contact.getMobileNumber());
        boolean hasEmail = !TextUtils.isEmpty(contact.getEmail());
        if (checked) {
            if (hasSip && holder.subSipCheck.isChecked()) {
                contact.setEmail("");
                contact.setSipNumber(item.getSipNumber());
                contact.setMobileNumber("");
                holder.subSipCheck.setChecked(false);
                notifyRemoveContact(contact);
            }
            if (hasMobile && holder.subPhoneCheck.isChecked()) {
                contact.setEmail("");
                contact.setSipNumber("");
                contact.setMobileNumber(item.getMobileNumber());
                holder.subPhoneCheck.setChecked(false);
                notifyRemoveContact(contact);
            }
            if (hasEmail && !hasMobile && !hasSip) {
                contact.setEmail(item.getEmail());
                contact.setSipNumber("");
                contact.setMobileNumber("");
                contact.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
                notifyRemoveContact(contact);
            }
        } else if (this.contacts.size() >= 500) {
            ContactUtil.showToast(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_contact_add_exceed), activity);
            return;
        } else {
            if (hasSip) {
                holder.subSipCheck.setChecked(true);
                contact.setMobileNumber("");
                contact.setEmail("");
            } else if (hasMobile) {
                holder.subPhoneCheck.setChecked(true);
                contact.setSipNumber("");
                contact.setEmail("");
            } else if (hasEmail) {
                contact.setSipNumber("");
                contact.setMobileNumber("");
                contact.setType(ContactSearchResultItemType.ITEM_TYPE_EMAIL);
            }
            notifyAddContact(contact);
        }
        CheckBox checkBox = holder.checkBox;
        // Reached after an add or a remove. The main box becomes the opposite of its state before
        // the tap.
        checkBox.setChecked(!checked);
    }

    /**
     * Sends a copy with mobile and email cleared, so only the sip channel is added or removed. On
     * removal the main box is cleared only if the phone sub-box is not also checked. Adding is
     * refused at 500 selected contacts.
     */
    public final void updateMobileSelection(ContactViewHolder holder, boolean checked, ContactModel item) {
        ContactModel contact = new ContactModel(item);
        contact.setMobileNumber("");
        contact.setEmail("");
        if (checked) {
            if (!holder.subPhoneCheck.isChecked()) {
                holder.checkBox.setChecked(false);
            }
            holder.subSipCheck.setChecked(false);
            notifyRemoveContact(contact);
        } else if (this.contacts.size() >= 500) {
            ContactUtil.showToast(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_contact_add_exceed), activity);
        } else {
            holder.checkBox.setChecked(true);
            holder.subSipCheck.setChecked(true);
            notifyAddContact(contact);
        }
    }

    /**
     * Mirrors updateMobileSelection, but the copy keeps only the mobile channel and the phone
     * sub-box is toggled. On removal the main box stays on while the sip sub-box is checked.
     */
    public final void updateEmailSelection(ContactViewHolder holder, boolean checked, ContactModel item) {
        ContactModel contact = new ContactModel(item);
        contact.setSipNumber("");
        contact.setEmail("");
        if (checked) {
            if (!holder.subSipCheck.isChecked()) {
                holder.checkBox.setChecked(false);
            }
            holder.subPhoneCheck.setChecked(false);
            notifyRemoveContact(contact);
        } else if (this.contacts.size() >= 500) {
            ContactUtil.showToast(AppContextHolder.getAppContext().getString(
                    R.string.hwmconf_contact_add_exceed), activity);
        } else {
            holder.checkBox.setChecked(true);
            holder.subPhoneCheck.setChecked(true);
            notifyAddContact(contact);
        }
    }

    /**
     * The listener is not null-checked here, so the constructor must get a non-null listener for
     * selection to work.
     */
    public final void notifyAddContact(ContactModel contact) {
        this.listener.onAddContact(contact);
    }

    public final void notifyRemoveContact(ContactModel contact) {
        this.listener.onRemoveContact(contact);
    }

    /**
     * Linear scan that returns the first position whose first letter equals the section, or 0 when
     * none match. For example, letters A, A, B and section B give position 2.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            if (this.items.get(i).getFirstLetter() == section) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        return this.items.get(position).getFirstLetter();
    }

    /**
     * Returns no section objects; only the two position mappings above are computed.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    public void setContacts(List<ContactModel> values) {
        this.contacts = values;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setInConfOnly(boolean inConfOnly) {
        this.inConfOnly = inConfOnly;
    }

    public void setShowAll(boolean showAll) {
        this.showAll = showAll;
    }

    public void setInviteeJoinEnabled(boolean enabled) {
        this.inviteeJoinEnabled = enabled;
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    public void setEnterpriseOnly(boolean enterpriseOnly) {
        this.enterpriseOnly = enterpriseOnly;
    }

    /**
     * Clears the list passed to the constructor, since items is the same reference.
     */
    public void clearItems() {
        items.clear();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * These static accessors give the separate listener and callback classes access to the
     * adapter's fields and methods.
     */
    public static List<ContactModel> getItems(AddContactListItemAdapter adapter) {
        return adapter.items;
    }

    public static ContactActionListener getListener(AddContactListItemAdapter adapter) {
        return adapter.listener;
    }

    public static Activity getActivity(AddContactListItemAdapter adapter) {
        return adapter.activity;
    }

    public static boolean isDeptChecked(AddContactListItemAdapter adapter, DeptItemModel deptItem) {
        return adapter.containsDeptMembers(deptItem);
    }

    public static boolean isSelectable(AddContactListItemAdapter adapter) {
        return adapter.selectable;
    }

    public static void selectSip(AddContactListItemAdapter adapter, ContactViewHolder holder, boolean checked,
                                 ContactModel item) {
        adapter.updateSipSelection(holder, checked, item);
    }

    public static void selectEmail(AddContactListItemAdapter adapter, ContactViewHolder holder, boolean checked,
                                   ContactModel item) {
        adapter.updateEmailSelection(holder, checked, item);
    }

    /**
     * True when a selected contact's dept codes hold the department's code exactly. For example,
     * code "12" does not match a contact whose only code is "123".
     */
    public final boolean containsDeptMembers(DeptItemModel deptItem) {
        String deptCode = deptItem.getDeptCode();
        for (int i = 0; i < this.contacts.size(); i++) {
            JSONArray deptCodes = this.contacts.get(i).getDeptCodes();
            for (int j = 0; j < deptCodes.length(); j++) {
                if (deptCodes.optString(j).equals(deptCode)) {
                    return true;
                }
            }
        }
        return false;
    }
}
