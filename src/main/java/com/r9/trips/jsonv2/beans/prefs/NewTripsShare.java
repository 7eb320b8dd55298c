/*
 * Holds an email address and a flag for whether it has editor rights; the class defines setters
 * only.
 */
package com.r9.trips.jsonv2.beans.prefs;

import java.io.Serializable;

public class NewTripsShare implements Serializable {

    public enum FieldName {
        EMAIL_ADDRESS,
        EDITOR
    }

    private String emailAddress;
    private boolean editor;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
    }
}
