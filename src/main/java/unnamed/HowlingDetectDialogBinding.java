/*
 * Data-binding class for a dialog layout that exposes the root and three views with ids but binds
 * no variables. The public constructor maps the root's views into a four-slot array: slot 0 is the
 * root, and sViewsWithIds supplies the other indexes. The private constructor hands those slots to
 * the base class. mDirtyFlags only tracks pending state: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it without updating any view.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * 声音检测
 */
public class HowlingDetectDialogBinding extends HowlingDetectDialogBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.close_howling_detect_dialog, 1);
        sViewsWithIds.put(ViewIds.stop_detect, 2);
        sViewsWithIds.put(ViewIds.open_mic, 3);
    }

    /**
     * Starts at -1, so a new binding reports pending bindings even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * 构造方法
     *
     * @param bindingComponent 生成的绑定组件
     * @param root 根布局
     */
    public HowlingDetectDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * 检查该绑定组件是否有待更新的绑定
     *
     * @return true有待更新的绑定
      */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * 将所有绑定条目显示为未更新
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * 执行绑定，清除脏标志
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private HowlingDetectDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[0],
            (TextView) bindings[3], (TextView) bindings[2]);
        // Clears the root's tag before setRootTag sets the binding's own tag on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
