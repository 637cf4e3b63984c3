package unnamed;

/**
 * Marker type of the result a ResultProvider gives.
 */
public interface ResponseData2 {
}
