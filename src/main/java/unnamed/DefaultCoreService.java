package unnamed;

// The default CoreService that ServiceRegistry makes when none was set.
public class DefaultCoreService implements CoreService {
}
