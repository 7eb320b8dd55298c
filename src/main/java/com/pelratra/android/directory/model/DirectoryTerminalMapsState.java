/*
 * Immutable snapshot of terminal map loading for one airport: the airport code, a load state and
 * the maps found. A builder created for a fixed airport code collects the load state and maps, and
 * build copies the list. Equality and hash code consider only the airport code, so two states for
 * the same airport compare equal even when their load state or maps differ.
 */
package com.pelratra.android.directory.model;

import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.ArrayList;
import java.util.List;

public final class DirectoryTerminalMapsState {

    public static final class DirectoryTerminalMapsStateBuilder {

        private final String airportCode;
        private final List<DirectoryTerminalMap> terminalMaps;
        private LoadState loadState;

        public DirectoryTerminalMapsState build() {
            return new DirectoryTerminalMapsState(this);
        }

        public DirectoryTerminalMapsStateBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        public DirectoryTerminalMapsStateBuilder withTerminalMaps(List<DirectoryTerminalMap> terminalMaps) {
            // Replaces the held maps rather than appending, and a null argument leaves the list
            // empty.
            this.terminalMaps.clear();

            if (terminalMaps != null) {
                this.terminalMaps.addAll(terminalMaps);
            }

            return this;
        }

        /**
         * The airport code is fixed once the builder is created through builder(String). Each new
         * builder starts at NOT_YET_REQUESTED with no maps.
         */
        private DirectoryTerminalMapsStateBuilder(String airportCode) {
            this.airportCode = airportCode;

            this.loadState = LoadState.NOT_YET_REQUESTED;
            this.terminalMaps = new ArrayList<>();
        }
    }

    public static DirectoryTerminalMapsStateBuilder builder(String airportCode) {
        return new DirectoryTerminalMapsStateBuilder(airportCode);
    }

    private final String airportCode;
    private final LoadState loadState;
    private final List<DirectoryTerminalMap> terminalMaps;

    public String getAirportCode() {
        return airportCode;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public List<DirectoryTerminalMap> getTerminalMaps() {
        return terminalMaps;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DirectoryTerminalMapsState that = (DirectoryTerminalMapsState) o;
        // Compares only airportCode, which keeps equals consistent with hashCode, since hashCode
        // also uses only the code.
        return EqualityUtils.eq(airportCode, that.airportCode);
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(airportCode);
    }

    private DirectoryTerminalMapsState(DirectoryTerminalMapsStateBuilder builder) {
        this.airportCode = builder.airportCode;

        this.loadState = builder.loadState;
        // Copies the list so that later changes to a reused builder do not alter this state.
        this.terminalMaps = new ArrayList<>(builder.terminalMaps);
    }

}
