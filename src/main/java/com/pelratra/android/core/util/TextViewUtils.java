package com.pelratra.android.core.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StyleRes;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.pelratra.android.core.R;
import com.pelratra.android.core.decorations.AllCapsAware;

import java.util.List;
import java.util.Locale;

public final class TextViewUtils {

    private static final int REGIONAL_INDICATOR_SYMBOL_LETTER_A = 0x1F1E6;
    private static final char LETTER_A = 'a';
    private static final char LETTER_Z = 'z';

    /**
     * Offsets refer to the text with delimiters removed, and end is exclusive.
     */
    private abstract static class TextRange {
        public final int start;
        public final int end;

        protected TextRange(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    private static class BoldRange extends TextViewUtils.TextRange {
        public BoldRange(int start, int end) {
            super(start, end);
        }
    }

    private static class ClickableRange extends TextViewUtils.TextRange {
        public ClickableRange(int start, int end) {
            super(start, end);
        }
    }

    private TextViewUtils() {
        // Throwing here also blocks instantiation through reflection.
        throw new UnsupportedOperationException("This class should have no instances");
    }

    public static void applyUnderlineSpan(TextView view) {
        CharSequence text = view.getText();
        // The builder copies the existing text, so existing spans are kept and the underline
        // covers the whole length.
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }

    /**
     * Convert a country code into a string of characters that are used as a country symbol. If combined and shown
     * in UI these regional indicator symbols get interpreted as an actual country flag symbol.
     *
     * @param countryCode for example "US"
     * @return the two regional indicator symbols that represent a flag (for example "U+1F1FA U+1F1F8"),
     * or null if the country code is not two letters
     */

    public static String composeCountryFlagEmojiString(String countryCode) {
        if (countryCode == null || countryCode.length() != 2) {
            return null;
        }
        // Regional indicators lie outside the Basic Multilingual Plane, so each one takes two
        // chars and the array holds four.
        char[] unicodeChars = new char[Character.charCount(REGIONAL_INDICATOR_SYMBOL_LETTER_A) * 2];

        // Make sure that all characters in the country code are valid
        char[] code = countryCode.toLowerCase(Locale.ROOT).toCharArray();
        for (int i = 0; i < 2; i++) {
            if (code[i] < LETTER_A || code[i] > LETTER_Z) {
                return null;
            }
            // "US" maps 'u' to 0x1F1E6 + 20 = 0x1F1FA and 's' to 0x1F1E6 + 18 = 0x1F1F8.
            Character.toChars(REGIONAL_INDICATOR_SYMBOL_LETTER_A + code[i] - LETTER_A, unicodeChars, i * 2);
        }
        return String.valueOf(unicodeChars);
    }

    private static boolean containsDelimiter(String matchString) {
        return matchString.contains("¶");
    }

    public static boolean containsSpannableText(Context context, String stringValue) {
        int start = getMatchIndex(stringValue, 0);
        // end is the raw second position minus one, so true requires at least one character
        // between two delimiters. "¶¶" gives start 0 and end 0, and text without '¶' gives -1 and
        // -2, so both return false.
        int end = getMatchIndex(stringValue, start + 1) - 1;
        return (start > -1 && end > start);
    }

    public static boolean deviceIsLandscape(Context context) {
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static float dpToPx(int dp) {
        // This uses the system display metrics, not a Context's. At density 2.75, 10 dp is 27.5
        // px.
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Resizes the font to fit the height and width of a view. This is very important so that the user will
     * visually see the same font sizes as Android resizes the text.
     *
     * @param textView   The TextView to measure and adjust
     * @param width      The width of the TextView in pixels
     * @param height     The height of the TextView. The method will automatically subtract the top and bottom padding
     * @param maxSize    The maximum font size
     * @param minSize    The minimum font size
     * @param textPaint  a 'paint' that contains the needed typeface among other information We pass this in
     *                   for performance reasons, the alternative is to re-obtain the same "paint" as many times as we
     *                   execute the loop below.
     */
    public static void fitTextIntoTextView(TextView textView, int width, int height, float maxSize, float minSize, TextPaint textPaint) {

        int textViewWidthPx = width - textView.getPaddingLeft() - textView.getPaddingRight();
        int textViewHeightPx = height - textView.getPaddingTop() - textView.getPaddingBottom();
        // A negative layout dimension means wrap or match parent. In that case the height check is
        // skipped and the available height is used as a placeholder.
        final boolean shouldWrapHeight = (textView.getLayoutParams().height < 0 || textViewHeightPx < 0);
        final boolean shouldWrapWidth = (textView.getLayoutParams().width < 0 || textViewWidthPx < 0);

        if (textViewWidthPx < 0) {
            textViewWidthPx = 0;
        }

        if (textViewHeightPx < 0) {
            textViewHeightPx = 0;
        }
        final int maxLines = textView.getMaxLines();

        // Sizes are in pixels and step down by 1. minSize itself is never tried inside the loop
        // and becomes the fallback: max 20 and min 17 tries 20, 19 and 18, then sets 17. The
        // caller's textPaint is left at the last size tried.
        for (float text_size = maxSize; text_size > minSize; text_size -= 1) {
            textPaint.setTextSize(text_size);
            DynamicLayout textLayout = getDynamicLayout(textView, textPaint, textViewWidthPx);

            float layoutHeight = shouldWrapHeight ? textViewHeightPx : getWrappedHeight(textLayout);
            float layoutWidth = shouldWrapWidth ? textViewWidthPx : getWrappedWidth(textLayout);
            int lineCount = getLineCount(textLayout);
            // A maxLines of -1 is treated as no line limit.
            boolean fontFits = (
                    (maxLines == -1 || lineCount <= maxLines)
                            && (shouldWrapHeight || layoutHeight <= textViewHeightPx)
                            && (shouldWrapWidth || layoutWidth <= textViewWidthPx)
            );

            if (fontFits) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
                return;
            }
        }

        // Cannot render in this view
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
    }

    public static Rect generateViewRect(View view) {
        int[] viewCoordinates = new int[2];
        view.getLocationOnScreen(viewCoordinates);
        int viewWidth = view.getMeasuredWidth();
        int viewHeight = view.getMeasuredHeight();
        return new Rect(viewCoordinates[0], viewCoordinates[1], viewCoordinates[0] + viewWidth, viewCoordinates[1] + viewHeight);
    }

    public static int getActionBarSize(Context context) {
        Resources.Theme theme = context.getTheme();
        TypedArray styledAttributes = theme.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        // The result is 0 when the theme does not define the attribute.
        return (int) styledAttributes.getDimension(0, 0);
    }

    public static int[] getCenterLocationOnScreenFrom(View view) {
        int[] viewLocations = {0, 0};

        view.getLocationOnScreen(viewLocations);
        int x = viewLocations[0];
        int y = viewLocations[1];
        int width = view.getWidth();
        int height = view.getHeight();

        // Integer division truncates: x 10 and width 101 give a center x of 60. This uses laid-out
        // size, while generateViewRect uses measured size.
        int[] centerLocation = {(x + width / 2), (y + height / 2)};

        return centerLocation;
    }

    public static String getCurrentViewPagerChildTag(ViewPager viewPager) {
        return internalGetSpecifiedViewPagerChildTag(viewPager.getId(), viewPager.getCurrentItem());
    }

    public static String getSpecifiedViewPagerChildTag(int viewPagerId, int itemIndex) {
        return internalGetSpecifiedViewPagerChildTag(viewPagerId, itemIndex);
    }

    public static String getSpecifiedViewPagerChildTag(ViewPager viewPager, int itemIndex) {
        return internalGetSpecifiedViewPagerChildTag(viewPager.getId(), itemIndex);
    }

    public static String getSpecifiedViewPager2ChildTag(long itemId) {
        // itemId 7 gives "f7".
        return "f" + itemId;
    }

    private static String internalGetSpecifiedViewPagerChildTag(Integer viewPagerId, Integer itemIndex) {
        // Locale.US keeps the digits ASCII. View pager id 2131 and item 3 give
        // "android:switcher:2131:3".
        return String.format(Locale.US, "android:switcher:%d:%d", viewPagerId, itemIndex);
    }

    /**
     * Adds up the offset of a child relative to the given ancestor by walking up its parent chain.
     */
    private static void getDeepChildOffset(ViewGroup mainParent, ViewParent parent, View child, Point accumulatedOffset) {
        ViewGroup parentGroup = (ViewGroup) parent;
        accumulatedOffset.x += child.getLeft();
        accumulatedOffset.y += child.getTop();
        if (parentGroup.equals(mainParent)) {
            return;
        }
        getDeepChildOffset(mainParent, parentGroup.getParent(), parentGroup, accumulatedOffset);
    }

    public static int getDefaultActionbarHeightPixels(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return TypedValue.complexToDimensionPixelSize(typedValue.data, metrics);
    }

    private static DynamicLayout getDynamicLayout(TextView view, TextPaint textPaint, int width) {
        // The builder takes the extra spacing first and the multiplier second, and the older
        // constructor takes them the other way round. Padding is excluded on P and later but
        // included before it, so measured heights can differ between versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return DynamicLayout.Builder.obtain(getText(view), textPaint, width)
                                        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                                        .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                                        .setIncludePad(false)
                                        .build();
        } else {
            return new DynamicLayout(getText(view), textPaint, width,
                                     Layout.Alignment.ALIGN_NORMAL,
                                     view.getLineSpacingMultiplier(), view.getLineSpacingExtra(), true);
        }
    }

    /**
     * Applies the given text appearance to the first occurrence of {@code highlight} in {@code text}.
     */
    public static Spannable getHighlightSpannable(Context context, CharSequence text, String highlight, int style) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        TextAppearanceSpan highlightStyle = new TextAppearanceSpan(context, style);
        // Only the first, case-sensitive occurrence is styled, and a missing highlight returns the
        // text unstyled.
        int startIndex = text.toString().indexOf(highlight);
        if (startIndex >= 0) {
            ssb.setSpan(highlightStyle, startIndex, startIndex + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static String getText(EditText editText) {
        return editText.getText().toString();
    }

    public static String getText(AutoCompleteTextView autoCompleteTextView) {
        return autoCompleteTextView.getText().toString();
    }

    public static String getText(TextInputLayout textInputLayout) {
        return textInputLayout.getEditText().getText().toString();
    }

    /**
     * Checks {@link TextView} or subclass to see if it is {@link AllCapsAware} in which case it returns
     * the text in allcaps later, otherwise operates normally
     *
     * @param view the view to read the text from
     * @return Either the actual {@link TextView#getText()} of the {@link View} or the {@link TextView#getHint()} if
     * actual text is empty.
     */
    private static CharSequence getText(TextView view) {

        boolean isAllCaps = false;
        if (view instanceof AllCapsAware) {
            isAllCaps = ((AllCapsAware) view).isAllCaps();
        }
        CharSequence text = view.getText();
        CharSequence hint = view.getHint();

        // An empty field is measured by its hint, so fitting sizes the font to the hint while the
        // text is empty. Upper-casing applies only to AllCapsAware views that report all caps.
        if (StringUtils.isEmpty(text) && !StringUtils.isEmpty(hint)) {
            hint = view.getHint();
            return isAllCaps ? toUpperCase(hint) : hint;
        } else {
            text = view.getText();
            return isAllCaps ? toUpperCase(text) : text;
        }
    }

    private static int getLineCount(DynamicLayout layout) {
        return layout.getLineCount();
    }

    private static int getMatchIndex(String stringValue, int indexStartLocation) {
        return stringValue.indexOf("¶", indexStartLocation);
    }

    public static Rect getScreenRect(WindowManager wm) {
        Rect bounds = new Rect();

        // A null WindowManager yields an empty rect.
        if (wm != null) {
            wm.getDefaultDisplay().getRectSize(bounds);
        }

        return bounds;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    public static int getStatusBarAndActionBarSize(Context context) {
        return getActionBarSize(context) + getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // This looks up the framework dimension by name; getIdentifier returns 0 when it is
        // missing, leaving the height 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static int getThemeAttrValue(Resources.Theme theme, int attrId) {
        TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(attrId, typedValue, true);
        return typedValue.data;
    }

    /**
     * Gets the first page view of a view pager that is an instance of the given class.
     */
    public static <T> T getViewFromPager(ViewPager viewPager, Class<T> targetViewClass) {
        if (viewPager.getAdapter() == null) {
            return null;
        }

        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // Pages must be tagged with their Integer position, because findViewWithTag compares
            // tags with equals. The first matching position wins.
            View view = viewPager.findViewWithTag(i);
            if (targetViewClass.isInstance(view)) {
                return targetViewClass.cast(view);
            }
        }
        return null;
    }

    private static float getWrappedHeight(DynamicLayout layout) {
        // With lines present, the top of the line after the last one minus the first line's top
        // gives the text height. An empty layout falls back to the layout's own height.
        return (layout.getLineCount() == 0) ? layout.getHeight() : layout.getLineTop(getLineCount(layout)) - layout.getLineTop(0);
    }

    private static float getWrappedWidth(DynamicLayout layout) {
        return layout.getWidth();
    }

    public static void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    public static SpannableString highlightSubstring(CharSequence inText, CharSequence highlightMe, @ColorInt int highlightColor) {
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(highlightColor);
        // The match ignores case because both sides are lower-cased with Locale.ROOT. The end is
        // clamped to the text length because lower-casing can change length. An empty highlightMe
        // would match at 0, so it is excluded below.
        int startIndex = inText.toString().toLowerCase(Locale.ROOT).indexOf(highlightMe.toString().toLowerCase(Locale.ROOT));
        int endIndex = Math.min(startIndex + highlightMe.length(), inText.length());
        SpannableString read = new SpannableString(inText);
        if (startIndex > -1 && highlightMe.length() > 0) {
            read.setSpan(highlightSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return read;
    }

    public static CharSequence makeDelimitedSubstringBoldWithColor(Context context, String string, int colorRes) {
        // Only the first pair is styled, but every '¶' is removed. Searching again after dropping
        // the first delimiter gives the closing position already adjusted for the stripped text:
        // "a ¶b¶" gives 2..3.
        int start = string.indexOf("¶");
        if (start == -1) {
            return string;
        }
        int end = string.replaceFirst("¶", "")
                        .indexOf("¶");

        SpannableString text = new SpannableString(string.replace("¶", ""));
        text.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.setSpan(
                new ForegroundColorSpan(
                        ContextCompat.getColor(context, colorRes)
                ),
                start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return text;
    }

    /**
     * Makes two substrings delimited in a given text clickable. For this method to function properly,
     * the string must have the substrings you need to be clickable delimited by '¶'.
     * Example: "All flights ¶here¶, or ¶there¶".
     *
     * @param context   The Context.
     * @param input     The string for which you need to make substrings clickable (delimited by '¶').
     * @param first     The ClickableSpan that needs to be applied to the first found substring.
     * @param second    The ClickableSpan that needs to be applied to the second found substring.
     * @param spanStyle The style ID of the Spans. The substrings in clickable style for instance.
     * @return SpannableStringBuilder SpannableStringBuilder with clickable substrings.
     */
    public static SpannableStringBuilder makeDoubleSpanTextClickable(Context context, String input, ClickableSpan first, ClickableSpan second, int spanStyle) {
        return makeDoubleSpanTextClickable(context, input, first, second, null, spanStyle);
    }

    /**
     * Makes substrings delimited in a given text clickable. For this method to function properly,
     * the string must have the substrings you need to be clickable delimited by '¶'.
     * Example: "All flights ¶here¶, or ¶there¶ or ¶somewhere¶".
     *
     * @param context        The Context.
     * @param input          The string for which you need to make substrings clickable (delimited by '¶').
     * @param first          The ClickableSpan that needs to be applied to the first found substring.
     * @param second         The ClickableSpan that needs to be applied to the second found substring.
     * @param third          The ClickableSpan that needs to be applied to the third found substring.
     * @param spanStyle      The style ID of the Spans. The substrings in clickable style for instance.
     * @return SpannableStringBuilder SpannableStringBuilder with clickable substrings.
     */
    public static SpannableStringBuilder makeDoubleSpanTextClickable(Context context, String input,
                                                                     ClickableSpan first, ClickableSpan second,
                                                                     ClickableSpan third, int spanStyle) {
        // Each delimiter index is shifted left by the number of '¶' characters before it, so all
        // six values are offsets into the text with delimiters removed. For "All flights ¶here¶,
        // or ¶there¶", the raw '¶' positions are 12, 17, 23 and 29. They give 12..16 for "here"
        // and 21..26 for "there" in "All flights here, or there". Adding the count back gives the
        // raw position, so each search starts just past the previous delimiter.
        int firstParagraphStart = getMatchIndex(input, 0);
        int firstParagraphEnd = getMatchIndex(input, firstParagraphStart + 1) - 1;
        int secondParagraphStart = getMatchIndex(input, firstParagraphEnd + 2) - 2;
        int secondParagraphEnd = getMatchIndex(input, secondParagraphStart + 3) - 3;
        // With no third pair the searches return -1, so thirdParagraphStart becomes -5. These
        // values are only used when third is non-null, so pass third only for input that has three
        // pairs.
        int thirdParagraphStart = getMatchIndex(input, secondParagraphEnd + 4) - 4;
        int thirdParagraphEnd = getMatchIndex(input, thirdParagraphStart + 5) - 5;
        String inputWithoutDelimiter = input.replace("¶", "");
        SpannableStringBuilder ssb = new SpannableStringBuilder(inputWithoutDelimiter);

        TextAppearanceSpan firstClickableStyle = new TextAppearanceSpan(context, spanStyle);
        TextAppearanceSpan secondClickableStyle = new TextAppearanceSpan(context, spanStyle);
        ssb.setSpan(first, firstParagraphStart, firstParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(firstClickableStyle, firstParagraphStart, firstParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(second, secondParagraphStart, secondParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(secondClickableStyle, secondParagraphStart, secondParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (third != null) {
            TextAppearanceSpan thirdClickableStyle = new TextAppearanceSpan(context, spanStyle);
            ssb.setSpan(third, thirdParagraphStart, thirdParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(thirdClickableStyle, thirdParagraphStart, thirdParagraphEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static void makeGone(View view, int childViewIdRes) {
        view.findViewById(childViewIdRes).setVisibility(View.GONE);
    }

    /**
     * Applies style and clickable span to all of the substrings delimited in a given text such that
     * an input of "A¶¶ bold text ¶¶ or ¶click here¶ today" will make " bold text " bold
     * and "click here" clickable, with the delimiters removed from the result.
     *
     * @param input            The string to apply ranged formatting to.
     * @param clickableSpan    The span to apply to all substrings delimited by '¶'
     * @return                 The resulting formatted text.
     */
    public static CharSequence makePartsBoldAndPartsClickable(String input, ClickableSpan clickableSpan) {
        // Each ranges entry holds start and end offsets into the fully stripped text. Delimiters
        // are always removed from the front, so removals never move a range that was already
        // recorded.
        List<TextRange> ranges = new kotlin.collections.ArrayDeque<>();

        while (true) {
            int boldStart = input.indexOf("¶¶");
            // A "¶¶" also matches the single-delimiter search at the same index, so equal
            // positions count as bold. A single '¶' wins only when it is strictly earlier.
            int clickableStart = input.indexOf("¶");

            // break if we don't have any more delimiters
            if (boldStart < 0 && clickableStart < 0) {
                break;
            }
            // a single delimiter that comes first starts a clickable range
            if (boldStart >= 0 && clickableStart >= 0 && clickableStart < boldStart) {
                boldStart = -1;
            }

            if (boldStart >= 0) {
                // Every opener needs a matching closer; an unclosed one records an end of -1. For
                // the javadoc input the ranges are bold 1..12 and clickable 16..26.
                input = input.substring(0, boldStart) + input.substring(boldStart + 2);
                int boldEnd = input.indexOf("¶¶");
                if (boldEnd >= 0) {
                    input = input.substring(0, boldEnd) + input.substring(boldEnd + 2);
                }
                ranges.add(new BoldRange(boldStart, boldEnd));
            }
            else {
                input = input.substring(0, clickableStart) + input.substring(clickableStart + 1);
                int clickableEnd = input.indexOf("¶");
                if (clickableEnd >= 0) {
                    input = input.substring(0, clickableEnd) + input.substring(clickableEnd + 1);
                }
                ranges.add(new ClickableRange(clickableStart, clickableEnd));
            }
        }

        // Spans are applied only after the loop because the offsets refer to the final text.
        final SpannableString spannableInput = new SpannableString(input);
        for (final TextRange range : ranges) {
            if (range instanceof BoldRange) {
                spannableInput.setSpan(new StyleSpan(Typeface.BOLD), range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            else if (range instanceof ClickableRange) {
                spannableInput.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        clickableSpan.onClick(widget);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        clickableSpan.updateDrawState(ds);
                    }
                }, range.start, range.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableInput;
    }

    /**
     * Resets the {@link TextView} tagged with {@code TAG_BOLD_WHEN_SELECTED} to Typeface as specified
     * by {@code bold} .
     *
     * @param tv   The {@link TextView} to style
     * @param bold Whether to make bold or regular typeface
     */
    public static void makeSelectedTextViewBold(TextView tv, boolean bold) {

        if (tv == null) {
            return;
        }

        String tag = tv.getResources().getString(R.string.TAG_BOLD_WHEN_SELECTED);
        if (tag.equals(tv.getTag())) {
            // The typeface is rebuilt from a normal-style base first, so passing false returns to
            // regular instead of keeping an inherited bold.
            tv.setTypeface(Typeface.create(tv.getTypeface(), Typeface.NORMAL), bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    public static SpannableStringBuilder makeSpanTextClickable(Context context, String input, ClickableSpan span, Integer style) {
        int startParagraphIndex = getMatchIndex(input, 0);
        int endParagraphIndex = getMatchIndex(input, startParagraphIndex + 1) - 1;

        String inputWithoutDelimiter = input.replace("¶", "");
        SpannableStringBuilder ssb = new SpannableStringBuilder(inputWithoutDelimiter);

        // only make clickable if a paragraph has been identified
        if (startParagraphIndex >= 0 && endParagraphIndex > startParagraphIndex) {
            ssb.setSpan(span, startParagraphIndex, endParagraphIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // apply additional styling if desired
            if (style != null) {
                ssb.setSpan(new TextAppearanceSpan(context, style), startParagraphIndex, endParagraphIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * Just like {@link #makeSpanTextClickable(Context, String, ClickableSpan, Integer)}
     * except that it allows for specifying the substring you want to be made clickable
     *
     * @param context        The Context
     * @param completeString The string we need to make substring clickable in
     * @param substring      The substring we need to make clickable
     * @param span           The span
     * @param style          The style for the span
     * @return A clickable {@link SpannableStringBuilder} for the substring
     */
    public static CharSequence makeSubStringClickable(Context context, String completeString, String substring, ClickableSpan span, Integer style) {
        int startIndex = completeString.indexOf(substring);
        int endIndex = startIndex + substring.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(completeString);
        // only make clickable if the substring has been found
        if (startIndex >= 0 && endIndex > startIndex) {
            ssb.setSpan(span, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // apply additional styling if desired
            if (style != null) {
                ssb.setSpan(new TextAppearanceSpan(context, style), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    /**
     * Just like {@link #makeSubstringBold(String)}
     * except that it allows for specifying the substring you want to be bolded
     *
     * @param textContainingSubstring The {@link CharSequence} we need to bold substring in
     * @param substring The {@link CharSequence}  substring we need to bold
     * @return A bold {@link SpannableString} for the substring
     */
    public static SpannableString makeSubstringBold(CharSequence textContainingSubstring, CharSequence substring) {
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        // The substring must be present; only its first occurrence is bolded.
        int startIndex = textContainingSubstring.toString().indexOf(substring.toString());
        int endIndex = startIndex + substring.length();
        SpannableString ssb = new SpannableString(textContainingSubstring);
        ssb.setSpan(boldSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * Makes a string bold based on the delimiters specified matched by '¶'.
     * Example: "All flights ¶here¶, or ¶there¶."
     */
    public static SpannableString makeSubstringBold(String inputString) {
        return makeSubstringBold(inputString, null);
    }

    /**
     * Makes a string bold based on the delimiters specified matched by '¶'.
     * Example: "All flights ¶here¶, or ¶there¶."
     * Used at the time of repetition to make further substrings bold as identified by recursively invoking this function.
     */
    private static SpannableString makeSubstringBold(String inputString, SpannableString result) {
        // startIndex is a raw position in the current string, and endIndex is the raw closing
        // position minus one. Each recursive call receives the string with its first pair already
        // stripped, so later indices already match the stripped result. For "a ¶b¶ c ¶d¶" the
        // first call bolds 2..3 and the second call sees "a b c ¶d¶" and bolds 6..7. At least one
        // pair must be present.
        int startIndex = getMatchIndex(inputString, 0);
        String withoutFirstDelimiter = replaceDelimiter(inputString);
        int endIndex = getMatchIndex(inputString, startIndex + 1) - 1;
        String remainingString = replaceDelimiter(withoutFirstDelimiter);

        StyleSpan bold = new StyleSpan(Typeface.BOLD);

        // result will be null for the first call
        if (result == null) {
            result = new SpannableString(inputString.replace("¶", ""));
        }

        result.setSpan(bold, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // repeat the function till all delimiters are found
        if (containsDelimiter(remainingString)) {
            makeSubstringBold(remainingString, result);
        }
        return result;
    }

    /**
     * Creates a SpannableString with the specified custom text size on a specified substring.
     *
     * @param textContainingSubstring The string containing the substring
     * @param substringToModify       The substring we need to change the size of the text
     * @param sizeOfText              The new, custom size of the text in pixels
     * @return SpannableString with custom text size
     */
    public static SpannableString makeSubstringWithCustomFontSize(String textContainingSubstring, String substringToModify, int sizeOfText) {
        if (TextUtils.isEmpty(substringToModify) || !textContainingSubstring.contains(substringToModify)) {
            return new SpannableString(textContainingSubstring);
        }

        int startIndex = textContainingSubstring.indexOf(substringToModify);
        int endIndex = startIndex + substringToModify.length();

        SpannableString spannableString = new SpannableString(textContainingSubstring);
        // Inclusive flags make text inserted at either edge of the range take the custom size. An
        // empty or absent substring returns an unstyled copy.
        spannableString.setSpan(new AbsoluteSizeSpan(sizeOfText), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        return spannableString;
    }

    public static float pxToDp(int px) {
        return (px / Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Removes the first occurrence of the delimiter.
     * This method is called at the time of recursion to remove delimiters one by one.
     */
    private static String replaceDelimiter(String formattingString) {
        return formattingString.replaceFirst("¶", "");
    }

    public static void scrollToView(final ScrollView scrollView, final View view) {

        Point point = new Point();
        getDeepChildOffset(scrollView, view.getParent(), view, point);

        // The view is brought to one third of the visible height from the top, clamped at 0. For a
        // height of 900 and a child at y 1000, the scroll goes to 700.
        int offset = scrollView.getHeight() / 3;
        scrollView.smoothScrollTo(0, Math.max(0, point.y - offset));
    }

    public static void scrollToViewInScrollView(View view) {
        ViewParent parent = view.getParent();
        scrollToViewInScrollView(parent, view);
    }

    public static void scrollToViewInScrollView(ViewParent parent, View view) {
        // This walks up to the nearest ScrollView ancestor. getBottom is relative to the view's
        // direct parent, not to the ScrollView. Focus is requested even when no ScrollView is
        // found.
        while (parent != null && !(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        if (parent instanceof ScrollView) {
            ((ScrollView) parent).smoothScrollTo(0, view.getBottom());
        }
        view.requestFocus();
    }

    /**
     * Sets a text view appearance using the correct call based on the API that this app is running on. In
     * API 23 they added a more robust call that takes a resource as its only arg, but that's not in earlier Android
     * versions so this keeps things backwards compatible.
     */

    public static void setCompatTextAppearance(TextView textView, @StyleRes int textAppearanceStyle) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textView.setTextAppearance(textView.getContext(), textAppearanceStyle);
        } else {
            textView.setTextAppearance(textAppearanceStyle);
        }
    }

    public static void setMaxBrightnessToActivity(Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // 1f is full brightness and applies only to this window.
        lp.screenBrightness = 1f;
        activity.getWindow().setAttributes(lp);
    }

    public static void setText(View view, int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        textView.setText(text);
    }

    public static void setText(AutoCompleteTextView autoCompleteTextView, String text) {
        autoCompleteTextView.setText(text);
    }

    public static void setText(TextInputLayout textInputLayout, String text) {
        textInputLayout.getEditText().setText(text);
    }

    public static void setTextOrMakeGone(View view, int id, String text) {
        // This overload never sets VISIBLE, so a view hidden earlier stays hidden after text is
        // set.
        if (StringUtils.hasText(text)) {
            setText(view, id, text);
        } else {
            makeGone(view, id);
        }
    }

    public static void setTextOrMakeGone(TextView textView, CharSequence text) {
        if (textView == null) {
            return;
        }
        if (StringUtils.hasText(text)) {
            textView.setText(text);
            // Visibility is restored so a previously hidden view reappears. When hidden, the old
            // text is left in place.
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    public static SpannableString setStringTypeface(String wholeString, Typeface font) {
        return setSubstringTypeface(wholeString, wholeString, font);
    }

    public static SpannableString setSubstringTypeface(String wholeString, String targetSubstring, Typeface font) {
        int start, end;
        TypefaceSpan spanner = new TypefaceSpan(font);
        // targetSubstring must occur in wholeString; its first occurrence gets the typeface.
        start = wholeString.indexOf(targetSubstring);
        end = start + targetSubstring.length();
        SpannableString result = new SpannableString(wholeString);
        result.setSpan(spanner, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;

    }

    public static void setVisibility(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * The result is truncated toward zero and uses the system font scale.
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources
                .getSystem().getDisplayMetrics());
    }

    public static void startImageViewAnimation(View animatedView) {
        if (animatedView instanceof ImageView) {
            Drawable drawable = ((ImageView) animatedView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).start();
            }
        }
    }

    public static void stopImageViewAnimation(View animatedView) {
        if (animatedView instanceof ImageView) {
            Drawable drawable = ((ImageView) animatedView).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
        }
    }

    /**
     * Convenience method for checking if some text will wrap based on the view's width.
     * This method sets the text on the view and builds a layout, so be careful when calling it.
     *
     * @param textView    The text view for which we are testing fitting.
     * @param textToTest  The text we want to appear inside of that view.
     * @return            A boolean showing whether the desired text would fit on one line.
     */
    public static boolean textFitsLine(TextView textView, String textToTest) {
        // The text is set on the view as a side effect. getWidth is 0 before layout, so calling
        // this earlier cannot report a fit for non-empty text.
        textView.setText(textToTest);
        TextPaint textPaint = textView.getPaint();
        int mTextMaxWidthPx = textView.getWidth();

        DynamicLayout textLayout = getDynamicLayout(textView, textPaint, mTextMaxWidthPx);
        float layoutWidth = getWrappedWidth(textLayout);
        float lineCount = getLineCount(textLayout);
        return (int) lineCount == 1 && layoutWidth <= mTextMaxWidthPx;
    }

    /**
     * Utility method to convert a String, or String with Spans, into its uppercased version.
     *
     * @param text  The text (possibly with Spans) that we are converting to uppercase.
     * @return      An uppercased String or a SpannableStringBuilder (depending on what was passed into "text").
     */
    private static CharSequence toUpperCase(CharSequence text) {
        // Spans are copied with their original offsets and flags. The offsets stay aligned only
        // while upper-casing keeps the length; for example "ß" becomes "SS".
        String upperString = text.toString().toUpperCase(Locale.getDefault());
        if (text instanceof Spanned) {
            Object[] spans = ((Spanned) text).getSpans(0, text.length(), Object.class);
            if (spans != null && spans.length > 0) {
                SpannableStringBuilder ssb = new SpannableStringBuilder(upperString);
                for (Object span : spans) {
                    int start = ((Spanned) text).getSpanStart(span);
                    int end = ((Spanned) text).getSpanEnd(span);
                    int flags = ((Spanned) text).getSpanFlags(span);
                    ssb.setSpan(span, start, end, flags);
                }
                return ssb;
            }
        }
        return upperString;
    }
}
