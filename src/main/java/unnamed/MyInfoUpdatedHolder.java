/*
 * Carries one mutable boolean, set at construction and open to reading or change afterward.
 */
package unnamed;

public class MyInfoUpdatedHolder {

    public boolean flag;

    public MyInfoUpdatedHolder(boolean flag) {
        this.flag = flag;
    }

}
