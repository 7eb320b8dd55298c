/*
 * Static text helpers: joining and repeating strings, null-aware trimming and emptiness checks,
 * loose format checks for emails, phone numbers and card numbers, and list section headings that
 * fold katakana and hiragana onto a fixed set of hiragana rows. Further helpers cover
 * gzip-compressed Gson JSON and HTML parsing that picks its API by platform version. The
 * replaceArgument overloads all end in the same pattern: a string containing DELIMITER becomes a
 * SpannableString whose single DELIMITER character carries a CenteredDrawableSpan, with optional
 * tint, text color and bold. No instance can be created, because the constructor throws.
 */
package com.pelratra.android.core.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.pelratra.android.core.decorations.CenteredDrawableSpan;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.Normalizer;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class StringUtils {

    /**
     * Logging tag sent with the gzip and gunzip error messages.
     */
    public static final String TAG = "com.pelratra.android.core.w.f1";

    public static final String COMMA_DELIMITER = ",";

    /**
     * Must stay sorted in ascending code point order, because getHiraganaHeading searches it with
     * Arrays.binarySearch.
     */
    private static final char[] HIRAGANA_HEADINGS = {'あ', 'か', 'さ', 'た', 'な', 'は', 'ま', 'や', 'ら', 'わ'};

    /**
     * The two offsets differ by 96, the Unicode distance from each katakana letter to the hiragana
     * with the same sound; only that difference is used.
     */
    private static final int UNICODE_OFFSET_HIRAGANA = 12352;
    private static final int UNICODE_OFFSET_KATAKANA = 12448;

    /**
     * Placeholder character: most overloads pass it as the format argument of the string resource,
     * then take its first index to place the drawable span on exactly that one character.
     */
    public static final String DELIMITER = "¶";

    private StringUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static String asHtmlLines(Iterable<String> strings) {
        return join("<br/>", strings);
    }

    /**
     * Two newlines, so entries are separated by a blank line; like asHtmlLines, this inherits
     * join's handling of null, empty and single-token input.
     */
    public static String asLines(Iterable<String> strings) {
        return join("\n\n", strings);
    }

    public static boolean eq(String s, String s2) {
        return EqualityUtils.eq(s, s2);
    }

    public static String formatIntForDisplay(int amount) {
        // Uses the default locale, so in some locales the digits themselves may be non-ASCII.
        return String.format(Locale.getDefault(), "%d", amount);
    }

    public static Spanned fromHtml(@Nullable String text) {
        if (text == null) {
            return null;
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API level N no tag handler is passed; older versions route tags through
            // HtmlTagHandler.
            return fromHtml(text, null, null);
        }
        else {
            return fromHtml(text, null, new HtmlTagHandler());
        }
    }

    /**
     * Takes the text after the last " - ", or from the start when there is none, up to the next
     * comma. For "Airport - Paris, France" the start is 7 + 3 = 10 and the comma is at 15, giving
     * "Paris". For "Paris, France" the result is also "Paris", and with no comma the rest of the
     * string is kept.
     */
    public static String getCityFromSmartyDisplayName(String displayName) {
        int start = displayName.lastIndexOf(" - ");
        if (start < 0) {
            start = 0;
        }
        else {
            start += 3;
        }
        int end = displayName.indexOf(',', start);
        if (end < 0) {
            end = displayName.length();
        }

        if (end < start) {
            throw new IllegalArgumentException("Bad parsing of " + displayName);
        }

        return displayName.substring(start, end);
    }

    private static String getHiraganaHeading(char letter) {
        char[] headings = HIRAGANA_HEADINGS;
        // binarySearch returns the index on an exact match, otherwise -(insertion point) - 1.
        int i = Arrays.binarySearch(headings, letter);
        // A miss past the first entry maps to the row just below the letter: 'き' sorts between 'か'
        // and 'さ', so the insertion point is 2, the result is -3, and -(-3) - 2 = 1 selects 'か'.
        if (i < -1) {
            i = -i - 2;
        } else if (i == -1) {
            i = 0;
        }
        return String.valueOf(headings[i]);
    }

    public static String getListSectionHeading(String name) {
        // Null and empty names are returned unchanged, so the caller may get null back.
        if (isEmpty(name)) {
            return name;
        }
        String partialName = name.substring(0, 1);
        // NFKD splits accented and voiced letters into a base letter plus combining marks and
        // folds compatibility forms, so charAt(0) keeps the base: 'É' gives 'E' and 'が' gives 'か'.
        char normalizedNamed =  Normalizer.normalize(partialName, Normalizer.Form.NFKD).charAt(0);
        Character.UnicodeBlock block = Character.UnicodeBlock.of(normalizedNamed);
        if (block == Character.UnicodeBlock.KATAKANA) {
            // Shifting down by 96 gives the matching hiragana, so 'カ' becomes 'か' before the row
            // lookup.
            normalizedNamed = (char) (normalizedNamed - (UNICODE_OFFSET_KATAKANA - UNICODE_OFFSET_HIRAGANA));
            return getHiraganaHeading(normalizedNamed);
        }
        else if (block == Character.UnicodeBlock.HIRAGANA) {
            return getHiraganaHeading(normalizedNamed);
        }
        else {
            // Other scripts use the uppercased first letter, and the default locale decides the
            // casing, so in Turkish 'i' becomes 'İ'.
            return String.valueOf(normalizedNamed).toUpperCase(Locale.getDefault());
        }
    }

    /**
     * Inverse of gzipGsonObject: it decompresses and parses in one streaming pass and reads the
     * bytes with the platform default charset. Only IOException is caught, which covers corrupt
     * gzip data; it is logged and null is returned, while unchecked parse errors from Gson
     * propagate.
     */
    public static <T> T gunzipGsonObject(Gson gson, byte[] compressedGzip, Class<T> objectClass) {
        try (GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(compressedGzip));
             InputStreamReader inputStreamReader = new InputStreamReader(gzipInputStream)) {
            return gson.fromJson(inputStreamReader, objectClass);
        }
        catch (IOException exc) {
            KayakLogger.crashlyticsLogExtra(TAG, "Error decompressing Gson object: " + exc);
            return null;
        }
    }

    public static byte[] gzipGsonObject(Gson gson, Object gsonObject) {
        String modelAsJson = gson.toJson(gsonObject);
        // getBytes() uses the platform default charset, the same one the reader in
        // gunzipGsonObject assumes.
        byte[] modelAsBytes = modelAsJson.getBytes();
        try (ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(modelAsBytes.length);
             GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteOutputStream)) {
            gzipOutputStream.write(modelAsBytes);
            // Closing the gzip stream here writes the remaining compressed data and the trailer
            // before the bytes are read; without it toByteArray would return an incomplete stream.
            // The later close from try-with-resources has no further effect.
            gzipOutputStream.close();
            return byteOutputStream.toByteArray();
        }
        catch (IOException exc) {
            KayakLogger.crashlyticsLogExtra(TAG, "Error compressing Gson object: " + exc);
        }
        // Reached only after an IOException; unlike gunzipGsonObject, failure here yields an empty
        // array rather than null.
        return new byte[0];
    }

    /**
     * Returns true as soon as one non-whitespace character is found; null, empty and
     * all-whitespace input give false.
     */
    public static boolean hasText(CharSequence str) {
        if (str == null) {
            return false;
        }
        int strLen = str.length();
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Produces a debug line such as "action: X data: Y extras: k=v ", with a space after each
     * extra; a null intent gives an empty string.
     */
    public static String intentToString(Intent intent) {
        if (intent == null) {
            return "";
        }

        StringBuilder intentString = new StringBuilder();
        intentString.append("action: ").append(intent.getAction());
        intentString.append(" data: ").append(intent.getDataString());
        intentString.append(" extras: ");
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) {
                intentString.append(key).append("=").append(intent.getExtras().get(key)).append(" ");
            }
        }
        return intentString.toString();
    }

    /**
     * Called with no arguments, the loop never runs and the result is true.
     */
    public static boolean isAllStringsNullOrEmpty(String... strings) {
        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence value) {
        // Checks the length through toString, so any CharSequence works; unlike hasText,
        // whitespace-only text counts as non-empty here.
        return ((value == null) || value.toString().isEmpty());
    }

    public static boolean isMostlyValidCreditCard(@NonNull CharSequence value) {
        // Only the count of ASCII digits is checked, 12 to 19 inclusive, after spaces, dashes and
        // every other non-digit are dropped: "4111 1111 1111 1111" keeps 16 digits and passes.
        final String cardNumber = value.toString().replaceAll("[^0-9]", "");
        return cardNumber.length() >= 12 && cardNumber.length() <= 19;
    }

    public static boolean isValidEmailAddress(CharSequence value) {
        return Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }

    public static boolean isValidPhoneNumber(@NonNull CharSequence value) {
        // Needs at least 7 digits after stripping, so "(555) 123" keeps 6 and fails; retainDigits
        // also counts non-ASCII decimal digits.
        final String strippedValue = retainDigits(value);
        return hasText(strippedValue) && strippedValue.length() >= 7;
    }

    /**
     * A null iterable gives null, an empty one gives "", and a single token is returned as is.
     * Only two or more tokens build a new string, with the delimiter between tokens and never
     * before the first. Null tokens are appended as "null".
     */
    public static String join(String delimiter, Iterable<String> tokens) {
        if (tokens == null) {
            return null;
        }
        Iterator<String> it = tokens.iterator();
        if (!it.hasNext()) {
            return "";
        }
        String firstToken = it.next();
        if (!it.hasNext()) {
            return firstToken;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(firstToken);
        while (it.hasNext()) {
            builder.append(delimiter);
            builder.append(it.next());
        }
        return builder.toString();
    }

    public static String repeat(String what, int times) {
        // The capacity is sized exactly, and times of 0 yields an empty string.
        StringBuilder sb = new StringBuilder(what.length() * times);
        for (int i = 0; i < times; i++) {
            sb.append(what);
        }
        return sb.toString();
    }

    public static CharSequence replaceArgumentWithCenteredDrawable(
            @NonNull final Context context,
            @StringRes final int stringId,
            @DrawableRes final int drawableResId,
            @ColorRes final int colorResId) {

        // getString without format arguments returns the resource text unformatted, so this
        // overload requires the resource to contain DELIMITER literally. The other int-based
        // overloads instead substitute DELIMITER as the first format argument.
        final String rawString = context.getString(stringId);
        return replaceArgumentWithCenteredDrawable(context, rawString, drawableResId, colorResId);
    }

    public static CharSequence replaceArgumentWithDrawable(
            @NonNull final Context context,
            @StringRes final int stringId,
            @DrawableRes final int drawableResId) {

        // Get the raw string
        final String rawString = context.getString(stringId, DELIMITER);
        // The format placeholder of the resource was filled with DELIMITER, so its first
        // occurrence marks where the drawable goes; a resource without one leaves -1 here, and
        // setSpan then throws.
        final int indexOfPlaceholder = rawString.indexOf(DELIMITER);

        // Center in bounds
        final Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        // A Drawable starts with empty bounds, so sizing it to its intrinsic width and height
        // gives the span something to draw.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

        // Create the image span
        final CenteredDrawableSpan span = new CenteredDrawableSpan(drawable);

        // Put the image in the string and send it out
        final SpannableString spannableString = new SpannableString(rawString);
        // The span covers only the one placeholder character; unlike the Drawable overload of
        // replaceArgumentWithCenteredDrawable, no tint, text color or bold is applied.
        spannableString.setSpan(span, indexOfPlaceholder, indexOfPlaceholder + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public static String retainDigits(@NonNull CharSequence value) {
        StringBuilder sb = new StringBuilder();
        // Character.isDigit also accepts non-ASCII decimal digits, so those are kept too, unlike
        // the [0-9] filter in isMostlyValidCreditCard.
        for (int i = 0; i < value.length(); i++) {
            char currentCharacter = value.charAt(i);
            if (Character.isDigit(currentCharacter)) {
                sb.append(currentCharacter);
            }
        }
        return sb.toString();
    }

    /**
     * Null, empty and whitespace-only input all give null; anything else comes back trimmed, so "
     * a " yields "a".
     */
    public static String trimToNull(String s) {
        if (s == null) {
            return null;
        }
        if (s.length() == 0) {
            return null;
        }
        s = s.trim();
        if (s.length() == 0) {
            return null;
        }
        return s;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        // Null input becomes an empty sequence rather than null.
        if(source == null) {
            return "";
        }

        int i = source.length();

        // loop back to the first non-whitespace character
        while(--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        // After the loop, i is the index of the last non-whitespace character, or -1 when every
        // character is whitespace: "ab  " stops at i = 1 and keeps "ab", while "   " keeps an
        // empty sequence.
        return source.subSequence(0, i+1);
    }

    @NonNull
    public static String urlEncodeUtf8(@NonNull String text) {
        try {
            // Every Java platform must support UTF-8, so the catch only converts the checked
            // exception. Spaces are encoded as '+', not %20.
            return URLEncoder.encode(text, "UTF-8");
        }
        catch (UnsupportedEncodingException exc) {
            throw new AssertionError(exc);
        }
    }

    /**
     * The other overloads all funnel into this one. The foreground color and bold spans cover the
     * whole string, while the drawable span covers only the DELIMITER character; if rawString
     * lacks DELIMITER, the index is -1 and setSpan throws.
     */
    public static CharSequence replaceArgumentWithCenteredDrawable(
            @NonNull String rawString,
            @NonNull final Drawable drawable,
            @ColorInt final Integer drawableColor,
            final boolean isBold) {
        final int indexOfPlaceholder = rawString.indexOf(DELIMITER);
        final int endIndexOfPlaceholder = indexOfPlaceholder + 1;

        // Put the image in the string and send it out
        final SpannableString spannableString = new SpannableString(rawString);

        Drawable finalDrawable = drawable;

        // Color both the text and the drawable if a color is given
        if (drawableColor != null) {
            spannableString.setSpan(new ForegroundColorSpan(drawableColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Bounds are set after this step on finalDrawable, so the drawable returned by tinting
            // is the one that gets sized and drawn.
            finalDrawable = ImageUtils.getTintedDrawableArgb(drawable, drawableColor);
        }

        // Center in bounds
        finalDrawable.setBounds(0, 0, finalDrawable.getIntrinsicWidth(), finalDrawable.getIntrinsicHeight());

        // Create the image span
        final CenteredDrawableSpan span = new CenteredDrawableSpan(finalDrawable);
        spannableString.setSpan(span, indexOfPlaceholder, endIndexOfPlaceholder, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        if (isBold) {
            // Applied last, across the whole text, including the drawable character.
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    public static CharSequence replaceArgumentWithCenteredDrawable(
            @NonNull final Context context,
            @NonNull final String rawString,
            @DrawableRes final int drawableResId,
            @ColorRes final int colorResId) {

        final Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        // ContextCompat.getColor returns an int that is boxed here, so drawableColor is never
        // null; this overload therefore always tints the drawable and colors the text, and never
        // bolds.
        final Integer drawableColor = ContextCompat.getColor(context, colorResId);
        return replaceArgumentWithCenteredDrawable(rawString, drawable, drawableColor, false);
    }

    public static CharSequence replaceArgumentWithCenteredDrawable(
            @NonNull final Context context,
            @StringRes final int stringId,
            @DrawableRes final int drawableResId,
            final boolean isBold) {

        // Passes a null color resource, so no tint and no text color are applied.
        return replaceArgumentWithCenteredDrawable(context, stringId, drawableResId, null, isBold);
    }

    public static CharSequence replaceArgumentWithCenteredDrawable(
            @NonNull final Context context,
            @StringRes final int stringId,
            @DrawableRes final int drawableResId,
            @Nullable @ColorRes final Integer drawableColorResId,
            final boolean isBold) {

        final String rawString = context.getString(stringId, DELIMITER);
        final Drawable drawable = AppCompatResources.getDrawable(context, drawableResId);
        final Integer drawableColor;

        // A color is resolved only when a resource id was given; null leaves the drawable and the
        // text in their own colors.
        if (drawableColorResId != null) {
            drawableColor = ContextCompat.getColor(context, drawableColorResId);
        } else {
            drawableColor = null;
        }

        return replaceArgumentWithCenteredDrawable(rawString, drawable, drawableColor, isBold);
    }

    public static String emptyIfNull(String stringValue) {
        return stringValue == null ? "" : stringValue;
    }

    /**
     * Puts the delimiter only between copies: repeat("a", ", ", 3) gives "a, a, a", with capacity
     * 1*3 + 2*2 = 7 reserved up front. A count below 1 gives an empty string.
     */
    public static String repeat(@NonNull String subject, @NonNull String delimiter, int count) {
        if (count < 1) {
            return "";
        }
        int subjectSize = subject.length() * count;
        int delimiterSize = delimiter.length() * (count - 1);
        StringBuilder builder = new StringBuilder(subjectSize + delimiterSize);
        builder.append(subject);
        for (int i = 1; i < count; i++) {
            builder.append(delimiter);
            builder.append(subject);
        }
        return builder.toString();
    }

    public static Spanned fromHtml(@Nullable String text, @Nullable Html.ImageGetter imageGetter,
                                   @Nullable Html.TagHandler tagHandler) {
        if (text == null) {
            return null;
        }

        final Spanned result;
        // Text that HtmlChecks does not recognise as HTML is wrapped unchanged, so characters such
        // as '&' are not parsed as entities.
        if (!HtmlChecks.isHtml(text)) {
            return new SpannableString(text);
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Legacy mode separates block-level elements with blank lines, the same layout the
            // deprecated two-argument call below produces.
            result = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
        }
        else {
            //noinspection deprecation
            result = Html.fromHtml(text, imageGetter, tagHandler);
        }

        return result;
    }
}
