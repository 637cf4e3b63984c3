/*
 * Platform strategy for drawing a card. Every method except initStatic takes the CardViewHost it
 * works on, through which it reaches the card's background, view and shadow padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

/**
 * How a card view draws its background, corners, elevation and shadow padding on a platform.
 */
public interface CardViewImpl {
    void initStatic();

    /**
     * The three floats come in the order background radius, elevation, radius; swapping them still
     * compiles.
     */
    void initialize(CardViewHost host, Context context, ColorStateList color, float backgroundRadius, float elevation, float radius);

    void setBackgroundTint(CardViewHost host, ColorStateList tint);

    ColorStateList getBackgroundTint(CardViewHost host);

    void setRadius(CardViewHost host, float radius);

    void refreshRadius(CardViewHost host);

    void restoreRadius(CardViewHost host);

    float getRadius(CardViewHost host);

    void setElevation2(CardViewHost host, float elevation);

    float getElevation2(CardViewHost host);

    void setShadowSize(CardViewHost host, float size);

    void updatePadding(CardViewHost host);

    float getMinWidth(CardViewHost host);

    float getMinHeight(CardViewHost host);

    float getCornerRadius(CardViewHost host);
}
