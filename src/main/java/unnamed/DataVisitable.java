package unnamed;

/**
 * An object that writes its own fields into a DataNode, through the ParamsBuilder2 that
 * DataNode.visit wraps around the node.
 */
public interface DataVisitable {
    void accept(ParamsBuilder2 builder);
}
