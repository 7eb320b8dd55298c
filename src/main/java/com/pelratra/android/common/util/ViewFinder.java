package com.pelratra.android.common.util;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

public class ViewFinder
{
	/**
	 * Returns a View by ID. Goes through the view's tag cache if possible, so the hierarchy is walked only once per ID.
	 * 
	 * @return View
	 */
	public static View getView(View root_view, int id)
	{
		// The result is cached in the root's tag under the id itself. setTag(int, Object) only
		// accepts application resource ids as keys.
		View v = (View)root_view.getTag(id);
		
		// A failed lookup is stored as null, so it walks the hierarchy again on the next call.
		if (v == null)
		{
			v = root_view.findViewById(id);
			
			root_view.setTag(id, v);
		}
		
		return v;
	}
		
	/**
	 * Returns a FrameLayout by ID using the View ID cache. 
	 * 
	 * @return FrameLayout
	 */
	public static FrameLayout getFrameLayout(View root_view, int frame_layout_id)
	{
		// This and the casts below throw ClassCastException if the id belongs to a view of another
		// type.
		return (FrameLayout)getView(root_view, frame_layout_id);
	}
	
	/**
	 * Returns a RelativeLayout by ID using the View ID cache. 
	 * 
	 * @return RelativeLayout
	 */
	public static RelativeLayout getRelativeLayout(View root_view, int relative_layout_id)
	{
		return (RelativeLayout)getView(root_view, relative_layout_id);
	}
	
	/**
	 * Returns a ImageView by ID using the View ID cache. 
	 * 
	 * @return ImageView
	 */
	public static ImageView getImageView(View root_view, int image_view_id)
	{
		return (ImageView)getView(root_view, image_view_id);
	}
	
	/**
	 * Returns a TextView by ID using the View ID cache. 
	 * 
	 * @return TextView
	 */
	public static TextView getTextView(View root_view, int text_view_id)
	{
		return (TextView)getView(root_view, text_view_id);
	}
	
	/**
	 * Returns a EditText by ID using the View ID cache. 
	 * 
	 * @return EditText
	 */
	public static EditText getEditText(View root_view, int edit_text_id)
	{
		return (EditText)getView(root_view, edit_text_id);
	}
	
	/**
	 * Returns a Spinner by ID using the View ID cache. 
	 * 
	 * @return Spinner
	 */
	public static Spinner getSpinner(View root_view, int spinner_id)
	{
		return (Spinner)getView(root_view, spinner_id);
	}

}
