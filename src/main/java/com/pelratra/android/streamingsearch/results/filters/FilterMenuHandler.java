package com.pelratra.android.streamingsearch.results.filters;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.core.callback.Action0;

/**
 * Menu handler to handle events on filter menus.
 */
public class FilterMenuHandler {

    public interface FilterMenuLogger {

        /**
         * Log that the filter changed if it indeed changed in some way.
         */
        void logIfFilterChanged();

        /**
         * Log that the close menu item was pressed.
         */
        void logClosePressed();

        /**
         * Log that the reset menu item was pressed.
         */
        void logResetPressed();

    }

    private final BaseDrawerActivity activity;

    private final Action0 resetFunc;
    private final FilterMenuLogger logger;

    /**
     * Constructor.
     *
     * @param activity  the activity
     * @param resetFunc the reset function to invoke when the reset menu item is pressed
     * @param logger    the logger for menu events
     */
    public FilterMenuHandler(BaseDrawerActivity activity, Action0 resetFunc, FilterMenuLogger logger) {
        this.activity = activity;
        this.resetFunc = resetFunc;
        this.logger = logger;
    }

    /**
     * Consume the given menu item id if it is one of the supported menu ids.
     *
     * @param menuItemId the menu item id to consume
     * @return true if handled, or false otherwise
     */
    public boolean consume(int menuItemId) {
        if (menuItemId == android.R.id.home) {
            // When o0() returns zero the activity finishes. Otherwise the filter change is logged,
            // and X0() on the fragment manager is handed to addPendingAction instead of running at
            // once.
            if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
                activity.finish();
            } else {
                logger.logIfFilterChanged();
                activity.addPendingAction(() ->
                        activity.getSupportFragmentManager().popBackStack());
            }
            return true;
        }
        if (menuItemId == R.id.reset) {
            logger.logResetPressed();
            resetFunc.call();
            // Invalidating the options menu lets item visibility be recomputed after the reset.
            activity.supportInvalidateOptionsMenu();
            return true;
        }
        if (menuItemId == R.id.close) {
            logger.logClosePressed();
            // Both logs run before finish, so they see the filter state as it stands when closing.
            logger.logIfFilterChanged();
            activity.finish();
            return true;
        }
        // Other ids are left for the caller to handle.
        return false;
    }

}
