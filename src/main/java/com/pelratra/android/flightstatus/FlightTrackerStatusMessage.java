/*
 * Turns one TrackFlight status into localized departure, arrival and headline ("pertinent")
 * strings, each with an alert level, plus an optional warning title and text. The constructor
 * picks a Context and runs configureMessages once. That method reads the status code and the two
 * leg delays, chooses string resources through the four delay-wording helpers, and stores the
 * results in fields. It then calls generateWarningMessage. After construction the getters only
 * return stored values, and getMessageLevelColor maps an alert level to a display color.
 */
package com.pelratra.android.flightstatus;

import android.content.Context;
import android.graphics.Color;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.flightstatus.model.TrackFlight;
import com.pelratra.android.flightstatus.model.TrackFlightLeg;
import com.pelratra.android.trips.model.TripDate;

public class FlightTrackerStatusMessage {

	/**
	 * Sentinel substituted for a reported delay of -1 in configureMessages. Every delay ladder
	 * there tests it before the zero and sign checks, so an unavailable delay never reaches the
	 * hour/minute helpers.
	 */
	private final int kTimeDelayUnavailable = Integer.MAX_VALUE;

	/**
	 * Severity attached to each message. getMessageLevelColor only separates Normal from
	 * everything else, so Medium and High get the same color.
	 */
	public static enum FlightTrackerStatusAlertLevel {
		Normal,
		Medium,
		High
	}

	/**
	 * Headline message. It copies the departure message for code 1 and the arrival message for
	 * codes 2, 4 and 6. Code 5 gets a fixed landed string, and the remaining handled codes get
	 * their shared single message. It is null for a code no branch handles.
	 */
	private String pertinentMessage;
	private FlightTrackerStatusAlertLevel pertinentMessageAlertLevel;
	private String departureMessage = null;
	private FlightTrackerStatusAlertLevel departureMessageAlertLevel;
	private String arrivalMessage = null;
	private FlightTrackerStatusAlertLevel arrivalMessageAlertLevel;
	private String generalMessage = "";

	/**
	 * Warning state, rebuilt from scratch by each generateWarningMessage call; empty strings with
	 * hasWarning false mean no warning.
	 */
	private String warningTitle = "";
	private String warningMessage = "";
	private boolean hasWarning = false;

	private TrackFlight status;
	
	private Context context;

	public FlightTrackerStatusMessage(TrackFlight status, Context cont) {
		this.status = status;
		// The application context is kept when a caller supplies one. It must be set before
		// configureMessages runs, because that call and generateWarningMessage resolve every
		// string through it.
		this.context = cont != null ? cont.getApplicationContext() : Utilities.getContext();
		
		configureMessages(status);
	}

	private String lString(int id) {
		return context.getString(id);
	}

	/**
	 * Hands the resource id and the hour/minute arguments to Utilities.stringFormat for the
	 * formatted resources used below.
	 */
	private String lString(int id, Object... args) {
		return Utilities.stringFormat(context, id, args);
	}

	/**
	 * Picks an hours-and-minutes wording when the delay's magnitude reaches a full hour, otherwise
	 * a minutes-only wording. Positive means delayed; zero or negative uses the early wording.
	 * Example: 135 gives 2 h 15 min with delayDepartsHrs, and -40 gives 0 h, so earlyDepartsMin
	 * with 40.
	 */
	public String departureMessageForDelay(int depDelayedMinutes) {

		String msg = null;
		// Math.abs lets one split serve both signs: -75 becomes 1 h 15 min before the sign chooses
		// the early wording.
		int hrs = Math.abs(depDelayedMinutes) / 60;
		int min = Math.abs(depDelayedMinutes) % 60;
		if (depDelayedMinutes > 0) {
			if (hrs > 0) {
				msg = lString(R.string.flight_status_long_status_delayDepartsHrs, hrs, min);
			} else {
				msg = lString(R.string.flight_status_long_status_delayDepartsMin, min);
			}
		} else {
			if (hrs > 0) {
				msg = lString(R.string.flight_status_long_status_earlyDepartsHrs, hrs, min);
			} else {
				msg = lString(R.string.flight_status_long_status_earlyDepartsMin, min);
			}
		}
		return msg;
	}

	/**
	 * Same hour/minute split as departureMessageForDelay, with a second choice. When the departure
	 * leg has an actual runway time, the "Departed" resources are used, otherwise the "Departing"
	 * ones. A zero delay lands in the early branch as 0 minutes; configureMessages handles zero
	 * itself and never passes it.
	 */
	public String hasDepartedMessageForDelay(int depDelayedMinutes, boolean hasActualDepartureRunwayTime) {
		String msg = null;
		int hrs = Math.abs(depDelayedMinutes) / 60;
		int min = Math.abs(depDelayedMinutes) % 60;
		if (depDelayedMinutes > 0) {
			if (hasActualDepartureRunwayTime) {
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_delayDepartedHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_delayDepartedMin, min);
				}
			} else {
				//'No departure runway time available
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_delayDepartingHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_delayDepartingMin, min);
				}
			}
		} else {
			if (hasActualDepartureRunwayTime) {
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_earlyDepartedHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_earlyDepartedMin, min);
				}
			} else {
				//'No departure runway time available
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_earlyDepartingHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_earlyDepartingMin, min);
				}
			}
		}
		return msg;
	}

	/**
	 * Unlike the other helpers, a zero delay returns null rather than early wording. The flag
	 * switches between the "Arriving" resources (true) and the "Arrives" resources (false).
	 * configureMessages tests zero before calling, so it never receives that null.
	 */
	public String arrivalMessageForDelay(int arrDelayedMinutes, boolean hasActualDepartureRunwayTime) {
		String msg = null;
		int hrs = Math.abs(arrDelayedMinutes) / 60;
		int min = Math.abs(arrDelayedMinutes) % 60;
		if (arrDelayedMinutes > 0) {
			if (hasActualDepartureRunwayTime) {
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_delayArrivingHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_delayArrivingMin, min);
				}
			} else {
				//'No departure runway time available
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_delayArrivesHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_delayArrivesMin, min);
				}
			}
		} else if (arrDelayedMinutes < 0) {
			if (hasActualDepartureRunwayTime) {
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_earlyArrivingHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_earlyArrivingMin, min);
				}
			} else {
				//'No departure runway time available
				if (hrs > 0) {
					msg = lString(R.string.flight_status_long_status_earlyArrivesHrs, hrs, min);
				} else {
					msg = lString(R.string.flight_status_long_status_earlyArrivesMin, min);
				}
			}
		} else {
			msg = null;
		}
		return msg;
	}

	/**
	 * Completed-arrival counterpart of departureMessageForDelay, with no runway switch. Zero falls
	 * to the early-minutes wording.
	 */
	public String hasArrivedMessageForDelay(int arrDelayedMinutes) {
		String msg = null;
		int hrs = Math.abs(arrDelayedMinutes) / 60;
		int min = Math.abs(arrDelayedMinutes) % 60;
		if (arrDelayedMinutes > 0) {
			if (hrs > 0) {
				msg = lString(R.string.flight_status_long_status_delayArrivedHrs, hrs, min);
			} else {
				msg = lString(R.string.flight_status_long_status_delayArrivedMin, min);
			}
		} else {
			if (hrs > 0) {
				msg = lString(R.string.flight_status_long_status_earlyArrivedHrs, hrs, min);
			} else {
				msg = lString(R.string.flight_status_long_status_earlyArrivedMin, min);
			}
		}
		return msg;
	}

	/**
	 * Builds all three messages in locals that start as null with Normal level, and writes them to
	 * the fields together at the end. A status code matched by no branch therefore leaves every
	 * message null and every level Normal. Each handled code has its own ladder for the departure
	 * delay and for the arrival delay.
	 */
	private void configureMessages(TrackFlight status) {

		String dMessage = null;
		String aMessage = null;
		String pMessage = null;
		FlightTrackerStatusAlertLevel dAlertLevel = FlightTrackerStatusAlertLevel.Normal;
		FlightTrackerStatusAlertLevel aAlertLevel = FlightTrackerStatusAlertLevel.Normal;
		FlightTrackerStatusAlertLevel pAlertLevel = FlightTrackerStatusAlertLevel.Normal;

		// The -1 remap happens before any sign test, so a delay of -1 is always reported as
		// unavailable and never as one minute early.
		int arrDelayedMinutes = status.getArrivalInfo().getDelay();
		if (arrDelayedMinutes == -1) {
			arrDelayedMinutes = kTimeDelayUnavailable;
		}
		int depDelayedMinutes = status.getDepartInfo().getDelay();
		if (depDelayedMinutes == -1) {
			depDelayedMinutes = kTimeDelayUnavailable;
		}

		int statusCode = status.getStatusCode();

		// Code 1: departure uses departureMessageForDelay and arrival uses the no-runway-time
		// wording. An unavailable delay shows the diverted string, and the headline follows
		// departure.
		if (statusCode == 1) {

			if (depDelayedMinutes == kTimeDelayUnavailable) {
				dMessage = lString(R.string.flight_status_long_status_diverted);
			} else if (depDelayedMinutes == 0) {
				dMessage = lString(R.string.flight_status_long_status_ranOnTime);
			} else if (depDelayedMinutes > 0) {
				dAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				dMessage = departureMessageForDelay(depDelayedMinutes);
			} else if (depDelayedMinutes < 0) {
				dMessage = departureMessageForDelay(depDelayedMinutes);
			} else {
				dMessage = lString(R.string.flight_status_long_status_unknown);
			}

			if (arrDelayedMinutes == kTimeDelayUnavailable) {
				aMessage = lString(R.string.flight_status_long_status_diverted);
			} else if (arrDelayedMinutes == 0) {
				aMessage = lString(R.string.flight_status_long_status_ranOnTime);
			} else if (arrDelayedMinutes > 0) {
				aAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				aMessage = arrivalMessageForDelay(arrDelayedMinutes, false);
			} else if (arrDelayedMinutes < 0) {
				aMessage = arrivalMessageForDelay(arrDelayedMinutes, false);
			} else {
				aMessage = lString(R.string.flight_status_long_status_unknown);
			}
			pMessage = dMessage;
			pAlertLevel = dAlertLevel;

		} else if (statusCode == 2) {
			// Code 2: the departure leg's actual-runway-time flag steers both ladders. With it, an
			// unavailable or zero arrival delay shows enRouteOnTime; without it, these show
			// enRoute or ranOnTime respectively. The headline follows arrival.
			boolean hasActualDepartureRunwayTime = status.getDepartInfo().hasActualRunwayTime();


			if (depDelayedMinutes == kTimeDelayUnavailable) {
				dMessage = lString(R.string.flight_status_long_status_enRoute);
			} else if (depDelayedMinutes == 0) {
				dMessage = lString(R.string.flight_status_long_status_ranOnTime);
			} else if (depDelayedMinutes > 0) {
				dAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, hasActualDepartureRunwayTime);
			} else if (depDelayedMinutes < 0) {
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, hasActualDepartureRunwayTime);
			} else {
				dMessage = lString(R.string.flight_status_long_status_unknown);
			}

			if (arrDelayedMinutes == kTimeDelayUnavailable) {
				if (hasActualDepartureRunwayTime) {
					aMessage = lString(R.string.flight_status_long_status_enRouteOnTime);
				} else {
					aMessage = lString(R.string.flight_status_long_status_enRoute);
				}
			} else if (arrDelayedMinutes == 0) {
				if (hasActualDepartureRunwayTime) {
					aMessage = lString(R.string.flight_status_long_status_enRouteOnTime);
				} else {
					aMessage = lString(R.string.flight_status_long_status_ranOnTime);
				}
			} else if (arrDelayedMinutes > 0) {
				aAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				aMessage = arrivalMessageForDelay(arrDelayedMinutes, hasActualDepartureRunwayTime);
			} else if (arrDelayedMinutes < 0) {
				aMessage = arrivalMessageForDelay(arrDelayedMinutes, hasActualDepartureRunwayTime);
			} else {
				aMessage = lString(R.string.flight_status_long_status_unknown);
			}
			pMessage = aMessage;
			pAlertLevel = aAlertLevel;

		} else if (statusCode == 5) {
			
			// Code 5: departure wording is built as if a runway time exists (flag true), and
			// arrival uses hasArrivedMessageForDelay. The headline is always the landed string at
			// Normal, whatever the arrival level.
			if (depDelayedMinutes == kTimeDelayUnavailable) {
				dMessage = lString(R.string.flight_status_long_status_departed);
			} else if (depDelayedMinutes == 0) {
				dMessage = lString(R.string.flight_status_long_status_departedOnTime);
			} else if (depDelayedMinutes > 0) {
				dAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else if (depDelayedMinutes < 0) {
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else {
				dMessage = lString(R.string.flight_status_long_status_unknown);
			}

			if (arrDelayedMinutes == kTimeDelayUnavailable) {
				aMessage = lString(R.string.flight_status_long_status_landed);
			} else if (arrDelayedMinutes == 0) {
				aMessage = lString(R.string.flight_status_long_status_arrivedOnTime);
			} else if (arrDelayedMinutes > 0) {
				aAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				aMessage = hasArrivedMessageForDelay(arrDelayedMinutes);
			} else if (arrDelayedMinutes < 0) {
				aMessage = hasArrivedMessageForDelay(arrDelayedMinutes);
			} else {
				aMessage = lString(R.string.flight_status_long_status_unknown);
			}


			pMessage = lString(R.string.flight_status_long_status_landed);
			pAlertLevel = FlightTrackerStatusAlertLevel.Normal;

		} else if (statusCode == 7) {
			// Code 7: one cancelled string at High fills all three messages.
			dAlertLevel = FlightTrackerStatusAlertLevel.High;
			dMessage = lString(R.string.flight_status_long_status_cancelled);
			aAlertLevel = dAlertLevel;
			aMessage = dMessage;
			pAlertLevel = dAlertLevel;
			pMessage = dMessage;
		} else if (statusCode == 4) {
			if (depDelayedMinutes == kTimeDelayUnavailable) {
				dMessage = lString(R.string.flight_status_long_status_departed);
			} else if (depDelayedMinutes == 0) {
				dMessage = lString(R.string.flight_status_long_status_departedOnTime);
			} else if (depDelayedMinutes > 0) {
				dAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else if (depDelayedMinutes < 0) {
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else {
				dMessage = lString(R.string.flight_status_long_status_unknown);
			}
			// Code 4 sets arrival to High before its ladder, so even a zero delay keeps High.
			// Hours and minutes are split inline here because the arrivalUnknown resources have no
			// helper; for example, 90 gives 1 h 30 min with the Hrs resource.
			aAlertLevel = FlightTrackerStatusAlertLevel.High;
			if (arrDelayedMinutes == kTimeDelayUnavailable) {
				aMessage = lString(R.string.flight_status_long_status_arrivalUnknown);
			} else if (arrDelayedMinutes == 0) {
				aMessage = lString(R.string.flight_status_long_status_arrivalUnknownOnTime);
			} else if (arrDelayedMinutes > 0) {
				int hrs = Math.abs(arrDelayedMinutes) / 60;
				int min = Math.abs(arrDelayedMinutes) % 60;
				if (hrs > 0) {
					aMessage = lString(R.string.flight_status_long_status_delayArrivalUnknownHrs, hrs, min);
				} else {
					aMessage = lString(R.string.flight_status_long_status_delayArrivalUnknownMin, min);
				}
			} else if (arrDelayedMinutes < 0) {
				int hrs = Math.abs(arrDelayedMinutes) / 60;
				int min = Math.abs(arrDelayedMinutes) % 60;
				if (hrs > 0) {
					aMessage = lString(R.string.flight_status_long_status_earlyArrivalUnknownHrs, hrs, min);
				} else {
					aMessage = lString(R.string.flight_status_long_status_earlyArrivalUnknownMin, min);
				}
			} else {
				aMessage = lString(R.string.flight_status_long_status_unknown);
			}
			pMessage = aMessage;
			pAlertLevel = aAlertLevel;
		} else if (statusCode == 6) {
			if (depDelayedMinutes == kTimeDelayUnavailable) {
				dMessage = lString(R.string.flight_status_long_status_departed);
			} else if (depDelayedMinutes == 0) {
				dMessage = lString(R.string.flight_status_long_status_departedOnTime);
			} else if (depDelayedMinutes > 0) {
				dAlertLevel = FlightTrackerStatusAlertLevel.Medium;
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else if (depDelayedMinutes < 0) {
				dMessage = hasDepartedMessageForDelay(depDelayedMinutes, true);
			} else {
				dMessage = lString(R.string.flight_status_long_status_unknown);
			}
			// Code 6 mirrors code 4 with the arrivalNotAvailable resources, and shows the same
			// plain string for an unavailable and a zero arrival delay.
			aAlertLevel = FlightTrackerStatusAlertLevel.High;
			if (arrDelayedMinutes == kTimeDelayUnavailable) {
				aMessage = lString(R.string.flight_status_long_status_arrivalNotAvailable);
			} else if (arrDelayedMinutes == 0) {
				aMessage = lString(R.string.flight_status_long_status_arrivalNotAvailable);
			} else if (arrDelayedMinutes > 0) {
				int hrs = Math.abs(arrDelayedMinutes) / 60;
				int min = Math.abs(arrDelayedMinutes) % 60;
				if (hrs > 0) {
					aMessage = lString(R.string.flight_status_long_status_delayArrivalNotAvailableHrs, hrs, min);
				} else {
					aMessage = lString(R.string.flight_status_long_status_delayArrivalNotAvailableMin, min);
				}
			} else if (arrDelayedMinutes < 0) {
				int hrs = Math.abs(arrDelayedMinutes) / 60;
				int min = Math.abs(arrDelayedMinutes) % 60;
				if (hrs > 0) {
					aMessage = lString(R.string.flight_status_long_status_earlyArrivalNotAvailableHrs, hrs, min);
				} else {
					aMessage = lString(R.string.flight_status_long_status_earlyArrivalNotAvailableMin, min);
				}
			} else {
				aMessage = lString(R.string.flight_status_long_status_unknown);
			}
			pMessage = aMessage;
			pAlertLevel = aAlertLevel;

		} else if (statusCode == -1) {
			// Codes -1, 9, 3 and 8 each give the unknown string at High for every message.
			// generateWarningMessage gives these same four codes the "finished" warning.
			dAlertLevel = FlightTrackerStatusAlertLevel.High;
			dMessage = lString(R.string.flight_status_long_status_unknown);
			aAlertLevel = dAlertLevel;
			aMessage = dMessage;
			pAlertLevel = dAlertLevel;
			pMessage = dMessage;
		} else if (statusCode == 9) {
			dAlertLevel = FlightTrackerStatusAlertLevel.High;
			dMessage = lString(R.string.flight_status_long_status_unknown);
			aAlertLevel = dAlertLevel;
			aMessage = dMessage;
			pAlertLevel = dAlertLevel;
			pMessage = dMessage;
		} else if (statusCode == 3) {
			dAlertLevel = FlightTrackerStatusAlertLevel.High;
			dMessage = lString(R.string.flight_status_long_status_unknown);
			aAlertLevel = dAlertLevel;
			aMessage = dMessage;
			pAlertLevel = dAlertLevel;
			pMessage = dMessage;
		} else if (statusCode == 8) {
			dAlertLevel = FlightTrackerStatusAlertLevel.High;
			dMessage = lString(R.string.flight_status_long_status_unknown);
			aAlertLevel = dAlertLevel;
			aMessage = dMessage;
			pAlertLevel = dAlertLevel;
			pMessage = dMessage;
		}

		// The fields are written only here, after all branches, so the getters see one consistent
		// set.
		departureMessage = dMessage;
		departureMessageAlertLevel = dAlertLevel;

		arrivalMessage = aMessage;
		arrivalMessageAlertLevel = aAlertLevel;

		pertinentMessage = pMessage;
		pertinentMessageAlertLevel = pAlertLevel;

		// Runs last; it reads status and context, not the message fields set above.
		generateWarningMessage();
	}

	public String getPertinentMessage() {
		return pertinentMessage;
	}

	public String getDepartureMessage() {
		return departureMessage;
	}

	public int getMessageLevelColorDeparture() {
		return getMessageLevelColor(departureMessageAlertLevel);
	}

	public String getArrivalMessage() {
		return arrivalMessage;
	}

	public int getMessageLevelColorArrival() {
		return getMessageLevelColor(arrivalMessageAlertLevel);
	}

	/**
	 * Normal maps to one fixed color, and any other value, including null, maps to the second.
	 * Both are fully opaque, because Color.rgb sets alpha to 255.
	 */
	public int getMessageLevelColor(FlightTrackerStatusAlertLevel alertLevel) {
		int statusLabelColor;
		if (alertLevel == FlightTrackerStatusAlertLevel.Normal) {
			statusLabelColor = Color.rgb(0x32, 0xED, 0x00);
		} else {
			statusLabelColor = Color.rgb(0xED, 0x48, 0x4C);
		}
		return statusLabelColor;
	}

	/**
	 * Resets the warning, then applies the first matching rule in this priority order: update
	 * error; departure more than 72 hours ahead; one of codes -1, 3, 8 or 9; departure not before
	 * arrival; and finally departure more than 15 minutes past, for codes other than 2 and 5. It
	 * only rewrites the three warning fields, so calling it again refreshes the warning from the
	 * current TrackFlight without touching the messages.
	 */
	public void generateWarningMessage() {
		hasWarning = false;
		warningTitle = "";
		warningMessage = "";

		if (status.isErrorInUpdate()) {
			hasWarning = true;
			warningTitle = lString(R.string.warning);

			warningMessage = lString(R.string.flight_status_long_status_warning_couldNotRetrieve);
		} else if (getTime(status.getDepartInfo()) > System.currentTimeMillis() + 72 * 60 * 60 * 1000L) {

			// Departure is > 72 hours away
			hasWarning = true;
			// 72 * 60 * 60 * 1000L is 259,200,000 ms, and the L suffix keeps the product long. A
			// leg with no usable date gives 0 from getTime, so it never trips this rule.
			warningTitle = lString(R.string.flight_status_long_status_warning_outOfRange);
			warningMessage = lString(R.string.flight_status_long_status_warning_outOfRangeDetails);

		} else if ((status.getStatusCode() == 9) || (status.getStatusCode() == 3)
				|| (status.getStatusCode() == 8) || (status.getStatusCode() == -1)) {

			hasWarning = true;
			warningTitle = lString(R.string.flight_status_long_status_warning_finished);
			warningMessage = lString(R.string.flight_status_long_status_warning_finishedDetails);

		} else if (getTime(status.getDepartInfo()) >= getTime(status.getArrivalInfo())) {
			// Depart time is not before arrival time
			hasWarning = true;
			// Two legs that both lack any usable date both yield 0, and 0 >= 0 reports a bad
			// response here.
			warningTitle = lString(R.string.flight_status_long_status_warning_badResponse);
			warningMessage = lString(R.string.flight_status_long_status_warning_badResponseDetails);
		} else {

			// more than 15 minutes past departure date
			long timedifference = System.currentTimeMillis() - getTime(status.getDepartInfo());
			// 15*60*1000 is 900,000 ms. A departure time of 0 with a dated arrival makes the
			// difference equal the current epoch time, so such a flight gets this info warning
			// unless its code is 2 or 5.
			if (timedifference > 0 && timedifference > 15*60*1000 && status.getStatusCode() != 5
					&& status.getStatusCode() != 2) {

				hasWarning = true;
				warningTitle = lString(R.string.flight_status_long_status_warning_info);
				warningMessage = lString(R.string.flight_status_long_status_warning_infoDetails);
			}
		}

	}

	public String getWarningTitle() {
		return warningTitle;
	}

	public String getWarningMessage() {
		return warningMessage;
	}

	public boolean isHasWarning() {
		return hasWarning;
	}

	/**
	 * Resolves a leg to a single time, trying the gate date, then the runway date, then the
	 * scheduled date. The warning rules compare the result with System.currentTimeMillis.
	 */
	private long getTime(TrackFlightLeg leg) {
		return getTime(leg, 0);
	}

	private long getTime(TrackFlightLeg leg, int type) {
		return getTime(leg.getGateDate(), leg.getDateRunway(), leg.getDateScheduled());
	}

	/**
	 * Returns the first candidate that is non-null and whose getDate is non-zero, in argument
	 * order. A present date holding 0 falls through to the next one, and 0 comes back when none
	 * qualify.
	 */
	private long getTime(TripDate fTime, TripDate secondTime, TripDate thirdTime) {
		long time = 0;
		if (time == 0 && fTime != null) {
			time = fTime.getDate();
		}
		if (time == 0 && secondTime != null) {
			time = secondTime.getDate();
		}
		if (time == 0 && thirdTime != null) {
			time = thirdTime.getDate();
		}

		return time;
	}

}
