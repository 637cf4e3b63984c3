package unnamed;

/**
 * An object that writes its own fields into a DataNode, through the DataNodeBuilder that
 * DataNode.visit wraps around the node.
 */
public interface DataVisitable {
    void accept(DataNodeBuilder builder);
}
