/*
 * Enumerates the phases of a hotel search. Each phase carries five fixed boolean traits that
 * callers query through getters instead of comparing against specific states. The constructor
 * arguments follow the field order: repoll on user update, allows refresh, client expired, allows
 * response reuse, refresh on server preferences update.
 */
package com.pelratra.android.search.hotels.model;

public enum HotelSearchState {

    /**
     * IDLE is the only state that needs no repoll on user update.
     */
    IDLE(false, false, false, true, false),

    INSTASEARCH_REQUESTED(true, false, false, true, false),
    /**
     * Only the two FINISHED states require a refresh when server preferences change.
     */
    INSTASEARCH_FINISHED(true, true, false, true, true),
    /**
     * The expired states, server or client, are the only ones that disallow response reuse, and
     * only the CLIENT_EXPIRED pair report isClientExpiredState.
     */
    INSTASEARCH_EXPIRED(true, true, false, false, false),
    INSTASEARCH_CLIENT_EXPIRED(true, true, true, false, false),

    SEARCH_REQUESTED(true, false, false, true, false),
    /**
     * Carries the same flags as SEARCH_REQUESTED, so trait checks cannot tell the two apart.
     */
    SEARCH_FIRST_PHASE_FINISHED(true, false, false, true, false),
    SEARCH_FINISHED(true, true, false, true, true),
    SEARCH_EXPIRED(true, true, false, false, false),
    SEARCH_CLIENT_EXPIRED(true, true, true, false, false),

    REPOLL_REQUESTED(true, false, false, true, false);

    private final boolean stateThatRequiresRepollOnUserUpdate;
    private final boolean stateThatAllowsRefresh;
    private final boolean clientExpiredState;
    private final boolean stateThatAllowsResponseReuse;
    private final boolean stateThatRequiresRefreshOnServerPreferencesUpdate;

    HotelSearchState(boolean stateThatRequiresRepollOnUserUpdate,
                     boolean stateThatAllowsRefresh,
                     boolean clientExpiredState,
                     boolean stateThatAllowsResponseReuse,
                     boolean stateThatRequiresRefreshOnServerPreferencesUpdate) {
        this.stateThatRequiresRepollOnUserUpdate = stateThatRequiresRepollOnUserUpdate;
        this.stateThatAllowsRefresh = stateThatAllowsRefresh;
        this.clientExpiredState = clientExpiredState;
        this.stateThatAllowsResponseReuse = stateThatAllowsResponseReuse;
        this.stateThatRequiresRefreshOnServerPreferencesUpdate = stateThatRequiresRefreshOnServerPreferencesUpdate;
    }

    public boolean isClientExpiredState() {
        return clientExpiredState;
    }

    public boolean isStateThatAllowsRefresh() {
        return stateThatAllowsRefresh;
    }

    public boolean isStateThatAllowsResponseReuse() {
        return stateThatAllowsResponseReuse;
    }

    public boolean isStateThatRequiresRefreshOnServerPreferencesUpdate() {
        return stateThatRequiresRefreshOnServerPreferencesUpdate;
    }

    public boolean isStateThatRequiresRepollOnUserUpdate() {
        return stateThatRequiresRepollOnUserUpdate;
    }
}
