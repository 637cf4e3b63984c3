package unnamed;

public class UserUuidState {

    public String name;

    /**
     * Starts unchecked; both fields are public, so callers can bypass the setters.
     */
    public boolean checked;

    /**
     * constructor
     *
     * @param name NamedToggle name
     */
    public UserUuidState(String name) {
        // The name is stored as given; null is not rejected.
        this.name = name;
    }

    /**
     * isChecked
     *
     * @return boolean
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * setChecked
     *
     * @param checked checked state
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
