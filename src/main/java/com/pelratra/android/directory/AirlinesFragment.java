/*
 * Directory tab that lists airlines in a RecyclerView. The activity passes a
 * DirectoryAirlinesState and a filter query to updateAirlines. The adapter sorts and filters the
 * airlines on the computation scheduler and swaps the result into its list on the main scheduler.
 * A callback then updates view visibilities and passes the state to an embedded details fragment
 * if one is added. Tapping a row selects the airline through the directory activity and opens the
 * details activity only when no such fragment is present. The base class reads the adapter's list
 * through getFilteredItems.
 */
package com.pelratra.android.directory;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.directory.airlinedetails.DirectoryAirlineDetailsActivity;
import com.pelratra.android.directory.airlinedetails.DirectoryAirlineDetailsFragment;
import com.pelratra.android.directory.model.DirectoryAirline;
import com.pelratra.android.directory.model.DirectoryAirlinesState;
import com.pelratra.android.directory.model.LoadState;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.koin.java.KoinJavaComponent;

public class AirlinesFragment extends DirectoryListFragment {

    /**
     * Holder for one airline row: bindTo loads the logo, writes the "name (code)" text and sets
     * the click listener.
     */
    private class AirlineViewHolder extends RecyclerView.ViewHolder {

        private final ImageView logo;
        private final TextView nameAndCode;

        private void updateLogo(DirectoryAirline airline) {
            Context context = itemView.getContext();
            // AppConfig, taken from Koin, turns the logo path into a server URL. Picasso shows a
            // solid placeholder color until the image loads.
            String airlineImageUrl = ((AppConfig) KoinJavaComponent.get(AppConfig.class)).getServerImageUrl(airline.getLogoPath());
            int placeholderColor = ContextCompat.getColor(context, R.color.placeholder);
            Picasso.get()
                    .load(airlineImageUrl)
                    .placeholder(new ColorDrawable(placeholderColor))
                    .into(logo);
        }

        private void updateNameAndCode(DirectoryAirline airline) {
            String localizedName = airline.getLocalizedName();
            String airlineCode = airline.getAirlineCode();
            String airlineDisplayName = i18NUtils.getString(R.string.NAME_AND_PARENTHETICAL_CODE, localizedName, airlineCode);
            nameAndCode.setText(airlineDisplayName);
        }

        public void bindTo(DirectoryAirline airline) {
            updateLogo(airline);
            updateNameAndCode(airline);

            // A new listener is set on every bind, so a recycled row always opens the airline it
            // currently shows.
            final String airlineCode = airline.getAirlineCode();
            itemView.setOnClickListener(view -> launchDetails(airlineCode));
        }

        private AirlineViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.logo);
            nameAndCode = itemView.findViewById(R.id.nameAndCode);
        }
    }

    private class AirlinesAdapter extends RecyclerView.Adapter<AirlineViewHolder> implements DirectoryHeaderDecoration.SectionedAdapter {

        /**
         * The sorted, filtered airlines shown in the list. They are replaced only on the main
         * scheduler and are also returned by getFilteredItems.
         */
        private final List<DirectoryAirline> filteredAirlines = new ArrayList<>();
        private Disposable filterDisposable;

        /**
         * The previous subscription is disposed first, so only the latest state and query can
         * write filteredAirlines, and a slower earlier sort that finishes late is dropped. On both
         * paths, andThen runs only after the list has been updated and notified.
         */
        private void computeFilteredAirlines(DirectoryAirlinesState updatedState, String query, @Nullable Action0 andThen) {
            if (filterDisposable != null) {
                filterDisposable.dispose();
            }
            // A null state, a state that is not a result, or an empty airline list skips sorting.
            // An empty result clears the list; otherwise the current list is only redrawn.
            if (updatedState == null || !updatedState.getLoadState().isResultState() || updatedState.getAirlines().isEmpty()) {
                if (updatedState != null && updatedState.getLoadState().isResultState()) {
                    filteredAirlines.clear();
                }
                // Update when the state is empty
                notifyDataSetChanged();
                if (andThen != null) {
                    andThen.call();
                }
                return;
            }
            // Sorting runs on the computation scheduler. Observing on main keeps list changes and
            // notifyDataSetChanged on the UI thread. Errors go to Rx3Utils.rx3LogExceptions()
            // instead of the success path, so neither the list nor andThen is touched.
            filterDisposable = Single.fromSupplier(() -> DirectoryListUtils.getSortedFilteredAirlines(updatedState.getAirlines(), query))
                    .subscribeOn(schedulersProvider.computation())
                    .observeOn(schedulersProvider.main())
                    .subscribe(sortedFilteredAirlines -> {
                        // Clear and addAll replace the whole list in one main-thread step before
                        // the adapter is notified.
                        filteredAirlines.clear();
                        filteredAirlines.addAll(sortedFilteredAirlines);
                        notifyDataSetChanged();

                        if (andThen != null) {
                            andThen.call();
                        }
                    }, Rx3Utils.rx3LogExceptions());
        }

        @Override
        public DirectoryHeaderDecoration.SectionHeaderItem getItem(int position) {
            // Filtered airlines are served as section header items, so the header decoration sees
            // the same order as the rows.
            return filteredAirlines.get(position);
        }

        @Override
        public int getItemCount() {
            return filteredAirlines.size();
        }

        @Override
        public void onBindViewHolder(AirlineViewHolder holder, int position) {
            holder.bindTo(filteredAirlines.get(position));
        }

        @Override
        public AirlineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.directory_airlines_airlineitem, parent, false);
            return new AirlineViewHolder(itemView);
        }
    }

    /**
     * One adapter for the fragment's lifetime. It is attached in onViewCreated and fed by
     * updateAirlines.
     */
    private final AirlinesAdapter adapter = new AirlinesAdapter();

    /**
     * Latest state passed to updateAirlines. It is null before the first update, which
     * getItemsLoadState reports as NOT_YET_REQUESTED.
     */
    private DirectoryAirlinesState directoryAirlinesState = null;
    private final app.rx.SchedulerProvider schedulersProvider;

    /**
     * A details fragment that exists in the layout but is not added counts as missing. A null
     * result makes launchDetails start a separate activity.
     */
    private DirectoryAirlineDetailsFragment getUsableDetailsFragment() {
        DirectoryAirlineDetailsFragment airlineDetailsFragment =
                (DirectoryAirlineDetailsFragment) getChildFragmentManager().findFragmentById(R.id.airlineDetailsFragment);
        boolean usableDetailsFragment = airlineDetailsFragment != null && airlineDetailsFragment.isAdded();
        return usableDetailsFragment ? airlineDetailsFragment : null;
    }

    /**
     * The airline is selected on the directory activity, when there is one, before the details
     * activity starts. If an added details fragment is present, no activity is started.
     */
    private void launchDetails(String airlineCode) {
        DirectoryBaseActivity directoryActivity = getDirectoryActivity();
        if (directoryActivity != null) {
            directoryActivity.selectAirline(airlineCode);
        }
        if (getUsableDetailsFragment() == null) {
            startActivity(new Intent(getActivity(), DirectoryAirlineDetailsActivity.class));
        }
    }

    public AirlinesFragment() {
        super();
        // The scheduler provider is resolved from Koin once, in the constructor.
        schedulersProvider = (app.rx.SchedulerProvider) KoinJavaComponent.get(app.rx.SchedulerProvider.class);
    }

    @Override
    protected List<DirectoryAirline> getFilteredItems() {
        return adapter.filteredAirlines;
    }

    @Override
    protected LoadState getItemsLoadState() {
        return directoryAirlinesState != null
                ? directoryAirlinesState.getLoadState()
                : LoadState.NOT_YET_REQUESTED;
    }

    /**
     * The state is stored before filtering starts, so getItemsLoadState reports the new load state
     * while the sort is still running. Visibilities and the details fragment are updated only
     * after the list has changed.
     */
    void updateAirlines(DirectoryAirlinesState directoryAirlinesState, String filterQuery) {
        this.directoryAirlinesState = directoryAirlinesState;
        adapter.computeFilteredAirlines(directoryAirlinesState, filterQuery, () -> {
            updateViewVisibilities();
            DirectoryAirlineDetailsFragment airlineDetailsFragment = getUsableDetailsFragment();
            if (airlineDetailsFragment != null) {
                airlineDetailsFragment.onAirlinesUpdated(directoryAirlinesState);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.directory_airlines_fragment, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter is attached after the base class has set up the view. Its list may already
        // hold airlines from an earlier update.
        recycler.setAdapter(adapter);
    }
}
