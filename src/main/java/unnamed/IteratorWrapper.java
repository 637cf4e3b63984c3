/*
 * Forwards every Iterator call unchanged to a raw iterator fixed at construction, which rejects
 * null with IllegalArgumentException; subclasses can override single calls.
 */
package unnamed;

import java.util.Iterator;

public class IteratorWrapper implements Iterator {

	@SuppressWarnings( "rawtypes" )
	public final Iterator iterator;

	@SuppressWarnings( "rawtypes" )
	public IteratorWrapper( final Iterator iterator )
	{
		if( iterator == null )
		{
			throw new IllegalArgumentException( "Iterator must not be null" );
		}
		this.iterator = iterator;
	}

	@Override
	public boolean hasNext()
	{
		return iterator.hasNext();
	}

	@Override
	public Object next()
	{
		return iterator.next();
	}

	@Override
	public void remove()
	{
		iterator.remove();
	}
}
