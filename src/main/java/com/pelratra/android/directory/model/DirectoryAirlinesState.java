/*
 * Immutable snapshot of the airlines directory screen: the airline list, fee overviews, load state
 * and selected airline, built through a nested builder. builderFrom copies an existing state into
 * a builder so that one field can be changed before building a new state. The builder keeps the
 * selection as an airline code and resolves it to an airline only at build time, against the
 * airlines it holds at that moment. Building copies both lists, so later changes to the builder do
 * not reach states already built.
 */
package com.pelratra.android.directory.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable reference holding all of the data for the airlines directory list.
 */
public final class DirectoryAirlinesState {

    public static final class DirectoryAirlinesStateBuilder {

        private final List<DirectoryAirline> airlines = new ArrayList<>();
        private final List<DirectoryAirlineFeeOverview> airlineFeeOverviews = new ArrayList<>();
        /**
         * A fresh builder yields empty lists, NOT_YET_REQUESTED and no selection.
         */
        private LoadState loadState = LoadState.NOT_YET_REQUESTED;
        private String selectedAirlineCode = null;

        public DirectoryAirlinesState build() {
            // Because the selection is resolved here, withSelectedAirlineCode and withAirlines can
            // be called in either order.
            return new DirectoryAirlinesState(this, findSelectedAirline());
        }

        public DirectoryAirlinesStateBuilder withAirlineFeeOverviews(List<DirectoryAirlineFeeOverview> airlineFeeOverviews) {
            // Replaces the held list rather than appending to it, and a null argument leaves it
            // empty.
            this.airlineFeeOverviews.clear();

            if (airlineFeeOverviews != null) {
                this.airlineFeeOverviews.addAll(airlineFeeOverviews);
            }

            return this;
        }

        public DirectoryAirlinesStateBuilder withAirlines(List<DirectoryAirline> airlines) {
            this.airlines.clear();

            if (airlines != null) {
                this.airlines.addAll(airlines);
            }

            return this;
        }

        public DirectoryAirlinesStateBuilder withLoadState(LoadState loadState) {
            this.loadState = loadState;
            return this;
        }

        public DirectoryAirlinesStateBuilder withSelectedAirlineCode(String airlineCode) {
            this.selectedAirlineCode = airlineCode;
            return this;
        }

        /**
         * Returns the first airline whose code equals the selected code. It returns null when no
         * code is set, the list is empty or nothing matches; for example, selecting "AA" with no
         * airline coded "AA" builds a state with no selected airline.
         */
        private DirectoryAirline findSelectedAirline() {
            if (selectedAirlineCode != null && !airlines.isEmpty()) {
                for (DirectoryAirline possibleMatch : airlines) {
                    if (selectedAirlineCode.equals(possibleMatch.getAirlineCode())) {
                        return possibleMatch;
                    }
                }
            }

            return null;
        }

        private DirectoryAirlinesStateBuilder() {
        }

        private DirectoryAirlinesStateBuilder(DirectoryAirlinesState source) {
            this();

            if (source != null) {
                airlines.addAll(source.airlines);
                airlineFeeOverviews.addAll(source.airlineFeeOverviews);
                loadState = source.loadState;
                // Only the code of the source selection is kept, so if a later withAirlines drops
                // that airline, build clears the selection.
                selectedAirlineCode = (source.selectedAirline != null) ? source.selectedAirline.getAirlineCode() : null;
            }
        }
    }

    public static DirectoryAirlinesStateBuilder builder() {
        return new DirectoryAirlinesStateBuilder();
    }

    public static DirectoryAirlinesStateBuilder builderFrom(DirectoryAirlinesState source) {
        return new DirectoryAirlinesStateBuilder(source);
    }

    private final List<DirectoryAirline> airlines;
    private final List<DirectoryAirlineFeeOverview> airlineFeeOverviews;
    private final LoadState loadState;
    private final DirectoryAirline selectedAirline;

    public List<DirectoryAirlineFeeOverview> getAirlineFeeOverviews() {
        return airlineFeeOverviews;
    }

    public List<DirectoryAirline> getAirlines() {
        return airlines;
    }

    public LoadState getLoadState() {
        return loadState;
    }

    public DirectoryAirline getSelectedAirline() {
        return selectedAirline;
    }

    private DirectoryAirlinesState(DirectoryAirlinesStateBuilder builder, DirectoryAirline selectedAirline) {
        // The copies detach the built state from the builder, which may keep being changed and
        // reused.
        this.airlines = new ArrayList<>(builder.airlines);
        this.airlineFeeOverviews = new ArrayList<>(builder.airlineFeeOverviews);
        this.loadState = builder.loadState;
        this.selectedAirline = selectedAirline;
    }
}
