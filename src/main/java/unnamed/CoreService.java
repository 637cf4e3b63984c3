package unnamed;

// A service slot of ServiceRegistry; its callers call no member of it.
public interface CoreService {
}
