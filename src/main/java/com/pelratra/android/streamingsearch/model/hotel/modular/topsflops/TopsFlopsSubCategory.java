/*
 * One review subcategory: a score, a text line and a sentiment code. For display the text is split
 * around its percentage into start, percent and end pieces, computed on the first getter call and
 * cached, as is the sentiment enum. The cached values are transient, so neither Gson nor the
 * Parcel carries them.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular.topsflops;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopsFlopsSubCategory implements Parcelable {

    /**
     * Group 1 is optional text ending in whitespace, group 2 is digits followed by the percent
     * sign (\x25), and group 3 is the rest. matches() needs the whole text to fit, and the greedy
     * group 1 picks the last percentage preceded by whitespace: "10% now 20% off" gives "10% now
     * ", "20%" and " off".
     */
    private static final Pattern TEXT_WITH_PERCENT_PATTERN = Pattern.compile("(.+\\s)?([0-9]+\\x25)(.*)");

    public static final Parcelable.Creator<TopsFlopsSubCategory> CREATOR = new Parcelable.Creator<TopsFlopsSubCategory>() {
        @Override
        public TopsFlopsSubCategory createFromParcel(Parcel source) {
            return new TopsFlopsSubCategory(source);
        }

        @Override
        public TopsFlopsSubCategory[] newArray(int size) {
            return new TopsFlopsSubCategory[size];
        }
    };

    @SerializedName("score")
    private final int score;

    @SerializedName("text")
    private final String text;

    @SerializedName("sentiment")
    private final String sentimentCode;

    private transient Sentiment sentiment;

    private transient String textStart;
    private transient String textPercent;
    private transient String textEnd;

    /**
     * Splits the text into the part before the percent amount, the percent amount itself and the part after it.
     */
    private void extractTextPieces() {
        // textStart becomes at least an empty string once computed, so a non-null value means all
        // three pieces are ready.
        if (textStart != null) {
            return;
        }

        // These empty defaults mean a null text yields three empty strings rather than null.
        textStart = "";
        textEnd = "";
        textPercent = "";

        if (text != null) {
            // "Clean rooms 85% of guests" splits into "Clean rooms ", "85%" and " of guests". Text
            // that starts with the number, such as "85% liked it", gives an empty start. "x85%"
            // does not match, because the digits neither open the text nor follow whitespace.
            Matcher matcher = TEXT_WITH_PERCENT_PATTERN.matcher(text);
            // Groups 1 and 3 are optional and may be null.
            if (matcher.matches()) {
                textPercent = matcher.group(2);
                textStart = matcher.group(1) == null ? "" : matcher.group(1);
                textEnd = matcher.group(3) == null ? "" : matcher.group(3);
            } else {
                // No match, so assign all of the text to the "start" piece of the text.
                textStart = text;
            }
        }
    }

    public int getScore() {
        return score;
    }

    /**
     * Resolved once from the raw code and cached. A null or unknown code gives UNKNOWN.
     */
    public Sentiment getSentiment() {
        if (sentiment == null) {
            sentiment = Sentiment.fromCode(sentimentCode);
        }
        return sentiment;
    }

    public String getText() {
        return text;
    }

    public String getTextEnd() {
        extractTextPieces();
        return textEnd;
    }

    public String getTextPercent() {
        extractTextPieces();
        return textPercent;
    }

    public String getTextStart() {
        extractTextPieces();
        return textStart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order score, text, sentiment code, which is how the Parcel constructor
        // reads them.
        dest.writeInt(this.score);
        dest.writeString(this.text);
        dest.writeString(this.sentimentCode);

        // Reset the cached text pieces.
        this.textStart = null;
        // Clearing the pieces only drops the cache; the next getter recomputes them from the
        // unchanged text.
        this.textPercent = null;
        this.textEnd = null;
    }

    /**
     * Gson can create instances here and then fill the fields. The transient caches stay null
     * until first use.
     */
    private TopsFlopsSubCategory() {
        this.score = 0;
        this.text = null;
        this.sentimentCode = null;
    }

    private TopsFlopsSubCategory(Parcel in) {
        this.score = in.readInt();
        this.text = in.readString();
        this.sentimentCode = in.readString();

        // The text pieces are computed lazily.
        this.textStart = null;
        this.textPercent = null;
        this.textEnd = null;
    }
}
