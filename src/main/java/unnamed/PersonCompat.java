/*
 * Carries a person's name, icon, URI, key and two flags, and converts them to and from a Bundle
 * and android.app.Person. Every path builds instances through Builder, whose fields the
 * constructor copies one by one. PersonHelper does the Person conversions, and fromPerson and
 * toPerson on PersonCompat only forward to it. The Bundle keys that toBundle writes are the ones
 * fromBundle reads, so all six values survive a round trip through a Bundle.
 */
package unnamed;

import android.app.Person;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

public class PersonCompat {
    public CharSequence name;
    public IconCompat icon;
    public String uri;
    public String key;
    public boolean isBot;
    public boolean isImportant;

    public static class Builder {
        public CharSequence name;
        public IconCompat icon;
        public String uri;
        public String key;
        public boolean isBot;
        public boolean isImportant;

        /**
         * Each build makes a new PersonCompat from the builder's current fields, so one builder
         * can produce several instances.
         */
        public PersonCompat build() {
            return new PersonCompat(this);
        }

        public Builder setBot(boolean isBot) {
            this.isBot = isBot;
            return this;
        }

        public Builder setIcon(IconCompat icon) {
            this.icon = icon;
            return this;
        }

        public Builder setImportant(boolean isImportant) {
            this.isImportant = isImportant;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setName(CharSequence name) {
            this.name = name;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder() {
        }

        /**
         * Copies all six values from an existing instance so a changed copy can be built; the icon
         * reference is shared, not copied.
         */
        public Builder(PersonCompat personCompat) {
            this.name = personCompat.name;
            this.icon = personCompat.icon;
            this.uri = personCompat.uri;
            this.key = personCompat.key;
            this.isBot = personCompat.isBot;
            this.isImportant = personCompat.isImportant;
        }
    }

    /**
     * Takes every value from the builder unchecked, so any reference field may be null and either
     * flag false.
     */
    public PersonCompat(Builder builder) {
        this.name = builder.name;
        this.icon = builder.icon;
        this.uri = builder.uri;
        this.key = builder.key;
        this.isBot = builder.isBot;
        this.isImportant = builder.isImportant;
    }

    public static PersonCompat fromBundle(Bundle bundle) {
        // A missing "icon" entry gives a null icon without calling createFromBundle. Missing
        // string keys read as null and missing boolean keys as false.
        Bundle iconBundle = bundle.getBundle("icon");
        return new Builder().setName(bundle.getCharSequence("name")).setIcon(iconBundle != null ? IconCompat.createFromBundle(iconBundle) : null).setUri(bundle.getString("uri")).setKey(bundle.getString("key")).setBot(bundle.getBoolean("isBot")).setImportant(bundle.getBoolean("isImportant")).build();
    }

    public static PersonCompat fromPerson(Person person) {
        return PersonHelper.fromPerson(person);
    }

    public IconCompat getIcon() {
        return this.icon;
    }

    public String getKey() {
        return this.key;
    }

    public CharSequence getName() {
        return this.name;
    }

    public String getUri() {
        return this.uri;
    }

    public boolean isBot() {
        return this.isBot;
    }

    public boolean isImportant() {
        return this.isImportant;
    }

    public String getDisplayName() {
        // Prefers the URI exactly as stored. Without a URI the name gets a "name:" prefix, so a
        // name X gives "name:X", and with neither the result is an empty string, never null.
        if (this.uri != null) {
            return this.uri;
        }
        if (this.name != null) {
            return "name:" + this.name;
        }
        return "";
    }

    public Bundle toBundle() {
        Bundle iconBundle;
        Bundle bundle = new Bundle();
        bundle.putCharSequence("name", this.name);
        // A null icon is still written under "icon" as a null entry, which fromBundle reads back
        // as a null icon.
        if (this.icon != null) {
            iconBundle = this.icon.toBundle();
        } else {
            iconBundle = null;
        }
        bundle.putBundle("icon", iconBundle);
        bundle.putString("uri", this.uri);
        bundle.putString("key", this.key);
        bundle.putBoolean("isBot", this.isBot);
        bundle.putBoolean("isImportant", this.isImportant);
        return bundle;
    }

    public Person toPerson() {
        return PersonHelper.toPerson(this);
    }

    public static class PersonHelper {
        private PersonHelper() {
        }

        public static PersonCompat fromPerson(Person person) {
            // IconCompat.createFromIcon runs only for a non-null icon; every other value is copied
            // as the Person getters return it.
            return new Builder().setName(person.getName()).setIcon(person.getIcon() != null ? IconCompat.createFromIcon(person.getIcon()) : null).setUri(person.getUri()).setKey(person.getKey()).setBot(person.isBot()).setImportant(person.isImportant()).build();
        }

        public static Person toPerson(PersonCompat personCompat) {
            // Reads through PersonCompat's getters and passes a null icon as null instead of
            // calling toIcon. android.app.Person exists only from API level 28, so callers must
            // run on such a platform.
            return new Person.Builder().setName(personCompat.getName()).setIcon(personCompat.getIcon() != null ? personCompat.getIcon().toIcon() : null).setUri(personCompat.getUri()).setKey(personCompat.getKey()).setBot(personCompat.isBot()).setImportant(personCompat.isImportant()).build();
        }
    }
}
