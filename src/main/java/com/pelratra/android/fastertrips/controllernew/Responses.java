/*
 * Static helpers that turn a reader over JSON text into response beans. Each method builds the
 * matching parser over the reader, calls parse() and returns getParsedContent(). Parser exceptions
 * pass straight to the caller, which owns the reader.
 */
package com.pelratra.android.fastertrips.controllernew;

import com.r9.trips.jsonv2.beanparsers.TripDetailsResponseParser;
import com.r9.trips.jsonv2.beanparsers.TripSummariesAndDetailsResponseParser;
import com.r9.trips.jsonv2.beanparsers.TripSummariesResponseParser;
import com.r9.trips.jsonv2.beanparsers.prefs.BookingReceiptSendersResponseParser;
import com.r9.trips.jsonv2.beanparsers.prefs.FlightStatusAlertsResponseParser;
import com.r9.trips.jsonv2.beanparsers.prefs.NewTripsSharesResponseParser;
import com.r9.trips.jsonv2.beanparsers.prefs.PreferencesOverviewResponseParser;
import com.r9.trips.jsonv2.beans.responses.TripDetailsResponse;
import com.r9.trips.jsonv2.beans.responses.TripSummariesAndDetailsResponse;
import com.r9.trips.jsonv2.beans.responses.TripSummariesResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.BookingReceiptSendersResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.FlightStatusAlertsResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.NewTripsSharesResponse;
import com.r9.trips.jsonv2.beans.responses.prefs.PreferencesOverviewResponse;

import java.io.BufferedReader;
import java.io.IOException;

import org.codehaus.jackson.JsonParseException;

public class Responses {
   // @formatter:off
   public static TripSummariesResponse parseTripSummariesResponse(BufferedReader buffer) throws JsonParseException, IOException {
      TripSummariesResponseParser parser = new TripSummariesResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   /**
    * Used by the event deletion, event metadata editing and next-trip controllers and by
    * NextTripLoader, so it parses both fresh responses and cached files.
    */
   public static TripDetailsResponse parseTripDetailsResponse(BufferedReader buffer) throws JsonParseException, IOException {
      TripDetailsResponseParser parser = new TripDetailsResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   /**
    * Yields trip summaries and details together in one response bean.
    */
   public static TripSummariesAndDetailsResponse parseTripSummariesAndDetailsResponse(BufferedReader buffer) throws JsonParseException, IOException {
      TripSummariesAndDetailsResponseParser parser = new TripSummariesAndDetailsResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   /**
    * This helper and the ones below use the parsers from the prefs package for preference
    * responses.
    */
   public static PreferencesOverviewResponse parsePreferencesOverviewResponse(BufferedReader buffer) throws JsonParseException, IOException {
      PreferencesOverviewResponseParser parser = new PreferencesOverviewResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   public static BookingReceiptSendersResponse parseBookingReceiptSendersResponse(BufferedReader buffer) throws JsonParseException, IOException {
      BookingReceiptSendersResponseParser parser = new BookingReceiptSendersResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   public static NewTripsSharesResponse parseNewTripsSharesResponse(BufferedReader buffer) throws JsonParseException, IOException {
      NewTripsSharesResponseParser parser = new NewTripsSharesResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }

   public static FlightStatusAlertsResponse parseFlightStatusAlertsResponse(BufferedReader buffer) throws JsonParseException, IOException {
      FlightStatusAlertsResponseParser parser = new FlightStatusAlertsResponseParser(buffer);
      parser.parse();
      return parser.getParsedContent();
   }
   // @formatter:on
}
