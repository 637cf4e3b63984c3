package unnamed;

public class ParamsBuilder2 {

    public DataNode jsonObject;

    /**
     * Both String constructors create a DataNode, even with null arguments.
     */
    public ParamsBuilder2() {
        this(null, null);
    }

    public ParamsBuilder2(String key) {
        this(key, null);
    }

    public ParamsBuilder2(String key, String value) {
        this(new DataNode(key, value));
    }

    public ParamsBuilder2(DataNode jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * A node is created on demand only when null was passed as the DataNode.
     */
    public DataNode getJsonObject() {
        if (jsonObject == null) {
            jsonObject = new DataNode();
        }
        return jsonObject;
    }

    public <T> void putValue(String key, T value) {
        // Null values are skipped, so no child is created for that key.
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
