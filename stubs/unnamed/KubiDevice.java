/* Stand-in for the Kubi robotic stand SDK's device, which no registry serves: own code; KubiEventListener's callbacks only pass it along. */
package unnamed;

public class KubiDevice {
}
