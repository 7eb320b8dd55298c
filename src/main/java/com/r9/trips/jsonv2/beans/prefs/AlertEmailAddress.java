/*
 * Bean for one e-mail alert target: the address, an on/off flag and the notification type, which
 * can be set either as the enum or from the server's one-letter code.
 */
package com.r9.trips.jsonv2.beans.prefs;

import java.io.Serializable;

/**
 * An e-mail address that receives flight status alerts.
 */
public class AlertEmailAddress
implements Serializable
{
    protected String emailAddress;
    protected boolean enabled;
    /**
     * Both setNotificationType and setNotificationTypeCode write this field, so whichever runs
     * last wins; it stays null until one of them runs.
     */
    protected NotificationType notificationType;

    /**
     * Takes the server's one-letter code; see NotificationType.fromCode for unknown codes.
     */
    public void setNotificationTypeCode(String code)
    {
        this.notificationType = NotificationType.fromCode(code);
    }

    public String getEmailAddress()
    {
        return this.emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public NotificationType getNotificationType()
    {
        return this.notificationType;
    }

    public void setNotificationType(NotificationType notificationType)
    {
        this.notificationType = notificationType;
    }

    /**
     * A single NOTIFICATION_TYPE constant covers both setters.
     */
    public enum FieldName
    {
        EMAIL_ADDRESS,
        ENABLED,
        NOTIFICATION_TYPE;
    }
}
