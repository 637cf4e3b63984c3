/*
 * A Kotlin property read with two receivers, a node and a key. It can be called as a Function2
 * from (Node, KEY) to VALUE, and its Getter has the same shape.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;

public interface ThreePartProperty<Node, KEY, VALUE> extends KProperty<VALUE>, Function2<Node, KEY, VALUE> {
    Object getDelegate(Node node, KEY nodekey);

    Getter<Node, KEY, VALUE> getGetter();

    public static interface Getter<Node, KEY, VALUE>
    extends KProperty.Getter<VALUE>,
    Function2<Node, KEY, VALUE> {
    }
}
