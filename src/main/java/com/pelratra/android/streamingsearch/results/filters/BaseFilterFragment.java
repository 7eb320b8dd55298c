/*
 * Base for filter screens that may be shown as dialogs and share one options menu.
 * onPrepareOptionsMenu asks the subclass whether a reset entry applies and passes that to
 * FilterMenuUtils. Choosing the resetIndividual item calls the subclass's resetFilter.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelratra.android.checkfelix.R;

public abstract class BaseFilterFragment extends DialogFragment implements FilterDataListener, TrackingLabelProvider {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // When shown as a dialog, the window gets no title bar.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.resetIndividual) {
            resetFilter();
            return true;
        }
        // Any other item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        FilterMenuUtils.setupFilterMenu(menu, isShowResetOption());
    }

    @Override
    public abstract String getTrackingLabel();

    @Override
    public abstract void onFilterDataChanged();

    protected abstract void resetFilter();

    protected abstract boolean isShowResetOption();

}
