package unnamed;

/**
 * Answer to a request sent through the IM client, matched by its sequence number.
 *
 * @param <T> the acknowledgement type of the request
 */
public interface AckCallback<T> {
    void onSuccess(String sno, T ack);

    void onFailure(String sno, int errCode, String errDes);
}
