/*
 * Holds one call record entry in public mutable fields: a name and number, an optional third
 * string, a label and an avatar bitmap, with getters for all and a setter only for the avatar.
 */
package unnamed;

import android.graphics.Bitmap;

public class CallRecordModel {
    public String name;
    public String number;
    public String extra;
    public String label;
    public Bitmap avatar;

    public CallRecordModel(String name, String number) {
        this.name = name;
        this.number = number;
    }

    /**
     * The third argument is stored in extra, while label and avatar stay null until assigned.
     */
    public CallRecordModel(String name, String number, String area) {
        this.name = name;
        this.number = number;
        this.extra = area;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getExtra() {
        return extra;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;
    }

    /**
     * Only name and number appear in the text; extra, label and avatar are left out.
     */
    @Override
    public String toString() {
        return "CallRecordModel{" +
                "name='" + name + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
