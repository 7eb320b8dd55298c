/*
 * Bean for one phone number that gets text alerts: the number, a nickname, separate enabled and
 * confirmed flags, and the notification type, which can be set as the enum or from the server's
 * one-letter code.
 */
package com.r9.trips.jsonv2.beans.prefs;

import java.io.Serializable;

/**
 * A phone number that receives flight status alerts by text message.
 */
public class AlertPhoneNumber
implements Serializable
{
    protected String phoneNumber;
    protected String nickname;
    /**
     * Two independent flags: nothing here keeps a number from being enabled while unconfirmed, and
     * both read false until set.
     */
    protected boolean enabled;
    protected boolean confirmed;
    /**
     * Shared by setNotificationType and setNotificationTypeCode; the later call wins, and the
     * field stays null until either one runs.
     */
    protected NotificationType notificationType;

    /**
     * Takes the server's one-letter code; see NotificationType.fromCode for unknown codes.
     */
    public void setNotificationTypeCode(String code)
    {
        this.notificationType = NotificationType.fromCode(code);
    }

    public String getPhoneNumber()
    {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getNickname()
    {
        return this.nickname;
    }

    public void setNickname(String nickname)
    {
        this.nickname = nickname;
    }

    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    public boolean isConfirmed()
    {
        return this.confirmed;
    }

    public void setConfirmed(boolean confirmed)
    {
        this.confirmed = confirmed;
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
     * Constants follow the fields in upper snake case, so "phoneNumber" maps to PHONE_NUMBER
     * through ApiEnumUtils.valueOf.
     */
    public enum FieldName
    {
        PHONE_NUMBER,
        NICKNAME,
        ENABLED,
        CONFIRMED,
        NOTIFICATION_TYPE;
    }
}
