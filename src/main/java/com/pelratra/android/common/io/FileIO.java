/*
 * Reads, writes, inspects and deletes files in one application folder on the SD card, resolving
 * each name given to it against that folder through toFullPath. Every public method first checks
 * Utilities.isSdPresent() and, when no card is reported, returns false, null or Integer.MAX_VALUE
 * without touching the file system. IOExceptions raised by the file calls are caught and reported
 * through the return value rather than thrown. Readers and streams handed out by getCharacters and
 * getBytes belong to the caller, who must close them.
 */
package com.pelratra.android.common.io;

import android.graphics.Bitmap;

import com.google.common.io.Files;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public class FileIO {

	/**
	 * Resolved once when the class loads; toFullPath prefixes it to every relative name, and
	 * deleteByPrefix lists it directly.
	 */
	private static final File SDCARD_FOLDER = new File(Constants.SDCARD_APPLICATIONFOLDER);

	/**
	 * Returns the full path of the given filename inside the application folder on the SD card.
	 */
	private static String toFullPath(String filename) {
		// Joins with "/", so a name such as "photos/a.jpg" points into a subfolder, which must
		// already exist before a file can be written there.
		return SDCARD_FOLDER + "/" + filename;
	}

	/**
	 * Copies text from inputStream, decoded as UTF-8, into the named file line by line; returns
	 * true only if reading, writing and closing all succeed. Closing the reader also closes
	 * inputStream, so the caller must not reuse it afterwards.
	 */
	public static boolean writeCharacters(InputStream inputStream, String filename) {
		boolean wasSuccessful = false;

		if (Utilities.isSdPresent()) {
			// Starts as true; the catch and finally blocks can only lower it.
			wasSuccessful = true;
			BufferedReader reader = null;
			BufferedWriter writer = null;

			try {
				reader = StreamUtils.createBufferedReaderUtf8(inputStream);
				writer = createWriter(filename);
				writeLines(reader, writer);
			}
			catch (IOException e) {
				wasSuccessful = false;
			}
			finally {
				// Runs after a failure too, so the file handle is always released; a failed close
				// alone is enough to make the result false.
				boolean closedSuccessfully = StreamUtils.closeResources(reader, writer);
				if (wasSuccessful && closedSuccessfully) {
					wasSuccessful = true;
				}
				else {
					wasSuccessful = false;
				}
			}
		}
		return wasSuccessful;
	}

	private static BufferedWriter createWriter(String filename) throws IOException {
		String path = toFullPath(filename);
		// FileWriter truncates an existing file and encodes with the platform default charset, not
		// necessarily UTF-8.
		FileWriter filewriter = new FileWriter(path);
		BufferedWriter writer = new BufferedWriter(filewriter);
		return writer;
	}

	/**
	 * readLine strips each line terminator, so every line, including a last one that had none, is
	 * rewritten ending in CRLF: input "a\nb" becomes "a\r\nb\r\n". Empty input leaves an empty
	 * file.
	 */
	private static void writeLines(BufferedReader reader, BufferedWriter writer) throws IOException {
		String line = reader.readLine();
		while (line != null) {
			writer.write(line);
			writer.write("\r\n");
			line = reader.readLine();
		}
		// Flushing here makes write errors surface as an IOException inside the caller's try
		// block, before the resources are closed.
		writer.flush();
	}

	/**
	 * Returns a BufferedReader used to read in a file.  Do not forget to close the stream upon completion.
	 * 
	 * @param filename
	 * @return a BufferedReader to read in the file, or null if filename cannot be read (didn't exist, unreadable, transient error, etc.)
	 */
	public static BufferedReader getCharacters(String filename) {

		BufferedReader fReader = null;

		if (!Utilities.isSdPresent()) {
			fReader = null;
		}
		else {

			try {
				String path = toFullPath(filename);
				// Only a missing or unopenable file is caught; FileReader decodes with the
				// platform default charset.
				FileReader filereader = new FileReader(path);
				fReader = new BufferedReader(filereader);
			}
			catch (FileNotFoundException e) {
				fReader = null;
			}
		}
		return fReader;
	}

	/**
	 * Matching is case-sensitive and applies to subfolders as well as files, since listFiles
	 * passes every entry name.
	 */
	private static class PrefixFilenameFilter implements FilenameFilter {

		private String prefix;

		private PrefixFilenameFilter(String prefix) {
			this.prefix = prefix;
		}

		@Override
		public boolean accept(File dir, String filename) {
			return filename.startsWith(prefix);
		}
	}

	/**
	 * Encodes bmp as JPEG at quality 100 into the named file, replacing any existing file there;
	 * the result reflects only thrown exceptions and the close.
	 */
	public static boolean writeJpg(Bitmap bmp, String filename) {
		boolean wasSuccessful = false;

		if (Utilities.isSdPresent()) {

			wasSuccessful = true;
			FileOutputStream os = null;

			try {
				String path = toFullPath(filename);
				os = new FileOutputStream(path);
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, os);
				os.flush();

			}
			catch (FileNotFoundException e) {
				wasSuccessful = false;
			}
			catch (IOException e) {
				wasSuccessful = false;
			}
			finally {
				// Closing is attempted even after a failed write, and a failed close turns the
				// result false.
				boolean closedSuccessfully = StreamUtils.closeResources(os);
				if (wasSuccessful && closedSuccessfully) {
					wasSuccessful = true;
				}
				else {
					wasSuccessful = false;
				}
			}
		}

		return wasSuccessful;
	}

	/**
	 * Opens the named file for buffered binary reading; returns null when no card is reported or
	 * the file cannot be opened. The caller must close the stream.
	 */
	public static BufferedInputStream getBytes(String filename) {
		BufferedInputStream fStream = null;

		if (!Utilities.isSdPresent()) {
			fStream = null;
		}
		else {

			try {
				String path = toFullPath(filename);
				FileInputStream fInputStream = new FileInputStream(path);
				fStream = new BufferedInputStream(fInputStream);
			}
			catch (FileNotFoundException e) {
				fStream = null;
			}
		}
		return fStream;
	}

	public static boolean exists(String filename) {

		boolean exists = false;

		if (!Utilities.isSdPresent()) {
			exists = false;
		}
		else {
			String path = toFullPath(filename);
			File file = new File(path);
			exists = file.exists();
		}

		return exists;

	}

	/**
	 * Minutes since the last modification, truncated: 150000 ms gives 150 s, then 2 minutes. With
	 * no card or no file the result is Integer.MAX_VALUE, so a check such as ageMinutes(f) > 30
	 * treats those cases as too old.
	 */
	public static int ageMinutes(String filename) {
		int ageMinutes = Integer.MAX_VALUE;

		if (Utilities.isSdPresent()) {
			String path = toFullPath(filename);
			File file = new File(path);
			if (file.exists()) {
				long mtime = file.lastModified();
				long now = System.currentTimeMillis();
				// A modification time in the future makes this negative.
				long ageMinutesLong = (now - mtime) / 1000 / 60;
				ageMinutes = (int) ageMinutesLong;
			}
		}

		return ageMinutes;
	}

	/**
	 * Returns false without trying when no card is reported or the original is missing, and also
	 * when Guava's Files.copy throws an IOException.
	 */
	public static boolean copy(String originalFilename, String newFilename) {
		boolean wasSuccessful = false;

		if (Utilities.isSdPresent()) {
			String originalPath = toFullPath(originalFilename);
			File original = new File(originalPath);

			if (original.exists()) {
				String newPath = toFullPath(newFilename);
				File newFile = new File(newPath);

				try {
					Files.copy(original, newFile);
					wasSuccessful = true;
				}
				catch (IOException e) {
					wasSuccessful = false;
				}
			}
		}

		return wasSuccessful;
	}

	public static boolean move(String originalFilename, String newFilename) {
		boolean wasSuccessful = false;

		if (Utilities.isSdPresent()) {
			String originalPath = toFullPath(originalFilename);
			File original = new File(originalPath);

			if (original.exists()) {
				String newPath = toFullPath(newFilename);
				File newFile = new File(newPath);

				// renameTo reports failure by returning false rather than throwing, and that value
				// becomes the result.
				wasSuccessful = original.renameTo(newFile);
			}
		}

		return wasSuccessful;
	}

	public static boolean delete(String filename) {

		boolean wasSuccessful = false;

		if (!Utilities.isSdPresent()) {
			wasSuccessful = false;
		}
		else {
			String path = toFullPath(filename);
			File file = new File(path);
			// File.delete also returns false when the file does not exist, and it removes a folder
			// only if the folder is empty.
			wasSuccessful = file.delete();
		}

		return wasSuccessful;
	}

	/**
	 * Deletes every entry in the application folder whose name starts with prefix and returns true
	 * only if each deletion succeeded. It also returns true when nothing matches or the folder
	 * cannot be listed.
	 */
	public static boolean deleteByPrefix(String prefix) {
		boolean allSuccess = false;

		if (Utilities.isSdPresent()) {
			allSuccess = true;
			FilenameFilter filter = new PrefixFilenameFilter(prefix);
			// listFiles returns null when the folder is missing or unreadable, hence the null
			// check that follows.
			File[] canBeDeleted = SDCARD_FOLDER.listFiles(filter);

			if (canBeDeleted != null) {
				for (File toDelete : canBeDeleted) {
					boolean success = toDelete.delete();
					// Once one deletion fails the flag stays false, but the loop still tries all
					// the remaining entries.
					if (allSuccess && success) {
						allSuccess = true;
					}
					else {
						allSuccess = false;
					}
				}
			}
		}
		return allSuccess;
	}

	public static boolean createFolder(String filename) {
		boolean wasSuccessful = false;

		if (!Utilities.isSdPresent()) {
			wasSuccessful = false;
		}
		else {
			String path = toFullPath(filename);
			File file = new File(path);
			// mkdir creates only the last path component, so the parent must already exist; it
			// returns false if the folder is already there.
			wasSuccessful = file.mkdir();
		}

		return wasSuccessful;
	}
}
