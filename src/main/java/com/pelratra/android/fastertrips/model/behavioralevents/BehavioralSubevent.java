/*
 * Common contract for wrapped trip events, so callers can handle each kind the same way: an
 * implementation reports its type and source fragment, names its edit dialog class, gives string
 * ids for menus and dialogs, and supplies a details view, minimap places and display texts.
 */
package com.pelratra.android.fastertrips.model.behavioralevents;

import android.view.LayoutInflater;
import android.view.View;

import com.pelratra.android.fastertrips.editing.AbstractDialogFragment;
import com.pelratra.android.fastertrips.model.TaxiViewData;
import com.r9.trips.jsonv2.beans.Place;
import com.r9.trips.jsonv2.beans.fragments.EventFragment;
import com.r9.trips.jsonv2.common.ApiV2EventType;

import java.util.Set;

public interface BehavioralSubevent {

    ApiV2EventType getType();

    Class< ? extends AbstractDialogFragment> getEditFragmentClass();

    TaxiViewData getTaxiViewData();

    Set<Place> getMinimapPlaces();

    int getEditMenuOptionTextId();

    int getDeleteMenuOptionTextId();

    int getEditDialogTitleTextId();
    int getDeleteDialogTitleTextId();

    View inflateDetailsView(LayoutInflater inflater);

    String getLegnumText();
    String getDurationText();

    EventFragment getFragment();
}
