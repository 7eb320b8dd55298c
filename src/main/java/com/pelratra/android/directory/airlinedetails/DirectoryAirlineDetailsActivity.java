/*
 * Hosts the airline details fragment under a tag and keeps the action bar title on the selected
 * airline's name. It passes each airlines state on to the fragment.
 */
package com.pelratra.android.directory.airlinedetails;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.pelratra.android.directory.DirectoryBaseActivity;
import com.pelratra.android.directory.model.DirectoryAirlinesState;

/**
 * The selected airline's details on their own screen, for layouts without a details pane beside
 * the airline list.
 */
public class DirectoryAirlineDetailsActivity extends DirectoryBaseActivity {

    private static final String FRAGMENT_TAG = "DirectoryAirlineDetailsActivity.FRAGMENT_TAG";

    private DirectoryAirlineDetailsFragment getDetailsFragment() {
        return (DirectoryAirlineDetailsFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    protected void onAirlinesUpdated(DirectoryAirlinesState state) {
        // The title follows the selected airline; without one it stays as it was.
        if (state != null && state.getSelectedAirline() != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(state.getSelectedAirline().getLocalizedName());
            }
        }
        // Null until the fragment is added; until then the update is not forwarded.
        DirectoryAirlineDetailsFragment fragment = getDetailsFragment();
        if (fragment != null) {
            fragment.onAirlinesUpdated(state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // Only on first creation; after recreation the fragment manager restores the fragment
        // under the same tag.
        if (savedInstanceState == null) {
            // commitNow adds the fragment at once, so refresh() below can already reach it.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new DirectoryAirlineDetailsFragment(), FRAGMENT_TAG)
                    .commitNow();
        }
        // Pushes the current states right away, so the title and details show without waiting for
        // a change.
        refresh();
    }
}
