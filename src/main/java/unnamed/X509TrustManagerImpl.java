/*
 * Validates TLS server certificate chains by trying a list of X509 trust managers in turn, then
 * optionally checking each certificate against a CRL kept in a local directory. The constructors
 * fill that list in a fixed order: the Android system CA store, then every .bks keystore in the CA
 * directory, then the named certificate files in that same directory. checkServerTrusted checks
 * its input, delegates to doCheckServerTrusted, and then runs hasRevoked. hasRevoked finds a CRL
 * location in each certificate, maps its file name into the CRL directory, and caches both the
 * loaded CRLs and the results per serial number. The paths, file names and ignore flag are static,
 * so every instance reads whatever the most recent constructor wrote.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

import com.huawei.hwmlogger.HCLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.CertificateRevokedException;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLEntry;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

@SuppressLint("CustomX509TrustManager")
public class X509TrustManagerImpl implements X509TrustManager {
    private static final String TAG = "X509TrustManagerImpl";
    /**
     * Static and shared by all instances; the third constructor leaves these untouched, so it sees
     * values from an earlier instance, or null if none was built.
     */
    public static String crlDirectoryPath;
    public static String caDirectoryPath;
    public static String[] customCaFileNames;
    /**
     * When true, the CRL step is skipped, and doCheckServerTrusted accepts a chain whose failure
     * cause is an expiry, not-yet-valid or revocation error.
     */
    public static volatile boolean ignoreRevocationCheck = false;
    /**
     * Maps a serial number to its last revocation result, true meaning revoked. hasRevoked writes
     * it and isCertRevoked reads it before any CRL work.
     */
    public final Map<BigInteger, Boolean> revokedSerialCache = new ConcurrentHashMap<>();
    /**
     * Keyed by the CRL location string taken from the certificate, not by the local file path
     * built from it.
     */
    public final Map<String, X509CRL> crlCache = new ConcurrentHashMap<>();

    /**
     * List order is the order doCheckServerTrusted tries managers in. The copy-on-write list lets
     * a check iterate while loaders are still appending.
     */
    public List<X509TrustManager> trustManagers = new CopyOnWriteArrayList<>();

    /**
     * Sources load in a set order: system CAs, then BKS stores, then custom certificates. The
     * first manager that accepts a chain ends the check, so earlier sources take precedence.
     */
    public X509TrustManagerImpl(String caDirectoryPath, String[] customCaFileNames, String crlDirectoryPath, String caKeyStorePasswd, boolean isCertRevokedCheckIgnored) {
        X509TrustManagerImpl.caDirectoryPath = caDirectoryPath;
        X509TrustManagerImpl.crlDirectoryPath = crlDirectoryPath;
        X509TrustManagerImpl.customCaFileNames = customCaFileNames;
        X509TrustManagerImpl.ignoreRevocationCheck = isCertRevokedCheckIgnored;
        loadAndroidSystemCA();
        loadBksCA(caKeyStorePasswd);
        loadCustomCA();
    }

    public X509TrustManagerImpl(String caDirectoryPath, String[] customCaFileNames, String crlDirectoryPath, boolean isCertRevokedCheckIgnored) {
        // The empty password reaches loadBksCA as an empty char array, not as null.
        this(caDirectoryPath, customCaFileNames, crlDirectoryPath, "", isCertRevokedCheckIgnored);
    }

    public X509TrustManagerImpl(boolean isCertRevokedCheckIgnored) {
        // Only the system store is loaded here; BKS and custom certificates need the path-taking
        // constructors.
        loadAndroidSystemCA();
        X509TrustManagerImpl.ignoreRevocationCheck = isCertRevokedCheckIgnored;
    }

    /**
     * Each call appends managers and never replaces any, so repeated loads add to the chain of
     * managers tried. Any failure is logged, and then nothing from this key store is added.
     */
    public final void addTrustManagers(KeyStore keyStore, String algorithm) {
        int count = 0;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(algorithm);
            // The factory builds its managers from the given key store's trusted entries.
            trustManagerFactory.init(keyStore);
            TrustManager[] tms = trustManagerFactory.getTrustManagers();
            for (TrustManager tm : tms) {
                // Only X509TrustManager results are kept; the count logged below reflects just
                // those.
                if (tm instanceof X509TrustManager) {
                    trustManagers.add((X509TrustManager) tm);
                    count++;
                }
            }
        } catch (Exception e) {
            HCLog.e(TAG, " addX509TrustManagers error : " + e);
        }
        HCLog.i(TAG, " addX509TrustManagers count : " + count);
    }

    /**
     * Tries each manager in list order and returns on the first that accepts. A failure moves on
     * to the next manager, unless the ignore flag is set and shouldIgnoreChain finds a tolerated
     * cause, which accepts the chain at once. The last manager's failure becomes a generic
     * CertificateException.
     */
    public final void doCheckServerTrusted(X509Certificate[] x509Certificates, String arg1) throws CertificateException {
        String issuer = "";
        if (x509Certificates.length > 0) {
            // The issuer of the last certificate in the chain is read only for logging.
            issuer = x509Certificates[x509Certificates.length - 1].getIssuerDN().toString();
        }
        HCLog.i(TAG, " enter doCheckServerTrusted , chain : " + x509Certificates.length + ", authType : " + arg1 + " , issuer : " + issuer);
        // The size is read once, so managers appended during this loop are not tried.
        int size = trustManagers.size();
        for (int i = 0; i < size; i++) {
            try {
                trustManagers.get(i).checkServerTrusted(x509Certificates, arg1);
                HCLog.i(TAG, " doCheckServerTrusted succeed , index : " + i);
                return;
            } catch (CertificateException | IllegalArgumentException e) {
                HCLog.e(TAG, " doCheckServerTrusted error : " + e + " , index : " + i + " , isCertRevokedCheckIgnored : "
                    + ignoreRevocationCheck);
                // With the flag set, an expired leaf rejected by manager 0 returns here and
                // accepts the chain without trying manager 1.
                if (ignoreRevocationCheck && shouldIgnoreChain(e, i)) {
                    return;
                }
                // Only the final index throws; earlier failures fall through to the next manager.
                if (i == size - 1) {
                    HCLog.e(TAG, " doCheckServerTrusted failed ");
                    throw new CertificateException("Certificate chain is not trusted");
                }
            }
        }
    }

    /**
     * Returns an empty array when the path is empty, missing or not a directory, or when listing
     * fails. Callers can loop over the result without a null check.
     */
    public final File[] listCaFiles() {
        if (StringUtil.isNullOrEmptyText(caDirectoryPath)) {
            HCLog.e(TAG, " loadBksCA empty pemPath ");
            return new File[0];
        }
        File pemDirectory = new File(caDirectoryPath);
        if (!pemDirectory.exists() || !pemDirectory.isDirectory()) {
            HCLog.e(TAG, " loadBksCA invalid pemPath ");
            return new File[0];
        }
        // listFiles returns null on an I/O error, which the next line turns into an empty array.
        File[] rootCaFiles = pemDirectory.listFiles();
        return rootCaFiles == null ? new File[0] : rootCaFiles;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Certificates, String arg1) throws CertificateException {

    }

    /**
     * Null or empty chains and a null authType are rejected before any manager runs. The
     * revocation step runs only after the chain is accepted, and only when the flag is off and a
     * CRL directory is set.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certificates, String arg1) throws CertificateException {
        if (x509Certificates == null) {
            throw new CertificateException("Certificate chain is null");
        }
        if (x509Certificates.length == 0) {
            throw new CertificateException("Certificate chain is empty");
        }
        if (arg1 == null) {
            throw new CertificateException("Certificate authType is null");
        }
        doCheckServerTrusted(x509Certificates, arg1);

        if (ignoreRevocationCheck) {
            HCLog.i(TAG, " ignore cert revoked check ");
            return;
        }
        if (StringUtil.isNullOrEmptyText(crlDirectoryPath)) {
            HCLog.i(TAG, " crl path is empty ");
            return;
        }
        // Any revoked certificate anywhere in the chain rejects the whole chain.
        if (hasRevoked(x509Certificates)) {
            throw new CertificateException("Certificate has revoked");
        }
    }

    /**
     * The issuer alternative names are searched first. The raw non-critical extensions are
     * searched only when that search finds nothing, and null means neither holds a CRL location.
     */
    public final String getCrlPath(X509Certificate cert) throws CertificateParsingException, UnsupportedEncodingException {
        String crlFromAlt = findCrlInAltNames(cert);
        if (crlFromAlt != null) {
            return crlFromAlt;
        }

        HCLog.i(TAG, " getCrl is null ");

        return findCrlInExtensions(cert);
    }

    /**
     * Each alternative name is a list pairing a type code with a value. Only String values ending
     * in .crl are returned, and the first match wins.
     */
    public final String findCrlInAltNames(X509Certificate cert) throws CertificateParsingException {
        Collection<List<?>> issuerAltNames = cert.getIssuerAlternativeNames();
        if (issuerAltNames == null) {
            return null;
        }

        for (List<?> name : issuerAltNames) {
            // A null name entry ends the whole search with null instead of skipping to the next
            // entry.
            if (name == null) {
                return null;
            }
            for (Object item : name) {
                if (item instanceof String) {
                    String str = (String) item;
                    if (str.endsWith(".crl")) {
                        return str;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Scans the non-critical extensions in set iteration order and returns the first usable match,
     * so with several candidates the chosen one depends on that order.
     */
    public final String findCrlInExtensions(X509Certificate cert) throws UnsupportedEncodingException {
        Set<String> extensionOids = cert.getNonCriticalExtensionOIDs();
        if (extensionOids == null) {
            return null;
        }

        for (String oid : extensionOids) {
            if (oid == null) {
                continue;
            }
            byte[] extValue = cert.getExtensionValue(oid);
            if (extValue == null) {
                continue;
            }
            // The extension bytes are DER-encoded, so decoding them as UTF-8 only yields readable
            // text where the location is stored as a plain string. The leading encoding bytes are
            // dropped by the substring below.
            String crlPath = new String(extValue, StandardCharsets.UTF_8);
            if (crlPath.endsWith(".crl")) {
                int startIndex = crlPath.contains("http://") ? crlPath.lastIndexOf("http://") : crlPath.lastIndexOf("https://");
                if (startIndex < 0) {
                    continue;
                }
                return crlPath.substring(startIndex);
            }
        }

        return null;
    }

    /**
     * Stops at the first revoked certificate. A certificate whose check throws is logged, treated
     * as not revoked and left out of the cache, so it is checked again next time.
     */
    public final boolean hasRevoked(X509Certificate[] x509Certificates) {
        for (X509Certificate x509Certificate : x509Certificates) {
            try {
                boolean ret = isCertRevoked(x509Certificate);
                // The put runs only when isCertRevoked returned normally; a thrown check skips
                // caching.
                revokedSerialCache.put(x509Certificate.getSerialNumber(), ret);
                HCLog.i(TAG, " hasRevoked : " + ret + " [ number : " + x509Certificate.getSerialNumber() + " - " + x509Certificate.getIssuerDN().getName() + " ] ");
                if (ret) {
                    return true;
                }
            } catch (IOException | CertificateException e) {
                HCLog.i(TAG, " hasRevoked error : " + e);
            }
        }
        return false;
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Gathers the accepted issuers of every manager in list order. Any exception drops what
        // was already gathered and returns an empty array.
        try {
            ArrayList<X509Certificate> x509Certificates = new ArrayList<>();
            for (X509TrustManager x509TrustManager : trustManagers) {
                x509Certificates.addAll(Arrays.asList(x509TrustManager.getAcceptedIssuers()));
            }
            return x509Certificates.toArray(new X509Certificate[x509Certificates.size()]);
        } catch (Exception e) {
            HCLog.e(TAG, " getAcceptedIssuers error : " + e);
            return new X509Certificate[0];
        }
    }

    /**
     * A cached result per serial answers first. Otherwise the CRL's file name is resolved, a
     * loaded CRL is reused from crlCache or read from disk, and the certificate is checked. With
     * no CRL location or no loadable file, the result is false.
     */
    public final boolean isCertRevoked(X509Certificate cert) throws IOException, CertificateException {
        HCLog.i("X509TrustManagerImpl", " enter isRevoke ");

        if (revokedSerialCache.containsKey(cert.getSerialNumber())) {
            return Boolean.TRUE.equals(revokedSerialCache.get(cert.getSerialNumber()));
        }
        String crlPath = getCrlPath(cert);
        if (crlPath == null) {
            HCLog.i(TAG, " isRevoke crl is null ");
            return false;
        }
        // The CRL file name from the certificate is looked up in the local CRL directory
        int slashIndex = crlPath.lastIndexOf("/");
        // For example, a location of a/b/root.crl gives slashIndex 3 and relativePath /root.crl. A
        // bare root.crl has no slash and also becomes /root.crl.
        String relativePath = slashIndex >= 0 ? crlPath.substring(slashIndex) : "/" + crlPath;
        boolean isCrlPathValid = StringUtil.isNotNullOrEmpty(relativePath) && StringUtil.isNotNullOrEmpty(crlDirectoryPath);
        HCLog.i(TAG, " isRevoke crlPath is valid : " + isCrlPathValid + " , relativePath : " + relativePath);
        // Only the file name is kept, so every CRL must sit directly inside crlDirectoryPath.
        String path = crlDirectoryPath + relativePath;
        // A CRL that failed to load is not cached, so each later call tries the disk again.
        X509CRL x509CRL = crlCache.get(crlPath);
        if (x509CRL == null) {
            x509CRL = CertificateFileLoader.loadCrl(path);
            if (x509CRL == null) {
                HCLog.w(TAG, " isRevoke x509CRL is null ");
                return false;
            }
            crlCache.put(crlPath, x509CRL);
        }

        HCLog.i(TAG, " isRevoke start ");
        // The CRL's own isRevoked check runs first; the loop below then matches revoked entries by
        // serial number alone.
        if (x509CRL.isRevoked(cert)) {
            HCLog.e(TAG, " isRevoked : " + cert.getSerialNumber());
            return true;
        }
        // A CRL with no revoked entries returns null here, which means the certificate is not
        // revoked.
        Set<? extends X509CRLEntry> entries = x509CRL.getRevokedCertificates();
        if (entries == null) {
            return false;
        }
        for (X509CRLEntry entry : entries) {
            if (entry != null && entry.getSerialNumber().equals(cert.getSerialNumber())) {
                HCLog.e(TAG, " isRevoked in entities : " + cert.getSerialNumber());
                return true;
            }
        }
        return false;
    }

    /**
     * AndroidCAStore is loaded with null arguments because it is a platform store with no file or
     * password. A failure is logged and leaves the list without system managers.
     */
    public final void loadAndroidSystemCA() {
        HCLog.i(TAG, " enter loadAndroidSystemCA ");
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidCAStore");
            keyStore.load(null, null);
            addTrustManagers(keyStore, "X509");
        } catch (Exception e) {
            HCLog.i(TAG, " loadAndroidSystemCA error : " + e);
        }
    }

    /**
     * Only files ending in .bks are opened, and each file adds its own managers. A file that fails
     * to open or load is logged and skipped, and the rest still load.
     */
    public final void loadBksCA(String storePasswd) {
        HCLog.i(TAG, " enter loadBksCA ");
        for (File caFile : listCaFiles()) {
            String absCaPath;
            try {
                if (!caFile.getName().endsWith(".bks")) {
                    continue;
                }
                // The canonical path resolves symbolic links and relative parts; if it cannot be
                // resolved, the file is skipped.
                absCaPath = caFile.getCanonicalPath();
            } catch (IOException e) {
                HCLog.i(TAG, " loadBksCA error : " + e);
                continue;
            }
            try (InputStream in = new FileInputStream(absCaPath)) {
                KeyStore trustStore = KeyStore.getInstance("bks");
                // A null password loads the store without one, while the empty string from the
                // four-argument constructor becomes an empty char array.
                trustStore.load(in, storePasswd == null ? null : storePasswd.toCharArray());
                addTrustManagers(trustStore, "X509");
            } catch (Exception e) {
                HCLog.e(TAG, " doLoadBksCA  error : " + e + " , caPath : " + absCaPath);
            }
        }
    }

    /**
     * Every file in the CA directory is compared by exact name with each entry of
     * customCaFileNames. Each match is loaded as a single certificate, placed alone in a fresh key
     * store under that name, and given its own trust manager. A duplicate name in the array loads
     * the same file twice.
     */
    public final void loadCustomCA() {
        HCLog.i(TAG, " enter loadCustomCA ");
        for (File rootCaFile : listCaFiles()) {
            try {
                for (String caName : customCaFileNames) {
                    if (rootCaFile.getName().equals(caName)) {
                        X509Certificate x509Certificate =
                            CertificateFileLoader.loadCertificate(rootCaFile.getCanonicalPath());
                        if (x509Certificate == null) {
                            // An unreadable certificate skips only this name; the loop moves on to
                            // the next entry.
                            continue;
                        }
                        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
                        // Loading with null creates an empty key store of the platform default
                        // type, ready for the single entry.
                        trustStore.load(null);
                        trustStore.setCertificateEntry(caName, x509Certificate);
                        addTrustManagers(trustStore, "X509");
                        HCLog.i(TAG, " loadCustomCA " + caName + " finished ");
                    }
                }
            } catch (IOException | KeyStoreException | CertificateException | NoSuchAlgorithmException e) {
                HCLog.i(TAG, " loadCustomCA error : " + e);
            }
        }
    }

    // Walks the cause chain looking for a validity or revocation failure that may be tolerated
    public final boolean shouldIgnoreChain(Throwable throwable, int index) {
        // The top-level exception is tested before its causes, so a directly thrown expiry error
        // matches with no walk.
        if (shouldIgnoreException(throwable, index)) {
            return true;
        }
        // Follows getCause until it returns null. A cause chain that loops back on itself would
        // keep this loop running.
        Throwable currentTh = throwable.getCause();
        while (currentTh != null) {
            if (shouldIgnoreException(currentTh, index)) {
                return true;
            }
            currentTh = currentTh.getCause();
        }
        return false;
    }

    /**
     * Tolerates only validity-date and revocation failures; any other exception returns false. The
     * index is used only in log messages.
     */
    public final boolean shouldIgnoreException(Throwable exception, int index) {
        if (exception instanceof CertificateExpiredException) {
            HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateExpiredException : " + exception);
            return true;
        }
        if (exception instanceof CertificateNotYetValidException) {
            HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateNotYetValidException : " + exception);
            return true;
        }
        // CertificateRevokedException and CertPathValidatorException.getReason with BasicReason
        // need API level N. Below it, only the expired and not-yet-valid types are tolerated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (exception instanceof CertificateRevokedException) {
                HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertificateRevokedException : " + exception);
                return true;
            }
            if (exception instanceof CertPathValidatorException) {
                CertPathValidatorException certPathValidatorException = (CertPathValidatorException) exception;
                if (certPathValidatorException.getReason() == CertPathValidatorException.BasicReason.EXPIRED) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException EXPIRED : " + exception);
                    return true;
                } else if (certPathValidatorException.getReason() == CertPathValidatorException.BasicReason.NOT_YET_VALID) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException NOT_YET_VALID : " + exception);
                    return true;
                } else if (certPathValidatorException.getReason() == CertPathValidatorException.BasicReason.REVOKED) {
                    HCLog.i(TAG, " shouldIgnoreException index : " + index + " , ignore CertPathValidatorException REVOKED : " + exception);
                    return true;
                }
            }
        }
        return false;
    }
}
