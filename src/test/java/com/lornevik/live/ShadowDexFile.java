/*
 * Stands in for DexFile under Robolectric so that ARouter's start-up scan finds route classes on
 * the JVM. The constructor and close keep no state, so each entries() call rescans
 * java.class.path. Directories give the files directly under the routes folder, jar files give
 * every entry whose name starts with it, and add turns each .class path into a dotted class name.
 */
package com.lornevik.live;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part of ARouter's start: on a device ARouter reads its route classes out of the APK's dex
 * files, which the JVM has not got. This shadow lists them from the class path instead.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    /**
     * Uses slashes because it is matched against file paths and jar entry names; add switches them
     * to dots afterwards.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes/";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        for (String element : System.getProperty("java.class.path").split(File.pathSeparator)) {
            File file = new File(element);
            if (file.isDirectory()) {
                String[] classes = new File(file, ROUTES).list();
                // list() gives null when a class-path directory has no routes folder, and the loop
                // condition then skips it.
                for (int i = 0; classes != null && i < classes.length; i++) {
                    add(names, ROUTES + classes[i]);
                }
            } else if (file.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(file)) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        if (entry.getName().startsWith(ROUTES)) add(names, entry.getName());
                    }
                }
            }
        }
        return Collections.enumeration(names);
    }

    private static void add(List<String> names, String path) {
        if (path.endsWith(".class")) {
            // Cuts the six characters of ".class", so routes/X.class becomes
            // com.alibaba.android.arouter.routes.X; subfolder names lack the suffix and are
            // skipped.
            names.add(path.substring(0, path.length() - 6).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}
