/*
 * Holds one flag, privateDbInit; toString appends it to Object's default text.
 */
package unnamed;

public class DbConfig {

    public boolean privateDbInit;

    public DbConfig(boolean privateDbInit) {
        this.privateDbInit = privateDbInit;
    }

    @Override
    public String toString() {
        return super.toString() + " isPrivateDbInit:" + privateDbInit;
    }
}
