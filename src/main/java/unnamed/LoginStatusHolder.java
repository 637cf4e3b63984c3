/*
 * Holds a name and an int in public mutable fields; getValue reads the int.
 */
package unnamed;

public class LoginStatusHolder {
    public String name;
    public int value;
    public LoginStatusHolder(String name, int value){
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
