package unnamed;

import java.io.IOException;

/**
 * A {@link
 * jq5} which forwards calls to another source.
 */
public abstract class ForwardingSource implements jq5{public final jq5 delegate;
public ForwardingSource(jq5 source)
{
pp3.f(source,"delegate");
delegate=source;
}
@Override
public long B(m30 sink,long l)
throws IOException
{
pp3.f(sink,"sink");
// Reads pass straight through to the delegate. Subclasses override this to observe or change them.
return delegate.B(sink,l);
}
public final jq5 getDelegate()
{
return this.delegate;
}
@Override
public void close()
throws IOException{delegate.close();}
@Override
public kx5 d()
{
return delegate.d();
}
@Override
public String toString()
{
// Shows the concrete subclass name around the delegate, for example "MySource(inner)".
return getClass().getSimpleName()+"("+delegate+")";
}
}
