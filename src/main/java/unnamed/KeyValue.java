/*
 * Read-only pair contract exposing an untyped key and value.
 */
package unnamed;

public interface KeyValue {

    Object getKey();


    Object getValue();
}
