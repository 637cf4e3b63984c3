package unnamed;

/**
 * Mutable pair of a name and an int value.
 */
public class NamedValue3 {
    public String name;
    public int value;
    public NamedValue3(String name, int value){
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
