package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The card view as its drawing implementation sees it: the view, its background and the padding
 * that makes room for the shadow.
 */
public interface CardViewHost {
    void setCardBackground(Drawable drawable);

    Drawable getCardBackground();

    View getCardView();

    boolean usesShadowPadding();

    boolean preventsCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);
}
