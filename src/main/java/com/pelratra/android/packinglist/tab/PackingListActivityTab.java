/*
 * Tab variant of the packing list screen that only defers creation to PackingListActivity.
 */
package com.pelratra.android.packinglist.tab;

import android.os.Bundle;

import com.pelratra.android.packinglist.PackingListActivity;

public class PackingListActivityTab extends PackingListActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
