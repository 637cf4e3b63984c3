/*
 * Stand-in for the Agora RTM SDK (io.agora.rtm), which no public repository serves. Own code, only
 * the members this project calls. Messaging stays inside this process: clients logged in here reach
 * each other, channels and their attributes and history live in memory.
 */
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {
    private byte[] thumbnail = new byte[0];

    private int thumbnailWidth;

    private int thumbnailHeight;

    RtmImageMessage() {
        super(TYPE_IMAGE);
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    void setThumbnail(byte[] thumbnail, int width, int height) {
        this.thumbnail = thumbnail == null ? new byte[0] : thumbnail;
        this.thumbnailWidth = width;
        this.thumbnailHeight = height;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }
}
