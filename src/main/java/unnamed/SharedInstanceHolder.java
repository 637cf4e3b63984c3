/*
 * Returns the static instance when one has been set, otherwise the CloudLinkThreadRunner
 * singleton; the fallback is not stored back into instance.
 */
package unnamed;

public class SharedInstanceHolder {

    public static ThreadSubmitter instance;

    public static ThreadSubmitter getInstance() {

        ThreadSubmitter mInstance = SharedInstanceHolder.instance;

        if (mInstance == null) {

            mInstance = CloudLinkThreadRunner.getInstance();
        }

        return mInstance;
    }
}
