/*
 * Declares storage operations for boarding-pass images, their flight segments and per-segment
 * timing data, with passes and segments looked up by string id and timing data by a long key.
 */
package com.pelratra.android.trips.database.room.dao;

import com.pelratra.android.trips.models.boardingpass.BoardingPassImage;
import com.pelratra.android.trips.models.boardingpass.FlightSegment;
import com.pelratra.android.trips.models.boardingpass.SegmentTiming;

import java.util.List;

public interface BoardingPassDao {

    void deleteAllBoardingPasses();

    BoardingPassImage getBoardingPass(String id);

    List<FlightSegment> getBoardingPassSegments(String id);

    List<FlightSegment> getBoardingPassSegmentsForSegment(String id, String departure, String arrival);

    SegmentTiming getBoardingPassTripDataFor(long tripIdSegment);

    void saveBoardingPass(BoardingPassImage boardingPass);

    /**
     * The only save here that returns a value, a long; getBoardingPassTripDataFor is likewise the
     * only read keyed by a long.
     */
    long saveBoardingPassSegment(FlightSegment segment);

    void saveBoardingPassTripData(SegmentTiming tripData);

    void updateBoardingPass(BoardingPassImage boardingPass);

    void updateBoardingPassSegment(FlightSegment segment);

    void updateBoardingPassTripData(SegmentTiming tripData);

    void deleteTripData(SegmentTiming tripData);
}
