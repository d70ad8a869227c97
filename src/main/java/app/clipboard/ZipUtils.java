package app.clipboard;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtils {

    /**
     * Returns silently when either path is null or empty. I/O failures propagate to the caller.
     */
    public static void unzip(String zipFilePath, String destDirPath) throws Exception {
        if (isEmpty(zipFilePath) || isEmpty(destDirPath)) return;
        File srcFile = new File(zipFilePath);
        File destDir = new File(destDirPath);
        if (!destDir.exists()) {
            destDir.mkdirs();

        }
        byte[] buffer = new byte[1024];
        ZipFile zip = new ZipFile(srcFile);
        // The trailing separator makes a sibling such as /out2 fail the prefix check for /out.
        String destRoot = destDir.getCanonicalPath() + File.separator;
        for (Enumeration<? extends ZipEntry> entries = zip.entries();
             entries.hasMoreElements(); ) {
            ZipEntry entry = entries.nextElement();
            String dir = destDirPath + File.separator + entry.getName();
            File dirFile = new File(dir);
            // skip entries that would be written outside the destination directory
            if (!dirFile.getCanonicalPath().startsWith(destRoot)) {
                continue;
            }
            // Names ending in "/" are directories. mkdir creates only the last level, so its
            // parents must already exist.
            if (dir.endsWith("/")) {
                if (!dirFile.exists()) {
                    dirFile.mkdir();
                }
                continue;
            }
            // FileOutputStream creates no missing parent directories for the entry.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(dir));
            BufferedInputStream bis = new BufferedInputStream(zip.getInputStream(entry));
            int c;
            // Writes only the c bytes read, so the last short chunk is not padded.
            while ((c = bis.read(buffer, 0, buffer.length)) != -1) {
                bos.write(buffer, 0, c);
            }
            bos.flush();
            bos.close();
        }
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

}
