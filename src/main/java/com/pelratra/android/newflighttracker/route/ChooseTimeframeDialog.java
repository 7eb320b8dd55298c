/*
 * Shows every Timeframe value as a single-choice list in a dialog and reports the tapped value to
 * the fragment that opened it. showDialog stores the current choice's ordinal in the arguments and
 * sets the caller as the target fragment, and onCreateDialog reads that ordinal back as the
 * checked row. The adapter lists Timeframe.values() in order, so row positions equal ordinals.
 * That equality ties together the stored ordinal, the checked row and the value handed back.
 */
package com.pelratra.android.newflighttracker.route;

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
import com.pelratra.android.common.view.BaseDrawerActivity;

import java.util.Objects;

public class ChooseTimeframeDialog extends DialogFragment {

    private static final String TAG = "ChooseTimeframeDialog.TAG";
    /**
     * Holds the ordinal of the Timeframe that starts checked, which is also its list position.
     */
    private static final String KEY_CHECKED_ORDINAL = "ChooseTimeframeDialog.KEY_CHECKED_ORDINAL";

    public interface OnTimeframeSelectedListener {
        void onTimeframeSelected(Timeframe timeframe);
    }

    /**
     * Lists all Timeframe constants in declaration order, one row each, using the position as the
     * id.
     */
    private static class TimeframeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return Timeframe.values().length;
        }

        @Override
        public Timeframe getItem(int position) {
            return Timeframe.values()[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final View view;
            final Context context = parent.getContext();
            // Rows are reused, so both visibility branches below must set the subtitle state;
            // otherwise a recycled row could keep a stale subtitle.
            if (convertView != null) {
                view = convertView;
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.flighttracker_searchbyroute_timeframe_item, parent, false);
            }
            final Timeframe timeframe = getItem(position);
            TextView title = (TextView) view.findViewById(com.facebook.stetho.R.id.title);
            title.setText(timeframe.getLabelId());
            TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
            // ANYTIME shows no subtitle; every other value shows the text from getSubtitle.
            if (timeframe != Timeframe.ANYTIME) {
                subtitle.setText(timeframe.getSubtitle(context));
                subtitle.setVisibility(View.VISIBLE);
            } else {
                subtitle.setVisibility(View.GONE);
            }
            return view;
        }
    }

    private void handleSelection(int which) {
        // The listener is called only when the target fragment implements it; otherwise the tap
        // only leads to dismissal.
        if (getTargetFragment() instanceof OnTimeframeSelectedListener) {
            ((OnTimeframeSelectedListener) getTargetFragment()).onTimeframeSelected(Timeframe.values()[which]);
        }
        // Dismissal goes through the activity's addPendingAction, which requires the host to be a
        // BaseDrawerActivity; with no activity attached, nothing is dismissed here.
        if (getActivity() != null) {
            ((BaseDrawerActivity) getActivity()).addPendingAction(this::dismiss);
        }
    }

    public static void showDialog(Fragment fragment, Timeframe timeframe) {
        // A null timeframe is rejected up front because its ordinal becomes the checked row.
        Objects.requireNonNull(timeframe, "timeframe must not be null");
        final Bundle arguments = new Bundle();
        arguments.putInt(KEY_CHECKED_ORDINAL, timeframe.ordinal());
        final ChooseTimeframeDialog dialog = new ChooseTimeframeDialog();
        dialog.setArguments(arguments);
        // The target fragment is how handleSelection finds the listener; the request code -1 is
        // not read anywhere in this class.
        dialog.setTargetFragment(fragment, -1);
        dialog.show(fragment.getFragmentManager(), TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimeframeAdapter adapter = new TimeframeAdapter();
        int checkedItem = getArguments().getInt(KEY_CHECKED_ORDINAL);
        return new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(adapter, checkedItem, (dialog, which) -> handleSelection(which))
                .create();
    }
}
