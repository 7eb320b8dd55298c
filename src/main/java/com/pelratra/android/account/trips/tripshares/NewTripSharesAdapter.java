/*
 * Binds a list of trip shares to rows, each with an email label, an editor toggle and a delete
 * button. Row actions go straight to the hosting TripsNewTripSharesActivity: the delete button
 * opens its confirmation dialog, and the toggle sends an update for that address. The adapter
 * holds whatever list setNewTripShares last received and redraws every row on each change.
 */
package com.pelratra.android.account.trips.tripshares;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.models.preferences.NewTripsShare;

import java.util.Collections;
import java.util.List;

public class NewTripSharesAdapter extends RecyclerView.Adapter<NewTripSharesAdapter.ShareViewHolder> {

    /**
     * Starts empty, so the list shows zero rows before the first response.
     */
    private List<NewTripsShare> newTripsShares = Collections.emptyList();

    static class ShareViewHolder extends RecyclerView.ViewHolder {

        private final TextView emailAddress;
        private final CompoundButton canEdit;
        private final View delete;

        private ShareViewHolder(View itemView) {
            super(itemView);

            emailAddress = itemView.findViewById(R.id.email);
            canEdit = itemView.findViewById(R.id.canEdit);
            delete = itemView.findViewById(R.id.delete);
        }

        /**
         * The row's context is cast, so rows must be inflated inside TripsNewTripSharesActivity.
         */
        private TripsNewTripSharesActivity getActivity() {
            return (TripsNewTripSharesActivity) itemView.getContext();
        }

        public void bindTo(NewTripsShare newTripsShare) {
            final String emailAddress = newTripsShare.getEmailAddress();

            this.emailAddress.setText(emailAddress);

            delete.setOnClickListener(v -> getActivity().showDeleteNewShareDialog(emailAddress));

            // detach the listener so that setChecked does not trigger an update
            canEdit.setOnCheckedChangeListener(null);
            canEdit.setChecked(newTripsShare.isEditor());
            // Reattached after the stored value is set, so only user toggles reach
            // updateNewTripShare. If that update fails, the activity rebinds the rows and the
            // toggle returns to the stored isEditor value.
            canEdit.setOnCheckedChangeListener((buttonView, isChecked) -> getActivity().updateNewTripShare(emailAddress, isChecked));
        }
    }

    @Override
    public int getItemCount() {
        return newTripsShares.size();
    }

    /**
     * Keeps the given list reference rather than a copy and refreshes every row.
     */
    public void setNewTripShares(List<NewTripsShare> newTripsShares) {
        this.newTripsShares = newTripsShares;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        holder.bindTo(newTripsShares.get(position));
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.trips_new_trip_share_row, parent, false);
        return new ShareViewHolder(itemView);
    }
}
