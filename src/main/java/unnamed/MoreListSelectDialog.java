/*
 * Slide-up dialog that lists AttendeeItem entries in a RecyclerView through a MoreMenuAdapter. It
 * has an optional title row and an action button that dismisses the dialog. createContentView
 * inflates the layout and fills the inherited view fields, which bindAdapter and showList then
 * use. The item listener is copied into the adapter when showList runs, so setItemListener must be
 * called first, and the title text must be set before then, because bindAdapter decides the title
 * row's visibility from it.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MoreListSelectDialog extends SlideUpDialog {
    public ItemSelectListener itemListener;

    public interface ItemSelectListener {
        void onItemSelected(Object item, int index) ;
    }

    public MoreListSelectDialog(Context context) {
        // Uses the default action-dialog style.
        this(context, DialogStyleIds.Wise_ActionDialog);
    }

    @Override
    public View createContentView() {
        View inflate = View.inflate(getContext(), LayoutRes.conf_more_list_select_dialog, null);
        this.messageView = (TextView) inflate.findViewById(ViewIds.conf_list_select_tv_menu_title);
        this.actionButton = (TextView) inflate.findViewById(ViewIds.conf_list_select_tv_menu_cancel);
        this.recyclerView = (RecyclerView) inflate.findViewById(ViewIds.conf_list_select_view_action_menu_list);
        this.messageContainer = (LinearLayout) inflate.findViewById(ViewIds.conf_list_select_ll_title_contaienr);
        this.contentLayout = (LinearLayout) inflate.findViewById(ViewIds.conf_list_select_container);
        this.recyclerView.setVerticalScrollBarEnabled(false);
        return inflate;
    }

    public void bindAdapter(MoreMenuAdapter moreMenuAdapter) {
        // A null item animator turns off RecyclerView's change animations for this list.
        this.recyclerView.setItemAnimator(null);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(moreMenuAdapter);
        // The title container is hidden when the title text is null or empty, and shown otherwise.
        if (TextUtils.isEmpty(this.messageView.getText())) {
            this.messageContainer.setVisibility(View.GONE);
        } else {
            this.messageContainer.setVisibility(View.VISIBLE);
        }
    }

    public void showList(List<AttendeeItem> list) {
        // A null or empty list shows nothing and leaves the dialog unchanged.
        if (list != null && !list.isEmpty()) {
            MoreMenuAdapter moreMenuAdapter = new MoreMenuAdapter(list);
            moreMenuAdapter.setItemClickListener(this.itemListener);
            bindAdapter(moreMenuAdapter);
            this.setActionListener(view -> MoreListSelectDialog.this.onCancelClick(view));
            ItemSelectListener itemSelectListener = this.itemListener;
            if (itemSelectListener != null) {
                moreMenuAdapter.setItemClickListener(itemSelectListener);
            }
            show();
        }
    }

    public void setItemListener(ItemSelectListener itemSelectListener) {
        this.itemListener = itemSelectListener;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public MoreListSelectDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
}
