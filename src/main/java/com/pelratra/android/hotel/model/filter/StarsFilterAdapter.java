/*
 * Adapter for star filter rows that builds on the FilterAdapter row. When Utilities.getStars finds
 * a positive star count in the filter's display name, it hides the text and shows that many star
 * images instead.
 */
package com.pelratra.android.hotel.model.filter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.FilterAdapter;

public class StarsFilterAdapter extends FilterAdapter<HotelFilter> {

    public StarsFilterAdapter(Fragment ctx) {
        super(ctx);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View retval = super.getView(position, convertView, parent);

        // The cast needs the row's tag to be a RowWrapper.
        RowWrapper holder = (RowWrapper) retval.getTag();
        HotelFilter filter = getItems().get(position);

        LinearLayout layoutStars = (LinearLayout) retval.findViewById(R.id.star_row);
        // Clearing first matters because rows are recycled; without it, a reused row would keep
        // the previous filter's stars and add new ones on top.
        layoutStars.removeAllViews();

        int star = Utilities.getStars(filter.getDisplayName());
        // A count of 0 or less falls back to the plain text row.
        if(star > 0){
        	layoutStars.setVisibility(View.VISIBLE);
            holder.filterText.setVisibility(View.GONE);
            for (int i = 0; i < star; i++) {
                ImageView image = new ImageView(this.mContext);
                image.setImageResource(R.drawable.star);
                layoutStars.addView(image);
            }
        } else{
        	layoutStars.setVisibility(View.GONE);
            holder.filterText.setVisibility(View.VISIBLE);
        }

        return retval;
    }
}
