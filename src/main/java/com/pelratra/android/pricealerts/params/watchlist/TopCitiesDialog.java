/*
 * Shows a single-choice list of every PriceAlertRegion and reports the chosen region to the
 * fragment that opened the dialog. showDialog stores the current region's ordinal in the
 * arguments. onCreateDialog pre-checks that row, or row 0 when the arguments or the key are
 * missing. A tap runs handleSelection, which looks the region up by position in
 * PriceAlertRegion.values() and dismisses. Labels are built by PriceAlertsAppUtils, obtained from
 * Koin.
 */
package com.pelratra.android.pricealerts.params.watchlist;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.pricealerts.model.PriceAlertRegion;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;

import org.koin.java.KoinJavaComponent;

public class TopCitiesDialog extends DialogFragment {
    public interface TopCitiesListener {
        void onTopCitySelected(PriceAlertRegion region);
    }

    private static final String KEY_CHECKED_ORDINAL = "WatchlistTopCitiesDialog.KEY_CHECKED_ORDINAL";

    /**
     * Position n maps to the region with ordinal n, since the adapter lists values() in order and
     * leaves none out. Only a target that implements TopCitiesListener is notified, and the dialog
     * closes in every case.
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof TopCitiesListener) {
            ((TopCitiesListener)getTargetFragment()).onTopCitySelected(PriceAlertRegion.values()[which]);
        }

        dismiss();
    }

    /**
     * currentRegion must be non-null, because its ordinal is read at once.
     */
    public static void showDialog(Fragment targetFragment, PriceAlertRegion currentRegion) {
        Bundle args = new Bundle();
        args.putInt(KEY_CHECKED_ORDINAL, currentRegion.ordinal());

        TopCitiesDialog dialog = new TopCitiesDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, -1);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistTopCitiesDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bs) {
        ListAdapter adapter = new TopCitiesAdapter();
        // Falls back to row 0, the first declared region, when there are no arguments or the key
        // was never stored.
        int checked = getArguments() != null ? getArguments().getInt(KEY_CHECKED_ORDINAL, 0) : 0;

        return new AlertDialog.Builder(getActivity())
            .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
            .create();
    }

    private static class TopCitiesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return PriceAlertRegion.values().length;
        }

        @Override
        public PriceAlertRegion getItem(int position) {
            return PriceAlertRegion.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.watchlist_addalert_dialogitem, parent, false);
            }

            // PriceAlertsAppUtils is fetched from Koin on every getView call and turns the region
            // into its label. The divider and padding are then adjusted for the row's position
            // among all regions.
            PriceAlertsAppUtils priceAlertsAppUtils = KoinJavaComponent.get(PriceAlertsAppUtils.class);
            String text = priceAlertsAppUtils.toHumanString(getItem(position));
            TextView textView = (TextView) convertView.findViewById(com.facebook.stetho.R.id.text);
            textView.setText(text);
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);

            return convertView;
        }
    }
}
