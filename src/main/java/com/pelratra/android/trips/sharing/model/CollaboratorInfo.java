/*
 * Immutable data for one collaborator row: the name shown, the encoded id passed back on
 * permission changes, whether the person can edit, and whether the viewer may change that.
 * CollaboratorViewHolder shows a switch when canShowEditSwitch is true and read-only text
 * otherwise, and the listener is held weakly.
 */
package com.pelratra.android.trips.sharing.model;

import com.pelratra.android.trips.sharing.listener.TripShareListener;

import java.lang.ref.WeakReference;

public class CollaboratorInfo {
    private final String encodedUid;
    private final String displayName;
    private final boolean isEditor;
    private final boolean canShowEditSwitch;
    private final WeakReference<TripShareListener> listener;

    public CollaboratorInfo(String encodedUid, String displayName, boolean isEditor, boolean canShowEditSwitch, TripShareListener listener) {
        this.encodedUid = encodedUid;
        this.displayName = displayName;
        this.isEditor = isEditor;
        this.canShowEditSwitch = canShowEditSwitch;
        this.listener = new WeakReference<>(listener);
    }

    public boolean canShowEditSwitch() {
        return canShowEditSwitch;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEncodedUid() {
        return encodedUid;
    }

    public TripShareListener getListener() {
        return listener.get();
    }

    public boolean isEditor() {
        return isEditor;
    }
}
