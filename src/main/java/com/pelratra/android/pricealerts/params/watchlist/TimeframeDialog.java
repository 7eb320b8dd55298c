/*
 * Shows a single-choice list of PriceAlertTimeFrame values, leaving out the last declared one, and
 * reports the chosen value to the fragment that opened the dialog. showDialog stores the current
 * value's ordinal in the arguments. onCreateDialog uses that ordinal as the pre-checked row,
 * falling back to 0 when the arguments or the key are absent. A tap reaches handleSelection, which
 * maps the position back through PriceAlertTimeFrame.values() and dismisses. Row labels come from
 * PriceAlertsAppUtils, which is fetched from Koin.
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
import com.pelratra.android.pricealerts.model.PriceAlertTimeFrame;
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils;

import org.koin.java.KoinJavaComponent;

public class TimeframeDialog extends DialogFragment {
    public interface TimeframeListener {
        void onTimeframeSelected(PriceAlertTimeFrame timeframe);
    }

    private static final String KEY_CHECKED_ORDINAL = "WatchlistTimeframeDialog.KEY_CHECKED_ORDINAL";

    /**
     * Position equals ordinal because the rows start at the first constant, so position 0 sends
     * values()[0]. The last constant is never sent from here, since no row shows it.
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof TimeframeListener) {
            ((TimeframeListener)getTargetFragment()).onTimeframeSelected(PriceAlertTimeFrame.values()[which]);
        }

        dismiss();
    }

    /**
     * The timeframe must be non-null, because ordinal() is called on it straight away.
     */
    public static void showDialog(Fragment targetFragment, PriceAlertTimeFrame timeframe) {
        Bundle args = new Bundle();
        args.putInt(KEY_CHECKED_ORDINAL, timeframe.ordinal());

        TimeframeDialog dialog = new TimeframeDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, -1);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistTimeframeDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bs) {
        ListAdapter adapter = new TimeframeAdapter();
        int checked = getArguments() != null ? getArguments().getInt(KEY_CHECKED_ORDINAL, 0) : 0;

        return new AlertDialog.Builder(getActivity())
            .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
            .create();
    }

    private static class TimeframeAdapter extends BaseAdapter {

        // the last timeframe value is not offered as a choice
        @Override
        public int getCount() {
            // With five constants, for example, this returns 4, so the rows show ordinals 0 to 3.
            return PriceAlertTimeFrame.values().length - 1;
        }

        @Override
        public PriceAlertTimeFrame getItem(int position) {
            return PriceAlertTimeFrame.values()[position];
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

            // The utils instance is looked up from Koin for each row rather than kept by the
            // adapter. It turns the timeframe into the row's label before the divider and padding
            // are adjusted.
            PriceAlertsAppUtils priceAlertsAppUtils = KoinJavaComponent.get(PriceAlertsAppUtils.class);
            String text = priceAlertsAppUtils.toHumanString(getItem(position));
            TextView textView = (TextView) convertView.findViewById(com.facebook.stetho.R.id.text);
            textView.setText(text);
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);

            return convertView;
        }
    }
}
