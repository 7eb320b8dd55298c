package com.pelratra.android.core.gson;

import com.pelratra.android.core.util.KayakLogger;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    private StreamUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Closes each of the given resources, logging any error encountered while closing and continuing with the rest.
     *
     * @param resources A list of resources to be closed, any one of which may be null.
     * @return True if there were no errors, false if at least one resource failed to be closed.
     */
    public static boolean closeResources(Closeable... resources) {
        boolean success = true;
        // Every resource gets a close attempt even after an earlier one fails.
        for (Closeable resource : resources) {
            if (resource != null) {
                try {
                    resource.close();
                }
                catch (IOException e) {
                    KayakLogger.crashlytics(e);
                    success = false;
                }
            }
        }
        return success;
    }

    /**
     * Reads and returns a {@link String} from the InputStream, decoded as UTF-8.
     *
     * @param inputStream The input stream to read from.
     * @return The contents of the stream, or null if the stream is null.
     * @throws java.io.IOException If an error occurs reading the input stream.
     */
    public static String convertStreamToString(InputStream inputStream) throws IOException {
        return convertStreamToString(inputStream, "UTF-8");
    }

    /**
     * The stream is read to its end but not closed; the caller keeps ownership.
     */
    private static String convertStreamToString(InputStream inputStream, String charsetName) throws IOException {

        if (inputStream == null) {
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];

        int len;
        // Bytes are collected in 512-byte chunks until read returns -1.
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }

        // Decoding happens once at the end so multi-byte characters split across chunks stay
        // intact.
        return byteArrayOutputStream.toString(charsetName);
    }

}
