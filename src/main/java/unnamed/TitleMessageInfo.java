/*
 * A contact-search item holding a title and a message. The setters return this, so calls can be
 * chained, e.g. new TitleMessageInfo().setTitle(t).setMessage(m).
 */
package unnamed;

public class TitleMessageInfo extends ContactSearchItem {
    public String title;
    public String message;

    public String getMessage() {
        return this.message;
    }

    public String getTitle() {
        return this.title;
    }

    public TitleMessageInfo setMessage(String message2) {
        this.message = message2;
        return this;
    }

    public TitleMessageInfo setTitle(String title2) {
        this.title = title2;
        return this;
    }
}
