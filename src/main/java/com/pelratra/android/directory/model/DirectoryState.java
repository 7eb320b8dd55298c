/*
 * Holds an immutable snapshot of the airport directory: the airport list, a set of terminal-map
 * details, the load state and the selected airport. Instances come only from
 * DirectoryStateBuilder, and builderFrom seeds a builder from an existing state so a caller can
 * change one field and build a new state. The builder stores the selection as an airport code and
 * resolves it against the airport list only in build(), so the code and the list can be set in
 * either order.
 */
package com.pelratra.android.directory.model;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class DirectoryState {

    private final List<DirectoryAirport> airports;
    private final Set<DirectoryTerminalMapsState> airportDetails;
    private final LoadState loadState;
    private final DirectoryAirport selectedAirport;

    /**
     * Starts from defaults: no airports, no details, NOT_YET_REQUESTED and no selection.
     */
    public static DirectoryStateBuilder builder() {
        return new DirectoryStateBuilder();
    }

    /**
     * A null source gives the same builder as builder().
     */
    public static DirectoryStateBuilder builderFrom(DirectoryState directoryState) {
        return new DirectoryStateBuilder(directoryState);
    }

    public Set<DirectoryTerminalMapsState> getAirportDetails() {
        return airportDetails;
    }

    public List<DirectoryAirport> getAirports() {
        return airports;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public DirectoryAirport getSelectedAirport() {
        return selectedAirport;
    }

    /**
     * Copies the builder's collections so later builder calls do not change this state; the
     * getters hand out these copies directly, without wrapping them.
     */
    private DirectoryState(DirectoryStateBuilder builder, DirectoryAirport selectedAirport) {
        this.airports = new ArrayList<>(builder.airports);
        this.airportDetails = new HashSet<>(builder.airportDetails);
        this.loadState = builder.loadState;
        this.selectedAirport = selectedAirport;
    }

    public static final class DirectoryStateBuilder {

        private final List<DirectoryAirport> airports = new ArrayList<>();
        private final Set<DirectoryTerminalMapsState> airportDetails = new HashSet<>();
        private LoadState loadState = LoadState.NOT_YET_REQUESTED;
        private String selectedAirportCode = null;

        private DirectoryStateBuilder() {
            // no op
        }

        /**
         * Carries over the airports, the load state and the selected airport's code, but not
         * airportDetails, so a state derived this way has an empty details set until
         * withAirportDetails is called again.
         */
        private DirectoryStateBuilder(DirectoryState source) {
            this();

            if (source != null) {
                this.airports.addAll(source.airports);
                this.loadState = source.loadState;
                this.selectedAirportCode = source.selectedAirport == null ? null : source.selectedAirport.getAirportCode();
            }
        }

        public DirectoryStateBuilder withAirportDetails(DirectoryTerminalMapsState details) {
            airportDetails.add(details);
            return this;
        }

        public DirectoryStateBuilder withAirports(List<DirectoryAirport> airports) {
            this.airports.clear();
            if (airports != null) {
                this.airports.addAll(airports);
            }
            return this;
        }

        public DirectoryStateBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        public DirectoryStateBuilder withSelectedAirportCode(String selectedAirportCode) {
            this.selectedAirportCode = selectedAirportCode;
            return this;
        }

        public DirectoryState build() {
            DirectoryAirport selectedAirport = null;
            // Picks the first airport whose code equals the stored code: for code BOS and airports
            // [JFK, BOS] the selection is BOS, while an unmatched code or an empty list leaves it
            // null.
            if (selectedAirportCode != null && !airports.isEmpty()) {
                for (DirectoryAirport airport : airports) {
                    if (selectedAirportCode.equals(airport.getAirportCode())) {
                        selectedAirport = airport;
                        break;
                    }
                }
            }
            return new DirectoryState(this, selectedAirport);
        }

    }

}
