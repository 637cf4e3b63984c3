/*
 * A tree node with a key, an optional prefix and one content holder. The holder is either a
 * ScalarTextHolder with text or an ItemCollection of child nodes. Typed constructors and setters
 * turn Java values into scalar text, setObject picks the setter by runtime type, and collections,
 * maps and visitables become children. addChild turns scalar content into a collection when the
 * first child arrives. getChild returns the shared NULL_NODE instead of null so lookups can be
 * chained, and appendTo renders the tree as key:prefix(content) text.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class DataNode {

    /**
     * Shared sentinel for missing children. isNull compares against it by identity, and its own
     * getChild returns itself, so a.getChild(x).getChild(y) does not throw when x is absent.
     */
    public static final DataNode NULL_NODE = new DataNode();

    public String key;
    public String prefix;
    /**
     * Either scalar text or the child collection, with null meaning no content. The code treats
     * isSupported() as marking scalar content (appendTo casts on it) and isEnabled() as marking
     * empty content (isContentEmpty).
     */
    public FeatureState content;

    public DataNode() { }

    public DataNode(String key) {
        this(key, null);
    }

    public DataNode(String key, String prefix) {
        this(key, prefix, (FeatureState)null);
    }

    public DataNode(String key, String prefix, FeatureState content) {
        this.key = key;
        this.prefix = prefix;
        this.content = content;
    }

    public DataNode(String key, String prefix, String text) {
        this(key, prefix);
        setString(text);
    }

    /**
     * Each typed constructor sets the key and prefix, then stores the value through the matching
     * setter, which always replaces content with a new ScalarTextHolder.
     */
    public DataNode(String key, String prefix, Boolean value) {
        this(key, prefix);
        setBoolean(value);
    }

    public DataNode(String key, String prefix, Character value) {
        this(key, prefix);
        setCharacter(value);
    }

    public DataNode(String key, String prefix, Byte value) {
        this(key, prefix);
        setByte(value);
    }

    public DataNode(String key, String prefix, Short value) {
        this(key, prefix);
        setShort(value);
    }

    public DataNode(String key, String prefix, Integer value) {
        this(key, prefix);
        setInteger(value);
    }

    public DataNode(String key, String prefix, Long value) {
        this(key, prefix);
        setLong(value);
    }

    public DataNode(String key, String prefix, Float value) {
        this(key, prefix);
        setFloat(value);
    }

    public DataNode(String key, String prefix, Double value) {
        this(key, prefix);
        setDouble(value);
    }

    public DataNode(String key, String prefix, byte[] data) {
        this(key, prefix);
        setBytes(data);
    }

    public DataNode(String key, String prefix, ByteArrayBuffer data) {
        this(key, prefix);
        setBinary(data);
    }

    /**
     * Each element becomes a keyless child, in iteration order.
     */
    public <T> DataNode(String key, String prefix, Collection<T> items) {
        this(key, prefix);
        appendCollection(items);
    }

    /**
     * Sets the prefix to map and adds one child per entry, keyed by the entry key's text.
     */
    public <K, V> DataNode(String key, String prefix, Map<K, V> map) {
        this(key, prefix);
        putMap(map);
    }

    public DataNode(String key, String prefix, DataVisitable visitable) {
        this(key, prefix);
        visit(visitable);
    }

    /**
     * A null visitable is ignored. Otherwise the visitable writes into this node through a
     * DataNodeBuilder that wraps it.
     */
    public final void visit(DataVisitable visitable) {
        if (visitable == null) {
            return;
        }
        visitable.accept(new DataNodeBuilder(this));
    }

    public final DataNode setBoolean(Boolean value) {
        return setScalar(BooleanStrings.toStringOrNull(value));
    }

    public final DataNode setCharacter(Character value) {
        return setScalar(CharacterStrings.toStringOrNull(value));
    }

    public final DataNode setByte(Byte value) {
        return setScalar(ByteStrings.toNullableString(value));
    }

    public final DataNode setShort(Short value) {
        return setScalar(ShortUtils.shortToString(value));
    }

    public final DataNode setInteger(Integer value) {
        return setScalar(IntegerStrings.toStringOrNull(value));
    }

    public final DataNode setLong(Long value) {
        return setScalar(LongStrings.toStringOrNull(value));
    }

    public final DataNode setFloat(Float value) {
        return setScalar(FloatStrings.toStringOrNull(value));
    }

    public final DataNode setDouble(Double value) {
        return setScalar(DoubleUtil.toStringOrNull(value));
    }

    public final DataNode setString(String value) {
        return setScalar(value);
    }

    public final DataNode setBytes(byte[] value) {
        return setScalar(StringConverter.bytesToString(value));
    }

    public final DataNode setBinary(ByteArrayBuffer binary) {
        return setScalar(binary == null ? null : binary.toString());
    }

    /**
     * A null value leaves the node unchanged. DataVisitable is tested first, then the boxed
     * primitives, String, ByteArrayBuffer and byte[]; any other type is stored as its toString()
     * text.
     */
    public <T> void setObject(T value) {
        if (value == null) {
            return;
        }
        if (value instanceof DataVisitable) {
            visit((DataVisitable)value);
        } else if (value instanceof Boolean) {
            setBoolean((Boolean)value);
        } else if (value instanceof Character) {
            setCharacter((Character)value);
        } else if (value instanceof Byte) {
            setByte((Byte)value);
        } else if (value instanceof Short) {
            setShort((Short)value);
        } else if (value instanceof Integer) {
            setInteger((Integer)value);
        } else if (value instanceof Long) {
            setLong((Long)value);
        } else if (value instanceof Float) {
            setFloat((Float)value);
        } else if (value instanceof Double) {
            setDouble((Double)value);
        } else if (value instanceof String) {
            setString((String)value);
        } else if (value instanceof ByteArrayBuffer) {
            setBinary((ByteArrayBuffer)value);
        } else if (value instanceof byte[]) {
            setBytes((byte[])value);
        } else {
            setString(value.toString());
        }
    }

    public DataNode setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }

    public boolean isKeyEmpty() {
        return key == null || key.length() == 0;
    }

    public DataNode setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public boolean isPrefixEmpty() {
        return prefix == null || prefix.length() == 0;
    }

    public DataNode setContent(FeatureState content) {
        this.content = content;
        return this;
    }

    /**
     * Replaces whatever content was held, children included, with a scalar; a null argument still
     * creates a new holder.
     */
    public DataNode setScalar(String scalar) {
        content = new ScalarTextHolder(scalar);
        return this;
    }

    /**
     * Returns null when the content is absent or is not a ScalarTextHolder, for example when the node
     * holds children.
     */
    public String getStringValue() {
        if (!(getContent() instanceof ScalarTextHolder)) {
            return null;
        }
        ScalarTextHolder node = (ScalarTextHolder)getContent();
        return node != null ? node.getText() : null;
    }

    public FeatureState getContent() {
        return content;
    }

    public boolean isContentEmpty() {
        return content == null || content.isEnabled();
    }

    public <T> void appendCollection(Collection<T> col) {
        // A null collection adds nothing; a null element still adds an empty child, since
        // setObject ignores null.
        if (col == null) {
            return;
        }
        for (T value : col) {
            DataNode node = new DataNode();
            node.setObject(value);
            addChild(node);
        }
    }

    public <K, V> void putMap(Map<K, V> map) {
        setPrefix("map");
        // The prefix is set even when the map is null.
        if (map == null) {
            return;
        }
        for (Map.Entry<K, V> entry : map.entrySet()) {
            K key = entry.getKey();
            // Keys are matched by their toString() text, so two keys with the same text share one
            // child, and a later scalar value replaces the earlier one. A null key throws
            // NullPointerException here.
            String prefixAux = key.toString();
            DataNode child = getOrCreateChild(prefixAux);
            child.setObject(entry.getValue());
        }
    }

    public DataNode addChild(DataNode child) {
        // A node with no content gets an empty collection first, so the first child needs no
        // conversion.
        if (content == null) {
            content = new ItemCollection();
        }
        // A scalar value is moved into a nameless child before children are added
        if (content.isSupported()) {
            ItemCollection holder = new ItemCollection();
            // Empty scalar content is dropped rather than kept as a nameless child.
            if (!isContentEmpty()) {
                FeatureState currentContent = content;
                holder.addItem(new DataNode(null, null, currentContent));
            }
            content = holder;
        }
        ((ItemCollection)content).addItem(child);
        return this;
    }

    public List<DataNode> getChildren() {
        // Returns null, not an empty list, when content is absent, is not an ItemCollection, or is
        // a collection whose isEnabled() is true.
        if (getContent() instanceof ItemCollection) {
            ItemCollection holder = (ItemCollection)getContent();
            if (holder != null && !holder.isEnabled()) {
                return holder.getItems();
            }
        }
        return null;
    }

    /**
     * Writes the key, then ":prefix" if one is set, then the content in parentheses. With
     * toIndentedString, node "a" holding child "b" gives "a(\n        b(...)\n    )". Compact mode
     * keeps currentIndent as "" and gives "a(b(...))".
     */
    public void appendTo(StringBuilder sb, boolean indent, String currentIndent) {
        if (sb == null) {
            return;
        }
        String childIndent = currentIndent;
        if (!isKeyEmpty()) {
            sb.append(key);
        }
        if (!isPrefixEmpty()) {
            sb.append(':');
            sb.append(prefix);
        }
        sb.append('(');
        FeatureState inner = content;
        if (inner != null) {
            if (inner.isSupported()) {
                ScalarTextHolder holder = (ScalarTextHolder)content;
                if (!holder.isEnabled()) {
                    // Scalar text goes through CmdLineQuoter and is skipped when the holder's
                    // isEnabled() is true.
                    sb.append(CmdLineQuoter.quote(holder.getText()));
                }
            } else {
                // Indented mode adds four spaces per level to the newline-led indent, and each
                // child is written after it.
                if (indent) {
                    childIndent += "    ";
                }
                for (DataNode child : ((ItemCollection)content).getItems()) {
                    sb.append(childIndent);
                    child.appendTo(sb, indent, childIndent);
                }
            }
            // The closing indent is written only for a non-empty collection, so scalars and empty
            // content close on the same line.
            if (!content.isEnabled() && !content.isSupported()) {
                sb.append(currentIndent);
            }
        }
        sb.append(')');
    }

    public DataNode getChild(String key) {
        // Scalar or absent content, and the sentinel itself, all answer NULL_NODE, as does a
        // missing key.
        if (isNull() || content == null || content.isSupported()) {
            return NULL_NODE;
        } else {
            DataNode child = ((ItemCollection)content).getItemByKey(key);
            return child != null ? child : NULL_NODE;
        }
    }

    public DataNode getOrCreateChild(String key) {
        DataNode child = getChild(key);
        if (child == null || child == NULL_NODE) {
            child = new DataNode(key);
            addChild(child);
        }
        return child;
    }

    public boolean isNull() {
        return this == NULL_NODE;
    }

    public String toCompactString() {
        StringBuilder sb = new StringBuilder(64);
        appendTo(sb, false, "");
        return sb.toString();
    }

    public String toIndentedString() {
        StringBuilder sb = new StringBuilder(64);
        // Starting from a newline plus four spaces puts every child on its own line while the root
        // stays on the first.
        appendTo(sb, true, "\n    ");
        return sb.toString();
    }

    @Override
    public String toString() {
        return toIndentedString();
    }
}
