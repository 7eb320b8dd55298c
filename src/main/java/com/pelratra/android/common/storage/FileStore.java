package com.pelratra.android.common.storage;

import com.google.gson.Gson;
import com.pelratra.android.KAYAK;
import com.pelratra.android.core.util.KayakLogger;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class FileStore {

    private static final String APPLICATION_FOLDER = ".kayakimages";

    private FileStore() {
    }

    private static Writer createWriter(String filename) throws IOException {
        File fullPath = toFullPath(filename);
        return new BufferedWriter(new FileWriter(fullPath));
    }

    public static boolean delete(String filename) {
        File fullPath = toFullPath(filename);
        return ensureGone(fullPath);
    }

    public static boolean deleteByPrefix(final String prefix) {
        boolean result = true;
        // Returns true when nothing matches or the folder cannot be listed. Deletion keeps going
        // after a failure, but the result reports it.
        File[] files = getInternalFolder().listFiles((dir, name) -> name.startsWith(prefix));
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * If the given file exists, deletes it. Otherwise, succeeds.
     *
     * @return true if the file does not exist or was successfully deleted and false otherwise
     */
    private static boolean ensureGone(File file) {
        // A missing file counts as success, so deleting twice is not an error.
        return !file.exists() || file.delete();
    }

    public static boolean exists(String filename) {
        return toFullPath(filename).exists();
    }

    private static File getInternalFolder() {
        // Each call creates the folder if it is missing, so any path method works on a fresh
        // install.
        File baseFolder = new File(KAYAK.getApp().getFilesDir(), APPLICATION_FOLDER);
        if (!baseFolder.exists()) {
            baseFolder.mkdir();
        }
        return baseFolder;
    }

    /**
     * Moves the given file.
     *
     * @return true if the file was moved and false otherwise
     */
    public static boolean move(String from, String to) {
        return toFullPath(from).renameTo(toFullPath(to));
    }

    /**
     * Reads the given file as the object supplied. Returns null if the file doesn't exist.
     *
     * @param filename File name to read.
     * @param gson     JSON serializer to use.
     * @param type     Class of the object to read.
     * @return the given file as the type supplied
     */
    public static <T> T readObjectFromFile(String filename, Gson gson, Class<T> type) {
        File file = toFullPath(filename);
        if (!file.exists()) {
            // A missing file and a read error both return null, so callers cannot tell them apart.
            return null;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            KayakLogger.debug("FileIO", "Reading file " + file);
            return gson.fromJson(reader, type);

        } catch (IOException e) {
            KayakLogger.crashlytics(e);
            return null;
        }
    }

    private static File toFullPath(String filename) {
        return new File(getInternalFolder(), filename);
    }

    public static boolean write(Object o, String filename) {
        File tempFile = null;
        try {
            // The data is written to a temporary file first and then renamed over the target, so
            // readers do not see a half-written file. createTempFile needs a prefix of at least
            // three characters; shorter names throw IllegalArgumentException, which is not caught
            // here.
            tempFile = File.createTempFile(filename, null, getInternalFolder());
            writeInternal(o, tempFile.getName());
            // False means the temporary file was written but could not replace the target.
            return tempFile.renameTo(toFullPath(filename));
        } catch (IOException e) {
            KayakLogger.crashlyticsNoContext(e);
            return false;
        } finally {
            if (tempFile != null) {
                ensureGone(tempFile);
            }
        }
    }

    private static void writeInternal(Object o, String filename) throws IOException {
        try (Writer writer = createWriter(filename)) {
            // A new default Gson is used for writing, while reads take a caller-supplied Gson; the
            // two must agree on the format.
            Gson gson = new Gson();
            gson.toJson(o, writer);
        }
    }
}
