/*
 * Builds a conference page from an inflated layout and offers setters for its title, description
 * and encryption details, each guarding its view against null. Touches on the top and bottom
 * background views feed one GestureDetector, and a confirmed single tap dispatches message 900002
 * through ConfMessageDispatcher. The info container is placed from the orientation at construction
 * and again on each configuration change.
 */
package com.huawei.hwmconf.presentation.view.component;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwmconf.presentation.view.AutoSizeTextView;
import com.huawei.hwmfoundation.utils.LayoutUtil;
import com.huawei.hwmsdk.R;

import unnamed.AppContextHolder;
import unnamed.ConfMessageDispatcher;
import unnamed.PopupHelper;

public class ConfAudioPage extends LinearLayout implements View.OnTouchListener,
        GestureDetector.OnDoubleTapListener {

    public TextView titleView;

    public TextView descView;

    public ViewGroup audioDescArea;

    public ViewGroup encryptionArea;

    public TextView encryptDescView;

    public ImageView encryptImage;

    public RelativeLayout encryptInfoLayout;

    public TextView encryptConfDescView;

    public View layoutView;

    public ViewGroup infoContainer;

    public GestureDetector gestureDetector;

    public View bottomBackground;

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ConfAudioPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ConfAudioPage(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Called by every constructor; it inflates with attachToRoot false and then adds the child, so
     * later findViewById calls search that tree. All fields used by the setters are looked up only
     * here.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        layoutView = inflater.inflate(R.layout.hwmconf_audio_conf_layout, this, false);
        addView(layoutView);
        // 状态栏占位高度
        LinearLayout statusBarLayout = findViewById(R.id.conf_audio_conf_status_bar_layout);
        // Stretches the placeholder to the status bar height; the step is skipped if the view or
        // its params are missing.
        if (statusBarLayout != null) {
            ViewGroup.LayoutParams params = statusBarLayout.getLayoutParams();
            if (params != null) {
                params.height = LayoutUtil.getStatusBarHeight(AppContextHolder.getApp());
                statusBarLayout.setLayoutParams(params);
            }
        }
        // The plain listener handles nothing; taps arrive through the double-tap listener set
        // next, which is this page.
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener());
        gestureDetector.setOnDoubleTapListener(this);
        bottomBackground = findViewById(R.id.conf_bottom_background);
        if (bottomBackground != null) {
            bottomBackground.setOnTouchListener(this);
        }
        View topBackground = findViewById(R.id.conf_top_background);
        if (topBackground != null) {
            topBackground.setOnTouchListener(this);
        }

        titleView = findViewById(R.id.conf_audio_conf_title);
        descView = findViewById(R.id.conf_audio_conf_desc);
        audioDescArea = findViewById(R.id.conf_audio_desc_area);

        encryptionArea = findViewById(R.id.conf_encryption_area);

        encryptDescView = findViewById(R.id.conf_encryption_desc);
        encryptImage = findViewById(R.id.conf_encryption_image);

        encryptInfoLayout = findViewById(R.id.conf_audio_conf_encryptinfo);
        encryptConfDescView = findViewById(R.id.conf_encryption_conf_desc);
        infoContainer = findViewById(R.id.conf_audio_info_container);
        setConfInfoContainerLayout(context.getResources().getConfiguration());
    }

    /**
     * true shows encryptDescView and encryptionArea and hides audioDescArea; false does the
     * reverse. GONE also frees their space.
     */
    public void setEncryptMode(boolean isEncryptMode) {
        if (audioDescArea != null) {
            audioDescArea.setVisibility(isEncryptMode ? GONE : VISIBLE);
        }

        if (encryptDescView != null) {
            encryptDescView.setVisibility(isEncryptMode ? VISIBLE : GONE);
        }

        if (encryptionArea != null) {
            encryptionArea.setVisibility(isEncryptMode ? VISIBLE : GONE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Lays out the bottom background again, then repositions the info container for the new
        // orientation.
        if (bottomBackground != null) {
            bottomBackground.requestLayout();
        }
        setConfInfoContainerLayout(configuration);
    }

    /**
     * infoContainer must sit in a RelativeLayout or the cast fails. Portrait gives a 251 dp top
     * margin with ALIGN_PARENT_TOP; any other orientation, undefined included, gives zero margin
     * and CENTER_VERTICAL.
     */
    private void setConfInfoContainerLayout(Configuration configuration) {
        boolean isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (infoContainer != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) infoContainer.getLayoutParams();
            params.topMargin = isPortrait ? LayoutUtil.dpToPx(AppContextHolder.getContext(), 251f) : 0;
            params.addRule(isPortrait ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.CENTER_VERTICAL);
            // addRule leaves the other orientation's rule in place, so it is removed explicitly;
            // otherwise top alignment and vertical centring would both apply.
            params.removeRule(isPortrait ? RelativeLayout.CENTER_VERTICAL : RelativeLayout.ALIGN_PARENT_TOP);
            infoContainer.setLayoutParams(params);
        }
    }

    /**
     * Null or empty titles are ignored and the old text stays; titleView must be an
     * AutoSizeTextView for the cast to succeed.
     */
    public void setAudioConfTitle(String title) {
        if (titleView != null && !TextUtils.isEmpty(title)) {
            ((AutoSizeTextView) titleView).setAutoText(title);
            PopupHelper.attachText(titleView, title);
        }
    }

    /**
     * The text goes to encryptConfDescView. Null or empty text is applied as given.
     */
    public void setEncryptConfDesc(String desc) {
        if (encryptConfDescView != null) {
            encryptConfDescView.setText(desc);
        }
    }

    public void setEncryptionConfImageVisibility(int visibility) {
        if (encryptImage != null) {
            encryptImage.setVisibility(visibility);
        }
    }

    /**
     * Unlike setEncryptConfDesc, null or empty text is skipped here and the old description stays.
     */
    public void setAudioConfDesc(String desc) {
        if (descView != null && !TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    public void setAudioConfDescVisibility(int visibility) {
        if (descView != null) {
            descView.setVisibility(visibility);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        ConfMessageDispatcher.getInstance().dispatch(900002, null);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
