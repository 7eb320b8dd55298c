/*
 * Book button view that inflates one of four layouts, chosen by the cart setting and by a styled
 * attribute marking the button as a hotel button. The configure overloads all end in the
 * CharSequence version, which sets the label, picks a ButtonStyle, sets the enabled state and
 * marks the button as penalized. onCreateDrawableState adds the penalized state so background
 * selectors can react to it. Hotel buttons with the deals V2 feature are never changed by
 * configure.
 */
package com.pelratra.android.streamingsearch.results.details.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.pelratra.android.AppStyleables;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.core.config.AppConfig;
import org.koin.java.KoinJavaComponent;

public class ProviderListItemBookButton extends LinearLayout {

    /**
     * Extra drawable state that onCreateDrawableState adds while isPenalized is set.
     */
    private static final int[] PENALIZED = new int[]{R.attr.state_penalized};

    /**
     * Pairs a label color resource with a background drawable resource so that
     * updateBackgroundAndTextColor always applies the two together.
     */
    private enum ButtonStyle {
        DEFAULT(R.color.text_phoenix_button, R.drawable.provider_button_background),
        INVERTED(R.color.gradientBaseColor, R.drawable.provider_button_background_inverted),
        OTA(R.color.text_phoenix_button, R.drawable.primary_button),
        SAVE_TO_TRIPS(R.color.k4b_cart_text_button, R.drawable.kb4_cart_provider_button_background);

        public final int labelTextColor;
        public final int backgroundDrawable;

        ButtonStyle(@ColorRes int labelTextColor, @DrawableRes int backgroundDrawable) {
            this.labelTextColor = labelTextColor;
            this.backgroundDrawable = backgroundDrawable;
        }
    }

    private final TextView bookingButtonText;
    private final boolean bookButtonForHotels;
    private final boolean isProviderDealsV2;
    private boolean isPenalized = false;

    public ProviderListItemBookButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ExtendedAppConfig extendedAppConfig = KoinJavaComponent.get(ExtendedAppConfig.class);
        AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

        isProviderDealsV2 = extendedAppConfig.Feature_Provider_Deals_V2();

        // Index 0 of this styleable is read as the hotel flag, which defaults to false; the array
        // is recycled right away as TypedArray requires.
        TypedArray attrsArray = context.obtainStyledAttributes(attrs, AppStyleables.CalendarStyleables.ProviderListItemBookButton);
        bookButtonForHotels = attrsArray.getBoolean(0, false);
        attrsArray.recycle();
        @LayoutRes int layoutRes;
        // The cart setting takes precedence over both hotel flags. Example: a hotel button without
        // deals V2 gets the plain hotel layout.
        if (appConfig.isPwCCartEnabled()) {
            layoutRes = R.layout.save_to_trips_details_providers_book_button;
        } else if (bookButtonForHotels && isProviderDealsV2) {
            layoutRes = R.layout.streamingsearch_details_providers_book_button_hotels_revamp;
        } else if (bookButtonForHotels) {
            layoutRes = R.layout.streamingsearch_details_providers_book_button_hotels;
        } else {
            layoutRes = R.layout.streamingsearch_details_providers_book_button;
        }
        View root = inflate(context, layoutRes, this);
        // Looked up in whichever layout was inflated; every later configure call writes its label
        // through this view.
        bookingButtonText = root.findViewById(R.id.bookingButtonText);
    }

    private void applyDefaultTreatment(Context context) {
        updateBackgroundAndTextColor(context, ButtonStyle.DEFAULT);
    }

    private void applyInvertedTreatment(Context context) {
        updateBackgroundAndTextColor(context, ButtonStyle.INVERTED);
    }

    private void updateBackgroundAndTextColor(Context context, ButtonStyle style) {
        setBackground(context.getDrawable(style.backgroundDrawable));
        bookingButtonText.setTextColor(ContextCompat.getColor(context, style.labelTextColor));
    }

    public void configure(@StringRes int text) {
        configure(text, false, false, false, false);
    }

    @Override
    protected int[] onCreateDrawableState(final int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into the array's spare
        // room, and this leaves room for the single penalized state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

        if (isPenalized) {
            mergeDrawableStates(drawableState, PENALIZED);
        }
        return drawableState;
    }

    public void configure(CharSequence text) {
        configure(text, false, false, false, false);
    }

    public void configure(@StringRes int text, boolean disabled) {
        configure(text, false, false, false, disabled);
    }

    public void configure(@StringRes int text, boolean isPenalized, boolean inverted, boolean ota, boolean disabled) {
        // Resolves the string resource and hands off to the CharSequence version.
        configure(getContext().getString(text), isPenalized, inverted, ota, disabled);
    }

    public void configure(CharSequence text, boolean isPenalized, boolean inverted, boolean ota, boolean disabled) {
        // Returns before anything is changed, so these buttons keep the text, colors and enabled
        // state of their layout.
        if (bookButtonForHotels && isProviderDealsV2) {
            return;
        }

        bookingButtonText.setText(text);

        // An OTA button is never penalized, gets the OTA style and is disabled, whatever the other
        // flags say.
        if (ota) {
            this.isPenalized = false;
            updateBackgroundAndTextColor(getContext(), ButtonStyle.OTA);
            setEnabled(false);
        } else {
            setEnabled(true);

            this.isPenalized = isPenalized;

            // The cart setting is checked again here and overrides the inverted flag, in line with
            // the layout choice in the constructor.
            AppConfig appConfig = KoinJavaComponent.get(AppConfig.class);

            if (appConfig.isPwCCartEnabled()) {
                updateBackgroundAndTextColor(getContext(), ButtonStyle.SAVE_TO_TRIPS);
            } else if (inverted) {
                applyInvertedTreatment(getContext());
            } else {
                applyDefaultTreatment(getContext());
            }

        }
        // setEnabled refreshes the drawable state only when enabled changes, so a changed
        // isPenalized is merged in here.
        refreshDrawableState();

        // Runs after the style is applied, so the disabled color replaces the style's label color;
        // hotel buttons ignore this flag. Example: non-hotel, not OTA, disabled true ends up
        // disabled with the disabled content color.
        if (!bookButtonForHotels && disabled) {
            setEnabled(false);
            bookingButtonText.setTextColor(ContextCompat.getColor(getContext(), R.color.background_disabled_content));
        }
    }
}
