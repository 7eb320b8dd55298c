package com.pelratra.android.fastertrips;

/**
 * Implemented by layouts that want to draw a border on the left side.
 */
public interface LeftBorderedLayout {

	/**
	 * True when this layout's left border should be shown.
	 */
	public boolean showLeftBorder();
}
