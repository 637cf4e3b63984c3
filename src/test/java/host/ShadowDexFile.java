package host;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The app's dex as a device's APK holds it: the build's APK (ApplicationInfo.sourceDir, the resource APK that
 * Robolectric reads) opens, and its entries are the classes the build compiled for the app, the class-path folder
 * that holds the package's own R class. So the app's own scans of its dex (DexFinder: the route tables) find
 * what they find on a device.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    private List<String> classNames;

    @Implementation
    protected void __constructor__(String fileName) throws IOException {
        if (fileName == null || !new File(fileName).isFile()) {
            throw new IOException("No dex file at " + fileName);
        }
        String resource = RuntimeEnvironment.getApplication().getPackageName().replace('.', '/') + "/R.class";
        try {
            Path folder = Paths.get(ShadowDexFile.class.getClassLoader().getResource(resource).toURI());
            for (String ignored : resource.split("/")) {
                folder = folder.getParent();
            }
            Path classes = folder;
            try (Stream<Path> files = Files.walk(classes)) {
                classNames = files.map(file -> classes.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
            }
        } catch (URISyntaxException e) {
            throw new IOException(e);
        }
    }

    @Implementation
    protected Enumeration<String> entries() {
        return Collections.enumeration(classNames);
    }

    @Implementation
    protected void close() {
    }
}
