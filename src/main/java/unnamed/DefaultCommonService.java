package unnamed;

// The default CommonService that ServiceRegistry makes when none was set.
public class DefaultCommonService implements CommonService {
}
