/*
 * Reads a text file whole into memory as UTF-8.
 */
package app.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileHelper {

    /**
     * Reads the whole file dir/name as UTF-8 text.
     */
    public static String read(String dir, String name) {
        try {
            // Bytes that are not valid UTF-8 become replacement characters; a missing file throws
            // NoSuchFileException, an IOException.
            return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Callers need not declare checked exceptions, and the cause is kept.
            throw new UncheckedIOException(e);
        }
    }
}
