package unnamed;

// The default ExtensionService that ServiceRegistry makes when none was set.
public class DefaultExtensionService implements ExtensionService {
}
