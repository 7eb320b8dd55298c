package com.pelratra.android.core.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import org.xml.sax.XMLReader;

/**
 * Handles the tags that Html.fromHtml ignores before Android N: list items ({@code <li>}, inside
 * {@code <ul>} or {@code <ol>}) start a new line with a bullet, and {@code <del>}, {@code <s>} and
 * {@code <strike>} strike their text through.
 */
public class HtmlTagHandler implements Html.TagHandler {

    private static final String BULLET = "\u2022 ";

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        String name = tag.toLowerCase(java.util.Locale.ROOT);
        switch (name) {
            case "ul":
            case "ol":
                startNewLine(output);
                break;
            case "li":
                if (opening) {
                    startNewLine(output);
                    output.append(BULLET);
                }
                break;
            case "del":
            case "s":
            case "strike":
                if (opening) {
                    output.setSpan(new StrikethroughMark(), output.length(), output.length(), Spanned.SPAN_MARK_MARK);
                } else {
                    StrikethroughMark mark = lastMark(output);
                    if (mark != null) {
                        int start = output.getSpanStart(mark);
                        output.removeSpan(mark);
                        if (start < output.length()) {
                            output.setSpan(new StrikethroughSpan(), start, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private static void startNewLine(Editable output) {
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }

    private static StrikethroughMark lastMark(Editable output) {
        StrikethroughMark[] marks = output.getSpans(0, output.length(), StrikethroughMark.class);
        return marks.length == 0 ? null : marks[marks.length - 1];
    }

    /** Marks where an open strike-through tag began. */
    private static final class StrikethroughMark {
    }
}
