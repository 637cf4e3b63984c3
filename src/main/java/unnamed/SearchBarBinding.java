/*
 * Abstract data-binding base that holds final references to eleven views: an EditText, several
 * images, layouts, text views, an image button and a RecyclerView. The constructor passes the
 * binding component, root view and local field count to ViewDataBinding and stores each view.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBarBinding extends ViewDataBinding {

  public final EditText SearchInput;

  public final ImageView clearIcon;

  public final ImageView editedPhoto;

  public final ImageView iconSearch;

  public final RelativeLayout inputFrame;

  public final RelativeLayout options;

  /**
   * The only list view here; the caller must attach its adapter and layout manager.
   */
  public final RecyclerView searchResultShow;

  public final LinearLayout searchResultsFrame;

  public final TextView searchTxt;

  public final ImageButton searchXButton;

  public final TextView superTittle;

  public SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText SearchInput, ImageView clearIcon, ImageView editedPhoto, ImageView iconSearch,
      RelativeLayout inputFrame, RelativeLayout options, RecyclerView searchResultShow,
      LinearLayout searchResultsFrame, TextView searchTxt, ImageButton searchXButton,
      TextView superTittle) {
    // The superclass must be set up before the fields are assigned; since they are final, each
    // view reference is fixed for the life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.SearchInput = SearchInput;
    this.clearIcon = clearIcon;
    this.editedPhoto = editedPhoto;
    this.iconSearch = iconSearch;
    this.inputFrame = inputFrame;
    this.options = options;
    this.searchResultShow = searchResultShow;
    this.searchResultsFrame = searchResultsFrame;
    this.searchTxt = searchTxt;
    this.searchXButton = searchXButton;
    this.superTittle = superTittle;
  }
}
