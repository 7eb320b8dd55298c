/*
 * Lets a list adapter ask which position is selected and report a newly selected position.
 */
package com.pelratra.android.inaccuracy;

public interface AdapterSelectionListener {

    boolean isAdapterItemSelected(int position);

    void onAdapterItemSelected(int position);
}
