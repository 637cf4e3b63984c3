/*
 * Pairs an integer tag with an arbitrary value object.
 */
package unnamed;

public class TaggedValue {

    public int tag;

    public Object value;

    public TaggedValue(int tag, Object value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }
}
