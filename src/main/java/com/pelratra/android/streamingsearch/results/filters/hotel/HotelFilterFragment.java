/*
 * Base class for the hotel filter screens, shown as dialogs with no title bar. Each subclass names
 * its view-model class. In onActivityCreated the base fetches that model from a ViewModelProvider
 * scoped to this fragment, then calls setupObservers, so the model field is null before that
 * point. The options menu's individual-reset item calls resetIndividualFilter. The item's state
 * comes from isIndividualResetVisible each time the menu is prepared.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.hotels.filter.viewmodel.HotelFilterViewModel;
import com.pelratra.android.streamingsearch.results.filters.FilterMenuUtils;

public abstract class HotelFilterFragment<MODEL extends HotelFilterViewModel> extends DialogFragment {

    /**
     * Set in onActivityCreated from this fragment's ViewModelProvider, so it survives
     * configuration changes along with the fragment.
     */
    protected MODEL model;

    protected abstract Class<MODEL> getModelClass();

    /**
     * A null value counts as hidden, and GONE also removes the view from layout. Call this only
     * from setupObservers or later, because model is assigned just before that hook runs.
     */
    protected void addVisibilityObserver(View viewToHide) {
        model.getVisibilityLiveData().observe(this, visible -> {
            viewToHide.setVisibility(visible != null && visible ? View.VISIBLE : View.GONE);
        });
    }

    /**
     * Empty hook, called right after model is assigned, so overrides can observe the model's
     * LiveData here.
     */
    protected void setupObservers() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        model = new ViewModelProvider(this).get(getModelClass());
        setupObservers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onPrepareOptionsMenu and onOptionsItemSelected would not be
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.resetIndividual) {
            model.resetIndividualFilter();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FilterMenuUtils.setupFilterMenu(menu, model.isIndividualResetVisible());
    }

    /**
     * Read by the hosting navigator, which sets the screen title from it when this fragment is
     * opened.
     */
    public abstract int getTitleResId();
}
