/*
 * A Commons BeanUtils converter that builds a File from the source value's toString text.
 */
package unnamed;

import org.apache.commons.beanutils.converters.AbstractConverter;

import java.io.File;

/**
 * {@link File} 类型转换器，把字符串转换为文件
 *
 */
public final class FileConverter extends AbstractConverter {

    public FileConverter() {
        super();
    }

    public FileConverter(Object defaultValue) {
        super(defaultValue);
    }

    @Override
    public Class<?> getDefaultType() {
        return File.class;
    }

    @Override
    public <T> T convertToType(Class<T> toClass, Object fromValue) throws Throwable {
        // Any target type other than File fails with the base class's conversion exception; the
        // path is not checked to exist.
        if (File.class.equals(toClass)) {
            File folder = new File(fromValue.toString());
            return toClass.cast(folder);
        } else {
            throw conversionException(toClass, fromValue);
        }
    }

}
