package unnamed;

/**
 * Listens to file picks of a web page; the web view takes one but does not call it.
 */
public interface OnFileListener {
}
