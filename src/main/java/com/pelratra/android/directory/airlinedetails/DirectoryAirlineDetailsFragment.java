/*
 * Builds the selected airline's details as plain text rows in a scrolling vertical layout, rebuilt
 * from scratch on each airlines state. The latest state is kept, and content is cleared in
 * onDestroyView, so states arriving without a view are drawn later. Fees come from the overview
 * matching the airline's code and are flattened into display order. Rows with an intent open it
 * only when some app can handle it.
 */
package com.pelratra.android.directory.airlinedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlineFee;
import com.pelratra.android.directory.model.DirectoryAirlineFeeOverview;
import com.pelratra.android.directory.model.DirectoryAirlinesState;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected airline of the directory: its name and code, phone number and web site (each opens
 * the phone or the browser), and its fees (baggage first), each linking to the airline's page about
 * it. With no airline selected it shows nothing.
 */
public class DirectoryAirlineDetailsFragment extends BaseFragment {

    /**
     * Row padding: the full value at the sides and half above and below.
     */
    private static final int PADDING_DP = 16;

    private LinearLayout content;
    private DirectoryAirlinesState state;

    /**
     * The fees of the airline in the order shown: baggage, seating, meals, minors, pets.
     */
    static List<DirectoryAirlineFee> getFeesInDisplayOrder(DirectoryAirlineFeeOverview overview) {
        // No overview gives no fees, and a missing category is skipped. For example, two baggage
        // fees and one pets fee give a list of three, with the baggage ones first.
        List<DirectoryAirlineFee> fees = new ArrayList<>();
        if (overview == null) {
            return fees;
        }
        addAll(fees, DirectoryAirlineFeeOverview.getBaggageFees(overview));
        addAll(fees, DirectoryAirlineFeeOverview.getSeatingFees(overview));
        addAll(fees, DirectoryAirlineFeeOverview.getMealsFees(overview));
        addAll(fees, DirectoryAirlineFeeOverview.getMinorsFees(overview));
        addAll(fees, DirectoryAirlineFeeOverview.getPetsFees(overview));
        return fees;
    }

    private static void addAll(List<DirectoryAirlineFee> target, List<DirectoryAirlineFee> fees) {
        if (fees != null) {
            target.addAll(fees);
        }
    }

    /**
     * May run before the view exists; the state is stored and drawn once onViewCreated calls
     * updateUi.
     */
    public void onAirlinesUpdated(DirectoryAirlinesState directoryAirlinesState) {
        this.state = directoryAirlinesState;
        updateUi();
    }

    private void updateUi() {
        if (content == null) {
            return;
        }
        // Each update starts from an empty layout, so rows never pile up across states.
        content.removeAllViews();
        DirectoryAirline airline = state != null ? state.getSelectedAirline() : null;
        if (airline == null) {
            return;
        }
        addText(getString(R.string.NAME_AND_PARENTHETICAL_CODE, airline.getLocalizedName(), airline.getAirlineCode()), null);
        if (!TextUtils.isEmpty(airline.getPhone())) {
            // fromParts builds a tel: URI from the number for the dial action.
            addText(airline.getPhone(), new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", airline.getPhone(), null)));
        }
        if (!TextUtils.isEmpty(airline.getWebsite())) {
            addText(airline.getWebsite(), new Intent(Intent.ACTION_VIEW, Uri.parse(airline.getWebsite())));
        }
        // Without fee overviews in the state, overview stays null and no fee rows follow.
        DirectoryAirlineFeeOverview overview = state.getAirlineFeeOverviews() != null
                ? DirectoryAirlineFeeOverview.forAirlineCode(state.getAirlineFeeOverviews(), airline.getAirlineCode()) : null;
        List<DirectoryAirlineFee> fees = getFeesInDisplayOrder(overview);
        // The header goes in only when there is at least one fee to list under it.
        if (!fees.isEmpty()) {
            addText(getString(R.string.FEE_ASSISTANT_BAGGAGE_FEE_HEADER), null);
        }
        for (DirectoryAirlineFee fee : fees) {
            // A fee without a URL becomes a row that cannot be tapped.
            Intent open = TextUtils.isEmpty(fee.getUrl()) ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(fee.getUrl()));
            addText(fee.getText(), open);
        }
    }

    private void addText(CharSequence text, Intent onClick) {
        TextView view = new TextView(content.getContext());
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, PADDING_DP,
                getResources().getDisplayMetrics()));
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setText(text);
        if (onClick != null) {
            view.setOnClickListener(v -> {
                // resolveActivity returns null when no installed app takes the intent; the tap
                // then does nothing instead of failing.
                if (onClick.resolveActivity(v.getContext().getPackageManager()) != null) {
                    startActivity(onClick);
                }
            });
        }
        content.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateUi();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the old layout dropped, updateUi returns early until a new view is made.
        content = null;
    }
}
