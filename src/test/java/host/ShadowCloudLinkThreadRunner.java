package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import unnamed.CloudLinkThreadRunner;

/**
 * The test device's CPU count, by which the app sizes its worker pool (it lists /sys, which shows the host's):
 * eight, as on a phone, whatever the host. With a two-core host's nine workers, the cache loads that a login
 * starts at once can park every worker in SyncLock.tryLock while the load they wait for needs a worker (README).
 */
@Implements(CloudLinkThreadRunner.class)
public class ShadowCloudLinkThreadRunner {
    @Implementation
    protected static int getCpuCount() {
        return 8;
    }
}
