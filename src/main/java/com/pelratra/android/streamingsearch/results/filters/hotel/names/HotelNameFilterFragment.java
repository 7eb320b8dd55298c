/*
 * Lets the user pick hotel names or brands to filter by. Tapping the add view launches the Smarty
 * search for a result, scoped to the city ids the view model currently holds. A successful result
 * is handed to the view model, which adds it to the filter. The names list is a RecyclerView whose
 * adapter is refilled from the view model's names LiveData, and each row's remove view calls that
 * item's own remove action. The Feature_Stay_Renaming flag picks between property and hotel
 * wording for the title and the search hint.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.names;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.smarty.model.SmartyResultBase;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterFragment;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class HotelNameFilterFragment extends HotelFilterFragment<HotelNameFilterViewModel> implements TrackingLabelProvider {

    private ViewGroup filtersLayout;
    private NameAdapter adapter;

    @Override
    protected Class<HotelNameFilterViewModel> getModelClass() {
        return HotelNameFilterViewModel.class;
    }

    @Override
    public int getTitleResId() {
        // Reads the config through Koin on each call rather than caching it.
        return ((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ? R.string.FILTERS_PROPERTY_NAME_TITLE_NEW : R.string.FILTERS_HOTEL_NAME_TITLE_NEW;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The same integer resource is used when launching, so the request codes match; results
        // from other requests and cancelled searches are ignored.
        int smartyRequestCode = getResources().getInteger(R.integer.REQUEST_SMARTY_SOURCE);
        if (requestCode == smartyRequestCode && resultCode == Activity.RESULT_OK) {
            SmartyResultBase smartyItem = SmartyResultIntents.getSmartyItem(data);
            model.addSmartyName(smartyItem);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_filters_namesfragment, container, false);

        filtersLayout = view.findViewById(R.id.filtersLayout);
        View add = view.findViewById(com.google.ar.sceneform.R.id.add);

        adapter = new NameAdapter();

        RecyclerView names = view.findViewById(R.id.names);
        names.setAdapter(adapter);

        // setCityIds reads model.getCtids() at tap time, so the search is scoped to the cities in
        // the latest filter data rather than those present when the view was created.
        add.setOnClickListener(v -> {
            Intent smartyIntent = new SmartyIntentBuilder(getActivity())
                    .setSmartyKind(SmartyVertical.HOTEL_NAMES_AND_BRANDS)
                    .setSmartyHint(R.string.SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW)
                    .setCityIds(model.getCtids())
                    .setVestigoDataBundle(((VestigoIntent) KoinJavaComponent.get(VestigoIntent.class)).
                            fromFilterHotelNameBrands())
                    .build();
            startActivityForResult(smartyIntent, getResources().getInteger(R.integer.REQUEST_SMARTY_SOURCE));
        });

        TextView hint = view.findViewById(R.id.smartyStayNamesHint);
        // The hint view may be absent from the inflated layout, so its text is set only when it is
        // found.
        if (hint != null) {
            hint.setText(((ExtendedAppConfig) KoinJavaComponent.get(ExtendedAppConfig.class)).Feature_Stay_Renaming() ?  R.string.SMARTY_PROPERTY_NAMES_BRANDS_HINT : R.string.SMARTY_HOTEL_NAMES_BRANDS_HINT_NEW);
        }
        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();

        // These observers use the fragment itself as lifecycle owner, and the adapter field must
        // already be set by onCreateView.
        addVisibilityObserver(filtersLayout);

        model.getNames2().observe(this, adapter::onNamesUpdated);
    }

    @Override
    public String getTrackingLabel() {
        return "Hotel Name";
    }

    /**
     * Holds one name row. Each bind rewires the remove click to the new item, so a recycled holder
     * never removes its previous name.
     */
    private static class NameViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final View remove;

        private NameViewHolder(View itemView) {
            super(itemView);

            label = itemView.findViewById(R.id.label);
            remove = itemView.findViewById(R.id.remove);
        }

        private void bindTo(HotelNameItem nameItem) {
            label.setText(nameItem.getLabel());
            remove.setOnClickListener(v -> nameItem.getRemoveAction().call());
        }
    }

    /**
     * Copies each emitted list into its own list, so later changes to the emitted list do not
     * change what is displayed.
     */
    private static class NameAdapter extends RecyclerView.Adapter<NameViewHolder> {

        private final List<HotelNameItem> dataObjects = new ArrayList<>();

        /**
         * A null list is treated as empty, and the whole list is redrawn because no per-item diff
         * is computed.
         */
        private void onNamesUpdated(List<HotelNameItem> data) {
            dataObjects.clear();
            if (data != null) {
                dataObjects.addAll(data);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return dataObjects.size();
        }

        @Override
        public void onBindViewHolder(NameViewHolder holder, int position) {
            holder.bindTo(dataObjects.get(position));
        }

        @Override
        public NameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hotel_search_filters_namesfragment_option, parent, false);

            return new NameViewHolder(view);
        }
    }
}
