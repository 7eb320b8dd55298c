/*
 * Callbacks for dragging a list item: start, each move with its coordinates, and stop.
 */
package com.pelratra.android.common.uicomponents.DragDropListView;

import android.view.View;
import android.widget.ListView;

public interface DragListener
{
	void onDrag(int x, int y, ListView listView);

	void onStartDrag(View itemView);

	void onStopDrag(View itemView);
}
