/*
 * Holds one email tied to a trip event: its sender, subject, received time and id, its attachments
 * and its alternate representations, all filled by Gson. getSortedAttachments orders attachments
 * PDF-first through PdfFirstComparator, which delegates back to comparePdfFirst here.
 */
package com.pelratra.android.trips.models.details.emails;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Email {

    @SerializedName("attachments")
    private final List<Attachment> attachments;

    @SerializedName("emailId")
    private final long emailId;

    @SerializedName("from")
    private final String from;

    @SerializedName("representations")
    private final List<EmailRepresentation> representations;

    @SerializedName("receivedTimestamp")
    private final long receivedTimestamp;

    @SerializedName("subject")
    private final String subject;

    /**
     * Starting the lists as empty means an email whose JSON lacks those keys yields empty lists
     * instead of null.
     */
    public Email() {
        this.representations = new ArrayList<>();
        this.attachments = new ArrayList<>();
        this.subject = null;
        this.from = null;
        this.receivedTimestamp = 0;
        this.emailId = 0;
    }

    /**
     * Returns -1 when only a1 is a PDF, 1 when only a2 is, and 0 when both or neither are.
     */
    static int comparePdfFirst(Attachment a1, Attachment a2) {
        if (a1.isPdf() == a2.isPdf()) {
            return 0;
        }
        if (a1.isPdf() && !a2.isPdf()) {
            return -1;
        }
        return 1;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public long getEmailId() {
        return emailId;
    }

    public String getFrom() {
        return from;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public List<EmailRepresentation> getRepresentations() {
        return representations;
    }

    public List<Attachment> getSortedAttachments() {
        // Sorts the stored list in place and returns that same list. Collections.sort is stable,
        // so [doc, pdfA, pdfB] becomes [pdfA, pdfB, doc].
        Collections.sort(this.attachments, PdfFirstComparator.INSTANCE);
        return attachments;
    }

    public String getSubject() {
        return subject;
    }

}
