/*
 * Mutable bag of layout parameters held in public fields with matching getters and fixed defaults;
 * it computes nothing itself and has no setters beyond direct field access.
 */
package unnamed;

public class LayoutConfig {

    /**
     * offset
     */
    public int offset = 0;

    /**
     * 滚动总偏移量
     */
    public int scrollOffset = 0;

    /**
     * 开始tag
     */
    public int startTag = -1;

    /**
     * 结束tag
     */
    public int endTag = -1;

    /**
     * Defaults to -1, as startTag, endTag and gridSpan do, while most other int fields default to
     * 0.
     */
    public int anchorId = -1;

    /**
     * 方向
     */
    public int direction = 0;

    public int gridSpan = -1;

    public float ratio = 4.0f;

    public float scale = 1.2f;

    public boolean enabled = true;

    public float zoom = 1.0f;

    public int layer = 0;

    public float radius = 10.0f;

    /**
     * Defaults to NaN like pivotX and pivotY; every comparison with NaN is false, so readers must
     * test it with Float.isNaN.
     */
    public float angle = Float.NaN;

    public float alpha = 1.0f;

    /**
     * X坐标中心值
     */
    public float pivotX = Float.NaN;

    /**
     * Y坐标中心值
     */
    public float pivotY = Float.NaN;

    /**
     * 显示顺序
     */
    public int order = 0;

    /**
     * 权重
     */
    public int weight = 0;

    public int getGridSpan() {
        return gridSpan;
    }

    public int getLayer() {
        return layer;
    }

    public int getEndTag() {
        return endTag;
    }

    public float getScale() {
        return scale;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getRadius() {
        return radius;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getRatio() {
        return ratio;
    }

    public int getStartTag() {
        return startTag;
    }

    public int getOrder() {
        return order;
    }

    public int getOffset() {
        return offset;
    }

    public float getAngle() {
        return angle;
    }

    public int getScrollOffset() {
        return scrollOffset;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getDirection() {
        return direction;
    }

    public float getZoom() {
        return zoom;
    }

    public int getWeight() {
        return weight;
    }

    public float getPivotY() {
        return pivotY;
    }
}
