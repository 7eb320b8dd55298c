/*
 * Reports a drop as the item's from and to positions.
 */
package com.pelratra.android.common.uicomponents.DragDropListView;

public interface DropListener
{
	void onDrop(int from, int to);
}
