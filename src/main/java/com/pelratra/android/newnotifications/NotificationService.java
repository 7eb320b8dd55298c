/*
 * Singleton that fetches the notification feed for the current session, parses it into
 * NotificationsManager entries, saves the time of the fetch, and tells the UI with message code 5.
 * StartLoadingNotifications sends the request, and processResponse receives the stream. The date
 * saved here, keyed by the session token, is what BaseNotification.stale() compares against.
 */
package com.pelratra.android.newnotifications;

import com.pelratra.android.KayakTravel;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.tab.FrontDoorFragmented;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NotificationService implements HttpService {

    /**
     * The count from the last header line that contained "notifications". It is kept between
     * fetches, so a header without that word reuses the previous value.
     */
    private int mCount = 0;

    public static class NotificationData {
        String mType;
        String mURL;
        String mTS;
        String mMessage;
    }

    /**
     * The instance is created on the first call and reused after that.
     */
    public static NotificationService getInstance() {
        if (sInstance == null) {
            sInstance = new NotificationService();
        }
        return sInstance;
    }

    private static NotificationService sInstance;

    /**
     * When asked, all pending HTTP requests are cancelled before the new one is sent.
     */
    public void StartLoadingNotifications(boolean isToCancelAll) {
        if (isToCancelAll) {
            HttpManager.getInstance();
            HttpManager.cancelAll();
        }
        HttpManager.getInstance().serveRequest(this, getURL(),
                Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);

    }

    @Override
    public URL getURL() {
        URL url = null;
        // With no session there is no URL, and null is returned.
        String ses = TokenSessionController.getController().getSession();
        if (ses != null) {
            String notifURL = Constants.NOTIFICATIONS_PAGE;
            // The session id is added with '&', so the page constant must already carry a query
            // string.
            notifURL = notifURL + "&_sid_=" + ses;
            try {
                url = new URL(notifURL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return url;

    }

    @Override
    public void processResponse(InputStream dataStream, int responseCode) {

        // A null stream does nothing, not even the UI signal. Any non-null stream sends the
        // signal, even after an IOException or an empty feed.
        if (dataStream != null) {
            BufferedReader buff = null;
            try {
                buff = new BufferedReader(new InputStreamReader(dataStream));
                if (buff != null) {
                    parsenotifications(buff);
                }
            } catch (IOException e) {
                Utilities.print(e);
            }

            if (Utilities.amISpecialOrTablet())
                FrontDoorFragmented.getCurrentInstance().sendMessage(5);
            else {
                KayakTravel travel = KayakTravel.getCurrentInstance();
                travel.showError(5);
            }
        }
    }

    /**
     * Feed layout: a header line "N notifications ...", then records. Each record is a
     * tab-separated "type, url, timestamp" line, then its message, then "EOM". A type that matches
     * no NotificationType name exactly becomes unknown.
     */
    private void parsenotifications(BufferedReader buff) throws IOException {
        // The first line is the header with the count.
        String inputLine = buff.readLine();
        NotificationsManager mgr = NotificationsManager
                .getNotificationsManager();
        // A missing header or a count of 0 skips every record.
        if (inputLine != null && checkCount(inputLine) != 0) {
            NotificationData data;
            while ((data = getNextNotification(buff)) != null) {
                NotificationType type;
                try {
                    // Names must match exactly, case included; anything else becomes unknown.
                    type = NotificationType.valueOf(data.mType);
                } catch (IllegalArgumentException e) {
                    type = NotificationType.unknown;
                }
                mgr.AddNotification(NotificationFactory.create(data.mURL,
                        data.mTS, data.mMessage, type));
            }
            Utilities.print("Notification parsed: "
                    + mgr.getNotifications().size());
            // new Date() is stored through Date.toString, which loadLastNotificationDate reads
            // back with the server pattern.
            if (mCount > 0)
                saveNewNotificationsDate(new Date());
        }

    }

    /**
     * Reads lines until "EOM" (any case) or the end of the stream. A line with three or more
     * tab-separated fields starts the record, replacing any earlier one, and each other line after
     * it replaces the message, so the last one wins. Lines before a header line are dropped.
     * Returns null when no header line was seen, which ends the caller's loop.
     */
    private NotificationData getNextNotification(BufferedReader buff)
            throws IOException {
        NotificationData data = null;
        String inputLine;
        while (((inputLine = buff.readLine()) != null)
                && !inputLine.equalsIgnoreCase("EOM")) {
            String[] items = inputLine.split("\t");
            if (items.length > 2) {
                data = new NotificationData();
                data.mType = items[0];
                data.mURL = items[1];
                data.mTS = items[2];
            } else if (data != null) {
                data.mMessage = inputLine.trim();
            }
        }
        return data;
    }

    /**
     * Parses the first space-separated word, so "3 notifications" gives 3. A non-numeric first
     * word throws NumberFormatException, and nothing here catches it.
     */
    private int checkCount(String inputLine) {
        if (inputLine.contains("notifications")) {
            Utilities.print(inputLine);
            String[] items = inputLine.split(" ");
            if (items.length > 0)
                mCount = Integer.parseInt(items[0]);
        }
        return mCount;
    }
    
    public void saveNewNotificationsDate(Date date)
    {
      // The key includes the token, so each account keeps its own last date.
      Utilities.setPersistentObject(Utilities.getContext(), "lastnotificationdate" + TokenSessionController.getController().getToken(), date.toString());
    }
    
    public Date loadLastNotificationDate() throws ParseException
    {
      String last = Utilities.getPersistentObject(Utilities.getContext(), "lastnotificationdate" + TokenSessionController.getController().getToken());
      // Returns null when no date has been saved yet.
      if ( last != null )
      {
        SimpleDateFormat formatter = new SimpleDateFormat(BaseNotification.DATE_FORMAT_SERVER, Locale.US);
        return formatter.parse(last);
      }
      else
        return null;
    }

}
