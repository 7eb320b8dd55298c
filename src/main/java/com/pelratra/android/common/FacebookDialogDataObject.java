/*
 * Holds two public String fields, which stay null until callers assign them.
 */
package com.pelratra.android.common;

public class FacebookDialogDataObject {
	
	public String string1;
	public String string2;

}
