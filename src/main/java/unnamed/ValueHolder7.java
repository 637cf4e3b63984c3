/*
 * Holds one int in a public field that callers read and change directly.
 */
package unnamed;

/**
 * 该对象用于存储一个整数值
 *
 */
public class ValueHolder7 {

    public int value;

    public ValueHolder7(int value) {
        this.value = value;
    }
}
