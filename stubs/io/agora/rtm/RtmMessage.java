/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

/**
 * A message; type 1 is text, 4 an image, 3 a file. The server time is set when the message is
 * delivered.
 */
public class RtmMessage {
    static final int TYPE_TEXT = 1;

    static final int TYPE_FILE = 3;

    static final int TYPE_IMAGE = 4;

    private String text = "";

    private final int messageType;

    long serverReceivedTs;

    protected RtmMessage() {
        this(TYPE_TEXT);
    }

    RtmMessage(int messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public int getMessageType() {
        return messageType;
    }

    public long getServerReceivedTs() {
        return serverReceivedTs;
    }
}
