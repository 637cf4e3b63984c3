/*
 * Commons BeanUtils converter for Character: a value converts to the first character of its string
 * form, e.g. "Hello" gives 'H', and to a string as that same first character, or "" for an empty
 * string.
 */
package unnamed;

import org.apache.commons.beanutils.converters.AbstractConverter;

public final class v90 extends AbstractConverter {

	public v90()
	{
	}

	public v90( final Object defaultValue )
	{
		super( defaultValue );
	}

	@Override
	public Class<?> getDefaultType()
	{
		return Character.class;
	}

	@Override
	public String convertToString( final Object instance )
	{
		final String sv = instance.toString();
		if ( sv.length() == 0 )
			return "";
		else
			return sv.substring( 0, 1 );
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T convertToType( final Class<T> classObject, final Object source ) throws Exception
	{
		// Both the wrapper and the primitive char target are accepted; every other target falls
		// through to conversionException.
		if ( Character.class.equals( classObject ) || char.class.equals( classObject ) )
			return classObject.cast( new Character( source.toString().charAt( 0 ) ) );

		throw this.conversionException( classObject, source );
	}
}
