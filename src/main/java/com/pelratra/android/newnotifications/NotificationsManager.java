/*
 * Collects notifications for display. A reload runs on a new thread: it clears the list, makes
 * sure a last-check date is stored, and then asks NotificationService to start loading.
 * Notifications passed to AddNotification are kept only if they are not stale, and they are merged
 * so that each type appears once in the list. The loading thread and callers share the list, and
 * both clearing and adding lock on this manager. getNotificationsManager creates a single instance
 * the first time it is called.
 */
package com.pelratra.android.newnotifications;

import com.pelratra.android.common.Utilities;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class NotificationsManager {

    /**
     * Created on the first call to getNotificationsManager and returned by every later call.
     */
    private static NotificationsManager sInstance = null;
    private ArrayList<BaseNotification> mNotificationList = new ArrayList<BaseNotification>();

    public static NotificationsManager getNotificationsManager() {
        if (sInstance == null) {
            sInstance = new NotificationsManager();
        }
        return sInstance;
    }


    /**
     * If no last-check date can be loaded, this stores 1 January 1900 at midnight as that date
     * before loading starts. A missing date and an unparsable date (the ParseException is logged)
     * are handled the same way.
     */
    private void loadNotificationsFromInbox(boolean isToCancelAll) {
        synchronized (this) {
            if (mNotificationList != null) {
                mNotificationList.clear();
            }
        }

        Date lastNotificationCheck = null;
        try {
            lastNotificationCheck = NotificationService.getInstance()
                .loadLastNotificationDate();
        } catch (ParseException e) {
            Utilities.print(e);
        }

        if (lastNotificationCheck == null) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, 1900);
            cal.set(Calendar.MONTH, 0);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            Utilities.zeroCalendarTime(cal);
            NotificationService.getInstance()
                .saveNewNotificationsDate(cal.getTime());
        }
        NotificationService.getInstance()
            .StartLoadingNotifications(isToCancelAll);
    }


    /**
     * Each call starts its own thread and returns at once.
     */
    public void loadNotificationsAsync(final boolean isToCancelAll) {
        new Thread() {
            public void run() {
                loadNotificationsFromInbox(isToCancelAll);
            }
        }.start();
    }

    /**
     * Stale notifications are dropped. Others go through add while this manager's lock is held,
     * the same lock that guards the clear in a reload.
     */
    public synchronized void AddNotification(BaseNotification obj) {

        if (!obj.stale()) {
            if (mNotificationList == null) {
                mNotificationList = new ArrayList<BaseNotification>();
            }
            add(obj);
        }
    }


    /**
     * Compares types with ==. For a matching type, the new content is appended to the existing
     * entry and nothing is added. For example, two messages of one type give one entry that holds
     * both.
     */
    private void add(BaseNotification n) {
        for (BaseNotification item : mNotificationList) {
            if (item.getType() == n.getType()) {
                item.concatMessage(n.getContentString());
                return;
            }
        }
        // for new notification type
        mNotificationList.add(n);
    }


    /**
     * Returns the live list rather than a copy, so callers see later merges and clears.
     */
    public ArrayList<BaseNotification> getNotifications() {
        return mNotificationList != null ? mNotificationList : null;
    }

}
