/*
 * Builds and keeps the localized option tables the fare-alert screens read: a leaving list whose
 * slots 0 and 1 are the "anytime" and "upcoming weekend" choices and whose remaining slots are the
 * current and following months, plus labels for notification types and frequencies.
 * InitializeArrays fills these static arrays and must run before getLeavingValue or
 * findIndexFromLeavingMonthArr read them. The other helpers format dates, map region codes to
 * string resources, pin a day to noon UTC, build the saved-alert message, show a one-button
 * dialog, and copy a fare alert into a flight search.
 */
package com.pelratra.android.farealert.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.pelratra.android.R;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.farealert.model.FareAlert;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.model.FlightSearchLeg;

import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

public class FareAlertUtil {

    /**
     * Fourteen slots: 0 is anytime, 1 is upcoming weekends, and 2 to 13 are twelve consecutive
     * months starting with the current one.
     */
    public static String[] arrLeavingMonthWithName = new String[14];
    /**
     * Runs parallel to the name array: slots 0 and 1 hold the values 0 and 1, and each month slot
     * holds the time Utilities.initTime gives for that slot's day.
     */
    public static long[] arrLeavingMonth = new long[arrLeavingMonthWithName.length];
    /**
     * Indexed directly by the FareAlert.NOTIFICATIONTYPE_* constants, so those constants must lie
     * in 0..3 or filling the array throws ArrayIndexOutOfBoundsException.
     */
    public static String[] arrForNotificationName = new String[4];
    public static String[] arrForLeavingNotificationFrequency = new String[2];
    
    
    
    public static String formatFareAlertDate(Context ctx, long time) {
        return formatFareAlertDate(ctx, R.string.fare_alert_detail_dateformat, time);
    }
    /**
     * Any exception from the resource lookup or the formatting yields an empty string instead of
     * propagating.
     */
    public static String formatFareAlertDate(Context ctx, int idFormat, long time) {
        String result = "";
        try {
            result = Utilities.dateFormat(time, ctx.getString(idFormat));
        } catch (Exception e) {
        }
        return result;
    }
    public static String formatFareAlertDateDetail(Context ctx, int idFormat, long time) {
        return formatFareAlertDate(ctx, idFormat, Utilities.initTime(time));
    }

    /**
     * Calling this again rebuilds every label from ctx and restarts the month list at the current
     * month.
     */
    public static void InitializeArrays(Context ctx) {
        fareAlertLeavingArr(ctx);
        fareAlertNotificationArr(ctx); 
    }

    public static void fareAlertLeavingArr(Context ctx) {
        // Today's date in the default time zone seeds the month slots.
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        final int month = Calendar.getInstance().get(Calendar.MONTH);
        final int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // Slots 0 and 1 hold the values 0 and 1, not times. getLeavingValue and
        // findIndexFromLeavingMonthArr rely on these values.
        arrLeavingMonth[0] = 0L;
        arrLeavingMonthWithName[0] = ctx.getResources().getString(R.string.fare_alert_leaveMonth_anytime);
        arrLeavingMonth[1] = (long)1;
        arrLeavingMonthWithName[1] = ctx.getResources().getString(R.string.fare_alert_leaveMonth_upcomeWeekEnd);
        fareAlertLeavingArr(year,month,day);
    }

    /**
     * The index must lie in 0..13. Example: index 1 returns 1, and index 3 returns the stored time
     * for the month after the current one.
     */
    public static long getLeavingValue(final int iSelectedIndexForLeaving) {
        if(iSelectedIndexForLeaving == 0 || iSelectedIndexForLeaving == 1) {
            return iSelectedIndexForLeaving;
        }
        else {
            return arrLeavingMonth[iSelectedIndexForLeaving];
        }
    }

    public static void fareAlertNotificationArr(Context ctx) {
        arrForNotificationName[FareAlert.NOTIFICATIONTYPE_PUSH]		   	= ctx.getString(R.string.fare_alert_notification_type_push);
        arrForNotificationName[FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL] = ctx.getString(R.string.fare_alert_notification_type_push_and_email);
        arrForNotificationName[FareAlert.NOTIFICATIONTYPE_EMAIL]			= ctx.getString(R.string.fare_alert_notification_type_email);
        arrForNotificationName[FareAlert.NOTIFICATIONTYPE_PAUSED]			= ctx.getString(R.string.fare_alert_notification_type_paused);

        arrForLeavingNotificationFrequency[FareAlert.NOTIFICATIONSCHEDULE_DAILY]   = ctx.getString(R.string.fare_alert_notification_each_day);
        arrForLeavingNotificationFrequency[FareAlert.NOTIFICATIONSCHEDULE_WEEKLY]  = ctx.getString(R.string.fare_alert_notification_each_weekly);
    }

    /**
     * Slot 2 gets today's day. Each later slot gets day 1 of the next month, and month 11 wraps to
     * month 0 of the next year. Example: starting at month 10, day 15 of year Y, slot 2 is month
     * 10 day 15, slot 3 is month 11 day 1, slot 4 is month 0 day 1 of Y+1, and slot 13 is month 9
     * of Y+1.
     */
    private static void fareAlertLeavingArr(int year, int month, int day) {
        // This value is the first month slot, because slots 0 and 1 are the special choices.
        final int iMaxNumberOfMonthForLeaving = 2;
        for(int i=iMaxNumberOfMonthForLeaving; i < arrLeavingMonth.length; ++i) {
            arrLeavingMonth[i] = Utilities.initTime(year,month,day);
            arrLeavingMonthWithName[i] = Utilities.dateFormat(arrLeavingMonth[i], "MMMM yyyy");
            // Only the first month keeps today's day; every later month starts on day 1.
            day=1;
            ++month;
            if (month > 11) { month=0; ++year; }
        }
    }

    /**
     * Matching uses the "MMMM yyyy" label, not the timestamp, so any start date inside a listed
     * month finds that slot. A start date outside the twelve months falls back to 0 (anytime). The
     * arrays must already be filled.
     */
    public static int findIndexFromLeavingMonthArr(FareAlert alert) {
        if(alert.isAnytime()) {
            return 0;
        }
        else if(alert.isUpcomingWeekends()) {
            return 1;
        }
        else {
            long arrValue = alert.getStartDate();
            // The values 0 and 1 are the special choices rather than dates, so only larger values
            // are looked up as months.
            if(arrValue>1) {
                String lookFor = Utilities.dateFormat(arrValue, "MMMM yyyy");
                for(int i=2; i < arrLeavingMonthWithName.length; ++i) {
                    if(arrLeavingMonthWithName[i].equals(lookFor)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Built on the first call, then maps each region code to a string resource id.
     */
    public static Hashtable _dictionariesRegions=null;

    public static String regionNameFromCode(Context ctx, String code) {
        if(_dictionariesRegions==null) {
            _dictionariesRegions = new Hashtable();
            _dictionariesRegions.put("world",      R.string.fare_alert_region_world);
            _dictionariesRegions.put("us",     	   R.string.fare_alert_region_united_states);
            _dictionariesRegions.put("europe",     R.string.fare_alert_region_europe);
            _dictionariesRegions.put("caribbean",  R.string.fare_alert_region_caribbean);
            _dictionariesRegions.put("mexico",     R.string.fare_alert_region_mexico);
            _dictionariesRegions.put("southamerica",  R.string.fare_alert_region_south_america);
            _dictionariesRegions.put("asia"        , R.string.fare_alert_region_asia);
            _dictionariesRegions.put("africa"      , R.string.fare_alert_region_africa);
            _dictionariesRegions.put("oceania"   , R.string.fare_alert_region_pacific);
            _dictionariesRegions.put("canada"      , R.string.fare_alert_region_canada);
        }

        // Example: "asia" gives the asia string, while an unknown code such as "antarctica" gives
        // the world string. The code must not be null, because Hashtable.get throws
        // NullPointerException on a null key.
        Integer obj = (Integer) _dictionariesRegions.get(code);
        if(obj==null){
            obj = (Integer) _dictionariesRegions.get("world");
        }
        // With a null context this returns "" without reading resources, but the map is still
        // built.
        return (ctx != null ? ctx.getResources().getString(obj.intValue()) : "");
    }

    /**
     * Takes the calendar day of origin as formatted in the default zone and returns that day at
     * 12:00:00.000 UTC. Noon keeps the same date when shown in any zone less than 12 hours from
     * UTC.
     */
    public static long getGMTLong(long origin) {

        String dateOrig = Utilities.dateFormat(origin, "yyyy:MM:dd");
        String[] partsDateActual = Utilities.split(dateOrig, ":");
        int iAno = Utilities.parseInt(partsDateActual[0], Calendar.getInstance().get(Calendar.YEAR));
        // The "MM" part is 1-based, so the fallback adds 1 and the value is reduced by 1 before it
        // goes to Calendar.MONTH. A part that fails to parse falls back to today's value.
        int iMonth = Utilities.parseInt(partsDateActual[1], Calendar.getInstance().get(Calendar.MONTH) + 1);
        int iDay = Utilities.parseInt(partsDateActual[2], Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // Every field from year down to millisecond is set, so no part of getInstance's current
        // time remains.
        Calendar _cal = Calendar.getInstance();
        _cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        _cal.set(Calendar.YEAR, iAno);
        _cal.set(Calendar.MONTH, iMonth - 1);
        _cal.set(Calendar.DAY_OF_MONTH, iDay);
        _cal.set(Calendar.HOUR_OF_DAY, 12);
        _cal.set(Calendar.MINUTE, 0);
        _cal.set(Calendar.SECOND, 0);
        _cal.set(Calendar.MILLISECOND, 0);
        return _cal.getTime().getTime();
    }
    
    /**
     * Reads the alert from FareAlert.getSearch(). The frequency word is "weekly" unless the
     * schedule is daily. Push and push-plus-email pick their own templates, and paused uses a
     * fixed text without the frequency. Every other type, email included, keeps the default
     * template.
     */
    public static String getFareAlertNotificationMessage(Context ctx) {
    	FareAlert f = FareAlert.getSearch();
    	
    	String messageFreq = ctx.getString(R.string.fare_alert_notification_each_weekly).toLowerCase();
    	if(f.getNotificationSchedule()==FareAlert.NOTIFICATIONSCHEDULE_DAILY) {
    		messageFreq = ctx.getString(R.string.fare_alert_notification_each_day).toLowerCase();
    	}
        //by default
        String message = String.format(ctx.getString(R.string.fare_alert_saved_notification_message_by_default),messageFreq) ;

        if(f.getNotificationType()==FareAlert.NOTIFICATIONTYPE_PUSH) {
        	message = String.format(ctx.getString(R.string.fare_alert_saved_notification_message_push),messageFreq);
        }
        else if(f.getNotificationType()==FareAlert.NOTIFICATIONTYPE_PUSHANDEMAIL) {
        	message = String.format(ctx.getString(R.string.fare_alert_saved_notification_message_push_email),messageFreq);
        }
        else if(f.getNotificationType()==FareAlert.NOTIFICATIONTYPE_PAUSED) {
        	message = ctx.getString(R.string.fare_alert_saved_notification_message_paused);
        }
    	return message;
    }

    /**
     * ctx builds the dialog, but the button label comes from Utilities.getContext(). Any Throwable
     * while building or showing the dialog is printed and swallowed. The OK listener is empty, so
     * the button only closes the dialog.
     */
    public static void showDialog(String mess, Context ctx) {
        try {
            
            AlertDialog.Builder alertbox = new AlertDialog.Builder(ctx);
            alertbox.setTitle(R.string.fare_alert_confirm_title_header);
            alertbox.setMessage(mess);
            alertbox.setNeutralButton(Utilities.getContext().getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });

            alertbox.show();
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    /**
     * Same as the one-argument version, but with the caller's title and with setCancelable(false),
     * so only the OK button closes the dialog.
     */
    public static void showDialog(String msg, String title, Context ctx) {
        try {

            AlertDialog.Builder alertbox = new AlertDialog.Builder(ctx);
            alertbox.setTitle(title);
            alertbox.setMessage(msg);
            alertbox.setCancelable(false);
            alertbox.setNeutralButton(Utilities.getContext().getString(R.string.button_ok),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                        }
                    });

            alertbox.show();
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    /**
     * Fills the object returned by FlightSearch.getFlightSearch() and returns that same object.
     */
    public static FlightSearch pushExactDateToFlightSearch(FareAlert fa) {
        final FlightSearch fs = FlightSearch.getFlightSearch();

        fs.setOrigin(fa.getOrigin().clone());
        fs.setDestination(fa.getDestination().clone());
        final boolean roundTrip = fa.getTripType()==FareAlert.TRIPTYPE_ROUNDTRIP;
        // A round trip maps to search type 2; every other trip type maps to 1.
        fs.setSearchType(roundTrip ? 2 : 1);

        fs.setIsNonstop(fa.isNonStop());
        fs.setPassenger(fa.getNumTravelers());

        fs.setDepartureDateRaw(fa.getStartDate());
        // The stop date is copied whatever the trip type.
        fs.setReturnDateRawLong(fa.getStopDate());

        // Cabin codes: first class is 3, business is 2, premium economy is 1, and any other class
        // is 0.
        if(fa.getFareClass()==FareAlert.CLASS_FIRST) {
            fs.setCabin(3);
        }
        else if(fa.getFareClass()==FareAlert.CLASS_BUSINESS) {
            fs.setCabin(2);
        }
        else if(fa.getFareClass()==FareAlert.CLASS_PREMIUM_ECONOMY) {
            fs.setCabin(1);
        }
        else {
            fs.setCabin(0);
        }
        return fs;
    }

    /**
     * The outgoing leg must be non-null; the returning leg is optional.
     */
    public static void setFlighSearchExact(FlightSearch fs) {
        fs.getOutgoing().setFlexDate(FlightSearchLeg.FLEX_EXACT);
        if(fs.getReturning()!=null) {
            fs.getReturning().setFlexDate(FlightSearchLeg.FLEX_EXACT);
        }
    }
}
