/*
 * Reads the integers cx and cy from the XML at filePath into width and height; data is ignored,
 * and both keep their earlier values (0 at first) when parsing fails.
 */
package unnamed;

/**
 * 解析图片的宽高
 */
public class ImageSizeParser extends DataConfExtendMsg {
    public int width = 0;
    public int height = 0;

    @Override
    public void parse(String filePath, final byte[] data) {
        XmlMessageParser pushConfig = new XmlMessageParser();
        if (pushConfig.parse(filePath)) {
            width = pushConfig.getInt("cx");
            height = pushConfig.getInt("cy");
        }
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
