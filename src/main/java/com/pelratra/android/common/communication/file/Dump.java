/*
 * Optionally copies a raw response stream into a text file under the app folder and returns a
 * reader over that copy, so the data can be looked at later. writeRawBuffer decides whether to
 * dump, writeRaw creates the per-thread file, and write runs the decode-and-copy loop.
 */
package com.pelratra.android.common.communication.file;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;

public class Dump {
	
	static File folder = new File(Constants.SDCARD_APPLICATIONFOLDER);
	static int count = 0;
	
	public static String writeRaw(InputStream stream, String threadId){
		try {
			// There is one file per thread id. For example, id "7" gives "<folder>/7writeraw.txt",
			// and because the writer does not append, a file already there is overwritten.
			String path = folder + "/" + threadId +"writeraw.txt";
			File file = new File(path);
			if (!file.exists()) {
				file.createNewFile();
			}
			FileWriter writer = new FileWriter(file);
			try {
				Utilities.print("Writing raw... ");
				write(stream, writer);
			} finally {
				writer.close();
			}
			return path;
		} catch (IOException e) {
			Utilities.print(e);
		}
		return null;
	}
	
	private static void write(InputStream istream, Writer writer) throws IOException {
		long start =  System.currentTimeMillis();
		// Decodes with the platform default charset and copies up to 512000 chars per read until
		// read returns zero or -1. If the first read fails, the error is printed and nothing is
		// copied.
		char [] b = new char[512000];
		BufferedInputStream in = new BufferedInputStream(istream);
		InputStreamReader reader = new InputStreamReader(in);
		int r = -1;
		try {
			r = reader.read(b, 0, b.length);
		} catch (IOException e) {
			Utilities.print(e);
		}
		while (r > 0) {
			String str = new String(b,0,r);
			writer.write(str);
			r = reader.read(b, 0, b.length);
		}
		writer.flush();
		writer.close();
		long end = System.currentTimeMillis();
		Utilities.print( (float)(end - start) / 1000 + " seconds");
	}
	
	
	public static BufferedReader writeRawBuffer(InputStream stream, boolean dumpInFile, String threadId){
		BufferedReader buff = null;
		// Dumps only when both the global dump setting and the caller allow it. Otherwise, or when
		// the dumped file can't be opened, the caller reads the stream directly.
		if(Utilities.isToDumpRequest() && dumpInFile){
			String pt = writeRaw(stream, threadId);
			if(pt != null){
				try {
					buff = new BufferedReader(new FileReader(pt));
				} catch (FileNotFoundException e) {
					Utilities.print(e);
				} 
			}
		}
		if(buff == null){
			buff = new BufferedReader(new InputStreamReader(stream));
		}
		return buff;
	}
}
