/*
 * Ensures a file's parent folders exist, throwing IOException when they cannot be made.
 */
package com.media.app.plugin.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    public static void createFile(File file) throws Throwable {
        File parent = file.getParentFile();
        // A bare file name has no parent folder to create
        if (parent != null) {
            createFolder(parent);
        }
    }

    /**
     * A path that is already a directory is skipped; a failed mkdirs, such as when a regular file
     * holds the path, throws IOException.
     */
    public static void createFolder(File folder) throws Throwable {
        if (!folder.isDirectory()) {
            if (!folder.mkdirs()) {
                throw new IOException("Create Folder Failed: " + folder.getAbsolutePath());
            }
        }
    }
}
