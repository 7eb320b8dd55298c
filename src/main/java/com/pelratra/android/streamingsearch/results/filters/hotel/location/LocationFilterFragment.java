/*
 * Shows the hotel location filter: the name of the chosen reference location, a distance range
 * slider and an "only hotels in city" row. onCreateView inflates the views and wires the
 * set-location button to start the Smarty search for a result. onActivityResult hands a successful
 * pick to the view model's setLocationReference. setupObservers binds the view model's three
 * LiveData streams to the views. It reads the view fields that onCreateView sets, so it has to run
 * after onCreateView.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelratra.android.appbase.vestigo.VestigoIntent;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.model.SmartyLatLonResultBase;
import com.pelratra.android.smarty.SmartyIntentBuilder;
import com.pelratra.android.smarty.SmartyVertical;
import com.pelratra.android.smarty.SmartyResultIntents;
import com.pelratra.android.streamingsearch.results.filters.CategoryFilterLayout;
import com.pelratra.android.streamingsearch.results.filters.TrackingLabelProvider;
import com.pelratra.android.streamingsearch.results.filters.hotel.HotelFilterFragment;

import org.koin.java.KoinJavaComponent;

/**
 * Fragment class for the location filter.
 */
public class LocationFilterFragment extends HotelFilterFragment<LocationFilterViewModel> implements TrackingLabelProvider {

    /**
     * Views found in onCreateView and read by setupObservers; they stay null until the view is
     * created.
     */
    private ViewGroup filtersLayout;
    private TextView locationName;
    private LocationFilterDistanceSliderLayout distanceSlider;
    private CategoryFilterLayout onlyHotelsInCity;

    @Override
    protected Class<LocationFilterViewModel> getModelClass() {
        return LocationFilterViewModel.class;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call above, and a cancelled search leaves
        // the location as it was.
        if (requestCode == getResources().getInteger(R.integer.REQUEST_SMARTY_HOTEL_LOCATION_FILTER)) {
            if (resultCode == Activity.RESULT_OK) {
                // The cast expects a lat/lon result. setLocationReference throws
                // IllegalArgumentException for any subclass other than landmark, city,
                // neighborhood or airport.
                model.setLocationReference((SmartyLatLonResultBase) SmartyResultIntents.getSmartyItem(data));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_search_filters_locationfragment, container, false);

        filtersLayout = view.findViewById(R.id.filtersLayout);
        locationName = view.findViewById(R.id.locationName);
        distanceSlider = view.findViewById(R.id.distanceSlider);
        onlyHotelsInCity = view.findViewById(R.id.onlyHotelsInCity);

        view.findViewById(R.id.setLocation).setOnClickListener(view1 -> {
            // The search is limited to the filter's current city ids, has recent locations turned
            // off, and carries tracking data built from the stays search location. Its result
            // returns through onActivityResult under the same request code.
            Intent i = new SmartyIntentBuilder(view1.getContext())
                    .setSmartyKind(SmartyVertical.HOTEL_LOCATION_FILTER)
                    .setSmartyHint(R.string.SMARTY_HINT_TEXT_HOTEL_LOCATION_FILTER)
                    .setCityIds(model.getCtids())
                    .setRecentLocationsEnabled(false)
                    .setVestigoDataBundle(KoinJavaComponent.<VestigoIntent>get(VestigoIntent.class).fromFilterStaysLocation(model.getStaysSearchLocation()))
                    .build();
            startActivityForResult(i, getResources().getInteger(R.integer.REQUEST_SMARTY_HOTEL_LOCATION_FILTER));
        });

        return view;
    }

    @Override
    protected void setupObservers() {
        super.setupObservers();
        addVisibilityObserver(filtersLayout);

        // i, k and j carry the location name, the slider model and the only-hotels-in-city row.
        // The slider's updateUi hides the slider when the model is null or unavailable.
        model.i().observe(this, locationName::setText);
        model.k().observe(this, distanceSlider::updateUi);
        model.j().observe(this, o -> onlyHotelsInCity.configure(o));
    }

    @Override
    public int getTitleResId() {
        return R.string.FILTERS_LOCATION_TITLE;
    }

    @Override
    public String getTrackingLabel() {
        return "Location";
    }

}
