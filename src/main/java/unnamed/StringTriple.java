/*
 * Mutable holder for three strings. The no-argument constructor leaves all three null, and since
 * there are no getters, callers read the public fields directly.
 */
package unnamed;

public class StringTriple {
    public String first;
    public String second;
    public String third;

    public StringTriple() {
    }

    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public void setThird(String third) {
        this.third = third;
    }
}
