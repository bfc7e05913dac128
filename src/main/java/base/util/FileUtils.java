package base.util;

import android.text.TextUtils;

import java.io.File;

/**
 * File checks and deletion on local storage.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * A non-empty path of an existing, readable file.
     */
    public static boolean isUsable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.canRead();
    }

    public static String fileName(String path) {
        return new File(path).getName();
    }

    /**
     * Deletes the file, or the folder with everything in it; keepRoot keeps the folder itself.
     */
    public static boolean delete(String path, boolean keepRoot) {
        return !TextUtils.isEmpty(path) && delete(new File(path), keepRoot);
    }

    private static boolean delete(File file, boolean keepRoot) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, false);
            }
        }
        return keepRoot || file.delete();
    }
}
