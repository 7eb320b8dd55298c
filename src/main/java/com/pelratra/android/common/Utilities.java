/*
 * Static helpers for an Android travel app, organised around a few pieces of shared state. They
 * cover unit and rounding math, price, distance and date formatting, string parsing,
 * SharedPreferences persistence, device details for feedback, bitmap loading and rounding, and
 * launching maps, browser, dialer and app screens. Most helpers that take no Context read the
 * application context stored in Constants through getContext, so setContext has to run before
 * them; otherwise they fall back to defaults such as density 1, empty strings or false.
 * Preferences go through one lazily opened SharedPreferences (_store), which is also the lock for
 * every read and write. Date text comes from a lazily built singleton (getUtils) whose single
 * SimpleDateFormat is re-patterned on each call under a lock, while display density, device id,
 * the tablet decision, the blocked-device check and the time format are cached in static fields
 * for the life of the process.
 */
package com.pelratra.android.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.datatype.jsonorg.JsonOrgModule;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.KAYAK;
import com.pelratra.android.KayakTravel;
import com.pelratra.android.Navigation;
import com.pelratra.android.VerticalVerifier;
import com.pelratra.android.Verticals;
import com.pelratra.android.airlines.AirlineFeeDetailActivity;
import com.pelratra.android.airport.AirportAmenitiesActivity;
import com.pelratra.android.appwidget.alert.AlertGuideActivity;
import com.pelratra.android.appwidget.alert.AppwidgetAlertListActivity;
import com.pelratra.android.appwidget.alert.WidgetGuideActivity;
import com.pelratra.android.appwidget.alert.allinone.WidgetUtilities;
import com.pelratra.android.buzz.BuzzActivity;
import com.pelratra.android.buzz.BuzzResultActivity;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.CarResultDetail;
import com.pelratra.android.car.filter.CarFilterActivity;
import com.pelratra.android.car.tab.CarActivity;
import com.pelratra.android.car.tab.CarResultDetailFragmentActivity;
import com.pelratra.android.common.communication.HttpWorkerClient;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.uicomponents.SliderActivity;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.common.view.tab.BaseDialogFragment;
import com.pelratra.android.common.view.tab.BaseFragmentActivity;
import com.pelratra.android.farealert.CreateFareAlertActivity;
import com.pelratra.android.farealert.FareAlertDetailActivity;
import com.pelratra.android.fastertrips.NewEventDetailsActivity;
import com.pelratra.android.fastertrips.NewTripDetailsActivity;
import com.pelratra.android.fastertrips.ShareTripActivity;
import com.pelratra.android.fastertrips.TaxiViewActivity;
import com.pelratra.android.fastertrips.TripMapActivity;
import com.pelratra.android.fastertrips.ViewBookingReceiptActivity;
import com.pelratra.android.flight.FlightResultActivity;
import com.pelratra.android.flight.FlightResultDetail;
import com.pelratra.android.flight.filter.FlightFilterActivity;
import com.pelratra.android.flight.model.FlightSearch;
import com.pelratra.android.flight.tab.FlightActivity;
import com.pelratra.android.flight.tab.FlightDetailFragmentedActivity;
import com.pelratra.android.flightstatus.FlightTrackerOption;
import com.pelratra.android.hotel.HotelActivity;
import com.pelratra.android.hotel.HotelResultActivity;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.HotelResultDetailWeb;
import com.pelratra.android.hotel.filter.HotelFilterActivity;
import com.pelratra.android.hotel.tab.HotelResultDetailFragmentActivity;
import com.pelratra.android.maps.OSMCustomMapActivity;
import com.pelratra.android.packinglist.PackingListDetailActivity;
import com.pelratra.android.packinglist.PackingListEditListActivity;
import com.pelratra.android.packinglist.PackingListNewListActivity;
import com.pelratra.android.recentsearch.RecentSearchCarFragment;
import com.pelratra.android.recentsearch.RecentSearchFlightFragment;
import com.pelratra.android.recentsearch.RecentSearchHotelFragment;
import com.pelratra.android.tab.FrontDoorFragmented;
import com.pelratra.android.tab.livetrack.LiveTrackerActivity;
import com.pelratra.android.tokensession.TokenSessionController;
import com.pelratra.kayakcalendarwidget.R;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.MappingJsonFactory;
import com.fasterxml.jackson.databind.ObjectMapper;
import org.json.JSONObject;
import org.osmdroid.tileprovider.tilesource.bing.BingMapTileSource;

/**
 * Misc. utility functions.
 */
public class Utilities {
    /**
     * Formats prices with the grouping separators of the default locale captured when the class
     * loads; priceString uses it, so 1234 comes out as "1,234" under a US locale.
     */
    static final NumberFormat defaultNumberFormat = NumberFormat.getInstance();
    /**
     * 1000*60*60*24 = 86,400,000 is computed in int, which fits, then widened; dayDifference and
     * getNumDays divide by it, so a 23- or 25-hour day across a daylight-saving change is not a
     * whole multiple of it.
     */
    public static final long kMillisecondsPerDay = 1000 * 60 * 60 * 24;
    /**
     * Time in milliseconds of the last toast that showAlert let through, or 0 before the first;
     * this one value throttles toasts from every caller in the process.
     */
    public static long lastToastShowAt = 0;
    /**
     * Opened lazily from Constants.STORENAME by initStore, getPersistentString or
     * setPersistentString, whichever runs first; all reads and writes synchronize on this object.
     */
    public static SharedPreferences _store = null;
    /**
     * Singleton created by getUtils; date formatting runs on its instance fields, not on static
     * ones.
     */
    static Utilities _utils = null;
    /**
     * A 20,480-byte scratch buffer handed to every BitmapFactory.Options built by getBitmapOptions
     * and getReducingBitmapOptions, so all decodes share this one array instead of each allocating
     * its own.
     */
    static byte[] tempBitmapBtArray = new byte[20 * 1024];
    // ////////////////////////TABLET /////////////////
    static double LOWER_DIMENAION_FOR_TABLETS = 6.5;// lower and upper range in
    // inches.
    static double UPPER_DIMENAION_FOR_TABLETS = 20;

    /**
     * Cache of decoded airline logos keyed by code, filled by getBitMap; the soft reference lets
     * the garbage collector drop the whole table under memory pressure, after which getResources
     * starts a new empty one.
     */
    private static SoftReference<Hashtable> _resource = new SoftReference<Hashtable>(new Hashtable());

    /**
     * Uses the stored application context; with none, density is taken as 1.
     */
    public static int scalePixelsToDips(int pixels) {
        return scalePixelsToDips(getContext(), pixels);
    }

    // holds the last device information value collected for feedback
    private static String infoForFeedBack = "";

    /**
     * Density is read once and cached in the static density field, so whichever context arrives
     * first fixes it for the process, and a null context on that first call pins it at 1. The
     * division truncates: 49 px at density 1.5 is 32.67, returned as 32.
     */
    static public int scalePixelsToDips(Context context, int pixels) {
        if (density < 0)
            density = context != null ? context.getResources().getDisplayMetrics().density : 1;
        return (int) (pixels / density);
    }

    /**
     * Same as the two-argument form, using the stored application context.
     */
    public static int scaleDipsToPixels(int dips) {
        return scaleDipsToPixels(getContext(), dips);
    }

    /**
     * Shares the cached density with scalePixelsToDips; the product truncates, so 3 dips at
     * density 0.75 gives 2.25, returned as 2.
     */
    public static int scaleDipsToPixels(Context context, int dips) {
        if (density < 0)
            density = context != null ? context.getResources().getDisplayMetrics().density : 1;
        return (int) (dips * density);
    }

    /**
     * The device behaves differently while providing pixel size of the device for filter.
     *
     * @param context
     * @param dips
     * @return
     */
    public static int scaleDipsToPixelsForFilter(Context context, int dips) {
        // Unlike the other scaling methods there is no null check here, so context must be
        // non-null while density is still uncached.
        if (density < 0)
            density = context.getResources().getDisplayMetrics().density;
        // A density below 1 is raised to 0.9 and written back into the shared cache, so later
        // scaleDipsToPixels and scalePixelsToDips calls also use 0.9: at density 0.75, 100 dips
        // becomes 90 px instead of 75.
        if (density < 1) {
            density = 0.9f;
        }
        return (int) (dips * density);
    }

    // cached display density, negative until it is first read
    private static float density = -1;

    /**
     * Compares against the Configuration.ORIENTATION_* constants of the stored context; returns
     * false when there is no context or when reading the configuration throws.
     */
    public static boolean isOrienationSame(int orienation) {
        boolean toRet = false;
        try {
            Context cont = getContext();
            if (cont != null)
                toRet = cont.getResources().getConfiguration().orientation == orienation;
        } catch (Throwable e) {
        }
        return toRet;
    }

    /**
     * according to current context
     *
     * @param context
     * @param sizeInPercent
     * @param isWidth is : true - width, false - height
     * @return
     */
    public static int getRelativeWidthOrHeight(Context context, float sizeInPercent, boolean isWidth) {
        // Values above 1 are read as percentages and values up to 1 as fractions, so 50 and 0.5
        // both mean half, while 1 means the full size rather than one percent.
        if (sizeInPercent > 1) {
            sizeInPercent /= 100.0f;
        }
        float what;
        if (isWidth) {
            what = context.getResources().getDisplayMetrics().widthPixels;
        } else {
            what = context.getResources().getDisplayMetrics().heightPixels;
        }
        // Truncates: 50 percent of a 1080-pixel width gives 540, and 33 percent gives 356 (356.4
        // cut down).
        return ((int) (what * sizeInPercent));
    }

    /**
     * Private, so instances come only from getUtils.
     */
    private Utilities() {
    }

    /**
     * Returns the logo cache, replacing it with an empty table when the soft reference has been
     * cleared; it is unrelated to Context.getResources.
     */
    public static Hashtable getResources() {
        if (_resource.get() == null) {
            _resource = new SoftReference<Hashtable>(new Hashtable());
        }
        return _resource.get();
    }

    /**
     * gets true/false depending on airport is a metrocode or not e.g. getAirportIsMetrocode= MOW
     *
     * @param airport
     * @return
     */
    public static boolean getAirportIsMetrocode(String airport) {
        // True only when the code is itself a key of Constants.metrocodeAirports, that is a
        // metrocode, not one of its member airports.
        return (Constants.metrocodeAirports.containsKey(airport));
    }

    /**
     * Looks up the metrocode whose airport list contains the given airport code.
     *
     * @param airport : return metrocode of this airport code
     * @return String, metrocode, or an empty string if none contains it
     */
    public static String getMetrocodeOfAirport(String airport) {
        // Walks every metrocode in Hashtable enumeration order, which is unspecified, so when two
        // lists contain the code the one returned may vary.
        Enumeration e = Constants.metrocodeAirports.keys();

        while (e.hasMoreElements()) {
            String metrocode = (String) e.nextElement();
            String airports = (String) Constants.metrocodeAirports.get(metrocode);
            // The member list is one string and matching is by substring, so any code that occurs
            // inside the list text counts, and an empty airport string matches the first metrocode
            // enumerated.
            if (airports.indexOf(airport) >= 0) return metrocode;
        }

        // Returns an empty string, not null, when no metrocode lists the airport.
        return "";
    }

    /**
     * execute round operation for the passed double value
     *
     * @param arg    : double value
     * @param places : round the value to be upto how many places after dot
     * @return : double value rounded to requested places, with having space for infinity check
     */
    public static double roundWithBoundaryCondition(double arg, int places) {
        // Scales by 10^places and adds 0.5 before flooring, which rounds halves upward: 1.25 with
        // places 1 gives 12.5 + 0.5 = 13, then 1.3, and -1.25 gives -12, then -1.2.
        double tmp = arg * pow(10, places);
        long tmp1 = (long) Math.floor(0.5 + tmp);
        // The cast to long saturates for values too large or infinite, so a result equal to
        // Long.MAX_VALUE or Long.MIN_VALUE is returned as is without dividing back; a NaN input
        // casts to 0 and comes back as 0.0.
        if (tmp1 != Long.MAX_VALUE && tmp1 != Long.MIN_VALUE) {
            return ((double) tmp1 / pow(10, places));
        }
        return tmp1;
    }

    /**
     * execute round operation for the passed double value
     *
     * @param arg    : double value
     * @param places : round the value to be upto how many places after dot
     * @return : double value rounded to requested places
     */
    public static double round(double arg, int places) {
        // Same half-up rule as roundWithBoundaryCondition, but through an int, so the scaled value
        // must stay within int range (about ±2.1 billion); pow itself keeps 10^places within int
        // only for places 0 to 9.
        double tmp = arg * pow(10, places);
        int tmp1 = (int) Math.floor(0.5 + tmp);
        double tmp2 = ((double) tmp1 / pow(10, places));

        return tmp2;
    }

    /**
     * execute round operation for the passed float value
     *
     * @param arg    : float value
     * @param places : round the value to be upto how many places after dot
     * @return : float value rounded to requested places
     */
    public static float round(float arg, int places) {
        // The float is promoted to double for floor and cut back to int, with the same range
        // limits as the double version; 2.5f with places 0 gives 3.0f.
        float tmp = arg * pow(10, places);
        int tmp1 = (int) Math.floor(tmp + 0.5);
        float tmp2 = ((float) tmp1 / pow(10, places));

        return tmp2;
    }

    /**
     * support function to make power of passed integer
     *
     * @param arg
     * @param times
     * @return : returns power of arg upto times. e.g arg ^ times
     */
    private static int pow(int arg, int times) {
        // Plain repeated multiplication; times of 0 or below leaves ret at 1, so a negative places
        // behaves like 0 in the round methods.
        int ret = 1;
        for (int i = 1; i <= times; i++) {
            ret *= arg;
        }
        return ret;
    }

    /***
     * Resets the time fields of the calendar to midnight
     *
     * @param cal <Calendar Object>
     */
    public static void zeroCalendarTime(Calendar cal) {
        // HOUR_OF_DAY is set after HOUR, so the 24-hour field is the most recently set one and
        // decides the hour when the calendar recomputes; the date fields are left as they are.
        cal.set(Calendar.HOUR, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
    }

    /**
     * Noon leaves the calendar date unchanged under any later shift of less than 12 hours in
     * either direction, which midnight does not.
     */
    public static void calendarNoonBased(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 12);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * A )take a String B)append with seed and C) upperCase a)large letters b)small letters c)symbols Using SHA-256
     * algorithm, compute hash
     *
     * @param : String
     * @return : Encoded String
     */
    public static String getSHA256(String input) {

        // The input is upper-cased and a fixed suffix appended before hashing, so inputs that
        // differ only in letter case give the same hash; a null input throws here, outside the
        // try.
        String convert = new String(input.toUpperCase() + "SALT_PLACEHOLDER");
        String hex = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            // getBytes uses the platform default charset, so the digest of non-ASCII input depends
            // on that charset.
            md.update(convert.getBytes());
            byte[] mdbytes = md.digest();
            hex = getHexString(mdbytes);

        } catch (Exception e) {
            // On any failure the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return hex;

    }

    /**
     * format byte in HexString mode
     *
     * @param b
     * @return : formated string
     */
    public static String getHexString(byte[] b) throws Exception {
        String result = "";

        try {
            for (int i = 0; i < b.length / 2; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one,
                // which keeps a leading zero for small bytes: 0x0a becomes 0x10a, "10a", then
                // "0a".
                result += Integer.toString((b[i] & 0xff) + 0x100, 16).substring(1);
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Looks up the logo in this order: the in-memory cache, the bundled "MULT" asset for that one
     * code, a JPEG named after the code in the app folder on external storage, and finally the
     * bundled "none" asset. Only the external-storage result is put in the cache.
     */
    public static Bitmap getBitMap(final AssetManager assManager, final String info, Bitmap bmp) {
        Bitmap bitmap = null;
        try {
            if (getResources().containsKey(info)) {
                bitmap = (Bitmap) getResources().get(info);
            }

            if (bitmap == null) {
                if (info.equals("MULT")) {
                    bitmap = getDefaultImageAirline(assManager, info);
                }
            }

            if (bitmap == null) {
                // The path is Constants.SDCARD_APPLICATIONFOLDER + "/airline/" + code + ".jpg", so
                // code "XY" reads ".../airline/XY.jpg".
                File file = new File(Constants.SDCARD_APPLICATIONFOLDER + "/airline/" + info + ".jpg");
                if (file.exists()) {
                    FileInputStream is = new FileInputStream(file);
                    bitmap = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
                    if (bitmap != null) {
                        getResources().put(info, bitmap);
                    }
                }
            }

        } catch (Exception e) {
        }
        // Any exception above is swallowed and ends here, so the caller gets the "none"
        // placeholder, or null if that asset also fails to decode.
        if (bitmap == null) {
            bitmap = getDefaultImageAirline(assManager, "none");
        }
        return bitmap;
    }

    /**
     * Reads assets/airlines/<name>.png; returns null when the asset is missing or cannot be
     * decoded.
     */
    private static Bitmap getDefaultImageAirline(final AssetManager assManager, String name) {
        Bitmap bmp = null;
        try {
            InputStream is = assManager.open("airlines/" + name + ".png");
            bmp = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
        } catch (Exception e) {

        }
        return bmp;
    }

    /**
     * On failure the bmp argument is returned unchanged, which lets the caller pass its own
     * fallback image.
     */
    public static Bitmap getCurrencyBitMap(final AssetManager assManager, String info, Bitmap bmp) {
        try {
            // Codes longer than two characters are upper-cased and shorter ones lower-cased, so
            // "usd" opens currency/USD.png and "EU" opens currency/eu.png.
            info = info.length() > 2 ? info.toUpperCase() : info.toLowerCase();
            InputStream is = assManager.open("currency/" + info + ".png");
            bmp = BitmapFactory.decodeStream(is, null, Utilities.getBitmapOptions());
            is.close();
        } catch (Throwable t) {
            Utilities.print(t);
        }
        return bmp;
    }

    /**
     * Apply font settings to a given TextView
     *
     * @param view
     * @param fontNumber
     * @param style
     * @param color
     */

    @Deprecated
    public static void applyFont(TextView view, int fontNumber, int style, int color) {
        // Colour and the base typeface are applied first; the style switch below sets the typeface
        // again together with a style.
        view.setTextColor(color);
        view.setTypeface(Constants.FONT);
        // Sizes are in scaled pixels, since setTextSize(float) uses sp; any fontNumber outside 1
        // to 6 leaves the current size.
        switch (fontNumber) {
            case 1:
                view.setTextSize(25);
                break;
            case 2:
                view.setTextSize(20);
                break;
            case 3:
                view.setTextSize(15);
                break;
            case 4:
                view.setTextSize(10);
                break;
            case 5:
                view.setTextSize(5);
                break;
            case 6: {
                view.setTextSize(12);
            }
        }

        // Styles 0 to 3 map to NORMAL, BOLD, ITALIC and BOLD_ITALIC; every other value falls back
        // to NORMAL.
        switch (style) {
            case 0:
                view.setTypeface(Constants.FONT, Typeface.NORMAL);
                break;
            case 1:
                view.setTypeface(Constants.FONT, Typeface.BOLD);
                break;
            case 2:
                view.setTypeface(Constants.FONT, Typeface.ITALIC);
                break;
            case 3:
                view.setTypeface(Constants.FONT, Typeface.BOLD_ITALIC);
                break;
            default:
                view.setTypeface(Constants.FONT, Typeface.NORMAL);
        }
    }

    /**
     * Formats and create Phone Number for Dialer to go
     *
     * @param telPhoneNum <Phone Number>
     * @return String : <Phone Number>
     */
    public static String createTelUrl(String telPhoneNum) {
        String response = null;
        // Null and empty strings give null rather than a bare "tel:", and dialNumber relies on
        // that to skip dialing.
        if (TextUtils.isEmpty(telPhoneNum)) {
            response = null;
        } else {
            // Only hyphens and spaces are removed after trimming; brackets, dots and plus signs
            // stay: " 555-123 4567" becomes "tel:5551234567".
            response = "tel:" + telPhoneNum.trim().replaceAll("-", "").replaceAll(" ", "");
        }
        return response;
    }

    /**
     * Given subject string, get string delimted by strings first and second
     *
     * @param subject
     * @param first
     * @param second
     * @return strings between
     */
    public static String getStringBetween(String subject, String first, String second) {
        String response = "";

        // An empty subject returns ""; a null one throws.
        if (subject.length() > 0) {
            int indexOne = subject.indexOf(first);

            if (indexOne > -1) {
                // The second delimiter is searched from the start of subject, not after first.
                // "a[b]c" with "[" and "]" gives "b", but "]x[y]" puts the end before the start,
                // the substring throws, and "" comes back.
                if (subject.indexOf(second) > -1) {
                    try {
                        response = subject.substring(indexOne + first.length(), subject.indexOf(second)).trim();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return response;
    }

    public static String getHotelDisplayUrl(String urlComplete, String firstString, String lastString) {
        String shortUrl = "";
        try {
            if (urlComplete.indexOf(firstString) > -1) {
                shortUrl = urlComplete.substring(firstString.length());
                int index = shortUrl.indexOf(lastString);
                if (index > -1) {
                    shortUrl = shortUrl.substring(0, index);
                }
            }
        } catch (IndexOutOfBoundsException iob) {
            Utilities.print(iob);
            // On a failure, including a null url caught by the general catch, the full input is
            // returned.
            shortUrl = urlComplete;
        } catch (Exception e) {
            Utilities.print(e);
            shortUrl = urlComplete;
        }
        return shortUrl;
    }

    public static int getStars(String stars) {
        int fstars = 0;
        try {
            // The star count is the integer before the first '.' or, when there is none, before
            // the first '-': "4.5" gives 4, "3-star" gives 3, and "5" with neither separator gives
            // 0. Null and unparseable text also give 0.
            int idx = stars.indexOf('.');
            if (idx < 0) idx = stars.indexOf('-');
            if (idx >= 0) fstars = Integer.parseInt(stars.substring(0, idx));
        } catch (Throwable e) {
        }
        return fstars;
    }

    /**
     * Literal, non-regex replacement of every non-overlapping match from left to right: "aXbXc"
     * with "X" and "--" gives "a--b--c". _searchStr must not be empty, since an empty match never
     * advances startPos and the loop does not end.
     */
    public static String replace(String subject, String _searchStr, String _replacementStr) {
        StringBuilder sb = new StringBuilder();
        // Get the length of the search String
        // Start the search from the beginning of the subject String
        int searchStringPos = subject.indexOf(_searchStr);
        int startPos = 0;
        int searchStringLength = _searchStr.length();

        // Parse the subject String for the search string
        while (searchStringPos != -1) {
            // Append to the results string:
            // - the portion of the subject String up to the search String
            // position
            // - the replacement String
            sb.append(subject.substring(startPos, searchStringPos)).append(_replacementStr);

            // Move the starting position to just after the found String
            startPos = searchStringPos + searchStringLength;

            // Search from the new starting postion
            searchStringPos = subject.indexOf(_searchStr, startPos);
        } // while

        // Append the remainder of the subject String and return the results.
        sb.append(subject.substring(startPos, subject.length()));

        return sb.toString();
    }

    /**
     * Null or empty arguments give -1. For the backward search the text is reversed, searched, and
     * the match position mapped back: "a/b/c" searched backward for "/" finds index 1 in "c/b/a"
     * and returns 5 - (1 + 1) = 3, the last slash.
     */
    public static int indexOf(String str, String indexofString, boolean ISBackward) {
        int i = -1;
        if (str == null || str.length() < 1 || indexofString == null || indexofString.length() < 1) return i;
        if (ISBackward) {
            StringBuilder buffer = new StringBuilder(str);
            String s = buffer.reverse().toString();
            int index = s.indexOf(indexofString);
            if (index > -1) {
                i = s.length() - (indexofString.length() + index);
            }
        } else {
            i = str.indexOf(indexofString);
        }
        return i;
    }

    public static String convertStringEncoding(String value) {
        if (value != null) {
            try {
                // Encodes with the platform default charset and decodes as UTF-8; any failure
                // returns the input unchanged, and null passes straight through.
                value = EncodingUtils.getString(value.getBytes(), "UTF-8");
            } catch (Throwable e) {
            }
        }
        return value;
    }

    /**
     * Formatting happens only when Constants.DEBUG is set, so release builds skip the
     * String.format cost.
     */
    public static void print(String format, Object... args) {
        if (Constants.DEBUG) {
            print(String.format(format, args));
        }
    }

    /**
     * To print the debug
     *
     * @param e : String
     */
    public static void print(String e) {
        // Constants.DEBUG is read once, so the whole method acts on a single value.
        boolean z = Constants.DEBUG;
        try {
            if (z) {
                // Frame 3 of the current stack trace is taken as the calling method, and its
                // simple class name, method name and line number form the log tag.
                String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
                String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
                String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
                int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

                // A null message is logged as a fixed placeholder text.
                Log.d(className + "." + methodName + "():" + lineNumber, e != null ? e : "Errorrrrr");
            }
        } catch (Throwable exp) {
            // If reading the stack fails, the message still reaches the log at info level under a
            // fixed tag.
            Log.i("Util.print", "Exception: " + e);
            exp.printStackTrace();
        }
    }

    /**
     * To print the debug
     *
     * @param e : Throwable
     */
    public static void print(Throwable e) {
        boolean z = Constants.DEBUG;
        try {
            if (z) {
                String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
                String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
                String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
                int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

                // Logs the message, or toString when the throwable has none, then the full stack
                // trace; nothing is printed unless DEBUG is set.
                Log.d(className + "." + methodName + "():" + lineNumber, e.getMessage() != null ? e.getMessage() : e.toString());
                e.printStackTrace();
            }
        } catch (Throwable exp) {
            Log.i("Util.print(Throwable)", "Exception: " + e);
        }
    }

    /**
     * Shows on the calling thread, which needs a Looper for Toast to work.
     */
    public static Toast showAlert(Context con, String mess) {
        return showAlert(con, mess, false);
    }

    /**
     * Show Toast, at most once every 3 seconds
     *
     * @param con
     * @param mess
     * @return
     */
    public static Toast showAlert(final Context con, final String mess, boolean runInUiThread) {
        Toast toast = null;
        try {
            // Only an Activity can post to its UI thread; a non-Activity context with
            // runInUiThread set takes the direct path on the current thread.
            if (runInUiThread && con != null && (con instanceof Activity)) {
                ((Activity) con).runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The posted call passes false, so it shows directly instead of posting
                        // again; the outer call returns null because the toast is created later.
                        showAlert(con, mess, false);
                    }
                });
            } else {
                if (con != null) {
                    long curTime = System.currentTimeMillis();
                    // Integer division of the elapsed milliseconds means a full 3000 ms must pass:
                    // with the last toast at 10,000, a call at 12,999 gives 2 and is dropped,
                    // returning null, while one at 13,000 gives 3 and is shown.
                    if (lastToastShowAt == 0 || (curTime - lastToastShowAt) / 1000 >= 3) {
                        // The timestamp moves only when a toast is actually shown, so dropped
                        // calls do not extend the wait.
                        lastToastShowAt = curTime;
                        toast = Toast.makeText(con, mess, Toast.LENGTH_SHORT);
                        toast.show();
                    }
                }
            }
        } catch (Throwable e) {
            print(e);
        }
        return toast;
    }

    /**
     * The utility class used to print version information:
     *
     * @param con
     * @return
     */
    public static String getVersionInfo(Context con) {
        String toRet = "";
        try {
            PackageInfo pi = con.getPackageManager().getPackageInfo(con.getApplicationContext().getPackageName(), 0);
            // Two lines built from versionCode and versionName; an empty string when the package
            // cannot be found.
            toRet = "Exampleapp Version Code: " + pi.versionCode + "\nExampleapp Version Label: " + pi.versionName + "\n";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return toRet;
    }

    public static String getPackageName(Context context) {
        String toRet = "";
        try {
            // Empty string when there is no application context or reading it throws.
            if (context.getApplicationContext() != null)
                toRet = context.getApplicationContext().getPackageName();
        } catch (Exception e) {
        }
        return toRet;
    }

    /**
     * Creates the online url from the url string in JSON result
     *
     * @param url :
     * @return : createdURL
     */
    public static String getOnlineURL(String url, boolean appendCookieClustUrl) {
        print("onlineURL-before: " + url);
        // When asked, and a cookie cluster is known, the whole url is url-encoded and wrapped as
        // the url parameter of the base site's "/in?" path. Otherwise a url with neither "http:"
        // nor "https:" gets the base URL constant prefixed.
        if (appendCookieClustUrl && !HttpWorkerClient.getCookieCluster().equals("")) {
            url = Constants.KAYAK_URL + "/in?" + HttpWorkerClient.getCookieCluster() + "&url=" + Utilities.encode(url);
        } else if (url != null && url.indexOf("http:") < 0 && url.indexOf("https:") < 0) {
            // relative url returned by server, prefix it with the base url
            url = Constants.KAYAK_URL + url;
        }

        // Only urls with a query get the admin flag and session id, since they are appended with
        // "&": "/hotels?x=1" without a cluster becomes base + "/hotels?x=1&_sid_=" + session. A
        // wrapped url always has "?", and a null url that was not wrapped throws here.
        if (url.indexOf("?") > 0) {
            url = url + (UserPreferences.getInstance().isAdminMode() ? "&admin=Y" : "") + "&_sid_="
                    + TokenSessionController.getController().getSession();
        }

        Utilities.print("onlineURL-after: " + url);

        return url;
    }

    /**
     * @param price : String
     * @return float computed from price
     */
    public static float getPrice(String price) {
        // Rounds to whole units, so "$12.60" gives 13.
        return getPrice(price, 0);
    }

    /**
     * @param price  : String
     * @param places : int to which dec level it can be right in
     * @return float computed from price -- with points after
     */
    public static float getPrice(String price, int places) {
        String newPrice = "";
        // Keeps digits, plus a '.' only after something has been kept, so a leading dot is
        // dropped: "US$1,234.56" becomes "1234.56" and "$.50" becomes "50".
        for (int i = 0; i < price.length(); i++) {
            char c = price.charAt(i);
            int ascii = (int) c;
            if ((ascii >= 48 && ascii <= 57) || (ascii == 46 && !newPrice.equals(""))) {
                newPrice += c;
            }
        }
        // 999999 is the unknown-price sentinel; it is returned when nothing parses, such as text
        // with no digits, or "1.2.3", which keeps both dots and fails.
        float lowestPrice = 999999;

        try {
            lowestPrice = Float.parseFloat(newPrice);

            // Parsed values of 0 and 1 also become the sentinel; anything else is rounded to
            // places, so "1,234.56" with places 0 gives 1235.
            if (lowestPrice != -1 && lowestPrice != 1 && lowestPrice != 0) {
                lowestPrice = round(lowestPrice, places);
            } else {
                lowestPrice = 999999;
            }
        } catch (NumberFormatException e) {

        } catch (Exception e) {
        }
        return lowestPrice;
    }

    public static String priceString(Context context, float price, String currCode) {
        // The float is truncated, not rounded: 99.99 shows as 99.
        return priceString(context, (int) price, currCode, false);
    }

    public static String priceString(Context context, int price, String currCode, boolean isUnknownReturnEmpty) {
        // The currency is looked up from its code through Constants.getCurrency before formatting.
        return priceString(context, price, Constants.getCurrency(currCode, true), isUnknownReturnEmpty);
    }

    /**
     * @param price                -- unknown prices are 0, -1 or 999999
     * @param currency             -- currency used to display the price, may be null
     * @param isUnknownReturnEmpty -- true to return an empty string for unknown prices
     * @return String displaying the price
     */
    public static String priceString(Context context, int price, Currency currency, boolean isUnknownReturnEmpty) {
        String priceFormated;

        // Unknown prices show the localized unknown-price text, or "" when isUnknownReturnEmpty is
        // set or there is no context to read the text from; getPrice and removeCurrencySysmbol
        // produce the same 999999.
        if (price == 0 || price == -1 || price == 999999) {
            // unknown (or free)
            priceFormated = isUnknownReturnEmpty ? "" : (context != null ? context.getString(R.string.SEARCH_RES_UNKNOWN_PRICE_TEXT) : "");
        } else {
            // Grouped per the default locale; a null currency leaves the bare number, such as
            // "1,234".
            priceFormated = defaultNumberFormat.format(price);

            if (currency != null) {
                // The currency object decides where its symbol goes around the number.
                priceFormated = currency.getPriceDisplay(priceFormated);
            }
        }

        return priceFormated;
    }

    public static String priceString(Context context, float price, String currCode, boolean isUnknownReturnEmpty) {
        return priceString(context, (int) price, currCode, isUnknownReturnEmpty);
    }

    /**
     * Format string for given distance in miles. Gives distance in metric/non-metric system
     *
     * @param distance -- in miles
     * @return String of of distance
     */
    public static String getFormatDistanceString(double distance) {
        String displayDistance = "";
        // The cast makes any value from just above -2 up to -1 count as the -1 sentinel; those,
        // 999999 and 999998 give an empty string.
        if ((int) distance != -1 && distance != 999999 && distance != 999998) {
            if (Constants.KAYAK_DISTANCE_METRIC) {
                // 1.609344 is the exact number of kilometres in a mile.
                distance *= 1.609344d; // conver miles to km
                if (distance == 0) {
                    displayDistance = "0 km";
                } else if (distance >= 10) {
                    // From 10 up the value is rounded to a whole number, below 10 to one decimal:
                    // 7 miles is 11.27 km, shown as "11 km"; 5 miles is 8.047 km, which round
                    // gives as 8.0, shown as "8.0 km".
                    displayDistance = (int) Utilities.round(distance, 0) + " km";
                } else {
                    distance = Utilities.round(distance, 1);
                    displayDistance = distance + " km";
                }
            } else {
                if (distance == 0) {
                    displayDistance = "0 mi";
                } else if (distance >= 10) {
                    // Miles follow the same split: 12.6 gives "13 mi" and 3.14 gives "3.1 mi".
                    displayDistance = (int) Utilities.round(distance, 0) + " mi";
                } else {
                    distance = Utilities.round(distance, 1);
                    displayDistance = distance + " mi";
                }
            }

        }
        return displayDistance;
    }

    /**
     * Format the given distance in miles
     *
     * @param distance -- in miles
     * @return Double value of distance
     */
    public static double getFormatDistanceNumeric(double distance) {
        /**
         * To display distance based on metric preference
         */
        try {
            // Same sentinel test, conversion and rounding as getFormatDistanceString, but
            // returning the number; sentinels come back unchanged, still in miles.
            if ((int) distance != -1 && distance != 999999 && distance != 999998) {
                if (Constants.KAYAK_DISTANCE_METRIC) {
                    distance *= 1.609344d; // conver miles to km
                    if (distance != 0) {
                        if (distance >= 10) {
                            distance = Utilities.round(distance, 0);
                        } else {
                            distance = Utilities.round(distance, 1);
                        }
                    }
                } else {
                    if (distance != 0) {
                        if (distance >= 10) {
                            distance = Utilities.round(distance, 0);
                        } else {
                            distance = Utilities.round(distance, 1);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return distance;
    }

    /**
     * @param cur -- a currency
     * @return boolean indicating whether cur symbol for cur is ambiguous. e.g., $
     */
    public static boolean currencySymbolIsAmbiguous(Currency cur) {
        // A null currency or a null symbol throws.
        String c = cur.getCurrencySymbol();
        // These symbols are each shared by several currencies, so the symbol alone does not tell
        // which one is meant.
        return c.equals("$") || c.equals("\u00a3") || c.equals("kr");
    }

    /**
     * @param numStars -- Number of stars.
     * @return String of stars -- e.g., 2 returns ★★
     */
    public static String getStarsText(int numStars) {
        String sText = "";
        // Zero or negative counts give an empty string.
        for (int i = 1; i <= numStars; ++i)
            sText += "\u2605";

        return sText;
    }

    /**
     * @param numStars -- Number of stars.
     * @return String of empty stars -- e.g., 2 returns ☆☆
     */
    public static String getWhiteStarsText(int numStars) {
        String sText = "";
        for (int i = 1; i <= numStars; ++i)
            sText += "\u2606";

        return sText;
    }

    /**
     * Filled once by getDeviceID and reused for the rest of the process; getHash hashes it.
     */
    private static String deviceId = null;

    /**
     * Get the unique device Id
     *
     * @param baseActivity
     * @return String
     */
    public static String getDeviceID(Context baseActivity) {
        if (deviceId == null) {
            // Telephony identifiers are tried only when check reports the telephony feature, or
            // always when Constants.HARDWARECHECK is off.
            if (check(baseActivity, "android.hardware.telephony")) {
                loadDeviceID(baseActivity);
            }

            // ANDROID_ID is the second source, read only on API 11 and above.
            if (deviceId == null && Build.VERSION.SDK_INT >= 11) {
                deviceId = Settings.Secure.getString(baseActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            // When every source is empty a random UUID is used; it is not stored anywhere, so a
            // new process gets a different id.
            if (deviceId == null || deviceId.length() == 0 || deviceId == "") {
                loadRandom();
            }
        }
        return deviceId;
    }

    /**
     * Load Random String as Device Id
     */
    private static void loadRandom() {
        // Guards against replacing an id that is already set.
        if (deviceId == null || deviceId.equals("")) {
            deviceId = getRandomSeed();
        }
    }

    /**
     * Load Device id from Telephone Manager
     *
     * @param baseActivity
     */
    private static void loadDeviceID(Context baseActivity) {
        if (deviceId == null || deviceId.equals("")) {
            Log.i("TOKEN:", "DEVICE ID LOADING");
            TelephonyManager tm = (TelephonyManager) baseActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // Falls back from the device id to the SIM serial and then the subscriber id, stopping
            // at the first non-null value.
            deviceId = tm.getDeviceId();

            if (deviceId == null) {
                deviceId = tm.getSimSerialNumber();
            }

            if (deviceId == null) {
                deviceId = tm.getSubscriberId();
            }
        }
    }

    /**
     * Characters that encodeURI leaves unescaped besides ASCII letters and digits.
     */
    private static String mark = "/:-_.!~*'()\"";

    /**
     * Random Seed Geberator
     *
     * @return String Random Code UUID
     */
    private static String getRandomSeed() {
        // A random version 4 UUID, 36 characters including hyphens.
        return UUID.randomUUID().toString();
    }

    /**
     * Use seed generated UUID for hashing
     *
     * @return <SHA256 Hash> String
     */

    public static String getHash() {
        // deviceId must already be set by getDeviceID; while it is null, getSHA256 throws when
        // upper-casing it.
        String myToken = getSHA256(deviceId);
        // Upper-cased, so the hex digits are capitals.
        return myToken.toUpperCase();
    }

    /**
     * Splits string into array of strings on given delimiter
     *
     * @param original
     * @param separator
     * @return
     */
    public static String[] split(String original, String separator) {
        Vector nodes = new Vector();

        // Parse nodes into vector
        int index = original.indexOf(separator);
        // Splits on a literal separator and keeps empty pieces, trailing ones included: "a,,b,"
        // with "," gives ["a", "", "b", ""]. separator must not be empty, since an empty one is
        // found at index 0 every time and the loop never ends.
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
        // Get the last node
        nodes.addElement(original);

        // Create splitted string array
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = (String) nodes.elementAt(loop);
            }
        }
        // Always holds at least one element; a string without the separator gives just itself.
        return result;
    }

    public static boolean isGoogleMapsExists(Context context) {
        try {
            // Fixed sample coordinates and query, used only to probe whether any app handles geo:
            // URIs.
            double lat = 42.37, lon = 71.03;
            String location = "boston+ma";
            String url = "geo:" + lat + "," + lon + ((location != null) ? "?q=" + location.replaceAll(" ", "+") : "");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // True when at least one activity resolves the intent; any failure gives false.
            return isCallable(intent, context);
        } catch (Throwable e) {
            Utilities.print(e);
        }
        return false;
    }

    /**
     * @param googleMapActivity
     * @param lat
     * @param lon
     * @param location
     * @return boolean indicating whether open google maps. false means open other activity.
     */
    public static boolean goGoogleMaps(Context googleMapActivity, double lat, double lon, String location) {
        // location must be non-null because it is used before the null test below; spaces become
        // '+' for the query string.
        location = location.replaceAll(" ", "+");
        Log.i("geo:", lat + " - " + lon);
        String url = "geo:" + lat + "," + lon + ((location != null) ? "?q=" + location : "");
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        boolean isCallable = isCallable(intent, googleMapActivity);
        boolean goOpenGMaps;
        // Opens the external maps handler when one exists, otherwise the in-app map screen, and
        // returns which one was used.
        if (isCallable) {
            googleMapActivity.startActivity(intent);
            goOpenGMaps = true;
        } else {
            // fall back to the OSM map activity
            goOSMMapActivity(googleMapActivity, lat, lon, location);
            goOpenGMaps = false;
        }
        return goOpenGMaps;
    }

    /**
     * Same as goGoogleMaps, but the fallback is the web map in a browser instead of the in-app
     * map.
     */
    public static boolean goGoogleMapsOrBrowser(Context googleMapActivity, double lat, double lon, String location) {
        location = location.replaceAll(" ", "+");
        Utilities.print("geo:", lat + " - " + lon);
        String url = "geo:" + lat + "," + lon + ((location != null) ? "?q=" + location : "");
        Utilities.print(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        boolean isCallable = isCallable(intent, googleMapActivity);

        boolean goOpenGMaps;
        if (isCallable) {
            googleMapActivity.startActivity(intent);
            goOpenGMaps = true;
        } else {
            // location reaches the browser url already with '+' in place of spaces.
            goGoogleMapsBrowser(googleMapActivity, lat, lon, location);
            goOpenGMaps = false;
        }
        return goOpenGMaps;
    }

    /**
     * OSM - Open Street Map
     *
     * @param googleMapActivity
     * @param lat
     * @param lon
     * @param location
     */
    public static void goOSMMapActivity(Context googleMapActivity, double lat, double lon, String location) {
        // Passes the coordinates and the place text under the extras "lat", "long" and "add".
        Intent mapAirportIntent = new Intent(googleMapActivity, OSMCustomMapActivity.class);
        mapAirportIntent.putExtra("lat", lat);
        mapAirportIntent.putExtra("long", lon);
        mapAirportIntent.putExtra("add", location);
        googleMapActivity.startActivity(mapAirportIntent);
    }

    public static void goGoogleMapsBrowser(Context googleMapActivity, double lat, double lon, String location) {
        // The q parameter is added only for a non-empty location, then ll with both coordinates:
        // "Main+St" at 42.3, -71.0 gives "...maps?q=Main+St&ll=42.3,-71.0".
        googleMapActivity
                .startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?"
                        + (isEmpty(location) ? "" : ("q=" + location) + "&") + "ll=" + lat + ',' + lon)));
    }

    /**
     * Strin formmatting {0}... {1}... params
     *
     * @param str
     * @param params
     * @return String after formatting
     */
    public static String stringFormat(String str, String[] params) {
        // Placeholders {0}, {1}, ... are replaced in index order, each pass working on the
        // previous result, so a parameter that itself contains "{1}" is replaced on the next pass:
        // "{0} to {1}" with ["BOS", "LAX"] gives "BOS to LAX".
        String newString = str;
        for (int i = 0; i < params.length; i++) {
            String tmp = Utilities.replace(newString, "{" + i + "}", params[i]);
            // A pass whose result would be the empty string is discarded and the previous text
            // kept, so a template of just "{0}" with an empty parameter stays "{0}".
            if (!tmp.equals("")) {
                newString = tmp;
            }
        }
        return newString;
    }

    public static String stringFormat(String stringFormat, Object... formatArgs) {
        String data;
        try {
            // A bad pattern or a mismatched argument, such as "%d" with a string, makes
            // String.format throw, and the raw pattern is returned.
            data = String.format(stringFormat, formatArgs);
        } catch (Exception exp) {
            data = stringFormat;
            Utilities.print("stringFormat exp " + exp.toString());
        }
        return data;
    }

    public static String stringFormat(Context context, int stringid, Object... formatArgs) {
        String data;
        try {
            data = context.getResources().getString(stringid, formatArgs);
        } catch (Exception exp) {
            // On failure the resource text is returned without its arguments, so its format
            // specifiers stay visible.
            data = context.getResources().getString(stringid);
            Utilities.print("stringFormat exp " + exp.toString());
        }
        return data;
    }

    /**
     * Save Time Stamp for Flight Detail Persistence
     *
     * @param context
     * @param key
     */
    public static void saveTimeStampFor(Context context, String key) {
        print("SAVE: " + key);
        try {
            // Stores the current time in epoch milliseconds under key in the shared preference
            // store.
            setPersistentLong(context, key, java.util.Calendar.getInstance().getTime().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrive Time Stamp for Flight Detail Persistence
     *
     * @param context
     * @param key
     * @return
     */
    public static long loadTimeStampFor(Context context, String key) {
        print("LOAD: " + key);
        long ret = 0;
        try {
            // 0 when the key is absent or no store can be opened.
            ret = getPersistentLong(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @param context
     * @param key
     * @return
     */
    public static boolean checkExistence(Context context, String key) {
        print("EXIST: " + key);
        boolean ret = false;
        try {
            // Looks for a file named after key in the records folder under the app folder on
            // external storage.
            File f = new File(Constants.SDCARD_APPLICATIONFOLDER + DBCodes.RECORDS_FOLDER + "/" + key);
            ret = f.exists();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * (with exception printing) String to int, returns the default value if any exception on converting String to
     * Int
     *
     * @param int value wrapped with string
     * @return Integer
     */
    public static int valueOfInt(String value, int valueToReturn) {
        // A null value returns the default without logging; other parse failures are logged.
        if (value != null) {
            try {
                valueToReturn = Integer.valueOf(value);
            } catch (Exception e) {
                Utilities.print(e);
            }
        }
        return valueToReturn;
    }

    /**
     * String to int, returns the default value if any exception on converting String to Int
     *
     * @param int value wrapped with string
     * @return Integer
     */
    public static int parseInt(String value, int valueToReturn) {
        if (value != null) {
            try {
                // Silent on failure: "12a", "" and out-of-range values all give the default.
                valueToReturn = Integer.parseInt(value);
            } catch (Exception e) {

            }
        }
        return valueToReturn;
    }

    /**
     * String to long, returns the default value if any exception on converting String to Long
     *
     * @param long value wrapped with string
     * @return long
     */
    public static long parseLong(String value, long valueToReturn) {
        try {
            // Long.parseLong throws NumberFormatException for null as well, so null also gives the
            // default.
            valueToReturn = Long.parseLong(value);
        } catch (Exception e) {

        }
        return valueToReturn;
    }

    /**
     * String to float, returns the default value if any exception on converting String to float
     *
     * @param float value wrapped with string
     * @return float
     */
    public static float parseFloat(String value, float valueToReturn) {
        try {
            // Float.parseFloat(null) throws a NullPointerException, which is also caught, so null
            // gives the default.
            valueToReturn = Float.parseFloat(value);
        } catch (Exception e) {

        }
        return valueToReturn;
    }

    /**
     * Function convert date and format to a 3 element array of year, month (zero based), day ---If invalid date or no
     * date return 0 array
     *
     * @param date
     * @param dateFormat (whether this data and date formate is or not like 12/02/2010 (mm/dd/yyyyyy))
     */
    public static int[] doDateParsing(String date, String dateFormat, String delimiter) {
        // Format tokens and date fields are split on the same delimiter and paired by position, so
        // the date needs at least as many fields as the format; with fewer, the array index throws
        // out of this method.
        String arr[] = Utilities.split(dateFormat, delimiter);
        String arrDate[] = Utilities.split(date, delimiter);
        // An entry stays 0 when the format does not name that part or the part fails to parse.
        int[] arrRet = new int[]{0, 0, 0}; // year, month, day
        for (int i = 0; i < arr.length; i++) {
            arr[i] = arr[i].toLowerCase();
            arrDate[i] = arrDate[i].trim();
            if (arr[i].equals("m") || arr[i].equals("mm")) {
                arrRet[1] = Utilities.parseInt(arrDate[i], 0);
                // The month becomes zero-based like Calendar.MONTH, and an unparsed month stays 0:
                // "12/02/2010" with "mm/dd/yyyy" gives {2010, 11, 2}.
                arrRet[1] = arrRet[1] > 0 ? arrRet[1] - 1 : arrRet[1];
            } else if (arr[i].equals("d") || arr[i].equals("dd")) {
                arrRet[2] = Utilities.parseInt(arrDate[i], 0);
            } else if (arr[i].equals("y") || arr[i].equals("yyyy")) {
                arrRet[0] = Utilities.parseInt(arrDate[i], 0);
            }
        }
        return arrRet;
    }

    public static Object[] getBuzzMinMaxPrices(FlightSearch fs) {
        return null;
    }

    public static boolean isUSServer() {
        // && binds tighter than ||, so this is true either in admin mode on a debug server, or
        // when the selected server's name contains " States".
        return (UserPreferences.getInstance().isAdminMode() && Constants.SERVER_SELECTED.isDebugServer() || Constants.SERVER_SELECTED
                .getServer().indexOf(" States") >= 0);
    }

    public static Utilities getUtils() {
        if (_utils == null) {
            // dateFormatter is set only on this first call.
            _utils = new Utilities();
            dateFormatter = new SimpleDateFormat("MM/dd/yyyy");
        }
        return _utils;
    }

    /**
     * @return : int number of days b/w day1 &amp; day2
     */
    public static int dayDifference(long day1, long day2) {
        // Integer division truncates toward zero: 36 hours gives 1, -36 hours gives -1, and a
        // 23-hour span across a daylight-saving change gives 0.
        return (int) ((day2 - day1) / (Utilities.kMillisecondsPerDay)); // EXCLUSIVE
    }

    public static int dayDifferenceInclusive(long day1, long day2) {
        // Counts both ends, so two times on the same day give 1.
        return dayDifference(day1, day2) + 1;
    }

    public static String dateFormat(long d, String format) {
        String s = "";
        try {
            // Any failure, including an invalid pattern, gives an empty string.
            s = getUtils().getDateString(d, format);
        } catch (Throwable e) {
        }
        return s;
    }

    public static String dateFormat(long d, String format, String timeZone) {
        String s = "";
        try {
            // The timezone id goes to TimeZone.getTimeZone, which gives GMT for an id it does not
            // recognise.
            s = getUtils().getDateString(d, format, timeZone);
        } catch (Throwable e) {
        }
        return s;
    }

    private String getDateString(long d, String format, String timeZone) {
        // Both date paths share the singleton's one formatter.
        return getUtils().getDateString(new Date(d), format, timeZone);
    }

    /**
     * The system 24-hour setting seen when timeFormatter was last built; getTimeFormat compares
     * against it to notice a change.
     */
    private static boolean is24HourFormat = false;
    /**
     * Cached source of the time pattern, rebuilt whenever the 24-hour setting changes.
     */
    private static SimpleDateFormat timeFormatter;

    /**
     * Synchronized so that no thread sees timeFormatter cleared or half rebuilt by another.
     */
    public static synchronized String getTimeFormat() {
        if (is24HourFormat != is24HourFormat()) {
            is24HourFormat = is24HourFormat();
            timeFormatter = null;
        }
        if (timeFormatter == null) {
            if (getContext() != null) {
                // The locale's own time format from the platform is preferred; the constants are
                // the fallback when there is no context or the result is not a SimpleDateFormat.
                DateFormat f = android.text.format.DateFormat.getTimeFormat(getContext());
                timeFormatter = (f != null && f instanceof SimpleDateFormat) ? (SimpleDateFormat) f : null;
            }
            if (timeFormatter == null) {
                timeFormatter = new SimpleDateFormat(is24HourFormat ? Constants.TimeFormat24 : Constants.TimeFormat12);
            }
        }
        // Returns the pattern text, not the formatter, so callers format with their own formatter.
        return timeFormatter.toPattern();
    }

    public static synchronized String getDateTimeFormat(int dateFormatResId) {
        // The date pattern comes from the string resource and the time pattern from getTimeFormat,
        // joined by a space; without a context the date part is empty and the result starts with a
        // space.
        return String.format("%1$s %2$s", getContext() != null ? getContext().getString(dateFormatResId) : "", getTimeFormat());
    }

    public static boolean is24HourFormat() {
        // False without a stored context.
        return getContext() != null ? android.text.format.DateFormat.is24HourFormat(getContext()) : false;
    }

    public static String[] getDateStringShortMediumArr(long d) {
        String[] arr = {"", "", "", "", ""};

        // Fields are joined with '|' so split can separate them afterwards.
        String f = "EEE|MMM|dd|";
        // The ternary covers all of "hh|" + "a": 12-hour mode gives "EEE|MMM|dd|hh|a", five fields
        // ending with AM/PM, while 24-hour mode gives "EEE|MMM|dd|HH|", whose trailing '|' gives
        // an empty fifth field.
        f += (is24HourFormat() ? "HH|" : "hh|" + "a");
        String date = getUtils().getDateString(d, f);
        if (!Utilities.isEmpty(date)) {
            arr = Utilities.split(date, "|");
            // Only the day name, month name and day number are cut to three characters; the hour
            // and the AM/PM or empty last field stay as they are.
            for (int i = 0; i < arr.length - 2; i++) {
                arr[i] = restrictToThreeLength(arr[i]);
            }
        }
        return arr;
    }

    private static String restrictToThreeLength(String s) {
        return s.length() > 3 ? s.substring(0, 3) : s;
    }

    public static String dateFormatToThreeLetterLength(long d, String format) {
        // The pattern "EEEE" for a Wednesday gives "Wednesday", trimmed to "Wed".
        String ret = getUtils().getDateString(d, format);
        if (!Utilities.isEmpty(ret) && ret.length() > 3) {
            ret = ret.substring(0, 3);
        }
        return ret;
    }

    public static long getTimeStampBeginUTC(long seconds) {
        // Midnight, not noon.
        return getTimeStampBeginUTC(seconds, 0);
    }

    public static long getTimeStampBeginUTC(long seconds, int ampm) {
        // The argument is used as epoch milliseconds and its date is read in UTC, so 01:46 UTC
        // gives midnight UTC of the same day, or 12:00 UTC when ampm is 1.
        Calendar _cal = Calendar.getInstance();
        _cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        _cal.setTime(new Date(seconds));

        Calendar newCal = Calendar.getInstance();
        newCal.setTimeZone(TimeZone.getTimeZone("UTC"));
        newCal.set(Calendar.YEAR, _cal.get(Calendar.YEAR));
        // static final int JANUARY = 0;
        newCal.set(Calendar.MONTH, _cal.get(Calendar.MONTH));
        newCal.set(Calendar.DATE, _cal.get(Calendar.DATE));

        // ampm of 1 selects noon; any other value selects midnight.
        newCal.set(Calendar.HOUR_OF_DAY, (ampm == 1 ? 12 : 0));
        newCal.set(Calendar.MINUTE, 0);
        newCal.set(Calendar.SECOND, 0);
        newCal.set(Calendar.MILLISECOND, 0);

        return newCal.getTime().getTime();
    }

    /**
     * returns the number of milli seconds time zone offset
     */
    public static long getDefaultTimeZoneOffset() {
        // The offset of the default zone for today, daylight saving included.
        Calendar _cal = Calendar.getInstance();
        return getTimeZoneOffset(_cal.get(Calendar.YEAR), _cal.get(Calendar.MONTH), _cal.get(Calendar.DATE),
                _cal.get(Calendar.DAY_OF_WEEK), _cal.get(Calendar.MILLISECOND));
    }

    public static long getTimeZoneOffset(int year, int month, int date, int dayofweek, int milisecond) {
        return getTimeZoneOffset(TimeZone.getDefault(), year, month, date, dayofweek, milisecond);
    }

    public static long getTimeZoneOffset(TimeZone tz, int year, int month, int date, int dayofweek, int milisecond) {
        // getOffset returns an int of milliseconds; the string round trip only widens it, so
        // UTC+5:30 gives 19,800,000.
        return Long.parseLong("" + tz.getOffset(GregorianCalendar.AD, year, month, date, dayofweek, milisecond));
    }

    /**
     * Calendars shared by the initTime overloads and reused between calls instead of allocating
     * one per call.
     */
    private static Calendar _calInitTime = null;
    private static Calendar _calInitTimeNew = null;

    public static long initTime(long d) {
        if (_calInitTime == null) {
            _calInitTime = Calendar.getInstance();
            _calInitTime.setTimeZone(TimeZone.getTimeZone("GMT"));
        }
        _calInitTime.setTimeInMillis(d);

        if (_calInitTimeNew == null) {
            _calInitTimeNew = Calendar.getInstance();
            _calInitTimeNew.setTimeZone(TimeZone.getDefault());
        }
        _calInitTimeNew.setTimeInMillis(_calInitTime.getTimeInMillis());
        return _calInitTimeNew.getTimeInMillis();
    }

    public static long initTime(int year, int month, int day) {
        // Midnight local time of the given date; month is zero-based.
        return initTime(year, month, day, 0, 0);
    }

    public static long initTime(int year, int month, int day, int hour, int min) {

        // Created on first use in the default zone and reused afterwards.
        if (_calInitTimeNew == null) {
            _calInitTimeNew = Calendar.getInstance();
            _calInitTimeNew.setTimeZone(TimeZone.getDefault());
        }

        // fix concurrency issue
        synchronized (_calInitTimeNew) {
            // The fields are set in several steps on a shared calendar, hence the lock around
            // them. The calendar is lenient, so out-of-range values roll over: month 12 becomes
            // month 0 of the next year, and day 31 of a 30-day month becomes day 1 of the next.
            _calInitTimeNew.set(Calendar.YEAR, year);
            _calInitTimeNew.set(Calendar.MONTH, month);
            // static final int JANUARY = 0;
            _calInitTimeNew.set(Calendar.DAY_OF_MONTH, day);

            _calInitTimeNew.set(Calendar.HOUR_OF_DAY, hour);
            _calInitTimeNew.set(Calendar.MINUTE, min);
            _calInitTimeNew.set(Calendar.SECOND, 0);
            _calInitTimeNew.set(Calendar.MILLISECOND, 0);
            return _calInitTimeNew.getTime().getTime();
        }
    }

    public static long getTimeStampModified(long l, int hour, int min) {
        // Reads the date of l in the default zone through formatted text, then rebuilds that date
        // at the given hour and minute.
        String[] d = split(dateFormat(l, "yyyy:MM:dd"), ":");
        int year = parseInt(d[0], Calendar.getInstance().get(Calendar.YEAR));
        // The text month is one-based, so the fallback adds 1 here and month - 1 undoes it below.
        int month = parseInt(d[1], Calendar.getInstance().get(Calendar.MONTH) + 1);
        int day = parseInt(d[2], Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        Calendar newCal = Calendar.getInstance();
        newCal.set(Calendar.YEAR, year);
        newCal.set(Calendar.MONTH, month - 1);
        // static final int JANUARY = 0;
        newCal.set(Calendar.DAY_OF_MONTH, day);

        // Hours above 23 are clamped to 23; minutes are not clamped, so 60 rolls into the next
        // hour.
        newCal.set(Calendar.HOUR_OF_DAY, hour > 23 ? 23 : hour);
        newCal.set(Calendar.MINUTE, min);
        newCal.set(Calendar.SECOND, 0);
        newCal.set(Calendar.MILLISECOND, 0);

        return newCal.getTime().getTime();
    }

    public static long getGMTLong(long timeinlocalzone) {
        // Values of 1 and below, such as the 0 and -1 sentinels, are returned unchanged.
        if (timeinlocalzone > 1) {
            // The raw offset excludes daylight saving; in a zone five hours behind UTC it is
            // -18,000,000, so the result is five hours earlier.
            long offsetRaw = TimeZone.getDefault().getRawOffset();
            if (offsetRaw != 0)
                return timeinlocalzone + offsetRaw;
            else
                return timeinlocalzone;
        } else {
            return timeinlocalzone;
        }
    }

    /**
     * @param time         time value
     * @param airportCode  time zone key looked up in the time elements table, GMT if empty
     * @param sargati      offset to add, or -1 to use the table's offset
     * @param isFromFlight if true, the result is passed through initTime
     * @return long value after adding the time zone offset
     */
    public static long applyTimeZone(long time, String airportCode, int sargati, boolean isFromFlight) {
        if (airportCode == null || airportCode.equals("")) {
            // A missing key is treated as "GMT".
            airportCode = "GMT";
        }

        long newtime = time;

        if (sargati == -1) {// this is timezone and not int value
            // When sargati is -1 the offset comes from Constants.timeElements; an unknown key
            // leaves the time unchanged.
            Long offString = (Long) Constants.timeElements.get(airportCode);
            if (offString != null)
                newtime = newtime + offString.longValue();
        } else {
            // Any other sargati is added directly, in the same unit as time.
            newtime += sargati;
        }

        if (isFromFlight) {
            // Flight times also go through initTime.
            newtime = initTime(newtime);
        }
        return newtime;
    }

    public static int getSpeedinMPH(int speed) {
        // 1.15077945 is the number of miles per hour in one knot; the result truncates, so 100
        // gives 115.
        return (int) (speed * 1.15077945);
    }

    /**
     * only checks for nullness and empty string cases.
     *
     * @param string
     */
    public static boolean isEmpty(String string) {
        // Whitespace-only strings count as non-empty.
        return (string == null || string.equals(""));
    }

    /**
     * Calculates number of days between two given long times.
     *
     * @param firstTime     : smaller of two
     * @param secondTime    : greater of two
     * @param shoulItBeMade : boolean value, if true then do (difference = original difference + one day)
     */
    public static int getNumDays(long firstTime, long secondTime, boolean shoulItBeMade) {
        // Truncating division, as in dayDifference: 2.5 days gives 2, then 3 when shoulItBeMade is
        // set.
        int numD = Integer.parseInt(Long.toString((secondTime - firstTime) / (Utilities.kMillisecondsPerDay)));
        if (shoulItBeMade) numD++;
        return numD;
    }

    /**
     * takes two longs, compares them for equality of date both of long
     */
    public static boolean isDateLongMatch(long l1, long l2) {
        // Compares day, month and year in the default time zone.
        return Utilities.dateFormat(l1, "ddMMyyyy").equals(Utilities.dateFormat(l2, "ddMMyyyy"));
    }

    /**
     * String to double, returns the default value if any exception on converting String to double
     *
     * @param double value wrapped with string
     * @return double
     */
    public static double parseDouble(String value, double valueToReturn) {
        try {
            // Double.parseDouble throws a NullPointerException for null, which is caught, giving
            // the default.
            valueToReturn = Double.parseDouble(value);
        } catch (Exception e) {

        }
        return valueToReturn;
    }

    public static String encode(String value) {
        // Null and empty give ""; the one-argument URLEncoder.encode uses the platform default
        // charset and turns spaces into '+'.
        value = isEmpty(value) ? "" : URLEncoder.encode(value);

        return value;
    }

    public static String decode(String value) {
        // Turns '+' into spaces and %xx escapes back into characters; null is not accepted.
        value = URLDecoder.decode(value);

        return value;
    }

    public static String getFirmwareVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getHandSetName() {
        return Build.PRODUCT + " " + Build.MODEL;
    }

    public static String getAPILevel() {
        return "" + android.os.Build.VERSION.SDK_INT;
    }

    /**
     * Returns TelephonyManager.PHONE_TYPE_* values; 0 is PHONE_TYPE_NONE, which is also returned
     * when the service is missing or throws.
     */
    public static int getPhoneType(Context mContext) {
        int phoneType = 0;
        try {
            TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (telManager != null)
                phoneType = telManager.getPhoneType();
        } catch (Exception e) {

        }
        return phoneType;
    }

    /**
     * this value is set on loading wifi state
     */
    private static int wifiStrength;

    /**
     * Reports whether WiFi is switched on, not whether it is connected; as a side effect it stores
     * the current RSSI for getWiFiStrength.
     */
    public static boolean getWiFiState(Context mContext) {
        boolean z = false;
        try {
            WifiManager wifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                if (wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    // RSSI is in dBm.
                    wifiStrength = wifiInfo.getRssi();
                    z = true;
                } else
                    z = false;
            } else
                z = false;

        } catch (Exception e) {
        }
        return z;
    }

    public static String getWiFiStrength(Context mContext) {
        // Uses the value stored by the last getWiFiState call; 0 before any call.
        return "strengthOfWIFISignal: " + wifiStrength + " dBm";
    }

    public static boolean isGeoLocationValid(double lat, double lon) {
        // Both coordinates must pass.
        return isGeoLocationValid(lat) && isGeoLocationValid(lon);
    }

    public static boolean isGeoLocationValid(double geoid) {
        // 0, -1 and 99999 are treated as "no location", so a coordinate of exactly 0 counts as
        // invalid too.
        return (geoid != 0 && geoid != -1 && geoid != 99999);
    }

    /**
     * Available Processors
     *
     * @return
     */
    public static String getAvailableProcessors() {
        // Each feedback getter below writes its value into the shared infoForFeedBack and returns
        // it, falling back to "N/A (API Level 1)" when reading throws.
        infoForFeedBack = "";
        try {
            // Number of processors available to the VM at the moment of the call.
            infoForFeedBack = "" + Runtime.getRuntime().availableProcessors();
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Free Memory
     *
     * @return
     */
    public static String getFreeMemory() {
        infoForFeedBack = "";
        try {
            // freeMemory, totalMemory and maxMemory report this VM's heap in bytes, not device
            // memory.
            infoForFeedBack = Runtime.getRuntime().freeMemory() + " bytes";
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Total Memory
     *
     * @return
     */
    public static String getTotalMemory() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = Runtime.getRuntime().totalMemory() + " bytes";
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Max Memory
     *
     * @return
     */
    public static String getMaxMemory() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = Runtime.getRuntime().maxMemory() + " bytes";
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build ID
     *
     * @return
     */
    public static String getBuildID() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.ID;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Product
     *
     * @return
     */
    public static String getProductName() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.PRODUCT;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Device
     *
     * @return
     */
    public static String getDeviceName() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.DEVICE;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Board Name
     *
     * @return
     */
    public static String getBoardName() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.BOARD;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get brand
     *
     * @return
     */
    public static String getBrand() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.BRAND;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Model
     *
     * @return
     */
    public static String getModel() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.MODEL;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Type
     *
     * @return
     */
    public static String getBuildType() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.TYPE;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Tags
     *
     * @return
     */
    public static String getBuildTags() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.TAGS;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Fingerprint
     *
     * @return
     */
    public static String getBuildFingerPrint() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.FINGERPRINT;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Time
     *
     * @return
     */
    public static String getBuildTime() {
        infoForFeedBack = "";
        try {
            // Build.TIME is in epoch milliseconds and is formatted in the default time zone.
            infoForFeedBack = dateFormat(android.os.Build.TIME, "MM/dd/yyyy HH:mm");
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build User
     *
     * @return
     */
    public static String getBuildUser() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.USER;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Build Host
     *
     * @return
     */
    public static String getBuildHost() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.HOST;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Incremental Version
     *
     * @return
     */
    public static String getIncrementalVersion() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.VERSION.INCREMENTAL;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Release Version
     *
     * @return
     */
    public static String getReleaseVersion() {
        infoForFeedBack = "";
        try {
            infoForFeedBack = android.os.Build.VERSION.RELEASE;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Memory Class
     *
     * @return
     */
    public static String getMemoryClass() {
        infoForFeedBack = "";
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            infoForFeedBack = "" + mi.getClass().getClass().toString();
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Available Memory
     *
     * @return
     */
    public static String getAvailableMemory() {
        infoForFeedBack = "";
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            infoForFeedBack = "" + mi.availMem;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Low Memory
     *
     * @return
     */
    public static String getLowMemoryValue() {
        infoForFeedBack = "";
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            infoForFeedBack = String.valueOf(mi.lowMemory);
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Low Memory Threshold
     *
     * @return
     */
    public static String getLowMemoryThreshold() {
        infoForFeedBack = "";
        try {
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            infoForFeedBack = "" + mi.threshold;
        } catch (Exception e) {
            infoForFeedBack = "N/A (API Level 1)";
        }
        return infoForFeedBack;
    }

    /**
     * Get Manufacturer and Model
     *
     * @return
     */
    public static String getManufacturerAndModel() {
        String s = "";
        try {
            String mnf = android.os.Build.MANUFACTURER;
            String mdl = android.os.Build.MODEL;
            // The manufacturer is prefixed only when the model does not already contain it, so
            // "acme" with model "x1" gives "acme x1", and "acme" with model "Acme X1" also gives
            // "acme x1".
            s = (mdl.toLowerCase().contains(mnf.toLowerCase())) ? mdl.toLowerCase() : mnf.toLowerCase() + " "
                    + mdl.toLowerCase();
        } catch (Exception e) {
            // N/A
        }
        return s;
    }

    public static Vector cloneVector(Vector v) {
        // Shallow copy: the elements are shared with v.
        return (v == null) ? null : (Vector) v.clone();
    }

    private static final boolean initStore(Context context) {
        // The store is opened once with the first non-null context and kept; the return value
        // tells callers whether it exists.
        if (_store == null && context != null) {
            _store = context.getSharedPreferences(Constants.STORENAME, Context.MODE_PRIVATE);
        }
        return (_store == null) ? false : true;
    }

    @SuppressLint("NewApi")
    public static Set<String> getPersistentObjectSet(Context context, String key) {
        Set<String> ret = null;
        if (initStore(context)) {
            synchronized (_store) {
                // From API 11 sets are stored natively; before that they are kept as comma-joined
                // text, so a value containing a comma comes back as two values.
                if (Build.VERSION.SDK_INT >= 11) {
                    ret = (Set) _store.getStringSet(key, null);
                } else {
                    String s = _store.getString(key, null);
                    if (s != null)
                        ret = new HashSet<String>(Arrays.asList(s.split(",")));
                }
            }
        }
        // null when the key is missing or no store is available.
        return ret;
    }

    public static String getPersistentObject(Context context, String key) {
        Object ret = null;
        if (initStore(context)) {
            synchronized (_store) {
                // null when the key is absent.
                ret = _store.getString(key, null);
            }
        }
        return (String) ((ret != null) ? ret : ret);
    }

    public static boolean getPersistentObjectContainment(Context context, String key) {
        boolean containment = false;
        if (initStore(context)) {
            synchronized (_store) {
                containment = _store.contains(key);
            }
        }
        return containment;
    }

    public static long getPersistentLong(Context context, String key) {
        long ret = 0;
        if (initStore(context)) {
            synchronized (_store) {
                // 0 when the key is absent or no store is available.
                ret = _store.getLong(key, 0);
            }
        }
        return ret;
    }

    public static int getPersistentInt(Context context, String key) {
        int ret = -1;
        if (initStore(context)) {
            synchronized (_store) {
                // -1 when the key is absent or no store is available, which cannot be told apart
                // from a stored -1.
                ret = _store.getInt(key, -1);
            }
        }
        return ret;
    }

    public static void setPersistentInt(Context context, String key, int o) {
        if (initStore(context)) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                editor.putInt(key, o);
                // commit writes synchronously; its success flag is ignored.
                editor.commit();
            }
        }
    }

    public static void setPersistentObject(Context context, String key, String o) {
        if (initStore(context)) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                // A null value removes the key rather than storing null.
                if (o == null) {
                    editor.remove(key);
                } else {
                    editor.putString(key, o.toString());
                }
                editor.commit();
            }
        }
    }

    public static String join(Set<String> set, String delim) {
        StringBuilder sb = new StringBuilder();
        String loopDelim = "";
        // The delimiter goes before every item except the first; the order follows the set's
        // iterator, which is unspecified for a HashSet.
        for (String s : set) {
            sb.append(loopDelim);
            sb.append(s);
            loopDelim = delim;
        }
        return sb.toString();
    }

    @SuppressLint("NewApi")
    public static void setPersistentObjectSet(Context context, String key, String o) {
        if (initStore(context)) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                // Adds o to the values already stored under key rather than replacing them; null
                // removes the key and all its values.
                if (o == null) {
                    editor.remove(key);
                } else {
                    Set<String> vals = null;

                    if (Build.VERSION.SDK_INT >= 11) {
                        vals = (Set) _store.getStringSet(key, null);
                    } else {
                        String s = _store.getString(key, null);
                        if (s != null)
                            vals = new HashSet<String>(Arrays.asList(s.split(",")));
                    }

                    // A missing key starts a new set.
                    if (vals == null) {
                        vals = new HashSet<String>();
                    }

                    vals.add(o);

                    if (Build.VERSION.SDK_INT >= 11) {
                        editor.putStringSet(key, vals);
                    } else {
                        // Before API 11 the set is saved as comma-joined text, matching the split
                        // in getPersistentObjectSet.
                        editor.putString(key, join(vals, ","));
                    }
                }
                editor.commit();
            }
        }
    }

    public static void setPersistentLong(Context context, String key, long o) {
        if (initStore(context)) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                editor.putLong(key, o);
                editor.commit();
            }
        }
    }

    public static void removePersistentObject(Context context, String key) {
        if (initStore(context)) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                editor.remove(key);
                editor.commit();
            }
        }
    }

    public static Activity getCurrentActivity() {
        // The current Activity lives in Constants, so every screen shares one slot.
        return Constants.currentActivity;
    }

    public static void setCurrentActivity(Activity currentActivity) {
        Constants.currentActivity = currentActivity;
    }

    public static boolean isCurrentActivity(Activity currentActivity) {
        // Compares by identity.
        return currentActivity == getCurrentActivity();
    }

    public static android.content.Context getContext() {
        // The application context kept in Constants; setContext must run before the context-free
        // helpers here return real values.
        return Constants.applicationContext;
    }

    public static void setContext(android.content.Context context) {
        Constants.applicationContext = context;
    }

    public static String getString(int resId) {
        // "" without a stored context.
        return getContext() != null ? getContext().getString(resId) : "";
    }

    /**
     * @return boolean indicating whether Locale is English
     */
    public static boolean isLocaleEnglish() {
        Locale l = Locale.getDefault();
        // Any locale whose language is "en" also counts, so en-CA or en-AU are English too.
        return (l.equals(Locale.UK) || l.equals(Locale.ENGLISH) || l.equals(Locale.US)
                || (!isEmpty(l.getLanguage()) && l.getLanguage().toLowerCase().equals("en")));
    }

    /**
     * @return boolean indicating whether Locale is German
     */
    public static boolean isLocaleGerman() {
        Locale l = Locale.getDefault();
        // Any locale whose language is "de" also counts, such as de-AT.
        return l.equals(Locale.GERMAN) || l.equals(Locale.GERMANY)
                || (!isEmpty(l.getLanguage()) && l.getLanguage().toLowerCase().equals("de"));
    }

    public static Bitmap getResBitmap(Context context, int drawableResourceId) {
        Bitmap bitmap = null;
        try {
            // Any failure, including OutOfMemoryError, gives null.
            bitmap = BitmapFactory.decodeResource(context.getResources(), drawableResourceId,
                    Utilities.getBitmapOptions());
        } catch (Throwable e) {
        }
        return bitmap;
    }

    /**
     * @param bitmap (Bitmap to make rounded)
     * @param pixels (Size of the corners)
     * @param bolder (true for a black border; the returned bitmap is then 6 pixels bigger than the input)
     * @return the rounded Bitmap, the input bitmap if rounding is disabled or fails, or null on out of memory
     */
    public static Bitmap createRoundedBitmap(Bitmap bitmap, int pixels, boolean bolder) {
        if (bitmap == null) {
            return null;
        }
        try {
            // Rounding runs only while Constants.FORCE_BITMAPOPTIONS is false; otherwise the input
            // bitmap is returned untouched.
            if (!Constants.FORCE_BITMAPOPTIONS) {

                int bwidth = bitmap.getWidth();
                int bheight = bitmap.getHeight();

                final float width = (float) bwidth;
                final float height = (float) bheight;
                int widthInt = bwidth;
                int heightInt = bheight;

                int BLACKBORDERPIX = 6;
                int BLACKBORDERPIXRAW = 3;
                // The compound assignment casts back to int, so a 100x100 input gives a 106x106
                // canvas in border mode.
                widthInt += (BLACKBORDERPIX + 0.0f);
                heightInt += (BLACKBORDERPIX + 0.0f);
                final int color = 0xff000000;
                final Paint paint = new Paint();
                final Rect rect = new Rect(0, 0, bwidth, bheight);

                Bitmap output = Bitmap.createBitmap(bolder ? widthInt : bwidth, bolder ? heightInt : bheight,
                        Bitmap.Config.ARGB_8888);

                Canvas canvas = new Canvas(output);

                // Starts fully transparent, so the area outside the rounded shape stays clear.
                canvas.drawARGB(0, 0, 0, 0);
                paint.setAntiAlias(true);

                // With the 6-pixel growth both deltas are 3, the border's offset on each side.
                float delta1 = (widthInt - width) / 2;
                float delta2 = (heightInt - height) / 2;

                // The mask colour is opaque white; only its alpha matters for the SRC_IN step
                // below.
                paint.setColor(0xffffffff);
                RectF rectF = new RectF(1 + delta1, 1 + delta2, width + 1 + 1, height + 1 + 1);

                canvas.drawRoundRect(bolder ? rectF : new RectF(rect), pixels, pixels, paint);

                // SRC_IN keeps the bitmap's pixels only where the mask was drawn, which cuts the
                // corners to the rounded shape.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                // In border mode the bitmap is scaled into rectF; otherwise it is drawn at its own
                // size.
                canvas.drawBitmap(bitmap, rect, (bolder) ? rectF : new RectF(rect), paint);
                if (bolder) {
                    paint.reset();
                    paint.setAntiAlias(true);
                    paint.setColor(color);
                    paint.setStyle(Paint.Style.STROKE);
                    // A 3-pixel stroke, drawn on the outer rectangle and centred on its edge.
                    paint.setStrokeWidth(BLACKBORDERPIXRAW);

                    RectF rectF1 = new RectF(delta1, delta2, width + delta1, height + delta2);

                    canvas.drawRoundRect(rectF1, pixels, pixels, paint);
                }
                try {
                    // The input bitmap is recycled on success, so the caller owns only the
                    // returned bitmap and must not draw the original afterwards.
                    bitmap.recycle();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return output;
            }
        } catch (OutOfMemoryError e) {
            return null;
        } catch (Throwable t) {
        }
        return bitmap;
    }

    public static String trimmedCityName(String incoming) {
        String upstrs = incoming;
        // Text before the first comma, trimmed: "Springfield, IL" gives "Springfield"; without a
        // comma the input is returned untrimmed, and null throws.
        int location = incoming.indexOf(",");

        if (location >= 0) {
            upstrs = incoming.substring(0, location).trim();
        }
        return upstrs;
    }

    /**
     * @param activity
     * @param backButtonTitle
     */
    public static void fillNewHeader(Activity activity, String backButtonTitle) {
        // Passes no container and no screen title, so the title view is hidden unless both header
        // config flags are set.
        fillNewHeader(activity, null, backButtonTitle, null);
    }

    public static void fillNewHeader(Activity activity, String backButtonTitle, String screenTitleText) {
        fillNewHeader(activity, null, backButtonTitle, screenTitleText);
    }

    public static void fillNewHeader(Activity activity, final View container, String backButtonTitle,
                                     String screenTitleText) {
        // looks views up in the container if given, else in the activity
        final class FindView {
            public View findViewById(int view) {
                // Looks up views inside container when one is given, which lets fragments use
                // their own root; otherwise searches the whole activity.
                return (container != null) ? container.findViewById(view) : activity.findViewById(view);
            }
        }

        TextView screenTitle = (TextView) new FindView().findViewById(R.id.top_text);
        if (screenTitle != null) {
            screenTitle.setText(screenTitleText);

            // !SWOODOO || !CHECKFELIX is false only when both flags are set; in every other build
            // the title is hidden for a null text and shown otherwise.
            if (!Config.SWOODOO || !Config.CHECKFELIX) {
                screenTitle.setVisibility((screenTitleText == null) ? View.GONE : View.VISIBLE);
            }
        }
    }

    public static void fillNewHeader(final BaseDialogFragment activity, String backButtonTitle, String screenTitleText) {
        // The fragment's root view is the container, so only views inside the fragment are
        // touched.
        final View container = activity.getRootView();

        Utilities.fillNewHeader(activity.getActivity(), container, backButtonTitle, screenTitleText);

        Button backbtn = (Button) container.findViewById(R.id.commonHeaderBackButton);
        // The back button gets a listener only when a non-empty title is given.
        if (backbtn != null && !Utilities.isEmpty(backButtonTitle)) {
            backbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fragment shown as a dialog is dismissed; one embedded in an activity
                    // finishes that activity instead.
                    if (activity.getShowsDialog()) {
                        activity.dismiss();
                    } else if (activity.getActivity() != null) {
                        activity.getActivity().finish();
                    }
                }
            });
        }
    }

    public static void fillNewHeaderRemoveListener(Activity activity) {
        View view = activity.findViewById(R.id.commonHeaderBackButton);
        // Clears any listener on the common back button; a screen without that view is left alone.
        if (view != null)
            view.setOnClickListener(null);
    }

    public static void fillNewHeaderRemoveListener(View root) {
        View view = root.findViewById(R.id.commonHeaderBackButton);
        if (view != null)
            view.setOnClickListener(null);
    }

    public static String getFormattedFlightTime(long date) {
        // No date prefix, time only.
        return getFormattedFlightTime(date, "");
    }

    public static String getFormattedFlightTime(long date, String format) {
        // format is prepended directly, so it must end with its own separator, and the whole
        // result is lower-cased: "EEE " with "h:mm a" gives "mon 3:05 pm".
        String fTime = Utilities.dateFormat(date, format + Utilities.getTimeFormat());
        return fTime.toLowerCase();
    }

    /*** From SharedPreferences ***/

    /**
     * Loads the starred airline codes string
     *
     * @param context : Context
     * @param key
     * @return String (to be parsed externnaly)
     */
    public static String loadStarredAirlinesCodes(Context context, String key) {
        print("LOAD: " + key);
        String stringLoaded = "";
        try {
            // "" when the key is missing.
            stringLoaded = getPersistentString(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringLoaded;
    }

    private static String getPersistentString(Context context, String key) {
        // Opens the store the same way initStore does, but the default for a missing key is ""
        // instead of null.
        if (_store == null && context != null) {
            _store = context.getSharedPreferences(Constants.STORENAME, Context.MODE_PRIVATE);
        }
        Object ret = "";
        if (_store != null) {
            synchronized (_store) {
                ret = _store.getString(key, "");
            }
        }
        return (String) ((ret != null) ? ret : ret);
    }

    /**
     * Saves the starred airline codes string
     *
     * @param context : Context
     * @param key
     * @param s
     */
    public static void saveStarredAirlinesCodes(Context context, String key, String s) {
        print("SAVE: " + key);
        try {
            setPersistentString(context, key, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void savePackingListsOrderString(Context context, String key, String s) {
        print("SAVE: " + key);
        try {
            setPersistentString(context, key, s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getPackingListsOrderString(Context context, String key) {
        print("LOAD: " + key);
        String stringLoaded = "";
        try {
            stringLoaded = getPersistentString(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringLoaded;
    }

    private static void setPersistentString(Context context, String key, String o) {
        if (_store == null) {
            // Unlike initStore there is no null check on context; a null context throws here, and
            // the calling save methods catch it.
            _store = context.getSharedPreferences(Constants.STORENAME, Context.MODE_PRIVATE);
        }
        if (_store != null) {
            synchronized (_store) {
                SharedPreferences.Editor editor = _store.edit();
                editor.putString(key, o);
                // commit is synchronous.
                editor.commit();
            }
        }
    }

    /***
     * Header logo click: finishes the activity and the related screens behind it
     *
     * @param activity
     */
    public static void kayakLogoScreenHeader(final Activity activity) {
        // Finds the header logo. Tapping it fades the logo in over 300 ms and finishes the current
        // activity, plus, for some screens, the running screens beneath them.
        final ImageView mKayakLogo = (ImageView) activity.findViewById(R.id.commonHeader_LogoImageView);
        if (mKayakLogo != null) {
            mKayakLogo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (v instanceof ImageView) {
                        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnim.setDuration(300);
                        ((ImageView) v).startAnimation(alphaAnim);
                        activity.finish();
                        // Guide screens also close the running alert list, a buzz result closes
                        // the buzz search, and the hotel web detail closes the hotel detail,
                        // result and search screens; each instance is checked for null because it
                        // may not be running.
                        if (activity instanceof AlertGuideActivity || activity instanceof WidgetGuideActivity) {
                            if (AppwidgetAlertListActivity.getRunningInstance() != null)
                                AppwidgetAlertListActivity.getRunningInstance().finish();
                        } else if (activity instanceof BuzzResultActivity) {
                            if (BuzzActivity.getCurrentInstance() != null)
                                BuzzActivity.getCurrentInstance().finish();
                        } else if (activity instanceof HotelResultDetailWeb) {
                            if (HotelResultDetailFragmentActivity.getCurrentInstance() != null)
                                HotelResultDetailFragmentActivity.getCurrentInstance().finish();

                            if (HotelResultDetail.getCurrentInstance() != null)
                                HotelResultDetail.getCurrentInstance().finish();

                            if (HotelResultActivity.getCurrentInstance() != null)
                                HotelResultActivity.getCurrentInstance().finish();

                            if (HotelActivity.getCurrentInstance() != null)
                                HotelActivity.getCurrentInstance().finish();
                        }
                    }
                }
            });
        }
    }

    public static boolean isOnline() {
        return (getContext() != null ? isOnline(getContext()) : true);
    }

    public static boolean isOnline(Context context) {
        return true;
    }

    public static Integer removeCurrencySysmbol(String cost) {
        // 999999 is the unknown-price sentinel that priceString recognises.
        Integer tCost = 999999;
        if (cost != null) {
            StringBuilder strBuff = new StringBuilder();
            boolean isAndSignStart = false;
            for (int i = 0; i < cost.length(); i++) {
                char c = cost.charAt(i);
                // Digits between '&' and ';' belong to an HTML entity and are skipped, so
                // "&#36;1,250" gives 1250.
                if (!isAndSignStart && Character.isDigit(c)) {
                    strBuff.append(c);
                } else if (c == '&') {
                    isAndSignStart = true;
                } else if (c == ';') {
                    isAndSignStart = false;
                }
            }
            // At least two digits are required, so "$5" gives the sentinel while "$12.50" gives
            // 1250, because the dot is dropped; values beyond int range also give the sentinel.
            if (strBuff.length() > 1) {
                try {
                    tCost = Integer.parseInt(strBuff.toString());
                } catch (Exception e) {
                    tCost = 999999;
                }
            } else {
                tCost = 999999;
            }
        }
        return tCost;
    }

    public static void dialNumber(Activity act, String contactNumber) {
        try {
            // Nothing happens without the telephony feature or with an empty number.
            if (check(act, "android.hardware.telephony")) {
                String url = "";
                url = Utilities.createTelUrl(contactNumber);
                if (url != null) {
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // places the call; request code 200 comes back to the activity's
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    act.startActivityForResult(intent, 200);
                    intent = null;
                }
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    public static boolean check(Context con, String feature) {
        boolean ret = true;
        // With Constants.HARDWARECHECK off, every feature is reported present without asking the
        // system.
        if (Constants.HARDWARECHECK) {
            try {
                PackageManager packageManager = con.getPackageManager();
                FeatureInfo[] featuresList = packageManager.getSystemAvailableFeatures();

                // From here the answer is false unless the feature name is found; any exception
                // also gives false.
                ret = false;
                for (FeatureInfo f : featuresList) {
                    if (f.name.equals(feature)) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                ret = false;
            }
        }
        return ret;
    }

    public static boolean isSdPresent() {
        // True unless the external storage state is readable and not MEDIA_MOUNTED; an exception
        // leaves it true.
        boolean ret = true;
        try {
            String s = Environment.getExternalStorageState();
            if (s == null || !s.equals(Environment.MEDIA_MOUNTED))
                ret = false;
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean isToDumpRequest() {
        // Dumping needs both the build flag and mounted external storage.
        return (Constants.DUMP_REQUEST && Utilities.isSdPresent());
    }

    public static void goOnline(String url, boolean appendCookieClustUrl, Context act) {
        // The url is first completed by getOnlineURL, which may wrap it and add the session.
        goOnline(getOnlineURL(url, appendCookieClustUrl), act);
    }

    public static void goOnline(String url, Context act) {
        if (url != null && url.indexOf("http:") < 0 && url.indexOf("https:") < 0) {
            url = "http://" + url;
        }
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Without an activity the stored application context is used; any failure to start is
            // logged and ignored.
            if (act != null) {
                act.startActivity(i);
            } else {
                getContext().startActivity(i);
            }
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    public static JSONObject getJsonObject(String jsonString) {
        JSONObject object = null;
        try {
            // null for invalid JSON or a null string.
            object = new JSONObject(jsonString);
        } catch (Throwable e) {
        }
        return object;
    }

    public static JSONObject readJsonFromStream(InputStream dataStream) {
        return readJsonFromStream(dataStream, JSONObject.class);
    }

    /**
     * Reads any type Jackson can map; registering JsonOrgModule lets org.json types such as
     * JSONObject be the target, which the one-argument overload relies on.
     */
    public static <T> T readJsonFromStream(InputStream dataStream, Class<T> valueType) {
        T obj = null;
        JsonParser jackParser = null;
        try {
            // The stream is read through the BufferedReader that Dump.writeRawBuffer returns.
            BufferedReader buff = Dump.writeRawBuffer(dataStream, false, "");
            ObjectMapper mapper = new ObjectMapper();
            mapper.registerModule(new JsonOrgModule());

            MappingJsonFactory jfactory = new MappingJsonFactory(mapper);
            jackParser = jfactory.createJsonParser(buff);
            obj = jackParser.readValueAs(valueType);
        } catch (Throwable e) {
            // Any failure gives null.
            Utilities.print(e);
        } finally {
            // The parser is closed on every path, failures included.
            if (jackParser != null) {
                try {
                    jackParser.close();
                } catch (IOException e) {
                    Utilities.print(e);
                }
            }
        }
        return obj;
    }

    /**
     * @return Hashtable<String,Integer> of car location icons, loaded on first use
     */
    public static Hashtable<String, Integer> getCarLocationIconsTable() {
        if (Constants.carLocationIcons == null) {
            // One loader fills both tables, so the first call to either getter loads both.
            Constants.loadCarLocationStrings();
        }
        return Constants.carLocationIcons;
    }

    /**
     * @return Hashtable<String,Integer> of car location texts, loaded on first use
     */
    public static Hashtable<String, Integer> getCarLocationTextsTable() {
        if (Constants.carLocationTexts == null) {
            Constants.loadCarLocationStrings();
        }
        return Constants.carLocationTexts;
    }

    /**
     * Formats the given time in UTC with the current time format
     *
     * @param epoch
     * @return
     */
    public static String getFormattedTimeFlightTrack(long epoch) {
        // The instant is shown in UTC with the current 12- or 24-hour pattern.
        String fTime = Utilities.dateFormat(epoch, getTimeFormat(), "UTC");
        return fTime;
    }

    /**
     * Formatted flight track time split on the first space
     *
     * @param date
     * @return
     */
    public static String[] getFormattedTimeFlightTrackArr(long date) {
        String[] arr = {"", ""};
        try {
            String formatted = getFormattedTimeFlightTrack(date);
            // Splits on spaces: "3:05 PM" gives ["3:05", "PM"]; without a space, as in "15:05",
            // the result is ["15:05", ""].
            if (formatted.indexOf(" ") >= 0) {
                arr = formatted.split(" ");
            } else {
                arr[0] = formatted;
            }
        } catch (Throwable t) {
            // do not break the flow here
        }
        return arr;
    }

    /** To open Trips Vertical enable this */
    public static boolean isFeatureEnabledTrips() {
        // Always true, because isFeatureEnabled returns early for this id.
        return isFeatureEnabled(R.string.MYTRIPS);
    }

    public static boolean isFeatureEnabled(int nameId) {
        return isFeatureEnabled(nameId, true);
    }

    /**
     * Whether the feature with the given string id is enabled for the selected server and locale
     *
     * @param nameId
     * @param checkDealsOnly : unused
     * @return
     */
    public static boolean isFeatureEnabled(int nameId, boolean checkDealsOnly) {
        boolean ret = false;
        // Trips are never disabled, whatever the server.
        if (nameId == R.string.MYTRIPS) {
            return true;// do not
            // disable
            // mytrips
        }
        // With no selected server, every other feature is off.
        if (Constants.SERVER_SELECTED != null) {
            if (nameId == R.string.LOCALDEALS && isLocaleGerman())
                return false;

            boolean isEnglish = isLocaleEnglish();
            // Only airline fees depend on the locale being English.
            boolean disbaledTrips = nameId == R.string.AIRLINEFEES ? true : false;
            // US: everything on except airline fees in a non-English locale. UK: airline fees off,
            // the rest on. India: airline fees and cars off. Any other server: airline fees and
            // airports off, everything else on.
            if (Constants.SERVER_SELECTED.isServerUs()) {
                ret = isEnglish || !disbaledTrips;
            } else if (Constants.SERVER_SELECTED.isServerUk()) {
                ret = (nameId == R.string.AIRLINEFEES) ? false : (isEnglish || !disbaledTrips);
            } else if (Constants.SERVER_SELECTED.isServerIn()) {
                ret = (nameId == R.string.AIRLINEFEES || nameId == R.string.CARS || nameId == R.string.MYTRIPS) ? false
                        : (isEnglish || !disbaledTrips);
            } else {
                ret = !disbaledTrips && nameId != R.string.AIRPORTS && (isEnglish || !disbaledTrips);
            }
        }
        return ret;
    }

    /**
     * Checks whether a call with this intent can be made on the given Context's phone
     *
     * @param intent
     * @param context
     * @return boolean indicating whether a call with this intent can be made on the given phone.
     */
    public static boolean isCallable(Intent intent, Context context) {
        // MATCH_DEFAULT_ONLY limits matches to activities that accept CATEGORY_DEFAULT, which an
        // implicit startActivity requires.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        // True when at least one activity can take the intent.
        return list.size() > 0;
    }

    public static void showDialog(Context c, int resId) {
        if (c != null) {
            try {
                Dialog d = new Dialog(c);
                // Only a title is shown, made multi-line through the platform title view; any
                // failure, including that view being absent, means no dialog appears.
                d.setTitle(resId);
                ((TextView) d.findViewById(android.R.id.title)).setSingleLine(false);
                d.show();
            } catch (Throwable t) {
            }
        }
    }

    public static void displayAlertInfo(Context context, String info) {
        // The text reaches SliderActivity under the extra "DISPLAY_TEXT".
        Intent result = new Intent(context, SliderActivity.class);
        result.putExtra("DISPLAY_TEXT", info);
        context.startActivity(result);
    }

    public static void printNetwork() {
        if (Constants.DEBUG_BANDWIDTH) {
            // Prints the current WiFi link speed in Mbps, only when Constants.DEBUG_BANDWIDTH is
            // set.
            WifiManager wm = (WifiManager) KAYAK.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            System.out.println("Network Speed changed to " + wm.getConnectionInfo().getLinkSpeed() + "Mbps");
        }
    }

    /***
     * Custom Features: Access Private Fields
     *
     * @param obj
     * @param fieldName
     * @param value
     */
    public static void invokeField(Object obj, String fieldName, Object value) {
        // getDeclaredField looks only at obj's own class, not its superclasses; a missing field or
        // a failed set is ignored.
        try {
            // access the field
            final Field field = obj.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(obj, value);
        } catch (Throwable e) {
        }
    }

    /***
     * Custom Bitmap options
     *
     * @return
     */
    public static BitmapFactory.Options getBitmapOptions() {
        // Each call returns fresh options, but all of them share tempBitmapBtArray as scratch
        // space.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes at full resolution.
        options.inSampleSize = 1;
        options.inScaled = true;
        options.inTempStorage = tempBitmapBtArray;
        options.inInputShareable = true;
        if (Build.VERSION.SDK_INT < 16) {
            // Below API 16 the decoder is asked to prefer ALPHA_8.
            options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        }
        // set through reflection as the field is not available on all API levels
        invokeField(options, "inPreferQualityOverSpeed", false);
        // Purgeable and input-shareable let the platform reclaim pixel memory on older releases;
        // newer releases ignore them.
        options.inPurgeable = true;
        options.outMimeType = "image/png";
        return options;
    }

    /***
     * Custom Reducing Bitmap Options
     *
     * @return
     */
    public static BitmapFactory.Options getReducingBitmapOptions(int param) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // param is the sample size: 4 decodes at a quarter of the width and height, a sixteenth of
        // the pixels, and the decoder rounds other values down to a power of two.
        options.inSampleSize = param;
        options.inScaled = true;
        options.inTempStorage = tempBitmapBtArray;
        options.inInputShareable = true;
        // Unlike getBitmapOptions, ALPHA_8 is requested on every API level.
        options.inPreferredConfig = Bitmap.Config.ALPHA_8;
        // set through reflection as the field is not available on all API levels
        invokeField(options, "inPreferQualityOverSpeed", false);
        options.inPurgeable = true;
        options.outMimeType = "image/png";
        return options;
    }

    /**
     * @param con
     */
    private static boolean hasPlayStore(Context con) {
        String GooglePlayStorePackageNameOld = "com.google.market";
        String GooglePlayStorePackageNameNew = "com.google.vending";

        // Scans all installed packages, including ones kept after uninstall, for either store
        // package name.
        List<PackageInfo> packages = con.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals(GooglePlayStorePackageNameOld)
                    || packageInfo.packageName.equals(GooglePlayStorePackageNameNew)) {
                // Once found, the flag in Constants stays true; it is never cleared here.
                Constants.PLAYSTORE_EXISTS = true;
                break;
            }
        }
        return Constants.PLAYSTORE_EXISTS;
    }

    /**
     * @param activity
     */
    public static void openGateGuru(Context activity) {
        try {
            // Checking If Intent App Or Not
            Intent gateGuru = getGateGuruIntent(activity);

            // Tracking Online Event
            EventsTracker.getInstance(getContext());
            // Logs the visit through EventsTracker after making sure its instance exists.
            EventsTracker.netLog(activity.getApplicationContext(), "/home/airportinformation/gateguru");

            // When the app is not installed, a store listing is opened when possible, otherwise
            // its website.
            if (gateGuru == null) {
                // The store is skipped only when Constants.AMAZON_APP is set and no store package
                // is installed.
                if (!Constants.AMAZON_APP || hasPlayStore(activity)) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                .parse("market://details?id=com.gateguruapp.android")));
                    } catch (Throwable t) {
                        // No store available, so show the alert and open in browser
                        showAlert(activity, activity.getString(R.string.GATEGURU_ALERT));
                        goOnline("http://gateguruapp.com", false, activity);
                    }
                } else {
                    // Amazon build without a play store
                    goOnline("http://gateguruapp.com", false, activity);

                }
            } else {
                // App installed, launch it
                activity.startActivity(gateGuru);
            }

        } catch (Throwable e) {
            Utilities.print(e);
        }

    }

    /**
     * @param activity
     * @return
     */
    private static Intent getGateGuruIntent(Context activity) {
        Intent gateGuruIntent = null;

        try {
            PackageManager pm = activity.getPackageManager();
            // Scans installed applications for the package name, ignoring case.
            List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equalsIgnoreCase("com.gateguruapp.android")) {
                    // null when the app has no launcher activity.
                    gateGuruIntent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                    break;
                }
            }
        } catch (Throwable t) {
            print(t);
        }
        return gateGuruIntent;
    }

    public static boolean amISpecialOrTablet() {
        // Uses the stored application context.
        return (amISpecialOrTablet(getContext()));
    }

    /**
     * @return : true if the tablet UI should be shown: Amazon/Kindle devices, extra large screens or 7 inch and larger
     * devices when auto tab UI is on, otherwise the forced mobile setting; false for blocked devices.
     */
    public static boolean amISpecialOrTablet(final Context con) {
        // Builds with either config flag set also never get the tablet UI.
        if ((Config.SWOODOO || Config.CHECKFELIX || isThisDevicedBlocked(con))) {
            return false;
        } else if (Constants.AUTO_TAB_UI) {
            if (!Constants._TAB_OR_KINDLE) {
                // Once true, Constants._TAB_OR_KINDLE stays set, so the manufacturer, screen-size
                // and diagonal checks run only until one of them succeeds.
                if ((Build.MANUFACTURER.equalsIgnoreCase("AMAZON") || Build.MODEL.equalsIgnoreCase("Kindle Fire"))) {
                    Constants._TAB_OR_KINDLE = true;
                    // no point of checking for 7inched going ahead
                } else if ((con.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE
                        || ((is7inch(con)) && Constants.AUTO_TAB_UI)) {
                    Constants._TAB_OR_KINDLE = true;
                }
            }
            return Constants._TAB_OR_KINDLE;
        } else {
            // Without auto tablet UI the result is simply Constants.FORCEMOBILE.
            return Constants.FORCEMOBILE;
        }
    }

    /**
     * computeProhibitDevice records that the blocked-device list was read; once it is set, or flag
     * is true, the list is not read again.
     */
    private static boolean flag = false, computeProhibitDevice = false;

    private static boolean isThisDevicedBlocked(Context con) {
        if (!flag && !computeProhibitDevice) {
            try {
                Properties tempProps = new Properties();
                // The raw resource is a properties file whose keys are blocked product names.
                InputStream in = con.getResources().openRawResource(R.raw.prohibitdevices);
                tempProps.load(in);
                Utilities.print(Build.PRODUCT);
                if (!tempProps.isEmpty()) {
                    // Matches Build.PRODUCT or the product with its last character dropped, so a
                    // key "abc" also blocks product "abc1"; an empty product makes substring
                    // throw, which is caught and leaves the check to run again next time.
                    flag = tempProps.containsKey(Build.PRODUCT) || tempProps.containsKey(Build.PRODUCT.substring(0,
                            Build.PRODUCT.length() - 1));
                }
                computeProhibitDevice = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return flag;
    }

    private static boolean is7inch(final Context con) {
        try {
            DisplayMetrics metrics = new DisplayMetrics();

            ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

            // Physical inches come from pixels divided by dots per inch on each axis.
            float widthInches = metrics.widthPixels / metrics.xdpi;
            float heightInches = metrics.heightPixels / metrics.ydpi;
            // 1200x1920 pixels at 213 dpi gives 5.63 by 9.01 inches and a 10.6-inch diagonal,
            // inside the 6.5 to 20 inch tablet range.
            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
            return diagonalInches >= LOWER_DIMENAION_FOR_TABLETS && diagonalInches <= UPPER_DIMENAION_FOR_TABLETS;
        } catch (Throwable e) {
            return false;
        }
    }

    /***
     * Print on Console based on the session
     */
    public static void printonConsole(String sid, String searchID) {
        // Logs the session and search ids only in admin mode.
        if (UserPreferences.getInstance().isAdminMode()) {
            Log.i("MY SESSION:  ", sid);
            Log.i("IM CURRENTLY RUNNING SEARCH FOR ID", searchID);
        }
    }

    public static String encodeURI(String argString) {
        StringBuilder uri = new StringBuilder();
        char[] chars = argString.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            // ASCII letters and digits and the characters in mark pass through; everything else
            // becomes '%' followed by the hex of its char value, so a space (32) gives "%20" and
            // '#' (35) gives "%23".
            if ((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || mark.indexOf(c) != -1) {
                uri.append(c);
            } else {
                uri.append("%");
                uri.append(Integer.toHexString((int) c));
            }
        }
        return uri.toString();
    }

    /***
     * Debug On Information -- Force Show Log in LOG
     */
    public static void print(String string, boolean forceDisplay) {
        // Logs at info level under "FORCE" whatever Constants.DEBUG says, unlike the other print
        // overloads.
        Log.i("FORCE", string);
    }

    /***
     * Road style below zoom level 16, aerial with labels above it
     */
    public static void forceSwapImagery(int mZoomLevel, BingMapTileSource bingMapTileSource) {
        // Below zoom 16 the road style is used and above it aerial with labels; at exactly 16 the
        // style is left as it was.
        if (mZoomLevel < 16) {
            bingMapTileSource.setStyle("Road");
        } else if (mZoomLevel > 16) {
            bingMapTileSource.setStyle("AerialWithLabels");
        }
    }

    public static String getQuantityString(int id, int quantity) {
        // The quantity also serves as the only format argument: a plural "%d nights" with 3 gives
        // "3 nights".
        return getQuantityString(id, quantity, quantity);
    }

    public static String getQuantityString(int id, int quantity, Object... formatArgs) {
        String toRet = "";
        if (getContext() != null) {
            Resources res = getContext().getResources();
            // The plural form is chosen from quantity under the current locale's rules; "" without
            // a stored context.
            toRet = res.getQuantityString(id, quantity, formatArgs);
        }
        return toRet;
    }

    /***
     * Current Location
     */

    public static boolean areProvidersEnabled(Context con) {
        LocationManager lManager = (LocationManager) con.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked; network location does not count.
        return lManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Esure to use this in try/catch
     *
     * @param con
     */
    private static void buildAlertMessageNoGps(final Context con) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(con);
        // The dialog cannot be dismissed by the back key or outside taps; Yes opens the system
        // location settings and No cancels.
        builder.setMessage(con.getResources().getString(R.string.GPS_MSG)).setCancelable(false)
                .setPositiveButton(con.getString(R.string.YES), new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused")
                                        final DialogInterface dialog, @SuppressWarnings("unused")
                                        final int id) {
                        con.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                }).setNegativeButton(con.getString(R.string.NO), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, @SuppressWarnings("unused")
                    final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public static void goTracker(Context con) {
        // Without GPS hardware nothing happens; with the provider off the user is prompted
        // instead.
        if (checkHardware(con)) {
            if (areProvidersEnabled(con)) {
                Intent intent = new Intent(con, LiveTrackerActivity.class);
                // Tracking Online Event
                EventsTracker.getInstance(getContext());
                // The live tracker visit is logged before the screen starts.
                EventsTracker.netLog(con, "/home/livetracker");
                con.startActivity(intent);
            } else {
                buildAlertMessageNoGps(con);
            }
        }
    }

    public static boolean checkHardware(Context con) {
        boolean ret = false;
        try {
            // Any exception from the package manager gives false.
            ret = isGpsAvailable(con);
        } catch (Throwable e) {
        }
        return ret;
    }

    public static boolean isGpsAvailable(Context con) {
        // Checks the GPS feature the device declares, not whether location is switched on.
        return con.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    public static String toProperCase(String input) {
        String output = input;
        if (output != null && output.trim().length() != 0) {
            // All letters are lower-cased before the first is capitalized: "NEW YORK" gives "New
            // york". With a leading space the first character is the space, so " abc" stays "
            // abc"; null and blank input come back unchanged.
            char[] arr = output.toLowerCase().toCharArray();
            arr[0] = Character.toUpperCase(arr[0]);
            output = new String(arr);
        }
        return output;
    }

    /**
     * saves the view's drawing cache as an image in the application folder
     *
     * @param con
     * @param imageBase
     * @return absolute path of image view saved to.
     */
    public static String saveImageAndPath(Context con, View imageBase) {
        // The view's drawing cache must already be built; a null cache throws here, before the
        // try.
        Bitmap bmp = Bitmap.createBitmap(imageBase.getDrawingCache());
        checkFolder("/temp");
        // The file name is fixed, so each call overwrites the previous image.
        String path = Constants.SDCARD_APPLICATIONFOLDER + "/temp/Location.jpg";
        File file = new File(path);
        try {
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            // JPEG at quality 75.
            int quality = 75;

            if (bmp != null) {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                    System.out.println("Saved: " + path);
                    bos.flush();
                    bos.close();
                } else {
                    System.out.println("Nothing to draw");
                    // null means nothing usable was written, and callers must check for it.
                    path = null;
                }
            } else {
                System.out.println("Nothing to draw");
                path = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            path = null;// set null and return null
        }

        return path;
    }

    /**
     * creates folders in the application directory
     *
     * @param folderName
     */
    private static void checkFolder(String folderName) {
        File folder = new File(Constants.SDCARD_APPLICATIONFOLDER + folderName);

        // mkdirs also creates missing parents; a failure is only logged, and the later file write
        // then fails.
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                Utilities.print("DIRECTORY NOT CREATED : " + Constants.SDCARD_APPLICATIONFOLDER + folderName);
            }
        }
    }

    public static String getInputStreamString(InputStream inputStream) {
        StringBuilder content = new StringBuilder();
        try {
            int ch;
            // Reads one byte at a time and turns each byte into the char with the same value, so
            // 0x41 gives 'A'; text matches the input exactly only when every character is a single
            // ASCII byte.
            while ((ch = inputStream.read()) != -1) {
                content.append((char) ch);
            }
        } catch (Throwable e) {
            // On a read error the text read so far is returned; the caller keeps ownership of the
            // stream and closes it.
            print(e);
        }
        return content.toString();
    }

    /***
     * get application name
     */
    public static String getApplicationName() {
        PackageManager pm = getContext().getPackageManager();
        ApplicationInfo ai = null;
        try {
            ai = pm.getApplicationInfo(getContext().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
        }
        // "(unknown)" when the application info cannot be read.
        final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "(unknown)");

        return applicationName;
    }

    /**
     * @return: whether a debugger is connected
     */
    public static boolean isInDebugMode() {
        // True only while a debugger is attached, not for every debuggable build.
        return Debug.isDebuggerConnected();
    }

    public static boolean isEmulator() {
        boolean ret = false;
        try {
            // Typical values that emulator system images report in Build; a single match is
            // enough.
            ret = Build.MANUFACTURER.equals("unknown") || Build.MODEL.equals("google_sdk")
                    || Build.PRODUCT.equals("google_sdk") || Build.FINGERPRINT.startsWith("generic")
                    || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        } catch (Exception e) {

        }
        return ret;
    }

    public static boolean areSameDays(long a, long b) {
        // A new formatter per call in the default time zone, so callers on different threads never
        // share one.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        return fmt.format(new Date(a)).equals(fmt.format(new Date(b)));
    }

    public static boolean doWeHavePriceAlerts(Context baseContext) {
        // True when at least one price alert exists.
        return WidgetUtilities.priceAlertCount(baseContext) > 0;
    }

    public static boolean doWeHaveFlightAlerts(Context baseContext) {
        return WidgetUtilities.flightTrackCount(baseContext) > 0;
    }

    public static boolean doWeHaveTrips(Context baseContext) {
        return DBCodes.checkFasterTrips();
    }

    public static void initiateServerSync(Context activity) {
        // Only creates a ServerSync for the context; the reference is not kept.
        new ServerSync(activity);
    }

    public static void modifyConfig(ServerSync.ServerModel sm) {
        // Each vertical flag is set from whether the server model lists that feature, overwriting
        // earlier values.
        Config.VERTICAL_ABOUT = sm.checkexistence(FeaturesConfig.ABOUT);
        Config.VERTICAL_AIRLINE = sm.checkexistence(FeaturesConfig.AIRLINELISTING);
        Config.VERTICAL_AIRLINEFEES = sm.checkexistence(FeaturesConfig.AIRLINEFEES);
        Config.VERTICAL_AIRPORTS = sm.checkexistence(FeaturesConfig.AIRPORT);
        Config.VERTICAL_CARS = sm.checkexistence(FeaturesConfig.CAR);
        Config.VERTICAL_CURRENCY_CONVERTER = sm.checkexistence(FeaturesConfig.CURRENCYCONVERTER);
        Config.VERTICAL_FEEDBACK = sm.checkexistence(FeaturesConfig.FEEDBACK);
        Config.VERTICAL_FLIGHT = sm.checkexistence(FeaturesConfig.FLIGHT);
        Config.VERTICAL_HOTEL = sm.checkexistence(FeaturesConfig.HOTEL);
        Config.VERTICAL_MYLOCATION = sm.checkexistence(FeaturesConfig.OFFLINEMAPPING);
        Config.VERTICAL_MYTRIPS = sm.checkexistence(FeaturesConfig.TRIP);
        Config.VERTICAL_PACKINGLIST = sm.checkexistence(FeaturesConfig.PACKINGLIST);
        Config.VERTICAL_PREFERENCES = sm.checkexistence(FeaturesConfig.PREFERENCE);
        Config.VERTICAL_PRICE_ALERTS = sm.checkexistence(FeaturesConfig.FAREALERT);
        Config.VERTICAL_TWITTER = sm.checkexistence(FeaturesConfig.TWITTER);
        Config.VERTICAL_BUZZ = sm.checkexistence(FeaturesConfig.BUZZ);
        Config.VERTICAL_FLIGHT_TRACKER = sm.checkexistence(FeaturesConfig.FLIGHT_TRACKER);

        Config.Library_Criticism = sm.checkexistence(FeaturesConfig.CRITICICISM);
        Config.Library_Crashalytics = sm.checkexistence(FeaturesConfig.CRASHALYTICS);

        Config.FEATURE_GOOGLE_WALLET = sm.checkexistence(FeaturesConfig.GOOGLE_WALLET);

        // uiMode decides the layout: FeaturesConfig.MODE turns on automatic tablet detection,
        // MOBILE forces the phone UI, and anything else turns both off; a null uiMode throws.
        if (sm.uiMode.equals(FeaturesConfig.MODE)) {
            Constants.AUTO_TAB_UI = true;
            Constants.FORCEMOBILE = false;
        } else {
            Constants.AUTO_TAB_UI = false;
            if (sm.uiMode.equals(FeaturesConfig.MOBILE)) {
                Constants.FORCEMOBILE = true;
            } else {
                Constants.FORCEMOBILE = false;
            }
        }
    }

    /**
     * Builds the action-bar navigation list, one map per entry with "title", "intent" and, for
     * entries that own deeper screens, "subactivities", a set of class names of those screens.
     */
    public static List<Map<String, Object>> getActionBarNavigationMatrix(Context context) {

        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        // context must be a BaseFragmentActivity, or this cast throws.
        BaseFragmentActivity activity = (BaseFragmentActivity) context;

        // first item, that is a link to navigate to the front page
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("title", context.getString(R.string.APPLICATION_NAME));

        // Tablet and phone layouts use different front-page activities.
        final Class<?> kayakActivity = Utilities.amISpecialOrTablet() ? FrontDoorFragmented.class : KayakTravel.class;

        Intent kayakFrontIntent = new Intent(context, kayakActivity);
        // CLEAR_TOP with SINGLE_TOP returns to an existing front page and closes the screens above
        // it instead of stacking a new one.
        kayakFrontIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        map.put("intent", kayakFrontIntent);
        data.add(map);

        // hotels
        if (!VerticalVerifier.isdisabled(context, Verticals.HOTEL)) {
            // Each vertical is added only when VerticalVerifier reports it enabled, in a fixed
            // order after the front page.
            Intent intent = Navigation.getIntent(R.string.HOTELS, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(HotelResultActivity.class.getName());
            subactivities.add(HotelResultDetailFragmentActivity.class.getName());
            subactivities.add(HotelResultDetail.class.getName());
            subactivities.add(HotelFilterActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.HOTELS, intent, subactivities);
        }

        // flights
        if (!VerticalVerifier.isdisabled(context, Verticals.FLIGHT)) {
            Intent intent = Navigation.getIntent(R.string.FLIGHTS, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(FlightResultActivity.class.getName());
            subactivities.add(FlightDetailFragmentedActivity.class.getName());
            subactivities.add(FlightResultDetail.class.getName());
            subactivities.add(FlightFilterActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.FLIGHTS, intent, subactivities);
        }

        // cars
        if (!VerticalVerifier.isdisabled(context, Verticals.CARS)) {
            Intent intent = Navigation.getIntent(R.string.CARS, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(CarResultActivity.class.getName());
            subactivities.add(CarResultDetailFragmentActivity.class.getName());
            subactivities.add(CarResultDetail.class.getName());
            subactivities.add(CarFilterActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.CARS, intent, subactivities);
        }

        // mytrips
        if (!VerticalVerifier.isdisabled(context, Verticals.MYTRIPS)) {
            Intent intent = Navigation.getIntent(R.string.MYTRIPS, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(NewEventDetailsActivity.class.getName());
            subactivities.add(TaxiViewActivity.class.getName());
            subactivities.add(NewTripDetailsActivity.class.getName());
            subactivities.add(TripMapActivity.class.getName());
            subactivities.add(ShareTripActivity.class.getName());
            subactivities.add(ViewBookingReceiptActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.MYTRIPS, intent, subactivities);
        }

        // Track a flight
        if (!VerticalVerifier.isdisabled(context, Verticals.FLIGHT_TRACKER)) {
            Intent intent = Navigation.getIntent(R.string.FLIGHT_TRACKER, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(FlightTrackerOption.class.getName());
            fillActionBarNavigationItem(context, data, R.string.FLIGHT_TRACKER, intent, null);
        }

        // Price Alerts
        if (!VerticalVerifier.isdisabled(context, Verticals.PRICE_ALERTS)) {
            Intent intent = Navigation.getIntent(R.string.PRICEALERTSEXT, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(FareAlertDetailActivity.class.getName());
            subactivities.add(CreateFareAlertActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.PRICEALERTSEXT, intent, subactivities);
        }

        // Airlines
        if (!VerticalVerifier.isdisabled(context, Verticals.AIRLINE)) {
            Intent intent = Navigation.getIntent(R.string.AIRLINECARRIERS, context);
            fillActionBarNavigationItem(context, data, R.string.AIRLINECARRIERS, intent, null);
        }

        // Airline Fees
        if (!VerticalVerifier.isdisabled(context, Verticals.AIRLINEFEES)) {
            Intent intent = Navigation.getIntent(R.string.AIRLINEFEES, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(AirlineFeeDetailActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.AIRLINEFEES, intent, subactivities);
        }

        // Airports
        if (!VerticalVerifier.isdisabled(context, Verticals.AIRPORTS)) {
            Intent intent = Navigation.getIntent(R.string.AIRPORTS, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(AirportAmenitiesActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.AIRPORTS, intent, subactivities);
        }

        // Buzz
        if (!VerticalVerifier.isdisabled(context, Verticals.BUZZ)) {
            Intent intent = Navigation.getIntent(R.string.BUZZ, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(BuzzResultActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.BUZZ, intent, subactivities);
        }

        // Travel Accessories
        if (!VerticalVerifier.isdisabled(context, Verticals.PACKINGLIST)) {
            Intent intent = Navigation.getIntent(R.string.PACKINGLIST, context);
            Set<String> subactivities = new HashSet<String>();
            subactivities.add(PackingListDetailActivity.class.getName());
            subactivities.add(PackingListEditListActivity.class.getName());
            subactivities.add(PackingListNewListActivity.class.getName());
            fillActionBarNavigationItem(context, data, R.string.PACKINGLIST, intent, subactivities);
        }

        // Currency Converter
        if (!VerticalVerifier.isdisabled(context, Verticals.CURRENCY_CONVERTER)) {
            Intent intent = Navigation.getIntent(R.string.CURRENCYCONVERTER, context);
            fillActionBarNavigationItem(context, data, R.string.CURRENCYCONVERTER, intent, null);
        }

        // locationbased services.
        if (Utilities.checkHardware(context)) {
            // The location entry also needs GPS hardware.
            if (!VerticalVerifier.isdisabled(context, Verticals.MYLOCATION)) {
                Intent intent = Navigation.getIntent(R.string.MYLOCATION, context);
                fillActionBarNavigationItem(context, data, R.string.MYLOCATION, intent, null);
            }
        }

        return data;
    }

    private static void fillActionBarNavigationItem(Context context, List<Map<String, Object>> data, int pTitle,
                                                    Intent pIntent, Set<String> pSubActivities) {
        Map<String, Object> map;
        map = new HashMap<String, Object>();
        map.put("title", context.getString(pTitle));
        map.put("intent", pIntent);
        // The key is left out when there are no subactivities, so readers must handle its absence.
        if (pSubActivities != null) {
            map.put("subactivities", pSubActivities);
        }
        data.add(map);
    }

    public static Class<?> getRecentSearchFragment(Context context) {
        // Flight, hotel and car screens, in both their tab and phone versions, map to their
        // recent-search fragments; any other context gives null.
        if (context instanceof FlightActivity ||
                context instanceof com.pelratra.android.flight.FlightActivity) {
            return RecentSearchFlightFragment.class;
        } else if (context instanceof com.pelratra.android.hotel.tab.HotelActivity ||
                context instanceof HotelActivity ||
                context instanceof HotelResultActivity) {
            return RecentSearchHotelFragment.class;
        } else if (context instanceof CarActivity ||
                context instanceof com.pelratra.android.car.CarActivity) {
            return RecentSearchCarFragment.class;
        }
        return null;
    }

    private static SimpleDateFormat dateFormatter;

    public String getDateString(long t, String format) {
        // The long is epoch milliseconds.
        return getDateString(new Date(t), format);
    }

    /**
     * One formatter serves every pattern through this instance; applyPattern swaps the pattern on
     * each call.
     */
    private SimpleDateFormat dateFormatterInstance = null;
    /**
     * The locale for which localeStatus was determined.
     */
    private Locale localeDefault = null;
    /**
     * -1 means not checked yet, 0 that the locale has textual month names, 1 that all of them are
     * numbers.
     */
    private int localeStatus = -1;

    /**
     * return the string format of the date based on the format given
     *
     * @param dt
     * @return string
     */
    public String getDateString(Date dt, String format) {
        // Runs first, so a reset by prepareDateString happens before the formatter is rebuilt
        // below.
        prepareDateString();
        if (dateFormatterInstance == null) {
            // Locales whose month names are only numbers get an English formatter, so "MMM" still
            // gives a word.
            dateFormatterInstance = new SimpleDateFormat(format, (localeStatus == 1) ? Locale.ENGLISH
                    : Locale.getDefault());
        }
        // SimpleDateFormat is not thread-safe and its pattern changes per call, so setting the
        // pattern and formatting must happen together under this lock.
        synchronized (dateFormatterInstance) {
            dateFormatterInstance.applyPattern(format);
            return dateFormatterInstance.format(dt);
        }
    }

    public String getDateString(Date dt, String format, String timezoneStringId) {
        prepareDateString();
        if (dateFormatterInstance == null) {
            dateFormatterInstance = new SimpleDateFormat(format, (localeStatus == 1) ? Locale.ENGLISH
                    : Locale.getDefault());
        }
        synchronized (dateFormatterInstance) {
            dateFormatterInstance.applyPattern(format);
            // The formatter's zone is switched only for this call and then restored, so other
            // callers keep the default zone.
            TimeZone tzTemp = dateFormatterInstance.getTimeZone();
            // An unknown id gives GMT.
            dateFormatterInstance.setTimeZone(TimeZone.getTimeZone(timezoneStringId));
            String s = dateFormatterInstance.format(dt);
            dateFormatterInstance.setTimeZone(tzTemp);
            return s;
        }
    }

    /**
     * get date string for checkin or checkout date for destination when you provide the unit date in GMT and the
     * timezoneStringId of the dateTime for search to get by destination date
     *
     * @param dateLong         assumed to be in GMT
     * @param format
     * @param timezoneStringId timezone in which airport or city is at destination
     * @return
     */
    public String getDateStringForDestination(long dateLong, String format, String timezoneStringId) {
        String dString = "";
        try {
            // dateLong is read as an instant, and the output shows its wall-clock time in
            // timezoneStringId: 02:00 GMT formatted in "GMT-05:00" gives 21:00 on the previous
            // day.
            Calendar c = Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
            c.setTimeInMillis(dateLong);
            // A new formatter per call in the default locale, unlike getDateString's shared one.
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            try {
                sdf.setTimeZone(TimeZone.getTimeZone(timezoneStringId));
            } catch (Exception e) {
                Utilities.print(e);
            }
            dString = sdf.format(c.getTime());
        } catch (Exception e) {
        }
        // Any failure returns "".
        return dString;

    }

    private void prepareDateString() {
        // check whether the locale's month names are numeric
        if (localeStatus == -1 && (localeDefault == null || !localeDefault.equals(Locale.getDefault()))) {
            // Reached only while localeStatus is still -1 and the locale is new or has changed.
            localeDefault = Locale.getDefault();

            // Dropping the formatter makes getDateString build a new one with the right locale.
            dateFormatterInstance = null;
            DateFormat df = DateFormat.getDateInstance(DateFormat.FULL, localeDefault);
            if (df instanceof SimpleDateFormat) {
                // Month names of the locale's full date format are tested: one non-numeric name
                // sets 0 and stops the loop, and if every non-empty name parses as an integer the
                // status ends at 1.
                String[] arrMonth = ((SimpleDateFormat) df).getDateFormatSymbols().getMonths();

                if (arrMonth != null) {
                    for (int i = 0; i < arrMonth.length; i++) {
                        if (arrMonth[i] != null && !arrMonth[i].equals("")) {
                            int integer = parseInt(arrMonth[i].trim(), -1);
                            if (integer == -1) {
                                localeStatus = 0;
                                break;
                            } else {
                                localeStatus = 1;
                            }
                        }
                    }
                }
            } else {
                // Formats that are not a SimpleDateFormat are treated as textual.
                localeStatus = 0;
            }
        }
    }

    /**
     * @return language header to be sent with http server requests
     */
    public static String getLanguageHeader() {
        // Accept-Language: en-uk, en;q=0.8
        return (getLanguage().equals("") ? ""
                : (getLanguage() + (!getCountryCode().equals("") || !getLanguage().equals("") ? ("," + getLanguage()
                + "-" + getCountryCode()) : "") + ";q=1.0"));
    }

    /**
     * @return
     */
    public static String getCountryCode() {
        // Two-letter country code such as "GB", or "" when the locale has none.
        return Locale.getDefault().getCountry();
    }

    /**
     * @return
     */
    public static String getLanguage() {
        // Language code of the default locale, such as "en".
        return Locale.getDefault().getLanguage();
    }
}
