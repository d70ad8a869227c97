package app.util;

import java.io.File;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtils {

    /** Creates the file and any missing parent directories; true when the file exists afterwards. */
    public static boolean createFile(String path) {
        File file = new File(path);
        if (file.exists()) return file.isFile();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) return false;
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            Logger.error("create file failed: " + path + " " + e.getMessage());
            return false;
        }
    }
}
