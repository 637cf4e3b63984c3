package unnamed;

/**
 * What PublicDbInitializer learns while it restores or makes the public database's salt key: whether
 * the key is ready, the random that becomes the key, and its KMC encryption.
 */
public class SaltKeyCache {
    public static boolean saltKeyReady = false;

    public static String realRandom = "";

    public static TupResult encryptResult;
}
