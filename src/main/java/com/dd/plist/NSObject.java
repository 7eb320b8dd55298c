package com.dd.plist;

/**
 * A generic node in the object graph of a property list.
 */
public abstract class NSObject {

	/**
	 * Platform line separator, read once when the class loads.
	 */
	public static final String NEWLINE = System.getProperty("line.separator");
}
