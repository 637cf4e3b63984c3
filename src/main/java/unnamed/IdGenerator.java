/*
 * Hands out increasing int ids from one shared static counter under a class-wide lock.
 */
package unnamed;

public class IdGenerator
{
    public static int counter = 0;

    public static synchronized int nextId()
    {
        // At the maximum the counter restarts at 1, so the next id is 2 instead of overflowing.
        if (counter >= Integer.MAX_VALUE)
            counter = 1;
        return ++counter;
    }
}
