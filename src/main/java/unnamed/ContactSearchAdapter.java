/*
 * Shows one flat, mixed list of contact search results: section titles, rows for the show-all
 * result types, and contact, content or phone-number rows. getItemViewType turns each item's
 * result type into a view type. onCreateViewHolder uses that type to choose a layout and holder
 * and attaches click listeners once per holder. onBindViewHolder then fills the holder from the
 * item at that position. The listeners read this adapter's items and listener fields when a tap
 * happens. Contact names are tinted where they match keyword, and avatars load on a worker thread
 * and are applied on the main thread.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.contact.model.ContactDetailModel;
import com.huawei.contact.presenter.ContactSearchResultItemType;
import com.huawei.hwmcommonui.ui.drawable.CircleHeaderDefaultDrawable;
import com.huawei.hwmconf.presentation.model.HeadPortraitDownloadType;
import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import androidx.core.content.ContextCompat;

/**
 * 联系人搜索适配器
 */
public class ContactSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Log tag, also used by the three click listener classes.
     */
    public static final String TAG = "g41";

    /**
     * The constructor stores the caller's list as it is, so the caller and this adapter share one
     * list and clearItems empties it for both. A null list reports zero items.
     */
    public List<ContactSearchItem> items;

    /**
     * May be null; each click listener checks it before calling.
     */
    public ContactSearchListener listener;

    /**
     * Only stored and returned by the accessors below; no binding code here reads it.
     */
    public boolean isExpanded;

    /**
     * Case-sensitive substring tinted in contact names. setKeyword does not notify the adapter, so
     * a new value shows only on rows bound after the change.
     */
    public String keyword = "";

    public Context context;

    public ContactSearchAdapter(Context context, ContactSearchListener listener, List<ContactSearchItem> items) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns the item's ContactSearchResultItemType code so onCreateViewHolder can pick a layout
     * from it. A null entry falls back to RecyclerView's default type 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return items.get(position).getType().getType();
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Binds only when the holder kind and the item class match: a title holder with a
     * TitleSearchItem, a root holder with a ShowAllSearchItem, or a contact holder with a
     * TitleMessageInfo. Any other pairing leaves the holder's earlier content as it was.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactSearchItem item = items.get(position);
        if (viewHolder instanceof TitleViewHolder) {
            if (item instanceof TitleSearchItem) {
                TitleSearchItem namedItem = (TitleSearchItem) item;
                ((TitleViewHolder) viewHolder).titleView.setText(namedItem.getName());
            }
        } else if (viewHolder instanceof RootViewHolder) {
            if (item instanceof ShowAllSearchItem) {
                bindRootItem((ShowAllSearchItem) item, (RootViewHolder) viewHolder);
            }
        } else if (viewHolder instanceof ContactViewHolder) {
            if (item instanceof TitleMessageInfo) {
                bindContactItem((TitleMessageInfo) item, (ContactViewHolder) viewHolder);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ContactViewHolder viewHolder = null;
        if (viewType == ContactSearchResultItemType.ITEM_TYPE_TITLE.getType()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_contact_search_title_item,
                    parent, false);
            return new TitleViewHolder(view);
        } else {
            // The six show-all types share one root layout. Each root holder gets a
            // RootItemClickListener that carries its type.
            List<Integer> rootType = new ArrayList<>();
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_CONTACT.getType());
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MINE_CONTACT.getType());
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_ENTERPRISE_EXTERNAL.getType());
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_NUMBER.getType());
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_PHONE_CONTACT.getType());
            rootType.add(ContactSearchResultItemType.ITEM_TYPE_SHOW_ALL_MEETING_TERMINAL.getType());
            if (rootType.contains(viewType)) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.hwmconf_contact_search_root_item, parent, false);
                RootViewHolder rootViewHolder = new RootViewHolder(view);
                bindRootItemClick(rootViewHolder, viewType);
                return rootViewHolder;
            } else {
                // Content, phone-number and phone-contact rows share one result layout and both
                // row and action-image listeners.
                List<Integer> viewTypes = new ArrayList<>();
                viewTypes.add(ContactSearchResultItemType.ITEM_TYPE_CONTENT.getType());
                viewTypes.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType());
                viewTypes.add(ContactSearchResultItemType.ITEM_TYPE_PHONE_CONTACT.getType());
                if (viewTypes.contains(viewType)) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(
                            R.layout.hwmconf_activity_contact_search_result_item, parent, false);
                    viewHolder = new ContactViewHolder(view);
                    if (viewType == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER.getType()) {
                        // This can be set once at creation because RecyclerView reuses a holder
                        // only for the same view type. It shows the action image only on
                        // phone-number rows.
                        viewHolder.imageView.setVisibility(View.VISIBLE);
                    }
                    // The listeners look up the position when tapped, so binding never has to
                    // reattach them.
                    bindClickListeners(viewHolder, viewType);
                }
            }
        }
        return viewHolder;
    }

    /**
     * Does not notify the adapter, so a notify call is needed before the RecyclerView shows the
     * change.
     */
    public void clearItems() {
        items.clear();
    }

    /**
     * The type is saved so the click can report which show-all category was tapped.
     */
    public final void bindRootItemClick(RootViewHolder holder, int type) {
        holder.itemView.setOnClickListener(new RootItemClickListener(this, holder, type));
    }

    public final void bindClickListeners(ContactViewHolder holder, int type) {
        holder.itemView.setOnClickListener(new ContactItemClickListener(this, holder, type));
        holder.imageView.setOnClickListener(new ContactActionClickListener(this, holder));
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Each view is set to VISIBLE or GONE on every bind because a recycled holder keeps the
     * visibility left by its earlier item.
     */
    public final void bindRootItem(ShowAllSearchItem item, RootViewHolder holder) {
        if (!TextUtils.isEmpty(item.getDescription())) {
            holder.descriptionView.setText(item.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        if (item.isShowSplitLine()) {
            holder.splitLineView.setVisibility(View.VISIBLE);
        } else {
            holder.splitLineView.setVisibility(View.GONE);
        }

        if (item.isShowDivider()) {
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    public final void bindContactItem(TitleMessageInfo item, ContactViewHolder holder) {
        String name = item.getTitle();
        if (!TextUtils.isEmpty(name)) {
            SpannableStringBuilder spannableString = new SpannableStringBuilder(name);
            // Only the first match is tinted, and matching is case-sensitive. For example, with
            // name "Alice Wong" and keyword "Wong", indexOf gives 6 and the span covers characters
            // 6 to 10.
            if (name.contains(keyword)) {
                int index = name.indexOf(keyword);
                spannableString.setSpan(new ForegroundColorSpan(Color.rgb(13, 148, 255)),
                        index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.nameView.setText(spannableString);
        }
        // For external contacts the message is shown as plain text. For other contacts
        // bindDescriptionItems treats it as a JSON array of strings.
        if (!StringUtil.isNullOrNullText(item.getMessage())) {
            if (item.getDetail() != null && item.getDetail().isExternalContact()) {
                holder.descriptionView.setText(item.getMessage());
                holder.descriptionView.setVisibility(View.VISIBLE);
            } else {
                bindDescriptionItems(item, holder);
            }
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }

        // The "me" marker and the external label both need a detail. Without one, both are hidden.
        holder.meView.setVisibility(item.getDetail() != null
                && ContactUtil.isSelfAccount(item.getDetail().getContactId()) ? View.VISIBLE : View.GONE);
        holder.externalView.setVisibility(item.getDetail() != null && item.getDetail().isExternalContact()
                ? View.VISIBLE : View.GONE);

        ContactDetailModel detail = item.getDetail();
        // The placeholder avatar text is the pinyin of the title, or "-" for hard terminals and
        // "&" for phone-number rows. It shows until a loaded bitmap replaces it.
        String avatarText = ChineseSpelling.toPinyinOrSelf(item.getTitle(), "");
        if (detail != null && detail.isHardTerminal()) {
            avatarText = "-";
        } else if (item.getType() == ContactSearchResultItemType.ITEM_TYPE_PHONE_NUMBER) {
            avatarText = "&";
        }

        CircleHeaderDefaultDrawable avatarDrawable = new CircleHeaderDefaultDrawable(context, avatarText,
                item.getTitle());
        holder.avatarView.setImageDrawable(avatarDrawable);
        // The tag records which detail this holder shows now. The async callback compares against
        // it, so a late bitmap is dropped if the holder has since been bound to another contact.
        holder.avatarView.setTag(detail);

        // Rows without a detail keep the placeholder. The subscription is not stored or disposed,
        // so a load keeps running after its row scrolls away, and the tag check stops it from
        // drawing on the wrong row.
        if (detail != null) {
            // 设置头像下载类型为“没缓存的头像下载”
            ConfUI.setHeadPortraitDownloadType(HeadPortraitDownloadType.DOWNLOAD_WHEN_NO_CACHE);
            // 设置联系人头像
            Observable.fromCallable(() -> ConfUI.loadAvatarBitmap(detail.getContactInfo()))
                    .subscribeOn(ThreadManager.getInstance().getSubThreadSchedule())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        // The result is used only if it is a Bitmap. If loading fails, the error
                        // is only logged and the placeholder stays.
                        if (bitmap instanceof Bitmap && holder.avatarView.getTag() == detail) {
                            holder.avatarView.setImageBitmap(bitmap);
                        }
                    }, e -> HCLog.info(TAG, "decodeFile failed" + e));
        }
    }

    /**
     * This joins the parsed strings with a " | " separator in a separate color. For example,
     * ["Dept","Title"] becomes "Dept | Title". When parsing yields null or an empty list, the
     * description view is hidden.
     */
    public final void bindDescriptionItems(TitleMessageInfo item, ContactViewHolder holder) {
        String message = item.getMessage();
        Type jsonType = new TypeToken<List<String>>() {
        }.getType();
        // fromJson may return null, which the check below handles. Copying into a new list lets
        // one emptiness test cover both a null and an empty result.
        List<String> keys = JsonUtils.fromJson(message, jsonType);
        List<String> descriptionList = new ArrayList<>();
        if (keys != null) {
            descriptionList.addAll(keys);
        }
        if (!descriptionList.isEmpty()) {
            SpannableStringBuilder spannableItems = new SpannableStringBuilder();
            for (int i = 0; i < descriptionList.size(); i++) {
                String descriptionItem = descriptionList.get(i);
                SpannableString spannableString = new SpannableString(descriptionItem);
                spannableString.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hwmconf_text_lightgrey)),
                        0, descriptionItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableItems.append(spannableString);
                // Separators go only between entries, so three entries get two separators.
                if (i < descriptionList.size() - 1) {
                    SpannableString separatorString = new SpannableString(" | ");
                    separatorString.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.hwmconf_chat_recv_click_bg)),
                            0, separatorString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableItems.append(separatorString);
                }
            }
            holder.descriptionView.setText(spannableItems);
            holder.descriptionView.setVisibility(View.VISIBLE);
        } else {
            holder.descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the description, split-line and divider views that bindRootItem shows or hides. Each
     * is looked up once here instead of on every bind.
     */
    public static class RootViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionView;

        public View splitLineView;

        public View dividerView;

        public RootViewHolder(@NonNull View itemView) {
            super(itemView);
            descriptionView = itemView.findViewById(R.id.hwmconf_contact_search_root_description);
            splitLineView = itemView.findViewById(R.id.hwmconf_contact_search_splitline);
            dividerView = itemView.findViewById(R.id.hwmconf_contact_search_root_divider);
        }
    }

    /**
     * Holds the section title text set from TitleSearchItem.getName.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.hwmconf_contact_search_title);
        }
    }

    /**
     * Holds the views filled by bindContactItem. imageView is the action image wired to
     * ContactActionClickListener, made visible only for phone-number rows.
     */
    public static class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public TextView descriptionView;

        public ImageView avatarView;

        public ImageView meView;

        public TextView externalView;

        public ImageView imageView;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_name);
            descriptionView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_description);
            avatarView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_avatar);
            meView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_me);
            imageView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_image);
            externalView = itemView.findViewById(R.id.hwmconf_contact_search_result_item_external);
        }
    }

    /**
     * onShowAllClick comes from root rows. onContactClick comes from a phone-contact row tap or
     * from any row's action image. onContentClick comes from content rows.
     */
    public interface ContactSearchListener {
        void onShowAllClick(ContactSearchResultItemType type);

        void onContentClick(ContactSearchItem item);

        void onContactClick(ContactSearchItem item);
    }
}
