package unnamed;

/**
 * 抽象数据转换类
 */
public interface Converter {
    /**
     * 数据转换抽象方法
     * @param param 被转换数据
     * @return 转换后的数据
     */
    String convert(String param);
}
