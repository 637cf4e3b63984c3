package unnamed;

import org.apache.commons.beanutils.DynaProperty;

/**
 * <p>The interface for a dynamic class specification.</p>
 *
 */
public interface DynaClassSpec {

    /**
     * Get the property with the specified string name.
     *
     * @param _name name of the property to be retrieved
     *
     */
    public abstract DynaProperty getDynaProperty ( final String _name);

    /**
     * Get an array containing information about each discrete property of this
     * Dynamic Bean class.
     */
    public abstract DynaProperty[] getDynaProperties();

    /**
     * <p>Return the name of this DynaClass</p>
     */
     public abstract String getName();

    /**
     * @throws IllegalAccessException if the DynaClass cannot instantiate instances of the bean
     * @throws InstantiationException if the DynaClass cannot instantiate instances of the bean
     * @return Return a newly instantiated DynaBean instance of this DynaClass.
     */
    public abstract DynamicBean newInstance ()
        throws IllegalAccessException, InstantiationException;

}
