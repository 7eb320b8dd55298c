/*
 * Shows one collaborator's name and edit right, depending on canShowEditSwitch, either as a switch
 * the viewer can flip or as fixed can-edit or can-view text. Flipping the switch by hand reports
 * the new state and the collaborator's encoded id to the listener.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.CollaboratorInfo;

public class CollaboratorViewHolder extends RecyclerView.ViewHolder implements Bindable<CollaboratorInfo> {

    private final TextView email;
    private final SwitchCompat canEditSwitch;
    private final TextView permissionStatus;

    public CollaboratorViewHolder(View itemView) {
        super(itemView);
        this.email = itemView.findViewById(R.id.userEmail);
        this.canEditSwitch = itemView.findViewById(R.id.canEditSwitch);
        this.permissionStatus = itemView.findViewById(R.id.permissionStatusTextView);
    }

    @Override
    public void bindTo(CollaboratorInfo collaboratorInfo) {
        email.setText(collaboratorInfo.getDisplayName());
        if (collaboratorInfo.canShowEditSwitch()) {
            // setChecked runs while the listener from an earlier bind may still be attached, and
            // the isPressed guard below keeps such programmatic changes from being reported.
            canEditSwitch.setChecked(collaboratorInfo.isEditor());
            canEditSwitch.setVisibility(View.VISIBLE);
            permissionStatus.setVisibility(View.GONE);
            canEditSwitch.setOnCheckedChangeListener((compoundButton, isReadWrite) -> {
                // Only touches by the user count here, since a change made through setChecked
                // leaves the button unpressed.
                if (compoundButton.isPressed()) {
                    collaboratorInfo.getListener().onTripEditPermissionChanged(isReadWrite, collaboratorInfo.getEncodedUid());
                }
            });
        } else {
            canEditSwitch.setVisibility(View.GONE);
            permissionStatus.setVisibility(View.VISIBLE);
            permissionStatus.setText(collaboratorInfo.isEditor() ? R.string.TRIP_SHARE_COLLABORATOR_CAN_EDIT : R.string.TRIP_SHARE_COLLABORATOR_CAN_VIEW);
        }
    }
}
