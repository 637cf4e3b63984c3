/*
 * Holds the display mode chosen for each of four layers of the large view. The first layer is a
 * single FirstLayerMode. The second, content and fourth layers are LayerModeHolder values carrying
 * a large-view and a small-view mode. It is plain mutable state set and read through setters and
 * getters, and toString renders all four layers on one line.
 */
package unnamed;

import com.huawei.hwmconf.presentation.interactor.LargeViewDisplayStrategyImpl;

public class LargeViewDisplayMode {
    public LayerModeHolder<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode;
    public LayerModeHolder<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode;
    public LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode;
    public LayerModeHolder<LargeViewDisplayStrategyImpl.ContentDisplayMode> contentDisplayMode;

    public void setFirstLayerMode(LargeViewDisplayStrategyImpl.FirstLayerMode firstLayerMode) {
        this.firstLayerMode = firstLayerMode;
    }

    public void setFourthLayerMode(LayerModeHolder<LargeViewDisplayStrategyImpl.FourthLayerMode> fourthLayerMode) {
        this.fourthLayerMode = fourthLayerMode;
    }

    public void setSecondLayerMode(LayerModeHolder<LargeViewDisplayStrategyImpl.SecondLayerMode> secondLayerMode) {
        this.secondLayerMode = secondLayerMode;
    }

    public void setContentDisplayMode(LayerModeHolder<LargeViewDisplayStrategyImpl.ContentDisplayMode> contentDisplayMode) {
        this.contentDisplayMode = contentDisplayMode;
    }

    public LargeViewDisplayStrategyImpl.FirstLayerMode getFirstLayerMode() {
        return firstLayerMode;
    }

    public LayerModeHolder<LargeViewDisplayStrategyImpl.FourthLayerMode> getFourthLayerMode() {
        return fourthLayerMode;
    }

    public LayerModeHolder<LargeViewDisplayStrategyImpl.SecondLayerMode> getSecondLayerMode() {
        return secondLayerMode;
    }

    public LayerModeHolder<LargeViewDisplayStrategyImpl.ContentDisplayMode> getContentDisplayMode() {
        return contentDisplayMode;
    }

    /**
     * Requires setSecondLayerMode, setContentDisplayMode and setFourthLayerMode to have been given
     * non-null holders, because each holder is dereferenced. firstLayerMode may be null and then
     * prints as "null".
     */
    @Override
    public String toString() {
        // The content display mode is printed as layer 3, between the second and fourth layers.
        return "LargeViewDisplayMode{ 1 layer = " + this.firstLayerMode + ", 2 layer = [largeView : " + this.secondLayerMode.getLargeViewMode() + " smallView : " + this.secondLayerMode.getSmallViewMode() + "], 3 layer = [largeView : " + this.contentDisplayMode.getLargeViewMode() + ", smallView : " + this.contentDisplayMode.getSmallViewMode() + "], 4 layer = [largeView : " + this.fourthLayerMode.getLargeViewMode() + ", smallView : " + this.fourthLayerMode.getSmallViewMode() + "]}";
    }
}
