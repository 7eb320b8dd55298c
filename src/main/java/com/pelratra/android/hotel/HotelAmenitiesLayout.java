/*
 * A LinearLayout that inflates hotel_amenities_layout into itself when built, and lists amenity
 * strings in two columns. setAmenities copies the list and rebuilds both columns. Each item is a
 * TextView with an icon on its left.
 */
package com.pelratra.android.hotel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

import java.util.ArrayList;

public class HotelAmenitiesLayout extends LinearLayout
{
    /**
     * Used for inflating the layout and creating each TextView.
     */
    private Context             mContext;

    private ArrayList<String>   mAmenities;

    public HotelAmenitiesLayout( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        mContext = context;
        initView();
    }

    public HotelAmenitiesLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );
        mContext = context;
        initView();
    }

    public HotelAmenitiesLayout( Context context )
    {
        super( context );
        mContext = context;
        initView();
    }

    protected void setAmenities( ArrayList<String> aList )
    {
        // Copying means later changes to the caller's list don't change what is shown.
        mAmenities = new ArrayList( aList );
        populateView();
    }

    void initView()
    {
        LayoutInflater vi = LayoutInflater.from( mContext );
        vi.inflate( R.layout.hotel_amenities_layout , this, true );
    }

    public void hide()
    {
        setVisibility( View.GONE );

    }

    /**
     * The first column takes size/2 + 1 items and the second takes the rest. For example 5 items
     * give 3 and 2, 4 items give 3 and 1, 1 item gives 1 and 0, and an empty list gives two empty
     * columns. Both columns are cleared first, so each call replaces the earlier rows.
     */
    void populateView()
    {
        LinearLayout llcol1 = (LinearLayout)findViewById( R.id.view_amenity_column_1 );
        LinearLayout llcol2 = (LinearLayout)findViewById( R.id.view_amenity_column_2 );

        int rows = ( mAmenities.size() / 2) + 1;

        int counter = 0;
        llcol1.removeAllViews();
        for( ; counter < rows && counter < mAmenities.size(); counter++ )
        {
            llcol1.addView( getAmenityView( counter ));
        }
        llcol2.removeAllViews();
        if( counter < mAmenities.size() )
        {
            for( ; counter < mAmenities.size(); counter++ )
            {
                llcol2.addView( getAmenityView( counter ));
            }
        }
    }

    private View getAmenityView( int position )
    {
        // setMargins takes pixels, here 5 left and top and 10 right and bottom.
        LayoutParams params = new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT );
        params.setMargins( 5, 5, 10, 10 );

        TextView txtAmmenity = new TextView( this.mContext );
        txtAmmenity.setText( mAmenities.get( position ));
        // The text size is in sp, and the padding below, between icon and text, is in pixels.
        txtAmmenity.setTextSize( 15 );
        txtAmmenity.setCompoundDrawablesWithIntrinsicBounds( R.drawable.hotel_amenity_present,
                                                                     0, 0, 0);
        txtAmmenity.setCompoundDrawablePadding( 10 );

        txtAmmenity.setLayoutParams( params );

        return txtAmmenity;
    }
}
