package unnamed;

// The default PlatformService that ServiceRegistry makes when none was set.
public class DefaultPlatformService implements PlatformService {
}
