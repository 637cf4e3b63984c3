/*
 * Mutable holder of four public String fields, each null until it is assigned.
 */
package unnamed;

public class FourStringHolder {
    public String first;
    public String second;
    public String third;
    public String fourth;
}
