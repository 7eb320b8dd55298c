/*
 * Sets which of the reset, close and single-filter reset menu items are visible on filter screens.
 * Each lookup is null-checked, so a menu without one of the items is simply skipped.
 */
package com.pelratra.android.streamingsearch.results.filters;

import android.view.Menu;
import android.view.MenuItem;

import com.pelratra.android.checkfelix.R;

final public class FilterMenuUtils {

    private FilterMenuUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * On a single filter screen, reset and close are always hidden. The single-filter reset is
     * shown only when filtersInUse is true.
     */
    public static void setupFilterMenu(Menu menu, boolean filtersInUse) {
        final MenuItem reset = menu.findItem(R.id.reset);
        if (reset != null) {
            reset.setVisible(false);
        }

        final MenuItem close = menu.findItem(R.id.close);
        if (close != null) {
            close.setVisible(false);
        }

        final MenuItem resetIndividualFilter = menu.findItem(R.id.resetIndividual);
        if (resetIndividualFilter != null) {
            resetIndividualFilter.setVisible(filtersInUse);
        }
    }

    /**
     * On the navigation screen, reset follows visible, while close and the single-filter reset are
     * always hidden.
     */
    public static void setupNavigationFiltersMenu(Menu menu, boolean visible) {
        final MenuItem reset = menu.findItem(R.id.reset);
        if (reset != null) {
            reset.setVisible(visible);
        }

        final MenuItem close = menu.findItem(R.id.close);
        if (close != null) {
            close.setVisible(false);
        }

        final MenuItem resetIndividualFilter = menu.findItem(R.id.resetIndividual);
        if (resetIndividualFilter != null) {
            resetIndividualFilter.setVisible(false);
        }
    }
}
