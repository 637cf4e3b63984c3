package unnamed;

/**
 * 根据uri 取出文件信息的 接口返回类型类
 *
 */
public class FileInfoParser extends DataConfExtendMsg {
    public String fileName;
    /**
     * start and end stay 0 unless set through the setters; parse never touches them.
     */
    public long start = 0;
    public long end = 0;

    /**
     * 检索当前文件名
     *
     * @param header response header
     * @param body response body
     */
    @Override
    public void parse(String header, byte[] body) {
        // Only fileName is read from the header and the body is ignored. If the header fails to
        // parse, fileName keeps its previous value.
        XmlMessageParser headerParser = new XmlMessageParser();
        boolean headerSucceed = headerParser.parse(header);
        if (headerSucceed) {
            this.fileName = headerParser.getString("fileName");
        }
    }

    /**
     * 获取文件开始字节, 断点续传
     *
     * @return long
     */
    public long getStart() {
        return start;
    }

    /**
     * 获取文件结束字节, 断点续传
     *
     * @return long
     */
    public long getEnd() {
        return end;
    }

    /**
     * 设置文件开始字节, 断点续传
     *
     * @param start 下载文件开始字节
     */
    public void setStart(long start) {
        this.start = start;
    }

    /**
     * 设置文件结束字节, 断点续传
     *
     * @param end 下载文件结束字节
     */
    public void setEnd(long end) {
        this.end = end;
    }
}
