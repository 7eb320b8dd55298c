/*
 * View helpers for trip screens. extractTagsFromNote replaces inline url and place tags with
 * styled spans over their display text. Other helpers copy a label's text on long press, hide the
 * divider of the last visible row in a card, and switch an arrival label to its red-eye form when
 * a flight lands on a different day.
 */
package com.pelratra.android.trips.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.location.ClipboardUtil;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.trips.details.timeline.items.FlightTransitItem;
import com.pelratra.android.trips.notes.util.LinkStyledSpan;
import com.pelratra.android.trips.notes.util.PlaceStyledSpan;
import com.pelratra.android.trips.util.TripCalendarUtils;
import com.pelratra.android.trips.util.TripTimeFormatter;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.koin.java.KoinJavaComponent;

public class TripViewUtils {

    /**
     * Group 1 is a run of digits used as the id; group 2 is the display text, up to the first
     * closing bracket.
     */
    private static final String URL_TAG_REGEX = "\\[~url:(\\d+)\\|([^\\]]+)\\]";
    private static final String PLACE_TAG_REGEX = "\\[~place:(\\d+)\\|([^\\]]+)\\]";

    private static final Pattern urlTagPattern = Pattern.compile(URL_TAG_REGEX, Pattern.MULTILINE);
    private static final Pattern placeTagPattern = Pattern.compile(PLACE_TAG_REGEX, Pattern.MULTILINE);

    /**
     * Scans the given string and replaces url and place tags with corresponding text styling
     *
     * @param noteContent a string which can contain url tags with the pattern "[~url:(\d+)|([^\]]+)]"
     */
    public static CharSequence extractTagsFromNote(String noteContent) {
        SpannableStringBuilder noteContentSpannable = new SpannableStringBuilder(noteContent);
        Matcher matcher = urlTagPattern.matcher(noteContent);
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            int startIndex = matchResult.start();
            int endIndex = matchResult.end();
            String url = matchResult.group(2);
            // A digit run outside the int range makes parseInt throw NumberFormatException.
            Integer tripNoteId = Integer.parseInt(matchResult.group(1));

            // Replacing the tag with its text shortens the buffer. For example, "see
            // [~url:7|x.com] now" becomes "see x.com now", and the span covers offsets 4 to 9.
            noteContentSpannable = noteContentSpannable.replace(startIndex, endIndex, url);
            endIndex = startIndex + url.length();
            noteContentSpannable.setSpan(new LinkStyledSpan(tripNoteId, url), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Offsets after the replaced tag have moved, so the matcher restarts from the
            // beginning of the updated text.
            matcher.reset(noteContentSpannable);
        }

        // The place pass runs over the already rewritten text; SpannableStringBuilder moves the
        // existing link spans as place tags before them shrink.
        matcher = placeTagPattern.matcher(noteContentSpannable);
        while (matcher.find()) {
            MatchResult matchResult = matcher.toMatchResult();
            int startIndex = matchResult.start();
            int endIndex = matchResult.end();
            String placeName = matchResult.group(2);
            Integer placeId = Integer.parseInt(matchResult.group(1));

            noteContentSpannable = noteContentSpannable.replace(startIndex, endIndex, placeName);
            endIndex = startIndex + placeName.length();
            noteContentSpannable.setSpan(new PlaceStyledSpan(placeId, placeName), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            matcher.reset(noteContentSpannable);
        }
        return noteContentSpannable;
    }

    /**
     * Enables copy on long press for the given textView
     */
    public static void makeTextCopyableOnLongPress(@NonNull TextView textView) {
        // Empty or missing text gets no listener at all.
        if (textView.getText() == null || StringUtils.isEmpty(textView.getText().toString())) {
            return;
        }

        textView.setOnLongClickListener(v -> {
            Context context = v.getContext();
            // Reads the text at the moment of the long press, so later text changes are what gets
            // copied.
            String emailAddress = textView.getText().toString();
            ClipboardUtil.pushToClipboard(context, emailAddress);
            Toast.makeText(context, context.getString(R.string.TRIPS_MESSAGE_COPIED, emailAddress), Toast.LENGTH_SHORT).show();
            return true;
        });
    }

    public static void updateCardViewDividerVisibilities(@NonNull ViewGroup cardViewContent) {
        // The card's first child is expected to be the ViewGroup that holds the rows.
        updateDividerVisibilities((ViewGroup) cardViewContent.getChildAt(0));
    }

    public static void updateDividerVisibilities(@NonNull ViewGroup cardViewContent) {
        boolean firstVisibleFound = false;
        // Walks from the last child up, so only the bottom-most visible row that has a divider
        // hides it. Hidden rows and rows without a divider are left unchanged. For example, with
        // visible rows A, B and C, C's divider is hidden while A's and B's are shown.
        for (int index = cardViewContent.getChildCount(); index > 0; index--) {
            final View child = cardViewContent.getChildAt(index - 1);
            final View divider = child.findViewById(R.id.divider);
            if (child.getVisibility() == View.VISIBLE && divider != null) {
                if (!firstVisibleFound) {
                    firstVisibleFound = true;
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public static void updateRedEyeLabelAndViewStatus(@NonNull Context context, TextView labelText, View divider, FlightTransitItem flightTransitItem) {

        String arrivalLabel = flightTransitItem.getArrivalLabel();

        // check if arrival and departure are on the same day
        boolean sameDay = TripCalendarUtils.sameDay(flightTransitItem.getArrivalTime(), flightTransitItem.getDepartureTime());
        // An overnight flight shows the arrival label together with the arrival weekday, and its
        // divider becomes visible.
        if (!sameDay) {
            String arrivalWeekDay = TripTimeFormatter.weekday(context, flightTransitItem.getArrivalTime());
            labelText.setText(((LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class)).getString(R.string.TRIPS_TRANSIT_EVENT_RED_EYE_LABEL_UPPERCASE, arrivalLabel, arrivalWeekDay));
            divider.setVisibility(View.VISIBLE);
        } else {
            labelText.setText(arrivalLabel);
            divider.setVisibility(View.GONE);
        }
    }

}
