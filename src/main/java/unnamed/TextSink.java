/*
 * Contract for sending, appending styled, inserting, replacing, updating, clearing and removing
 * text, each keyed by a namespace string.
 */
package unnamed;

public interface TextSink
{

	void sendText(String namespace, String text);

	void clearText(String namespace);

	void replaceText(String namespace, String oldText, String newText);

	void appendStyled(String namespace, String kind, CharSequence text);

	void updateText(String namespace, String text);

	void removeText(String namespace);

	void insertText(String namespace, String text);

}
