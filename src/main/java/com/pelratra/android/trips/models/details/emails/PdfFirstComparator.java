/*
 * Stateless singleton comparator that puts PDF attachments first by delegating to
 * Email.comparePdfFirst, which is package-private, so this class must stay in the same package.
 */
package com.pelratra.android.trips.models.details.emails;

import java.util.Comparator;

public final class PdfFirstComparator implements Comparator<Attachment> {

    public static final PdfFirstComparator INSTANCE = new PdfFirstComparator();

    private PdfFirstComparator() {
    }

    @Override
    public int compare(Attachment a1, Attachment a2) {
        return Email.comparePdfFirst(a1, a2);
    }

}
