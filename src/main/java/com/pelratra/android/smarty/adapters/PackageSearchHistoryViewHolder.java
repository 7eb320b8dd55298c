/*
 * Renders one package search history row with origin code, destination, a date line and a fixed
 * package icon, and forwards taps through a tracking call to the SmartyActionListener context. The
 * date line is the start-to-end range, extended with the flexible-date description when the search
 * did not use exact dates. Views are looked up and styled once in the constructor and refilled on
 * every bind.
 */
package com.pelratra.android.smarty.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SearchHistoryDates;
import com.pelratra.android.smarty.SmartyActionListener;
import com.pelratra.android.smarty.net.po.ApiPackageSearchHistory;
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy;
import com.pelratra.android.tracking.SmartyTracker;

public class PackageSearchHistoryViewHolder extends RecyclerView.ViewHolder implements Bindable<ApiPackageSearchHistory> {

    private final TextView originView;
    private final TextView destinationView;
    private final TextView dates;
    private final ImageView icon;

    public PackageSearchHistoryViewHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.search_history_icon);
        originView = itemView.findViewById(R.id.originAirportCode);
        destinationView = itemView.findViewById(R.id.destination);
        dates = itemView.findViewById(R.id.search_history_dates);

        FrontDoorUtilsKt.decorateSmartyIcon(icon);
        FrontDoorUtilsKt.decorateSmartyTextView(originView);
        FrontDoorUtilsKt.decorateSmartyTextView(destinationView);
        FrontDoorUtilsKt.decorateSmartyTextView(dates);
    }

    private void onSearchHistoryClick(ApiPackageSearchHistory item) {
        SmartyTracker.onPackageSearchHistorySelected();
        ((SmartyActionListener) itemView.getContext()).onSearchHistoryItemClicked(item);
    }

    @Override
    public void bindTo(ApiPackageSearchHistory item) {
        Context context = itemView.getContext();
        icon.setImageResource(R.drawable.smarty_package);
        originView.setText(item.getOriginCode());
        String destination = item.getDestination();
        destinationView.setText(destination);

        // The range is always computed from the start and end dates; flexibility only changes how
        // it is shown below.
        String searchDates = SearchHistoryDates.toSearchHistoryDateString(context, item.getStartDate(), item.getEndDate());

        PackageFlexDateStrategy dateParams = item.getDateParams();
        // Exact dates show the range alone. Otherwise COMMA_SEPARATED joins the range, as first
        // argument, with the flex strategy's search-form text, as second, so the line reads range
        // then flexibility.
        if (dateParams.isExact()) {
            dates.setText(searchDates);
        } else {
            String formattedDates = context.getString(R.string.COMMA_SEPARATED, searchDates, dateParams.getSearchFormDisplayString(context));
            dates.setText(formattedDates);
        }

        // A new listener on each bind, so a tap passes the item bound now.
        itemView.setOnClickListener((view) -> onSearchHistoryClick(item));
    }
}
