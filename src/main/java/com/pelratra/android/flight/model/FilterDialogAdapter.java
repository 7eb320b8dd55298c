/*
 * Supplies the rows of the filter menu from a vector of FilterDialogModel items that the owning
 * fragment appends through addItem. A row view is inflated only when no recycled view is offered.
 * fillView then binds the icon, the uppercase title and the description through a ViewWrapper
 * cached in the view's tag. Row separators depend on the position and on whether the owning
 * fragment is shown as a dialog.
 */
package com.pelratra.android.flight.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.tab.BaseFilterMainFragment;
import com.pelratra.android.flight.model.tab.FilterDialogModel;

import java.util.Vector;

public class FilterDialogAdapter extends BaseAdapter
{   
    private Context mContext;
    private LayoutInflater inflater = null;
	private BaseFilterMainFragment fragment = null;
    private Vector<FilterDialogModel> mItems = null;
    
    /**
     * Caches a row's child views. The constructor stores the wrapper as the view's tag, so a
     * recycled view is bound without further findViewById lookups.
     */
    private static class ViewWrapper 
    {
        public ImageView imageViewLogo = null; 
        public TextView textViewTitle = null;
        public TextView textViewDescription = null;
        public View rowSep1 = null;
        public View rowSep2 = null;
      
        public ViewWrapper(View view, LayoutInflater inflater, Context mContext) 
        {
        	view.setTag(this);
        	this.imageViewLogo = (ImageView) view.findViewById(R.id.filterImageViewLogo);
        	this.textViewTitle = (TextView) view.findViewById(R.id.filterTextViewTitle);
        	this.textViewDescription = (TextView) view.findViewById(R.id.filterTextViewDescription);
        	this.rowSep1 = view.findViewById(R.id.filterTextViewRowSep1);
        	this.rowSep2 = view.findViewById(R.id.filterTextViewRowSep2);
        }
    } 
   
    
    public FilterDialogAdapter(BaseFilterMainFragment fragment)
    {
    	this.fragment = fragment;
        
        // The context comes from the fragment's activity, so the adapter must be built while the
        // fragment is attached.
        this.mContext = fragment.getActivity().getBaseContext();
        
        // Always true in the constructor, so every adapter starts with an empty vector that
        // getCount and addItem rely on.
        if (mItems == null)
        	mItems = new Vector<FilterDialogModel>(); 
    }      
       
    
//******************************************************************************
// BASE METHODS
//******************************************************************************
    public int getCount() 
    {
        return mItems.size();
    }        

    
    public Object getItem(int position) 
    {
        return mItems.get(position);
    }    

    
    public long getItemId(int position)
    {
        return position;
    }
    
    
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = convertView;
        
        try
        {
        	if (v == null)
        		v = getView();
        	
        	// If inflating or filling throws, the error is printed and the incoming convertView is
        	// returned unchanged.
        	convertView = fillView(position, v);
        }
        catch (Throwable e)
        {
            Utilities.print(e);
        }
        
        return convertView;
    }
    
   
    public void addItem(FilterDialogModel fdm)
    {
    	if (mItems != null)
    		mItems.add(fdm);
    }
    
    
    public Vector<FilterDialogModel> getListItems()
    {
        return mItems;
    }
    
    
	public FilterDialogModel getElementAt(int index) 
    {
        FilterDialogModel fdm = null;
        try
        {
            // An index out of range yields null instead of throwing, and fillView then returns the
            // view without binding it.
            fdm = (mItems != null) ? mItems.get(index) : null;
        }
        catch (Throwable e)
        {
        }
        
        return fdm;
    }

    
//******************************************************************************
// METHODS
//******************************************************************************
    private View getView()
    {
        // The inflater is kept in a field so it can be handed to a new ViewWrapper.
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(2130903379, null, false);
        
        return v;
    }
	
    
	private View fillView(int position, View v)
	{
		FilterDialogModel fdm = getElementAt(position);
        if (fdm != null)
        {
            // A view inflated here has no tag yet, so its wrapper is created on the first fill and
            // reused afterwards.
            ViewWrapper wrapper = (ViewWrapper) v.getTag();
            if (wrapper == null)
           		wrapper = new ViewWrapper(v, inflater, mContext);
            
            wrapper.imageViewLogo.setImageResource(fdm.getLogoImageDrawable());
            wrapper.textViewTitle.setText(fdm.getFilterTitleUpperCase(v.getContext()));
            wrapper.textViewDescription.setText(fdm.getFilterDescription(v.getContext()));
            
            // Both branches set visibility because recycled views keep their last state. With six
            // items in a dialog, only position 5 hides its separators.
            if ((position == (getCount() - 1)) && fragment.isDialog())
            {
            	wrapper.rowSep1.setVisibility(View.GONE);
            	wrapper.rowSep2.setVisibility(View.GONE);
            }
            else
            {
            	wrapper.rowSep1.setVisibility(View.VISIBLE);
            	wrapper.rowSep2.setVisibility(View.VISIBLE);
            }
        }

        return v;
	}
}
