/*
 * Provides a hotel deals list row whose item type, EmptyPlaceholder, carries no data, so all of
 * the row's behaviour is set up once in the view holder's constructor. Tapping the card opens the
 * hotel deals dialog on the host activity. When the stay-renaming flag is on, the title and
 * subtitle are swapped for the private deals teaser strings.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.ViewOnlyDelegate;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.hotels.filter.viewmodel.EmptyPlaceholder;

import org.koin.java.KoinJavaComponent;

public final class HotelDealsAdapter extends ViewOnlyDelegate<EmptyPlaceholder> {

    public HotelDealsAdapter() {
        super(R.layout.streamingsearch_hotels_results_listitem_hotel_deals, EmptyPlaceholder.class);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new DealsViewHolder(itemView);
    }

    private static final class DealsViewHolder extends RecyclerView.ViewHolder {

        private DealsViewHolder(View view) {
            super(view);

            // The layout must contain a cardContent view, because the listener is attached without
            // a null check. The activity is looked up from the item view's context at click time,
            // not when the holder is built.
            view.findViewById(R.id.cardContent).setOnClickListener((v -> HotelDealsDialog.show(getActivity())));

            TextView titleView = view.findViewById(R.id.dealsTitle);
            // Either text view may be missing from the layout; when it is missing or the flag is
            // off, the layout's own text is kept.
            if (titleView != null && KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()) {
                titleView.setText(R.string.PRIVATE_DEALS_TEASER_TITLE);
            }

            TextView subtitleView = view.findViewById(R.id.dealsSubtitle);
            if (subtitleView != null && KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming()) {
                subtitleView.setText(R.string.PRIVATE_DEALS_TEASER_SUBTITLE);
            }
        }

        private BaseDrawerActivity getActivity() {
            return ContextUtils.castContextTo(itemView.getContext(), BaseDrawerActivity.class);
        }
    }

}
