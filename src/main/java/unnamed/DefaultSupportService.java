package unnamed;

// The default SupportService that ServiceRegistry makes when none was set.
public class DefaultSupportService implements SupportService {
}
