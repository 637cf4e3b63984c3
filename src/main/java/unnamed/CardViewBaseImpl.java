/*
 * Implements card view behaviour with a RoundRectDrawable background and the view's own elevation.
 * initialize installs the drawable, clips the view to its outline and sets the elevation. Every
 * later radius change goes through the drawable and then recomputes the host's shadow padding. All
 * state lives in the host and its background drawable, not in this object.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewBaseImpl implements CardViewImpl {

    @Override
    public void initStatic() {
    }

    @Override
    public void initialize(CardViewHost host, Context context, ColorStateList color, float backgroundRadius, float elevation, float radius) {
        host.setCardBackground(new RoundRectDrawable(color, backgroundRadius));
        View view = host.getCardView();
        // Children are clipped to the view's outline, which by default comes from the background
        // drawable.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        setRadius(host, radius);
    }

    @Override
    public void setBackgroundTint(CardViewHost host, ColorStateList tint) {
        getBackgroundDelegate(host).setColor(tint);
    }

    @Override
    public ColorStateList getBackgroundTint(CardViewHost host) {
        return getBackgroundDelegate(host).getColor();
    }

    @Override
    public void setRadius(CardViewHost host, float radius) {
        // The drawable gets the host's shadow-padding and corner-overlap settings along with the
        // radius. Padding is refreshed straight after so that it matches the new geometry.
        getBackgroundDelegate(host).setRadius(radius, host.usesShadowPadding(), host.preventsCornerOverlap());
        updatePadding(host);
    }

    @Override
    public void refreshRadius(CardViewHost host) {
        setRadius(host, getCornerRadius(host));
    }

    @Override
    public void restoreRadius(CardViewHost host) {
        setRadius(host, getCornerRadius(host));
    }

    @Override
    public float getRadius(CardViewHost host) {
        return getBackgroundDelegate(host).getRadius();
    }

    @Override
    public void setElevation2(CardViewHost host, float elevation) {
        host.getCardView().setElevation(elevation);
    }

    @Override
    public float getElevation2(CardViewHost host) {
        return host.getCardView().getElevation();
    }

    @Override
    public void setShadowSize(CardViewHost host, float size) {
        getBackgroundDelegate(host).setShadowSize(size);
    }

    @Override
    public void updatePadding(CardViewHost host) {
        // Without shadow padding the host gets zero on every side. Otherwise the horizontal and
        // vertical values are each rounded up and applied to both sides, so a computed 3.2 becomes
        // 4 on the left and on the right.
        if (!host.usesShadowPadding()) {
            host.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float cornerRadius = getCornerRadius(host);
        float radius = getRadius(host);
        int ceil = (int) Math.ceil((double) ShadowPaddingCalculator.calculateHorizontalPadding(cornerRadius, radius, host.preventsCornerOverlap()));
        int ceil2 = (int) Math.ceil((double) ShadowPaddingCalculator.calculateVerticalPadding(cornerRadius, radius, host.preventsCornerOverlap()));
        host.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public float getMinWidth(CardViewHost host) {
        // The minimum size on each axis fits two radii; a radius of 8 gives 16.
        return getRadius(host) * 2.0f;
    }

    @Override
    public float getMinHeight(CardViewHost host) {
        return getRadius(host) * 2.0f;
    }

    @Override
    public float getCornerRadius(CardViewHost host) {
        return getBackgroundDelegate(host).getCornerRadius();
    }

    /**
     * The cast assumes that initialize has already set a RoundRectDrawable as the card background.
     */
    public final RoundRectDrawable getBackgroundDelegate(CardViewHost host) {
        return (RoundRectDrawable) host.getCardBackground();
    }
}
