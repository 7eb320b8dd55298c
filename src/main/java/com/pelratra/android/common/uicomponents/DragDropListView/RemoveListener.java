/*
 * Declares no methods, so implementing it adds no behaviour.
 */
package com.pelratra.android.common.uicomponents.DragDropListView;

public interface RemoveListener
{
}
