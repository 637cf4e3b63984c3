package unnamed;

/**
 * Delivers one result: error and state codes, proxy port, external IP, and account id bytes.
 */
public interface DataCallback {
    /**
     * onDataReceived
     *
     * @param errCode errCode
     * @param stateCode stateCode
     * @param proxyPort proxyPort
     * @param externIP externIP
     * @param accountID accountID
     */
    void onDataReceived(int errCode, int stateCode, long proxyPort, String externIP, byte[] accountID);
}
