/*
 * Join parameters carrying a password and a secure flag. withPassword returns this for chaining,
 * and toString adds the password's length (0 when null) instead of the text itself.
 */
package unnamed;

public class PasswordRequest extends JoinParam<PasswordRequest> {
    public String password;

    public boolean secure;

    public String getPassword() {
        return password;
    }

    public boolean isSecure() {
        return secure;
    }

    public PasswordRequest withPassword(String password) {
        this.password = password;
        return this;
    }

    @Override
    public String toString() {
        return super.toString() + " password length: " + (password == null ? 0 : password.length());
    }
}
