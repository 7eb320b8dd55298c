/*
 * Helpers that turn byte streams into character readers or a single String, and that close several
 * resources at once while reporting whether every close succeeded.
 */
package com.pelratra.android.common.io;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Scanner;

public class StreamUtils {

	public static BufferedReader createBufferedReaderUtf8(InputStream inputStream) {
		return createBufferedReader(inputStream, "UTF-8");
	}

	public static BufferedReader createBufferedReader(InputStream inputStream, String encoding) {
		InputStreamReader in = createInputStreamReader(inputStream, encoding);
		return new BufferedReader(in);
	}

	/**
	 * An unsupported encoding name falls back to the platform default charset instead of failing,
	 * so the caller cannot tell which decoding was used.
	 */
	public static InputStreamReader createInputStreamReader(InputStream inputStream, String encoding) {
		InputStreamReader in;
		try {
			in = new InputStreamReader(inputStream, encoding);
		}
		catch (UnsupportedEncodingException e) {
			in = new InputStreamReader(inputStream);
		}
		return in;
	}

	// Returns true if it can successfully close everything
	public static boolean closeResources(Closeable... closeables) {
		boolean allClosedSuccessfully = true;
		// Null entries are skipped, and a failing close does not stop the loop, so every remaining
		// resource is still closed.
		for (Closeable closeable : closeables) {
			if (closeable != null) {
				try {
					closeable.close();
				}
				catch (IOException e) {
					allClosedSuccessfully = false;
				}
			}
		}
		return allClosedSuccessfully;
	}

	public static String convertStreamToString(InputStream is) {
		// "\\A" matches only the start of input, so the whole stream is read as a single token
		String stringData = null;
		// A null stream and an empty stream both give null, the latter because the scanner finds
		// no token; otherwise the whole content is decoded with the platform default charset.
		if (is != null) {
			Scanner scanner = new Scanner(is).useDelimiter("\\A");
			if (scanner.hasNext()) {
				stringData = scanner.next();
			}
		}
		return stringData;
	}

}
