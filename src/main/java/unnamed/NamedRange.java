/*
 * Plain holder of a start, an end and a name, with public fields and getters only.
 */
package unnamed;

public class NamedRange {
    public int start;
    public int end;
    public String name;

    public int getStart() {
        return this.start;
    }

    public int getEnd() {
        return this.end;
    }

    public String getName() {
        return this.name;
    }
}
