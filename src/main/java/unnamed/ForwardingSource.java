/*
 * Wraps another okio Source and passes read, close and timeout straight to it, rejecting a null
 * delegate or a null sink first; subclasses override read to observe or change the data.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import okio.Buffer;
import okio.Source;
import okio.Timeout;

/**
 * A {@link
 * Source} which forwards calls to another source.
 */
public abstract class ForwardingSource implements Source{public final Source delegate;
public ForwardingSource(Source source)
{
Intrinsics.checkNotNullParameter(source,"delegate");
delegate=source;
}
@Override
public long read(Buffer sink,long l)
throws IOException
{
Intrinsics.checkNotNullParameter(sink,"sink");
return delegate.read(sink,l);
}
public final Source getDelegate()
{
return this.delegate;
}
@Override
public void close()
throws IOException{delegate.close();}
@Override
public Timeout timeout()
{
return delegate.timeout();
}
@Override
public String toString()
{
// Prints as the subclass name followed by the delegate in parentheses.
return getClass().getSimpleName()+"("+delegate+")";
}
}
