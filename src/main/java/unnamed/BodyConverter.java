package unnamed;

import retrofit2.Converter;

/**
 * Retrofit's converter under the name the JSON body converters use; it adds nothing.
 */
public interface BodyConverter<F, T> extends Converter<F, T> {
}
