/*
 * Holds one named attribute whose type code decides which field carries the value: intValue,
 * floatValue, stringValue or booleanValue. Constructors and setValue store into the field that
 * matches the type, and toString reads that field back. Type 902 prints as an eight-digit hex
 * colour. Fields that are never set keep Integer.MIN_VALUE, NaN, null or false. copy carries every
 * field across.
 */
package unnamed;

public class CustomAttribute {
    public String name;
    public int type;
    public int intValue = Integer.MIN_VALUE;
    public float floatValue = Float.NaN;
    public String stringValue = null;
    public boolean booleanValue;

    public static String toHexColor(int color) {
        // Pads on the left and keeps the last eight digits. 0xFF00 becomes "#0000ff00", and a
        // negative colour keeps all eight of its lowercase digits.
        String hexValue = "00000000" + Integer.toHexString(color);
        return "#" + hexValue.substring(hexValue.length() - 8);
    }

    public CustomAttribute(String name, int type, String value) {
        this.name = name;
        this.type = type;
        this.stringValue = value;
    }

    public CustomAttribute(String name, int type, int value) {
        this.name = name;
        this.type = type;
        // Type 901 keeps an int as a float, so 5 becomes 5.0f. Any other type stores it in
        // intValue.
        if (type == 901) {
            this.floatValue = (float) value;
        } else {
            this.intValue = value;
        }
    }

    public CustomAttribute(String name, int type, float value) {
        this.name = name;
        this.type = type;
        this.floatValue = value;
    }

    public CustomAttribute(String name, int type, boolean value) {
        this.name = name;
        this.type = type;
        this.booleanValue = value;
    }

    public CustomAttribute(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public CustomAttribute(String name, int type, Object value) {
        this.name = name;
        this.type = type;
        this.setValue(value);
    }

    /**
     * Takes only the name and type from cc. The new value then goes through setValue, so cc's
     * stored values are not copied.
     */
    public CustomAttribute(CustomAttribute cc, Object value) {
        this.name = cc.name;
        this.type = cc.type;
        this.setValue(value);
    }

    public CustomAttribute(CustomAttribute source) {
        this.name = source.name;
        this.type = source.type;
        this.intValue = source.intValue;
        this.floatValue = source.floatValue;
        this.stringValue = source.stringValue;
        this.booleanValue = source.booleanValue;
    }

    public CustomAttribute copy() {
        return new CustomAttribute(this);
    }

    /**
     * Unboxes by type. A boxed value of the wrong type throws ClassCastException, and null throws
     * NullPointerException. A type code not listed changes nothing.
     */
    public void setValue(Object value) {
        switch (this.type) {
            case 900:
            case 906:
                this.intValue = (Integer) value;
                break;
            case 901:
                this.floatValue = (Float) value;
                break;
            case 902:
                this.intValue = (Integer) value;
                break;
            case 903:
                this.stringValue = (String) value;
                break;
            case 904:
                this.booleanValue = (Boolean) value;
                break;
            case 905:
                this.floatValue = (Float) value;
        }

    }

    @Override
    public String toString() {
        String ret = this.name + ":";
        switch (this.type) {
            case 900:
                ret = ret + this.intValue;
                break;
            case 901:
                ret = ret + this.floatValue;
                break;
            case 902:
                ret = ret + toHexColor(this.intValue);
                break;
            case 903:
                ret = ret + this.stringValue;
                break;
            case 904:
                ret = ret + this.booleanValue;
                break;
            case 905:
                ret = ret + this.floatValue;
                break;
            default:
                ret = ret + "????";
        }

        return ret;
    }

    public String getName() {
        return this.name;
    }
}
