/*
 * Caches the child views of one list row, found once in the row layout, so the adapter can fill
 * recycled rows without repeated lookups.
 */
package com.pelratra.android.common.uicomponents.SelectionBox;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelratra.android.R;

public class SelectionBoxListItemWrapper {
	
	LinearLayout rowMainLayout = null;
	ImageView labelImage = null;
	ImageView labelImageStatus = null;
	TextView label = null;
	TextView labelDescription = null;
	ProgressBar labelStatusInProgress = null;
	
	LinearLayout rowTypeSimple = null;	
	
	LinearLayout rowTypeInput = null;
	/**
	 * These two belong to the input-row layout; rowTypeSimple and rowTypeInput are the containers
	 * the adapter shows or hides.
	 */
	TextView lableRowTypeInputLabel = null;
	TextView lableRowTypeInputEdit = null;
	
	SelectionBoxListItemWrapper(View row) {
		
		rowMainLayout = (LinearLayout) row.findViewById(R.id.settingLayoutRow);
		
		this.labelImage = (ImageView) row.findViewById(R.id.label_image);
		this.label = (TextView) row.findViewById(R.id.label);
		this.labelDescription = (TextView) row.findViewById(R.id.labeldescription);
		this.labelImageStatus = (ImageView) row.findViewById(R.id.label_image_state);
		this.labelStatusInProgress = (ProgressBar) row.findViewById(R.id.label_image_state_in_progress);

        // Input Row
        this.lableRowTypeInputLabel = (TextView) row.findViewById(R.id.label_label);
        this.lableRowTypeInputEdit = (TextView) row.findViewById(R.id.label_label_input);
        
		this.rowTypeSimple =  (LinearLayout) row.findViewById(R.id.settingLayoutRowTypeSimple);
		this.rowTypeInput =  (LinearLayout) row.findViewById(R.id.settingLayoutRowTypeInput);		

	}
}
