/*
 * Join parameter that carries a label and content. Its string form adds only the content length,
 * which is 0 when the content is null, and never the text itself.
 */
package unnamed;

public class RandomText extends JoinParam<RandomText> {

    public String content;
    public String label;

    @Override
    public String toString() {
        return super.toString() +
                " random length: " +
                (content == null ? 0 : content.length());
    }

    public String getLabel() {
        return label;
    }

    public String getContent() {
        return content;
    }

}
