package com.pelratra.android.tab;

import android.content.Context;

import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.common.DBCodes;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.io.FileIO;
import com.pelratra.android.farealert.controller.FareAlertDetailController;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.fastertrips.util.CachedResponseFilenames;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightComparator;
import com.pelratra.android.tab.frontcards.AbstractEventDetailsCardModel;
import com.pelratra.android.tab.frontcards.IEventDetailsCardModel;
import com.r9.trips.jsonv2.beans.TripDetails;

import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class ActiveContentUtil {

	public enum DataType {
		TRIPS, FLIGHT_ALERTS, PRICE_ALERTS, ALL;
	}

	/**
	 * TRIPS is true only when trips exist, pParam is a TripDetails and that object yields at least
	 * one card. ALL, or any exception, gives false.
	 */
	public static boolean doWehaveData(final Context baseContext, final DataType type, Object pParam) {
		boolean dataFlag = false;
		try {
			switch (type) {
			case TRIPS:
				dataFlag = Utilities.doWeHaveTrips(baseContext);
				Utilities.print("next trip file found: " + dataFlag);
				// Check if the next trip url file contains cards, if not return does't have data
				if (dataFlag && pParam != null && pParam instanceof TripDetails) {
					List<IEventDetailsCardModel> eventCardModelList = AbstractEventDetailsCardModel.getCards(
							(TripDetails) pParam, baseContext);
					if (eventCardModelList.size() > 0) {
						dataFlag = true;
					} else {
						dataFlag = false;
					}
				} else {
					dataFlag = false;
				}

				break;
			case FLIGHT_ALERTS:
				dataFlag = Utilities.doWeHaveFlightAlerts(baseContext);
				break;
			case PRICE_ALERTS:
				dataFlag = Utilities.doWeHavePriceAlerts(baseContext);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			Utilities.print(e);
			dataFlag = false;
		}

		return dataFlag;
	}

	public static FareAlert currentPriceAlert(final Context baseContext) {
		FareAlert fareAlert = null;
		try {
			// Only the first stored price alert is used.
			Vector<FareAlert> fareAlerts = DBCodes.loadPriceAlerts();
			if (fareAlerts == null || fareAlerts.size() == 0) {
				return null;
			}

			fareAlert = fareAlerts.get(0);

			if (fareAlert != null) {
				// Details are loaded only when the result field for the alert's type is missing:
				// lowest fares for type 1, top cities for type 2. Alerts of other types are
				// returned as stored.
				switch (fareAlert.getAlertType()) {
				case 1:
					// load details if it doesn't have results
					if (fareAlert.getLowestFareResults() == null) {
						fareAlert = loadFareAlertDetail(fareAlert);
					}
					break;
				case 2:
					// load details if it doesn't have results
					if (fareAlert.getTopCityResults() == null) {
						fareAlert = loadFareAlertDetail(fareAlert);
					}
					break;
				}
			}

		} catch (Throwable e) {
			Utilities.print(e);
		}
		return fareAlert;
	}
	
	private static FareAlert loadFareAlertDetail(FareAlert fareAlert) {
		try {
			FareAlertDetailController d = new FareAlertDetailController();
			d.getDetail(fareAlert, true, true, null);
			// The controller's detail result replaces the alert. If the call throws, the original
			// alert is returned.
			fareAlert = d.detailFare;
		} catch (Throwable e) {
			Utilities.print(e);
		}
		
		return fareAlert;
	}

	public static TrackFlight currentMostFlightAlert(final Context baseContext) {
		TrackFlight selectedTrackFlight = null;
		try {
			Vector<TrackFlight> trackFlights = WidgetUtilities.loadObject();
			if (trackFlights == null || trackFlights.size() <= 0) {
				return null;
			}
			// The loaded vector is sorted in place by takeoff time, and the first flight after
			// sorting is returned.
			Collections.sort(trackFlights, new TrackFlightComparator(TrackFlightComparator.SORT_BY_TAKEOFF_TIME));
			selectedTrackFlight = trackFlights.elementAt(0);
		} catch (Throwable e) {
			Utilities.print(e);
		}
		return selectedTrackFlight;
	}

	/**
	 * Delete next trip file.
	 * */
	public static void disposeNextTripFile() {
		String nextTripStr = CachedResponseFilenames.nextTrip();
		FileIO.delete(nextTripStr);
	}

	/**
	 * Modifies the url by getting the host name and removing the www if present.
	 * 
	 * @param pUrl
	 * @return modified url
	 */
	public static String getModifiedUrl(String pUrl) {
		String s = "";
		if ((pUrl != null) && !pUrl.equals("")) {
			try {
				if (!pUrl.startsWith("http")) {
					pUrl = "http://" + pUrl;
				}
				URL site = new URL(pUrl);
				s = site.getHost();
				if (s.startsWith("www.")) {
					int j = s.indexOf("www.");
					s = s.substring(j + 4);
				}
			} catch (Exception e) {
				Utilities.print(e);
				s = pUrl;
			}
		}
		return s;
	}

}
