/*
 * Lists the ways the current-location row can behave: whether it is shown, whether tapping it
 * resolves the location at once, whether that question may be asked at all, which string resource
 * titles the row, and whether the result is turned into an address.
 */
package com.pelratra.android.smarty;

import com.pelratra.android.appbase.AppResources;

public enum CurrentLocationConfig {
    RESOLVE_IMMEDIATELY(true, true, true, AppResources.StringResourceIds.CURRENT_LOCATION_LABEL, false),
    RETURN_PLACEHOLDER_AROUND_ME(true, false, true, AppResources.StringResourceIds.CURRENT_LOCATION_LABEL, false),
    HIDDEN(false, false, false, AppResources.StringResourceIds.CURRENT_LOCATION_LABEL, false),
    CURRENT_ADDRESS(true, true, true, AppResources.StringResourceIds.CURRENT_LOCATION_LABEL, true);
    
    private final int currentLocationAdapterItemTitleId;
    private final boolean resolveImmediatelyLegal;
    private final boolean resolveToAddress;
    private final boolean resolvesImmediately;
    private final boolean visible;

    /**
     * The arguments come in the order visible, resolvesImmediately, legal flag, title id,
     * resolveToAddress, which is not the order the fields are declared in. For example, HIDDEN
     * passes false as its third argument.
     */
    CurrentLocationConfig(boolean visible, boolean resolvesImmediately, boolean resolveImmediatelyLegal, int currentLocationAdapterItemTitleId, boolean resolveToAddress) {
        this.visible = visible;
        this.resolvesImmediately = resolvesImmediately;
        this.currentLocationAdapterItemTitleId = currentLocationAdapterItemTitleId;
        this.resolveImmediatelyLegal = resolveImmediatelyLegal;
        this.resolveToAddress = resolveToAddress;
    }

    public int getCurrentLocationAdapterItemTitleId() {
        return this.currentLocationAdapterItemTitleId;
    }

    public boolean isResolveToAddress() {
        return this.resolveToAddress;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * HIDDEN is the only constant whose legal flag is false, so calling this on HIDDEN throws. The
     * other three return their second constructor argument.
     */
    public boolean resolvesImmediately() {
        if (this.resolveImmediatelyLegal) {
            return this.resolvesImmediately;
        }
        throw new IllegalStateException(name() + " current location shouldn't be clickable");
    }
}
