/*
 * Shows a two-row single-choice list, all flights or nonstop only, and reports the pick to the
 * fragment that opened it as a boolean. showDialog stores the current boolean in the arguments and
 * makes the caller the target fragment. onCreateDialog turns that boolean into the ordinal of the
 * row to pre-check. A tap goes through handleSelection, which maps the row position back to a
 * boolean and dismisses. Row positions and enum ordinals match because the adapter and the handler
 * both index NonstopOption.values().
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
import com.pelratra.android.pricealerts.params.PriceAlertDefaults;

public class NonstopOnlyDialog extends DialogFragment {
    public interface NonstopOnlyListener {
        void onNonstopOnlyChanged(boolean nonstopOnly);
    }

    public static final String KEY_NONSTOP_ONLY = "WatchlistNonstopOnlyDialog.KEY_NONSTOP_ONLY";

    /**
     * Declaration order sets row order: ordinal 0 is all flights and ordinal 1 is nonstop only, so
     * false pre-checks row 0 and true pre-checks row 1.
     */
    private enum NonstopOption {
        ALL_FLIGHTS(R.string.PRICE_ALERTS_ALL_FLIGHTS),
        NONSTOP_ONLY(R.string.PRICE_ALERTS_NONSTOP_ONLY);

        private int stringId;
        NonstopOption(int stringId) {
            this.stringId = stringId;
        }

        private boolean booleanValue() {
            return this == NONSTOP_ONLY;
        }

        private static NonstopOption fromBoolean(boolean nonstopOnly) {
            return nonstopOnly ? NONSTOP_ONLY : ALL_FLIGHTS;
        }
    }

    /**
     * The target is told only when it implements NonstopOnlyListener, and the dialog is dismissed
     * either way. For example, tapping position 1 sends true.
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof NonstopOnlyListener) {
            ((NonstopOnlyListener)getTargetFragment()).onNonstopOnlyChanged(NonstopOption.values()[which].booleanValue());
        }
        dismiss();
    }

    public static void showDialog(Fragment targetFragment, boolean nonstopOnly) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_NONSTOP_ONLY, nonstopOnly);

        NonstopOnlyDialog dialog = new NonstopOnlyDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, -1);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistNonstopOnlyDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bs) {
        ListAdapter adapter = new NonstopOnlyAdapter();

        // Bundle.getBoolean returns false for a missing key, so the all-flights row is then
        // pre-checked.
        boolean nonstopOnly = getArguments().getBoolean(KEY_NONSTOP_ONLY);
        int checked = NonstopOption.fromBoolean(nonstopOnly).ordinal();

        return new AlertDialog.Builder(getActivity())
            .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
            .create();
    }

    private static class NonstopOnlyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return NonstopOption.values().length;
        }

        @Override
        public NonstopOption getItem(int position) {
            return NonstopOption.values()[position];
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

            // The row view is reused when one is passed in, and its label is the enum's string
            // resource. PriceAlertDefaults then adjusts the divider and padding from the row's
            // position and the total count.
            String text = context.getString(getItem(position).stringId);
            TextView textView = (TextView) convertView.findViewById(com.facebook.stetho.R.id.text);
            textView.setText(text);
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);

            return convertView;
        }
    }
}
