/*
 * Holds one flight leg as an ordered list of merged segments plus the leg's total duration and id.
 * It is built either from a poll response and a raw leg, or from a generic filter-result leg.
 * Leg-level facts are read from the ends of the list: origin and departure come from the first
 * segment, and destination, arrival and station type come from the last. Airline names, logos and
 * layover labels are derived by walking the segments, and the list, duration and id go through a
 * Parcel in that fixed order.
 */
package com.pelratra.android.streamingsearch.model.flight;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelratra.android.flights.filter.model.GenericFlightResult;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.List;

public class MergedFlightSearchResultLeg implements Parcelable {

    /**
     * Ordered from departure to arrival. The end-based getters assume at least one segment,
     * because get(0) and get(size - 1) throw on an empty list.
     */
    private final List<MergedFlightSearchResultSegment> segments;
    private final int durationMinutes;
    private String id;

    /**
     * Keeps the first-seen order and drops repeats, so segments flown by X, Y, X give [X, Y].
     */
    public List<String> getAirlineLogos() {
        List<String> airlineLogos = new ArrayList<>();
        for (MergedFlightSearchResultSegment segment : segments) {
            if (!airlineLogos.contains(segment.getAirlineLogoUrl())) {
                airlineLogos.add(segment.getAirlineLogoUrl());
            }
        }
        return airlineLogos;
    }

    public List<String> getAirlineNames() {
        List<String> airlineNames = new ArrayList<>();
        for (MergedFlightSearchResultSegment segment : segments) {
            if (!airlineNames.contains(segment.getAirlineName())) {
                airlineNames.add(segment.getAirlineName());
            }
        }
        return airlineNames;
    }

    /**
     * In the poll-response path each segment's station type is looked up from its destination
     * airport, so the last segment's value describes where the leg ends.
     */
    public String getAirportStationType() {
        MergedFlightSearchResultSegment lastSegment = getLastSegment();
        return lastSegment.getStationType();
    }

    public LocalDateTime getArrivalDateTime() {
        MergedFlightSearchResultSegment lastSegment = getLastSegment();
        return lastSegment.getArrivalDateTime();
    }

    public LocalDateTime getDepartureDateTime() {
        MergedFlightSearchResultSegment firstSegment = getFirstSegment();
        return firstSegment.getDepartureDateTime();
    }

    public String getDestinationAirportCode() {
        MergedFlightSearchResultSegment lastSegment = getLastSegment();
        return lastSegment.getDestinationAirportCode();
    }

    public String getDestinationAirportName() {
        MergedFlightSearchResultSegment lastSegment = getLastSegment();
        return lastSegment.getDestinationAirportName();
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public MergedFlightSearchResultSegment getFirstSegment() {
        return segments.get(0);
    }

    public String getId() {
        return id;
    }

    public MergedFlightSearchResultSegment getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    /**
     * One fewer than the segment count: a nonstop gives 0 and three segments give 2.
     */
    public int getLayoverCount() {
        return segments.size() - 1;
    }

    /**
     * Labels each connecting stop, which is the destination of every segment but the last. With
     * exactly two segments the single stop is shown by city name; otherwise codes are used, so
     * A→B, B→C, C→D gives [B, C] and a nonstop gives an empty list.
     */
    public List<String> getLayoverLabels() {
        List<String> layoverLabels = new ArrayList<>();
        for (int i = 0; i < segments.size() - 1; i++) {
            MergedFlightSearchResultSegment segment = segments.get(i);
            if (segments.size() == 2) {
                layoverLabels.add(segment.getDestinationAirportCityName());
            }
            else {
                layoverLabels.add(segment.getDestinationAirportCode());
            }
        }
        return layoverLabels;
    }

    public String getOriginAirportCode() {
        MergedFlightSearchResultSegment firstSegment = getFirstSegment();
        return firstSegment.getOriginAirportCode();
    }

    public String getOriginAirportName() {
        MergedFlightSearchResultSegment firstSegment = getFirstSegment();
        return firstSegment.getOriginAirportName();
    }

    public List<MergedFlightSearchResultSegment> getSegments() {
        return segments;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < segments.size(); i++) {
            MergedFlightSearchResultSegment mergedFlightSearchResultSegment = segments.get(i);
            stringBuilder.append("segment ").append(i).append(": ").append(mergedFlightSearchResultSegment.toString());
        }
        return stringBuilder.toString();
    }

    //region Parcelable methods and constructor

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(segments);
        dest.writeInt(this.durationMinutes);
        dest.writeString(this.id);
    }

    public static final Creator<MergedFlightSearchResultLeg> CREATOR = new Creator<MergedFlightSearchResultLeg>() {
        @Override
        public MergedFlightSearchResultLeg createFromParcel(Parcel source) {
            return new MergedFlightSearchResultLeg(source);
        }

        @Override
        public MergedFlightSearchResultLeg[] newArray(int size) {
            return new MergedFlightSearchResultLeg[size];
        }
    };

    /**
     * The list is presized from the leg's segment id count, but its contents come from
     * response.getSegments(leg), and each segment is enriched from the same response. The duration
     * is copied from the leg, not summed from the segments.
     */
    public MergedFlightSearchResultLeg(FlightPollResponse response, FlightSearchResultLeg leg) {
        segments = new ArrayList<>(leg.getSegmentIds().size());
        for (FlightSearchResultSegment segment : response.getSegments(leg)) {
            segments.add(new MergedFlightSearchResultSegment(response, segment));
        }

        durationMinutes = leg.getDurationMinutes();
        id = leg.getId();
    }

    private MergedFlightSearchResultLeg(Parcel in) {
        segments = in.createTypedArrayList(MergedFlightSearchResultSegment.CREATOR);
        durationMinutes = in.readInt();
        id = in.readString();
    }

    /**
     * Segments built from the filter model leave cabin, equipment, station type and operating
     * airline null.
     */
    public MergedFlightSearchResultLeg(GenericFlightResult.Leg leg) {
        segments = new ArrayList<>(leg.getSegments().size());
        for (GenericFlightResult.Segment segment : leg.getSegments()) {
            segments.add(new MergedFlightSearchResultSegment(segment));
        }

        durationMinutes = leg.getDurationMinutes();
        id = leg.getId();
    }
    //endregion
}
