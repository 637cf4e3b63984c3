/*
 * Builds HTTP Range header values: start 100 and end 199 give "bytes=100-199". An end below the
 * start becomes -1, which gives the open form "bytes=100-".
 */
package unnamed;

public final class RangeHeaders<P extends ChainableRequest> {

	public static ChainableRequest addRangeHeader(RangedRequest request, long startRange,
			long endRange) {
		if (endRange < startRange) {
			endRange = -1;
		}
		String rangeValue = "bytes=" + startRange + "-";
		if (endRange >= 0) {
			rangeValue += endRange;
		}
		return request.addHeader("RANGE", rangeValue);
	}

	public static ChainableRequest addOpenRangeHeader(RangedRequest request, long startRange) {
		return request.setRangeHeader(startRange, -1L);
	}
}
