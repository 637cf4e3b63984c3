/*
 * An AspectJ join point that can be run directly and that keeps ArgsFunction listeners, which can
 * be added and removed.
 */
package unnamed;

import org.aspectj.lang.JoinPoint;
public interface ListenableTask extends JoinPoint
{
    Object execute() throws Throwable;

    void addListener(final ArgsFunction listener);

    void removeListener(final ArgsFunction listener);
}
