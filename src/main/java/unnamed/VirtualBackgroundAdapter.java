/*
 * RecyclerView adapter for the virtual background picker. It keeps a list of background items and
 * draws each as a thumbnail with a selection highlight, a status area and an optional delete
 * button. User actions go to a VirtualBackgroundListener. Item, status and delete clicks read the
 * bound item back from the view tag that bindItemState sets, pass a repeat-click throttle, then
 * call the listener. Item clicks go through an AspectJ join point and UiHook first.
 * selectedPosition is shared by click handling and binding; with offsetEnabled it is stored
 * shifted by getAddOffset, and bindItem subtracts that shift again.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwmconf.presentation.model.VirtualBackgroundItem;
import com.huawei.hwmconf.presentation.model.VirtualBackgroundType;
import com.huawei.hwmsdk.R;

import java.util.ArrayList;
import java.util.List;
import org.aspectj.runtime.reflect.Factory;

public class VirtualBackgroundAdapter extends RecyclerView.Adapter<VirtualBackgroundAdapter.VirtualHolder> {
    /**
     * Static description of the onItemClick execution. initJoinPoints builds it once in the static
     * initializer, and every item click reuses it.
     */
    public static JoinPoint.StaticPart clickJoinPoint;

    public List<VirtualBackgroundItem> items;

    public VirtualBackgroundListener listener;

    /**
     * With offsetEnabled this holds the adapter position plus getAddOffset, not a raw adapter
     * position.
     */
    public int selectedPosition = 0;

    public VirtualBackgroundPresenter backgroundProvider;

    /**
     * Count of user-customized items. setItems recomputes it, and an add-item click compares it
     * with 5.
     */
    public int customizeCount;

    /**
     * When true, selection positions are shifted by getAddOffset and customized items show a
     * delete button. The flag is also passed to the edit listener and the status updaters.
     */
    public boolean offsetEnabled = false;

    static {
        initJoinPoints();
    }

    public VirtualBackgroundAdapter(VirtualBackgroundPresenter provider, VirtualBackgroundListener listener) {
        this.backgroundProvider = provider;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(VirtualHolder holder, int position) {
        if (holder == null || items == null) {
            return;
        }

        // Binding waits for a provider because bindItem asks it for thumbnails without a null
        // check.
        if (backgroundProvider == null) {
            return;
        }
        bindItem(holder, position);
    }

    @Override
    public VirtualHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hwmconf_virtual_item, parent, false);
        VirtualHolder holder = new VirtualHolder(view);
        // Listeners are attached once per holder here, not at bind time. Each finds its item
        // through the view tag set during binding, so a recycled holder acts on the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemViewClick(holder, v));
        holder.statusContainer.setOnClickListener(new EditClickListener(this));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
        return holder;
    }

    @Override
    public int getItemCount() {
        return items == null || items.isEmpty() ? 0 : items.size();
    }

    private void onItemViewClick(VirtualHolder vh, View v) {
        dispatchItemClick(vh, v);
    }

    public final void dispatchItemClick(VirtualHolder vh, View v) {
        try {
            // Builds a per-click join point with the adapter as both this and target. The adapter,
            // holder, view and join point are handed to UiHook, and any Throwable is rethrown
            // unchanged.
            JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, vh, v);
            UiHook.getInstance().invokeWithLog(new DialogActionTask(new Object[]{this, vh, v, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void onDeleteClick(View v) {
        if (listener == null) {
            return;
        }

        // A click that ClickThrottle reports as a repeat is dropped before the tag is read.
        if (ClickThrottle.isRepeatDefault()) {
            return;
        }

        // The delete button's tag is an item only when bindItemState showed the button. Otherwise
        // it is null, and nothing happens.
        Object tagObject = v.getTag();
        if (tagObject instanceof VirtualBackgroundItem) {
            listener.onDelete((VirtualBackgroundItem) tagObject);
        }
    }

    public final void onEditClick(View v) {
        if (listener == null) {
            return;
        }

        if (ClickThrottle.isRepeatDefault()) {
            return;
        }

        Object tagObject = v.getTag();
        if (tagObject instanceof VirtualBackgroundItem) {
            VirtualBackgroundItem tagItem = (VirtualBackgroundItem) tagObject;
            // offsetEnabled is passed on as the listener's editable flag.
            listener.onEdit(tagItem, offsetEnabled);
        }
    }

    /**
     * Static bridges that let EditClickListener and DeleteClickListener reach the instance
     * handlers.
     */
    public static void dispatchEditClick(VirtualBackgroundAdapter adapter, View v) {
        adapter.onEditClick(v);
    }

    public static void dispatchDeleteClick(VirtualBackgroundAdapter adapter, View v) {
        adapter.onDeleteClick(v);
    }

    public void setItems(List<VirtualBackgroundItem> items) {
        // A null list is ignored and the old items stay. Otherwise the elements are copied into
        // the adapter's own list, so later changes to the caller's list are not seen, and every
        // row is redrawn.
        if (items == null) {
            return;
        }

        this.items.clear();
        this.items.addAll(items);
        // Must follow the list replacement so the count matches the new items.
        this.customizeCount = countCustomizeItems();
        this.notifyDataSetChanged();
    }

    /**
     * 计算自定义背景的数量
     */
    public final int countCustomizeItems() {
        // Null entries are skipped, and only the user-customize type counts. For example, [null,
        // customize, add, customize] gives 2.
        int count = 0;
        for (VirtualBackgroundItem item : items) {
            if (item == null || item.getType() != VirtualBackgroundType.BACKGROUND_USER_CUSTOMIZE.getType()) {
                continue;
            }
            count++;
        }
        return count;
    }

    /**
     * 检查背景是否允许被选中
     * 自定义背景取决于审核状态, 其他类型背景可直接选中使用
     */
    public final boolean canSelect(VirtualBackgroundItem item) {
        if (item == null) {
            return false;
        }
        // A customized item can be selected only when canAudit returns false for its audit state.
        // Every other non-null item can be selected.
        if (item.isUserCustomize()) {
            return !AuditStateManager.getInstance().canAudit(item.getAuditStateEnum());
        }
        return true;
    }

    public static final void onItemClick(VirtualBackgroundAdapter adapter, VirtualHolder vh, View v, JoinPoint joinPoint) {
        if (adapter.listener == null) {
            return;
        }

        if (ClickThrottle.isRepeatDefault()) {
            return;
        }

        Object tagObject = v.getTag();
        if (!(tagObject instanceof VirtualBackgroundItem)) {
            return;
        }
        VirtualBackgroundItem tagItem = (VirtualBackgroundItem) tagObject;
        if (!adapter.canSelect(tagItem)) {
            return;
        }
        // 缩略图位置
        adapter.selectedPosition = vh.getBindingAdapterPosition();

        if (adapter.selectedPosition < 0 || adapter.selectedPosition >= adapter.items.size()) {
            return;
        }

        if (adapter.items.get(adapter.selectedPosition).getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            // The add item starts the add flow only while fewer than 5 customized backgrounds
            // exist. At 5 or more, the listener is told the maximum is reached.
            if (adapter.customizeCount < 5) {
                adapter.listener.onAddClick();
            } else {
                adapter.listener.onMaxReached();
            }
        } else {
            if (adapter.offsetEnabled) {
                // 开启偏移时，位置加上偏移值
                adapter.selectedPosition = adapter.selectedPosition + adapter.getAddOffset();
            }
            adapter.listener.onSelect(adapter.selectedPosition);
        }
    }

    /**
     * Returns the provider's index for the first item. It falls back to 7 when there is no
     * provider, the list is empty, or the index is -1; a first item at index 3 gives 3.
     */
    public final int getAddOffset() {
        // 取不到首项索引时使用默认偏移值
        int bgNumber = 7;
        if (backgroundProvider != null && !items.isEmpty()) {
            VirtualBackgroundItem firstItem = items.get(0);
            int index = backgroundProvider.getIndex(firstItem);
            if (index != -1) {
                bgNumber = index;
            }
        }
        return bgNumber;
    }

    public final void bindItem(VirtualHolder holder, int position) {
        VirtualBackgroundItem item = items.get(position);
        if (item == null) {
            return;
        }

        // Undoes the shift stored by onItemClick. With offset on, selectedPosition 9 and offset 7
        // highlight position 2; with offset off, the stored value is compared directly.
        int posTemp = offsetEnabled ? selectedPosition - getAddOffset() : selectedPosition;
        // The highlight also requires canSelect, so a selected item that is not currently
        // selectable shows none.
        if (position == posTemp && canSelect(item)) {
            holder.clickBackground.setVisibility(View.VISIBLE);
            holder.clickBackground.setBackground(AppContextHolder.getContext().getDrawable(R.drawable.hwmconf_virtual_item_click_shape));
        } else {
            holder.clickBackground.setVisibility(View.GONE);
        }
        if (item.getType() == VirtualBackgroundType.BACKGROUND_NULL.getType()) {
            holder.image.setImageResource(R.drawable.no_virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_VIRTUAL.getType()) {
            holder.image.setImageResource(R.drawable.virtual);
        } else if (item.getType() == VirtualBackgroundType.BACKGROUND_ADD_ITEM.getType()) {
            holder.image.setImageResource(R.drawable.custom);
        } else {
            // Custom image items reuse the bitmap cached on the item unless it is missing or
            // recycled. In that case a thumbnail is loaded from the provider and cached. If none
            // is available, the image is cleared so a recycled holder shows no stale picture.
            Bitmap bitmap = item.getBackgroundBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = backgroundProvider.getThumbnailBitmap(item);
            }
            if (bitmap != null) {
                item.setBackgroundBitmap(bitmap);
                holder.image.setImageBitmap(bitmap);
            } else {
                holder.image.setImageDrawable(null);
            }
        }
        holder.label.setText(item.getName());

        bindItemState(holder, item);
    }

    /**
     * 绑定背景状态
     */
    public final void bindItemState(VirtualHolder holder, VirtualBackgroundItem item) {
        // The delete button is shown, with the item as its tag, only for customized items while
        // offset is on. Clearing the tag otherwise keeps onDeleteClick from acting on an old item.
        if (offsetEnabled && item.isUserCustomize()) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setTag(item);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
            holder.deleteButton.setTag(null);
        }
        // Customized items with a status updater render their audit state. Everything else hides
        // the status area and hides the label only for the UI SDK customize type.
        VirtualBgStatusHelper.StatusUpdater statusUpdater = VirtualBgStatusHelper.getInstance().getStatusUpdater(item.getAuditStateEnum());
        if (statusUpdater != null && item.isUserCustomize()) {
            statusUpdater.updateView(holder, offsetEnabled);
        } else {
            holder.label.setVisibility(item.getType() == VirtualBackgroundType.BACKGROUND_UISDK_CUSTOMIZE.getType()
                ? View.GONE : View.VISIBLE);
            holder.statusContainer.setVisibility(View.GONE);
        }
        // The edit and item click handlers read these tags back, so they are set on every bind.
        holder.statusContainer.setTag(item);
        holder.itemView.setTag(item);
    }

    /**
     * Called from the static initializer, so clickJoinPoint exists before any click can happen.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("VirtualBackgroundAdapter.java", VirtualBackgroundAdapter.class);
        clickJoinPoint = factory.makeSJP("method-execution",
            factory.makeMethodSig("2", "onItemClick", "com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter",
            "com.huawei.hwmconf.presentation.adapter.VirtualBackgroundAdapter$VirtualHolder:android.view.View",
            "virtualHolder:view1", "", "void"), 123);
    }

    public class VirtualHolder extends RecyclerView.ViewHolder {
        public FrameLayout clickBackground;

        public ImageView image;

        public TextView label;

        public ViewGroup statusContainer;

        public ProgressBar progressBar;

        public ImageView statusImage;

        public TextView statusText;

        public ImageView deleteButton;

        /**
         * Each child view is looked up once, when the holder is created, from the item layout
         * inflated in onCreateViewHolder.
         */
        public VirtualHolder(View view) {
            super(view);
            clickBackground = view.findViewById(R.id.virtual_item_click_bg);
            image = view.findViewById(R.id.virtual_item_image_one);
            label = view.findViewById(R.id.virtual_item_text);
            statusContainer = view.findViewById(R.id.virtual_item_status);
            progressBar = view.findViewById(R.id.virtual_item_progress_bar);
            statusImage = view.findViewById(R.id.virtual_item_status_img);
            statusText = view.findViewById(R.id.virtual_item_status_tv);
            deleteButton = view.findViewById(R.id.virtual_item_delete);
        }
    }

    /**
     * Stored as given. In offset mode the value must already include getAddOffset, because
     * bindItem subtracts it.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOffsetEnabled(boolean offsetEnabled) {
        this.offsetEnabled = offsetEnabled;
    }

    /**
     * Throws any Throwable unchanged without a throws clause, because the cast to T is erased.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callbacks for the add item (below and at the limit), delete, edit with the offset flag, and
     * selection with a position that may be offset.
     */
    public interface VirtualBackgroundListener {
        void onAddClick();

        void onMaxReached();

        void onDelete(VirtualBackgroundItem item);

        void onEdit(VirtualBackgroundItem item, boolean editable);

        void onSelect(int position);
    }
}
