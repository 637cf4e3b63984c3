/*
 * Supplies one int through count(); the interface says nothing about its range or how it is
 * computed.
 */
package unnamed;

public interface CountProvider
{
    public int count();
}
