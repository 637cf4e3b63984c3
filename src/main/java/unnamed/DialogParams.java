package unnamed;

/**
 * One button of a BaseDialog: its text, its style (textColor, -1 for the default), its view id
 * (backgroundColor, -1 for the left/right default) and its click listener.
 */
public class DialogParams {
    public String text;
    public int textColor;
    public int backgroundColor;
    public DialogClickListener listener;
}
