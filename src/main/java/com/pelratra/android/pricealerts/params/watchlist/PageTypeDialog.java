/*
 * Lets the user pick one PageType from a single-choice list and hands the pick to the fragment
 * that opened the dialog. showDialog rejects a null current type and saves its ordinal in the
 * arguments, and onCreateDialog reads that ordinal back as the pre-checked row. A tap calls
 * handleSelection, which turns the position back into a PageType and dismisses. The adapter and
 * the handler index the same PageType.values() array, so row n is the constant with ordinal n.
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

import java.util.Objects;

public class PageTypeDialog extends DialogFragment {

    /**
     * This interface exists so that the "target fragment" in which this Dialog is shown can
     * receive the PageType selected by the user.
     */
    public interface PageTypeListener {
        void onPageTypeSelected(PageType pageType);
    }

    public static final String KEY_CHECKED_ORDINAL = "WatchlistPageTypeDialog.KEY_CHECKED_ORDINAL";

    /**
     * Only a target that implements PageTypeListener is notified; with no target, or a target of
     * another type, the dialog still closes. Tapping position 2 sends EXACT_DATES_ROUND_TRIP.
     */
    private void handleSelection(int which) {
        if (getTargetFragment() instanceof PageTypeListener) {
            ((PageTypeListener) getTargetFragment()).onPageTypeSelected(PageType.values()[which]);
        }

        dismiss();
    }

    public static void showDialog(Fragment targetFragment, PageType currentPageType) {
        // Checked up front so that a null fails here with this message instead of later, when
        // ordinal() is called.
        Objects.requireNonNull(currentPageType, "pageType must not be null");

        Bundle args = new Bundle();
        args.putInt(KEY_CHECKED_ORDINAL, currentPageType.ordinal());

        PageTypeDialog dialog = new PageTypeDialog();
        dialog.setArguments(args);
        dialog.setTargetFragment(targetFragment, -1);
        dialog.show(targetFragment.getFragmentManager(), "WatchlistPageTypeDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle bs) {
        ListAdapter adapter = new PageTypeAdapter();
        // No default is given, so a missing key reads as 0 and LOWEST_FARES is pre-checked.
        int checked = getArguments().getInt(KEY_CHECKED_ORDINAL);

        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checked, (dialog, which) -> handleSelection(which))
                .create();
    }

    private static class PageTypeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return PageType.values().length;
        }

        @Override
        public PageType getItem(int position) {
            return PageType.values()[position];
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

            // The row label is the tab title string of the PageType at that position. The divider
            // and padding are adjusted from the position and the count.
            String text = context.getString(getItem(position).getTabTitleId());
            TextView textView = convertView.findViewById(com.facebook.stetho.R.id.text);
            textView.setText(text);
            PriceAlertDefaults.adjustDividerAndPaddingIfMomondo(position, getCount(), convertView, textView);

            return convertView;
        }

    }
}
