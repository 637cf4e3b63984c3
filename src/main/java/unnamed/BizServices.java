package unnamed;

/**
 * ThreadManager under the name the audit code uses: the same static scheduler and report handles
 * (getSchedulerProvider, getEventReporter ...).
 */
public class BizServices extends ThreadManager {
}
