/*
 * Plain bean for one sharing entry of a trip: fields are read and written through getters and
 * setters with no checks between them, so an owner need not also be marked editor.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

/**
 * One person a trip is shared with and what that person may do.
 */
public class TripShare
implements Serializable
{
    protected String emailAddress;
    protected String displayName;
    /**
     * Primitive flags, so an entry whose flags were never set reads false for all three, not null.
     */
    protected boolean owner;
    protected boolean editor;
    protected boolean accountConfirmed;

    public String getEmailAddress()
    {
        return this.emailAddress;
    }

    public void setEmailAddress(String emailAddress)
    {
        this.emailAddress = emailAddress;
    }

    public String getDisplayName()
    {
        return this.displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
    }

    public boolean isOwner()
    {
        return this.owner;
    }

    public void setOwner(boolean owner)
    {
        this.owner = owner;
    }

    public boolean isEditor()
    {
        return this.editor;
    }

    public void setEditor(boolean editor)
    {
        this.editor = editor;
    }

    public boolean isAccountConfirmed()
    {
        return this.accountConfirmed;
    }

    public void setAccountConfirmed(boolean accountConfirmed)
    {
        this.accountConfirmed = accountConfirmed;
    }

    /**
     * Each constant is a field name in upper snake case: ApiEnumUtils.valueOf(FieldName.class,
     * "emailAddress") puts an underscore before the capital A, upper-cases the rest and resolves
     * to EMAIL_ADDRESS.
     */
    public enum FieldName
    {
        EMAIL_ADDRESS,
        DISPLAY_NAME,
        OWNER,
        EDITOR,
        ACCOUNT_CONFIRMED;
    }
}
