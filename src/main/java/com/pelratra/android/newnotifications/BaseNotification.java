/*
 * Common base for notifications parsed from the server feed. The constructor calls parseURL, then
 * parses the timestamp, then calls parseMessage, so a subclass can use values taken from the URL
 * while it reads the message. These hooks run before the subclass's own field initializers, as
 * Java requires. concatMessage merges later messages into one entry and keeps a count, and stale()
 * compares the timestamp with the last feed date saved by NotificationService.
 */
package com.pelratra.android.newnotifications;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;

import com.pelratra.android.common.Utilities;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

abstract class BaseNotification {

    /**
     * The separator placed between merged messages.
     */
    private static final Spanned SPANNED_DELIMITER = new SpannedString(" | ");
    protected String mURL;
    private NotificationType mType;
    /**
     * This pattern matches the text Date.toString produces, which is the form NotificationService
     * saves, so one pattern reads both server timestamps and the saved date.
     */
    public static String DATE_FORMAT_SERVER = "EEE MMM dd HH:mm:ss zzz yyyy";
    protected String mMessage = "";
    /**
     * Starts at 1 for this notification's own message. Each concatMessage call adds 1, even when
     * it is passed null.
     */
    protected int mCount = 1;
    protected Spanned mContentString;
    protected String mTitleString;
    protected String mColor;
    /**
     * Stays null when the timestamp cannot be parsed, and stale() then reports true.
     */
    private Date mDateTS = null;

    public BaseNotification(String url, String timeStamp, String message,
            NotificationType mType) {
        this.mType = mType;
        parseURL(url);
        parseTimeStamp(timeStamp);
        parseMessage(message);

    }

    protected void parseURL(String url) {

    }

    protected String getTitleString() {
        return mTitleString;
    }

    protected Spanned getContentString() {
        return mContentString;
    }

    /**
     * Joins with " | ". For example, content "A" plus "B" gives "A | B" with mCount 2; the first
     * non-null message on an empty entry becomes the content unchanged.
     */
    protected void concatMessage(Spanned s) {
        ++mCount;
        if (s != null) {
            if (mContentString != null) {
                mContentString = new SpannableStringBuilder()
                        .append(mContentString).append(SPANNED_DELIMITER)
                        .append(s);
            } else {
                mContentString = new SpannedString(s);
            }
        }
    }

    public NotificationType getType() {
        return mType;
    }

    private void parseTimeStamp(String timeStamp) {
        try {

            // Locale.US makes the English day and month names parse whatever the device locale is.
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_SERVER, Locale.US);
            mDateTS = formatter.parse(timeStamp);
        } catch (ParseException e) {
            Utilities.print(e);
        }
    }

    protected void parseMessage(String message) {
    }
    
    public boolean stale()
    {
        try
        {
          Date lastDate = NotificationService.getInstance().loadLastNotificationDate();
          // A missing timestamp is stale. A timestamp strictly before the saved date is stale,
          // while an equal one is not.
          if ( mDateTS == null || mDateTS.before( lastDate ) )
              return true;
        }
        catch (ParseException e)
        {
          Utilities.print(e);
          // An unreadable saved date makes every notification count as stale.
          return true;
        }
        
        return false; 
    }

    /**
     * Unchecked, so when FareNotification.parseMessage throws it, the exception leaves the
     * constructor and reaches whoever called the factory.
     */
    public static class MessageParseException extends RuntimeException {
        MessageParseException(String s) {
            super(s);
        }
    }
}
