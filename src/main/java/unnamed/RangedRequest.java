/*
 * Header setters return P for chaining, alongside byte-range headers and read access to all
 * headers.
 */
package unnamed;

public interface RangedRequest<P extends ChainableRequest> {

	P addHeader(String name, String value);

	P setRangeHeader(long startByte);

	P setRangeHeader(long startByte, long endByte);

	okhttp3.Headers getHeaders();
}
