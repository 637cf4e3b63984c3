package unnamed;

// The default InfoProvider that ServiceRegistry makes when none was set.
public class InfoProviderBase implements InfoProvider {
}
