/*
 * Shows a single-choice dialog of six minimum star ratings, 0 through 5, where row 0 means no
 * minimum. showDialog stores the current rating in the arguments, and a null rating is stored as
 * 0. onCreateDialog reads it back as the checked row. A tap goes through handleSelection, which
 * reports the rating to the target fragment if it implements OnMinimumStarRatingSelectedListener
 * and then closes the dialog.
 */
package com.pelratra.android.pricealerts.params.watchlist2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;

import org.koin.java.KoinJavaComponent;

public class WatchlistMinimumStarRatingDialog extends DialogFragment {

    private static final String KEY_CHECKED_RATING = "WatchlistMinimumStarRatingDialog.KEY_CHECKED_RATING";

    /**
     * Row index and stored value for "no minimum"; it is mapped from null in showDialog and back
     * to null in handleSelection.
     */
    private static final int ANY_STARS = 0;

    /**
     * which is the tapped row, and it equals the rating because the adapter maps position to
     * rating one to one: row 3 reports 3, and row 0 reports null. The dialog dismisses on every
     * tap, even on the row already checked. The callback is skipped when the target does not
     * implement the listener.
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof OnMinimumStarRatingSelectedListener) {
            ((OnMinimumStarRatingSelectedListener) getTargetFragment()).onMinimumStarRatingSelected(which == ANY_STARS ? null : which);
        }
        dismiss();
    }

    public static void showDialog(Fragment targetFragment, Integer checkedRating) {
        Bundle arguments = new Bundle();
        // Storing null as ANY_STARS keeps the argument an int, so row 0 is checked.
        if (checkedRating == null) {
            arguments.putInt(KEY_CHECKED_RATING, ANY_STARS);
        } else {
            arguments.putInt(KEY_CHECKED_RATING, checkedRating);
        }
        WatchlistMinimumStarRatingDialog dialog = new WatchlistMinimumStarRatingDialog();
        dialog.setArguments(arguments);
        dialog.setTargetFragment(targetFragment, 0);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistMinimumStarRatingDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        StarRatingAdapter adapter = new StarRatingAdapter();
        // The stored rating is used directly as the checked row index; with no arguments, row 0 is
        // checked.
        int checkedRatingIndex = (getArguments() != null) ? getArguments().getInt(KEY_CHECKED_RATING, ANY_STARS) : ANY_STARS;
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checkedRatingIndex, (dialog, which) -> {
                    handleSelection(which);
                })
                .create();
    }

    public interface OnMinimumStarRatingSelectedListener {
        void onMinimumStarRatingSelected(Integer minimumStarRating);
    }

    private static class StarRatingAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One row per rating, 0 to 5.
            return 6;
        }

        @Override
        public Integer getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (convertView == null) {
                // A recycled row is reused as is, and only its text and styling are reset below.
                convertView = LayoutInflater.from(context).inflate(R.layout.watchlist_addalert_dialogitem, parent, false);
            }
            // PriceAlertsAppUtils is looked up through Koin on every bind, and the row position is
            // passed in as the rating.
            String label = KoinJavaComponent.<PriceAlertsAppUtils>get(PriceAlertsAppUtils.class).minimumStarRatingToHumanString(getItem(position));
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setText(label);
            // Passes the row position and the total count, along with the row views, to
            // PriceAlertDefaults for its divider and padding adjustment.
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);
            return convertView;
        }
    }
}
