/*
 * Data-binding base for a search panel that holds a contact list, a search field and its clear and
 * cancel controls, and a no-result text. The generated subclass supplies the views through the
 * constructor and implements setModel to attach the controller. The view fields are final and set
 * once; only the model can change.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListPanelBinding extends ViewDataBinding {
    /**
     * Set through setModel by the generated subclass.
     */
    public SetHostDialogController mViewModel;
    public final ImageView clearMemSearch;
    public final RecyclerView contactRv;
    public final RelativeLayout layoutRoot;
    public final LinearLayout llMemsearch;
    public final TextView memSearchCancel;
    public final TextView noResultInfo;
    public final EditText searchEdittext;

    public abstract void setModel(SetHostDialogController model);

    /**
     * The first three arguments go to ViewDataBinding unchanged; the rest are stored in the
     * matching final fields.
     */
    public ListPanelBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RecyclerView recyclerView, RelativeLayout relativeLayout, LinearLayout linearLayout, TextView cancelText, TextView noResultText, EditText editText) {
        super(bindingComponent, view, localFieldCount);
        this.clearMemSearch = imageView;
        this.contactRv = recyclerView;
        this.layoutRoot = relativeLayout;
        this.llMemsearch = linearLayout;
        this.memSearchCancel = cancelText;
        this.noResultInfo = noResultText;
        this.searchEdittext = editText;
    }
}
