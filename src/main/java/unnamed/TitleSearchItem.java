/*
 * Contact search item that adds a name set through a chained setter.
 */
package unnamed;

/**
 * 拥有名字
 */
public class TitleSearchItem extends ContactSearchItem {
    public String name;

    public TitleSearchItem() {
    }

    public String getName() {
        return name;
    }

    public TitleSearchItem setName(String name) {
        // Returns this so calls can be chained.
        this.name = name;
        return this;
    }
}
