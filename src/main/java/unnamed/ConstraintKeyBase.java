/*
 * Abstract base for keyframe objects: it holds the frame position, a target id or name pattern, a
 * type and custom attributes, while subclasses supply attribute loading, value collection and
 * cloning. The to* helpers convert loosely typed attribute values, parsing their string form when
 * a value is not already the matching boxed type.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.motion.utils.ViewSpline;
import androidx.constraintlayout.widget.ConstraintAttribute;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ConstraintKeyBase {
    /**
     * Sentinel for framePosition and targetId when no value has been set.
     */
    public static int UNSET = -1;
    public HashMap<String, ConstraintAttribute> customAttributes;
    public int framePosition = UNSET;
    public int targetId = UNSET;
    public String targetPattern = null;
    public int type;

    public ConstraintKeyBase() {
    }

    /**
     * Shallow copy: the customAttributes map is shared rather than duplicated, so a change made
     * through one key shows in the other.
     */
    public ConstraintKeyBase copyFrom(ConstraintKeyBase source) {
        this.framePosition = source.framePosition;
        this.targetId = source.targetId;
        this.targetPattern = source.targetPattern;
        this.type = source.type;
        this.customAttributes = source.customAttributes;
        return this;
    }

    public abstract void addAttributeNames(HashSet<String> attributes);

    public void addIdValues(HashMap<String, Integer> values) {
    }

    public abstract void addValues(HashMap<String, ViewSpline> values);

    @Override
    public abstract ConstraintKeyBase clone();

    /**
     * Returns false when either the pattern or the name is null; otherwise the whole name must
     * match the regular expression, so "btn.*" matches "btn1" but not "mybtn".
     */
    public boolean matchesTarget(String name) {
        String pattern = this.targetPattern;
        return pattern != null && name != null ? name.matches(pattern) : false;
    }

    public abstract void loadFromAttributes(Context context, AttributeSet attrs);

    public void setFramePosition(int framePosition) {
        this.framePosition = framePosition;
    }

    public ConstraintKeyBase setTargetId(int targetId) {
        this.targetId = targetId;
        return this;
    }

    /**
     * A Boolean is unboxed; any other value goes through toString, so "TRUE" gives true and "yes"
     * gives false, while null throws NullPointerException.
     */
    public boolean toBoolean(Object value) {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString());
    }

    public float toFloat(Object value) {
        return value instanceof Float ? (Float) value : Float.parseFloat(value.toString());
    }

    /**
     * Other values are parsed from their text, so "12" gives 12, while a Float 1.5 throws
     * NumberFormatException.
     */
    public int toInt(Object value) {
        return value instanceof Integer ? (Integer) value : Integer.parseInt(value.toString());
    }
}
