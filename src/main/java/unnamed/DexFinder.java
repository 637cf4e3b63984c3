/*
 * Lists route-table class names by opening the base APK and each split APK as dex files on a small
 * thread pool, keeping entries under the routermap package. Workers add names to a synchronized
 * set and record IOExceptions in a synchronized list. A latch blocks the caller until every file
 * is scanned, then the first failure, if any, is rethrown.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import dalvik.system.DexFile;

/**
 * Finds the generated route tables (classes of the routermap package) in the app's dex files.
 */
public class DexFinder {
    public static final String ROUTER_PACKAGE = "com.huawei.cloudlink.router.routermap";

    private DexFinder() {
    }

    /**
     * Scans the base APK and every split, one worker per file, and returns the names of the
     * classes in the routermap package.
     */
    public static Set<String> findRouterClasses(Context context)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> paths = new ArrayList<>();
        paths.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            // Split paths are null when the app ships as a single APK.
            Collections.addAll(paths, info.splitSourceDirs);
        }
        Set<String> classNames = Collections.synchronizedSet(new HashSet<>());
        List<IOException> failures = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch latch = new CountDownLatch(paths.size());
        // The pool has at most four threads. Because paths always holds the base entry, its size
        // is never zero.
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(paths.size(), 4));
        for (String path : paths) {
            executor.execute(() -> {
                DexFile dexFile = null;
                try {
                    dexFile = new DexFile(path);
                    Enumeration<String> entries = dexFile.entries();
                    while (entries.hasMoreElements()) {
                        String name = entries.nextElement();
                        // The trailing dot keeps out classes of sibling packages that share the
                        // prefix, such as routermapx.
                        if (name.startsWith(ROUTER_PACKAGE + ".")) {
                            classNames.add(name);
                        }
                    }
                } catch (IOException e) {
                    failures.add(e);
                } finally {
                    if (dexFile != null) {
                        try {
                            dexFile.close();
                        } catch (IOException ignored) {
                            // the entries are already read
                        }
                    }
                    // The countdown sits in finally so that a file that fails or throws still
                    // releases the latch; otherwise await would never return.
                    latch.countDown();
                }
            });
        }
        latch.await();
        executor.shutdown();
        if (!failures.isEmpty()) {
            // Only the first recorded failure is thrown, and any names already collected are
            // discarded.
            throw failures.get(0);
        }
        return classNames;
    }
}
