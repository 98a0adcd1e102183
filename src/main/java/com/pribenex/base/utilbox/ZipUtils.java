/*
 * Static helpers that extract a zip archive into a directory. The String overload only wraps both
 * paths as File objects and delegates. The File overload walks the archive with one
 * ZipInputStream, checks where each entry would land, creates directories, streams file data
 * through a single reused buffer, and returns the files it wrote.
 */
package com.pribenex.base.utilbox;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip extraction.
 */
public class ZipUtils {

    /**
     * Size in bytes of each chunk that copy reads from an entry and writes to its file.
     */
    private static final int BUFFER_SIZE = 8192;

    private ZipUtils() {
    }

    public static List<File> unzipFile(String zipFilePath, String destDirPath) throws IOException {
        return unzipFile(new File(zipFilePath), new File(destDirPath));
    }

    /**
     * Extracts every entry under destDir, creating directories as needed, and returns the files
     * written. Entries whose path would leave destDir are rejected.
     */
    public static List<File> unzipFile(File zipFile, File destDir) throws IOException {
        List<File> files = new ArrayList<>();
        // A null archive or a null target returns an empty list without opening anything.
        if (zipFile == null || destDir == null) return files;
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        // The trailing separator stops a sibling with a longer name from passing the prefix test:
        // with destDir /data/out, a path /data/out2/x does not start with "/data/out/".
        String destCanonical = destDir.getCanonicalPath() + File.separator;
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(destDir, entry.getName());
                String outCanonical = out.getCanonicalPath();
                // The equals case admits an entry that resolves to destDir itself, such as "./".
                // An entry "../x" resolves to /data/x and makes the whole call throw, which leaves
                // any files already written in place.
                if (!outCanonical.startsWith(destCanonical) && !outCanonical.equals(destDir.getCanonicalPath())) {
                    throw new IOException("Zip entry outside target dir: " + entry.getName());
                }
                // Directory entries are created on disk but are not added to the returned list.
                if (entry.isDirectory()) {
                    if (!out.exists() && !out.mkdirs()) {
                        throw new IOException("Cannot create " + out);
                    }
                } else {
                    // The parent is created here because an archive may list a file before its
                    // directory entry, or leave that entry out.
                    File parent = out.getParentFile();
                    if (parent != null && !parent.exists() && !parent.mkdirs()) {
                        throw new IOException("Cannot create " + parent);
                    }
                    try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                        // copy stops when the stream reports the end of the current entry, not the
                        // end of the archive.
                        copy(zis, os, buffer);
                    }
                    files.add(out);
                }
                // Closing the entry skips any unread data, so getNextEntry starts at the next
                // header.
                zis.closeEntry();
            }
        }
        return files;
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
