/*
 * Binds a layout of nine views that has no bound variables, so its dirty flag only tracks whether
 * a rebind was requested. The constructor maps all nine views from the root in one pass, hands
 * eight of them to ContactSearchBinding, keeps the root layout itself, and then invalidates.
 * executeBindings only clears the flag because there are no expressions to evaluate.
 */
package unnamed;

import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class TitleBarRecyclerBinding extends ContactSearchBinding
{
public static final ViewDataBinding.IncludedLayouts sIncludes;
public static final SparseIntArray sViewsWithIds;
public final RelativeLayout rootLayout;
public long dirtyFlags;
/**
 * Reports pending work whenever any dirty bit is set. executeBindings() clears the bits.
 */
@Override
public boolean hasPendingBindings()
{
synchronized(this)
{
if(dirtyFlags!=0L)
{
return true;
}
else
{
return false;
}
}
}
static
{
sIncludes=null;
// Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root layout,
// which is why nine slots are requested.
sViewsWithIds=new SparseIntArray();
sViewsWithIds.put(ViewIds.title_bar,1);
sViewsWithIds.put(ViewIds.ll_title_bar_back,2);
sViewsWithIds.put(ViewIds.iv_title_bar_back,3);
sViewsWithIds.put(ViewIds.tv_title,4);
sViewsWithIds.put(ViewIds.rl_title_right,5);
sViewsWithIds.put(ViewIds.iv_title_right,6);
sViewsWithIds.put(ViewIds.hiconf_voice_state_tv,7);
sViewsWithIds.put(ViewIds.recyclerview,8);

}
public TitleBarRecyclerBinding(DataBindingComponent dataBindingComponent, View paramView)
{
this(dataBindingComponent,paramView,mapBindings(dataBindingComponent,paramView,9,sIncludes,sViewsWithIds));
}
public void invalidateAll()
{
synchronized(this)
{
dirtyFlags=1L;
}
requestRebind();
}
@Override
public void executeBindings()
{
synchronized(this)
{
dirtyFlags=0L;
}
}
private TitleBarRecyclerBinding(DataBindingComponent dataBindingComponent,View paramView,Object[] paramObjectArray){
super(dataBindingComponent,paramView,0,(TextView)paramObjectArray[7],(ImageView)paramObjectArray[3],(ImageView)paramObjectArray[6],(LinearLayout)paramObjectArray[2],(RecyclerView)paramObjectArray[8],(RelativeLayout)paramObjectArray[5],(LinearLayout)paramObjectArray[1],(AppCompatTextView)paramObjectArray[4]);
// All bits are set before invalidateAll replaces them with 1, so the binding counts as pending
// from the start.
dirtyFlags=-1L;
rootLayout=(RelativeLayout)paramObjectArray[0];
rootLayout.setTag(null);
setRootTag(paramView);
invalidateAll();
}
}
