/*
 * Shows a bottom sheet with a title and a list of visited places. Each row shows a place name, a
 * formatted visit count and, when the place has a country code, a flag. show() puts the title and
 * a copy of the items into the fragment's arguments, and onCreate reads them back into fields.
 * setupDialog then inflates the sheet, sets its peek height and attaches an adapter that reads
 * those fields. Rows prefer an emoji flag built from the country code and fall back to loading the
 * flag image URL with Picasso.
 */
package com.pelratra.android.trips.summaries.views;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.trips.summaries.adapters.items.TravelStatsPlaceVisitedItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PlacesVisitedBottomSheetFragment extends BottomSheetDialogFragment {

    private static final String TAG = "PlacesVisitedBottomSheetFragment.TAG";
    private static final String KEY_TITLE = "PlacesVisitedBottomSheetFragment.KEY_TITLE";
    private static final String KEY_PLACE_ITEMS = "PlacesVisitedBottomSheetFragment.KEY_PLACE_ITEMS";

    private String title;
    private List<TravelStatsPlaceVisitedItem> placeItems;

    public static void show(FragmentManager fragmentManager, String title, List<TravelStatsPlaceVisitedItem> placeItems) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_TITLE, title);
        // putParcelableArrayList needs an ArrayList, so whatever List the caller passes is copied
        // into one; the items must be Parcelable to travel in the Bundle.
        arguments.putParcelableArrayList(KEY_PLACE_ITEMS, new ArrayList<>(placeItems));
        PlacesVisitedBottomSheetFragment fragment = new PlacesVisitedBottomSheetFragment();
        fragment.setArguments(arguments);
        fragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is only filled when the fragment is created through show(); creating the
        // fragment any other way leaves it null, and this line then throws.
        title = getArguments().getString(KEY_TITLE);
        placeItems = getArguments().getParcelableArrayList(KEY_PLACE_ITEMS);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.travel_stats_places_visited_bottom_sheet, null);
        dialog.setContentView(contentView);

        // The BottomSheetBehavior belongs to the container that the dialog wraps around the
        // content view, so it can only be looked up through the parent after setContentView has
        // run.
        BottomSheetBehavior from = BottomSheetBehavior.from((View) contentView.getParent());
        from.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.travelStatsBottomSheetPeekHeight));

        // This local variable shadows the field, so the text is taken explicitly from this.title,
        // the string read in onCreate.
        TextView title = contentView.findViewById(com.facebook.stetho.R.id.title);
        title.setText(this.title);

        RecyclerView placesList = contentView.findViewById(R.id.placesList);
        placesList.setAdapter(new PlacesAdapter());

        contentView.findViewById(R.id.close)
                .setOnClickListener(view -> dismiss());
    }

    /**
     * Reads the fragment's placeItems field directly, so rows appear in the order the list was
     * passed to show().
     */
    private class PlacesAdapter extends RecyclerView.Adapter<PlaceViewHolder> {

        @Override
        public int getItemCount() {
            return placeItems.size();
        }

        @Override
        public void onBindViewHolder(PlaceViewHolder holder, int position) {
            holder.bindTo(placeItems.get(position));
        }

        @NonNull
        @Override
        public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.travel_stats_visited_place, parent, false);
            return new PlaceViewHolder(view);
        }

    }
    
    /**
     * Rows are recycled, so bindTo resets every flag view it may have changed for an earlier
     * place.
     */
    private class PlaceViewHolder extends RecyclerView.ViewHolder {

        private final View countryFlagContainer;
        private final ImageView countryFlagImage;
        private final TextView countryFlagTextView;
        private final TextView placeName;
        private final TextView visitsCount;

        private PlaceViewHolder(@NonNull View itemView) {
            super(itemView);

            countryFlagContainer = itemView.findViewById(R.id.countryFlagContainer);
            countryFlagImage = itemView.findViewById(R.id.countryFlagImage);
            countryFlagTextView = itemView.findViewById(R.id.countryFlagTextView);
            placeName = itemView.findViewById(R.id.placeName);
            visitsCount = itemView.findViewById(R.id.visitsCount);
        }

        public void bindTo(TravelStatsPlaceVisitedItem place) {
            placeName.setText(place.getPlaceName());
            visitsCount.setText(place.getVisitsCountFormatted());

            // For example, a place with a code whose emoji can be composed shows only the emoji,
            // one whose code gives null loads its flag URL, and one with no code hides the flag
            // area.
            if (place.getCountryCode() != null) {
                countryFlagContainer.setVisibility(View.VISIBLE);
                String flagEmoji = TextViewUtils.composeCountryFlagEmojiString(place.getCountryCode());
                // Cancelling the pending Picasso load and clearing the drawable stops a recycled
                // row that was still loading another place's flag image from showing it next to
                // this emoji.
                if (flagEmoji != null) {
                    Picasso.get().cancelRequest(countryFlagImage);
                    countryFlagImage.setImageDrawable(null);
                    countryFlagTextView.setText(flagEmoji);
                } else {
                    // Clears any emoji left from a previous binding before the image loads.
                    countryFlagTextView.setText(null);
                    Picasso.get()
                            .load(place.getFlagUrl())
                            .into(countryFlagImage);
                }

            } else {
                // Visibility is set to VISIBLE again in the other branch, so recycled rows get
                // their flag area back.
                countryFlagContainer.setVisibility(View.GONE);
            }
        }

    }
}
