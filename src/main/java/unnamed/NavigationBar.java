/*
 * Inflates a navigation bar layout and keeps references to its back area, title, confirm text,
 * confirm image with its word, and menu row. inflateView must run first: it takes the context from
 * the weak reference and fills every view field, and the setters without null checks would throw
 * before then. setListener sends back-area taps to begin and confirm text or image taps to finish,
 * and setMenuItems rebuilds the menu row from holders.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmlogger.HCLog;
import com.huawei.hwmsdk.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class NavigationBar {
    public static final String TAG = "NavigationBar";

    public View backView; // 返回栏
    public View backButton; // 返回按钮
    public TextView backText; // 标题

    public TextView sureText; // 确定文字
    public ImageView sureImage;
    public TextView sureImageText; // the sure image's word

    /**
     * Holds the confirm image and its word; alignSureImageLayout moves it beside the confirm text.
     */
    public LinearLayout sureImageLayout;

    public View rootView;
    /**
     * Set by inflateView and used to build menu views and resolve resources.
     */
    public Context context;

    public NavigationBar() {
        HCLog.info(TAG, "NavigationBar");
    }

    /**
     * Moves the image group from the parent's end edge to just before the confirm text, with a 5
     * px right margin. Its params must be RelativeLayout params and sureText must exist; nothing
     * happens before inflation.
     */
    public void alignSureImageLayout(){
        if(sureImageLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sureImageLayout.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.START_OF, sureText.getId());
            layoutParams.rightMargin = 5;
            sureImageLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置标题栏的背景色
     *
     * @param color 背景色
     */
    public void setBackgroundColor(int color) {
        // color is a color resource id resolved here, whereas setSureTextColor takes a color value
        // directly.
        if (null != rootView) {
            rootView.setBackgroundColor(context.getResources().getColor(color));
        }
    }

    /**
     * 设置标题栏中ImageView的图片
     *
     * @param res 图片资源
     */
    public void setSureImageResource(int res) {
        // Id 0 hides both the image and its word; any other id becomes the image background and
        // shows only the image, while the word shows only after setSureImageText.
        if (res == 0) {
            sureImage.setVisibility(View.GONE);
            sureImageText.setVisibility(View.GONE);
        } else {
            sureImage.setBackgroundResource(res);
            sureImage.setVisibility(View.VISIBLE);
        }
    }

    public void setSureText(String text) {
        sureText.setText(text);
        sureText.setVisibility(View.VISIBLE);
    }

    /**
     * The word shown beside the sure image, saying what it does.
     */
    public void setSureImageText(String text) {
        sureImageText.setText(text);
        sureImageText.setVisibility(View.VISIBLE);
    }

    public ImageView getSureImage() {
        return sureImage;
    }

    public void setBackText(String backText) {
        this.backText.setText(backText);
        this.backText.setVisibility(View.VISIBLE);
    }

    public void setSureTextColor(int color) {
        if (sureText != null) {
            sureText.setTextColor(color);
        }
    }

    public void setSureTextSize(int size) {
        if (sureText != null) {
            // TextView.setTextSize(float) reads size in sp.
            sureText.setTextSize(size);
        }
    }

    public TextView getBackText() {
        return backText;
    }

    public View getView() {
        return rootView;
    }

    /* 页面渲染 */
    public View inflateView(final WeakReference<Context> pageView) {
        // Without a reference nothing is inflated and the fields keep their old values.
        if (pageView == null) {
            return null;
        }
        context = pageView.get();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view;
        // With an activity, the content FrameLayout is passed as parent only so the root's XML
        // layout params are built for it; attachToRoot false leaves the view for the caller to
        // add. Without an activity no parent is used.
        if ((context instanceof Activity)) {
            view = inflater.inflate(R.layout.hwmconf_navigation_view_layout, (FrameLayout) (((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content)), false);
        } else {
            view = inflater.inflate(R.layout.hwmconf_navigation_view_layout, null, false);
        }
        backView = view.findViewById(R.id.navigation_back);
        backButton = view.findViewById(R.id.navigation_back_btn);
        backText = view.findViewById(R.id.navigatin_back_txt);
        sureText = view.findViewById(R.id.navigation_sure_txt);
        sureImage = view.findViewById(R.id.navigation_sure_img);
        sureImageText = view.findViewById(R.id.navigation_sure_img_txt);
        sureImageLayout = view.findViewById(R.id.navigation_sure_img_layout);

        rootView = view;
        return view;
    }

    public void setListener(final NavigationBarCallback callback) {
        // A null callback leaves existing listeners in place; this must run after inflateView
        // because it reads the views.
        if (callback != null) {
            backView.setOnClickListener(v -> callback.begin());
            // Confirm taps go through OnSingleClickListener, while the back tap uses a plain
            // listener.
            sureText.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    callback.finish();
                }
            });

            sureImage.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    callback.finish();
                }
            });
        }
    }

    public void setMenuItems(List<ListItemHolder> menuItems) {
        // Does nothing before inflation. Each call first clears the row, so the list replaces
        // earlier items, and a null or empty list leaves the row empty.
        if (rootView == null) {
            return;
        }
        LinearLayout menuItemLayout = rootView.findViewById(R.id.navigation_menu_list);
        menuItemLayout.removeAllViews();

        if (menuItems == null || menuItems.isEmpty()) {
            return;
        }
        for (ListItemHolder holder : menuItems) {
            ImageView imgItem = new ImageView(context);
            // getViewType is used as the image's background drawable resource.
            imgItem.setBackgroundResource(holder.getViewType());
            imgItem.setScaleType(ImageView.ScaleType.CENTER);
            // A menu entry's word goes under its image, in a box that is then the item (its id, tap and tag).
            View item = imgItem;
            if (holder.getTag() instanceof ConfMenuItem && ((ConfMenuItem) holder.getTag()).getTextRes() != 0) {
                LinearLayout box = new LinearLayout(context);
                box.setOrientation(LinearLayout.VERTICAL);
                box.setGravity(Gravity.CENTER_HORIZONTAL);
                box.addView(imgItem);
                TextView word = new TextView(context);
                word.setText(((ConfMenuItem) holder.getTag()).getTextRes());
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                box.addView(word);
                item = box;
            }
            // The item's position is used both as the view id and as the value passed back to
            // onItemClick.
            item.setId(holder.getPosition());
            item.setOnClickListener(v -> holder.getListener().onItemClick(v, holder.getPosition()));
            item.setTag(holder.getTag());
            menuItemLayout.addView(item);
            // Params are read after addView because LinearLayout assigns its own margin params
            // then; the 16dp end margin spaces neighbouring items.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
            params.setMarginEnd(context.getResources().getDimensionPixelSize(R.dimen.hwmconf_dp_16));
            item.setLayoutParams(params);
        }
    }
}
