package unnamed;

/**
 * 拥有名字
 */
public class NamedItem2 extends ContactSearchItem {
    public String name;

    public NamedItem2() {
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this for chaining. name stays null until it is set.
     */
    public NamedItem2 setName(String name) {
        this.name = name;
        return this;
    }
}
