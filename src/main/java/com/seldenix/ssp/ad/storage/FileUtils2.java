package com.seldenix.ssp.ad.storage;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * File names for SdkRequester's resumable downloads: the bytes go into a ".tmp" file beside the
 * target, which is renamed to the target once the download is complete.
 */
public final class FileUtils2 {
    private static final String TEMP_SUFFIX = ".tmp";

    private FileUtils2() {
    }

    /**
     * The last path segment of url, without query or fragment. With hashed, the name is the MD5 of
     * the whole url (keeping the segment's extension), so different URLs never share a file.
     */
    public static String fileNameFromUrl(String url, boolean hashed) {
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!hashed && !name.isEmpty()) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        String extension = dot > 0 ? name.substring(dot) : "";
        return md5(url) + extension;
    }

    /** The temp file the download of file is written to. */
    public static File getTempFile(File file) {
        return new File(file.getParentFile(), file.getName() + TEMP_SUFFIX);
    }

    /** Renames a complete temp file to its target name (replacing an older one) and returns it. */
    public static File toFinalFile(File tempFile) {
        String name = tempFile.getName();
        if (!name.endsWith(TEMP_SUFFIX)) {
            return tempFile;
        }
        File finalFile = new File(tempFile.getParentFile(), name.substring(0, name.length() - TEMP_SUFFIX.length()));
        if (finalFile.exists()) {
            finalFile.delete();
        }
        return tempFile.renameTo(finalFile) ? finalFile : tempFile;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
