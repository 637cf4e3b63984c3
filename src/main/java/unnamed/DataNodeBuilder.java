/*
 * Builder around a single DataNode: putValue stores each non-null value in a child looked up or
 * created by key, and the string methods render the node compactly or through its toString.
 */
package unnamed;

public class DataNodeBuilder {

    public DataNode jsonObject;

    public DataNodeBuilder() {
        this(null, null);
    }

    public DataNodeBuilder(String key) {
        this(key, null);
    }

    public DataNodeBuilder(String key, String value) {
        this(new DataNode(key, value));
    }

    public DataNodeBuilder(DataNode jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * A null node, from the no-argument path or the DataNode constructor, is replaced by an empty
     * DataNode on first use.
     */
    public DataNode getJsonObject() {
        if (jsonObject == null) {
            jsonObject = new DataNode();
        }
        return jsonObject;
    }

    /**
     * A null value is skipped before getChild, so no child is created, e.g. putValue("a", null)
     * leaves the node unchanged.
     */
    public <T> void putValue(String key, T value) {
        if (value != null) {
            getChild(key).setObject(value);
        }
    }

    public DataNode getChild(String key) {
        return getJsonObject().getOrCreateChild(key);
    }

    public String getJsonString() {
        return getJsonObject().toCompactString();
    }

    @Override
    public String toString() {
        return getJsonObject().toString();
    }
}
