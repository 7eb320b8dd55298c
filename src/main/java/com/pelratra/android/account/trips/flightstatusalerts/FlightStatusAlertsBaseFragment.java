package com.pelratra.android.account.trips.flightstatusalerts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.view.base.BaseFragment;
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse;

/**
 * A list of the flight status alert settings (for example the phone numbers that get alerts), with
 * a loading state, a failed state and an empty state that explains what to add and offers to add
 * it. The subclass supplies the adapter, the texts and the reading of the server's answer.
 */
public abstract class FlightStatusAlertsBaseFragment extends BaseFragment {

    private RecyclerView list;
    private TextView loading;
    private LinearLayout emptyView;
    private TextView emptyExplanation;
    private Button emptyAction;

    protected abstract RecyclerView.Adapter getAdapter();

    /** Calls {@link #setupEmptyView(int, int, View.OnClickListener)} with the subclass's texts. */
    protected abstract void setupEmptyView();

    @StringRes
    protected abstract int getLoadingLabelResId();

    public abstract void readAlertsResponse(FlightStatusAlertsResponse flightStatusAlertsResponse);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());

        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(getAdapter());
        root.addView(list);

        loading = new TextView(inflater.getContext());
        loading.setText(getLoadingLabelResId());
        root.addView(loading);

        emptyView = new LinearLayout(inflater.getContext());
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyExplanation = new TextView(inflater.getContext());
        emptyAction = new Button(inflater.getContext());
        emptyView.addView(emptyExplanation);
        emptyView.addView(emptyAction);
        root.addView(emptyView);

        setupEmptyView();
        showLoading();
        return root;
    }

    protected void setupEmptyView(@StringRes int explanationId, @StringRes int actionLabelId, View.OnClickListener action) {
        emptyExplanation.setText(explanationId);
        emptyAction.setText(actionLabelId);
        emptyAction.setOnClickListener(action);
    }

    protected TripsFlightStatusAlertsSendersActivity getFlightStatusAlertsActivity() {
        return (TripsFlightStatusAlertsSendersActivity) getActivity();
    }

    public void showLoading() {
        if (list != null) {
            loading.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * The list when it has rows, otherwise the empty state.
     */
    public void showContent() {
        if (list != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            loading.setVisibility(View.GONE);
            list.setVisibility(empty ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The alerts could not be read: nothing but the empty state's action is offered.
     */
    public void showFailed() {
        if (list != null) {
            loading.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
