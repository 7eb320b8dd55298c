/*
 * Renders a hotel price block by inflating one of several child layouts into this FrameLayout and
 * filling it from fields held on the view. The constructor seeds those fields from XML attributes,
 * and the public setters overwrite them. updateUi discards any earlier children, picks a layout
 * from the placement and deal type, and writes the price, unit label, strikethrough price, site
 * count and price treatment into whichever of those views the layout contains. SavedState copies
 * every field across a configuration change, and restoring it calls updateUi so the view redraws
 * from the restored values.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.price;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.AppResources;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.TextViewUtils;
import com.pelratra.android.featureflags.FeatureManager;
import com.pelratra.android.search.hotels.model.DealType;
import com.pelratra.android.searchui.PriceTypeFilterKt;
import org.koin.java.KoinJavaComponent;

/**
 * The view has no children until updateUi runs, so the TextView and ImageView fields below are
 * null until then and are replaced on each call.
 */
public class HotelPriceLayout extends FrameLayout {

    /**
     * Picks the default price color and, together with priceType, the layout resource that is
     * inflated.
     */
    private PricePlacement placement;
    private DealType priceType;
    private String priceValue;
    private String priceUnitLabelValue;
    private String strikePriceValue;
    private int priceColor;
    private int sitesCount;
    private String cheapestProviderName;
    private String priceTreatment;
    /**
     * Boxed so that null means the layout's own text color is kept; updateUi applies it only when
     * it is set.
     */
    private Integer priceTreatmentColor;
    private boolean isPriceTreatmentStrikeThrough;
    private TextView price;
    private TextView priceUnitLabelView;
    private TextView strikethroughPrice;
    private ImageView strikeLine;

    public HotelPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Each attribute is read by its index within the HotelPriceLayout styleable array, and the
        // TypedArray is recycled only after every read is done.
        TypedArray a = context.obtainStyledAttributes(attrs, AppResources.AppStyleables.HotelPriceLayout);
        // The stored integer is used as an enum ordinal, so it has to lie within
        // 0..values().length-1; without the attribute the placement is SEARCH_RESULTS_LIST.
        placement = PricePlacement.values()[a.getInt(
                3,
                PricePlacement.SEARCH_RESULTS_LIST.ordinal())];

        priceType = DealType.values()[a.getInt(5, DealType.DEAL.ordinal())];
        priceValue = a.getString(0);
        priceUnitLabelValue = a.getString(6);
        strikePriceValue = a.getString(7);
        // Without an explicit color attribute the placement supplies the color: SEARCH_RESULTS_MAP
        // falls back to R.color.brand_white and SEARCH_RESULTS_LIST to R.color.text_black.
        priceColor = a.getColor(
                2,
                ContextCompat.getColor(context, placement.getPriceColorResId()));
        // Negative attribute values are clamped, so -2 becomes 0, which hides the sites line in
        // updateUi.
        sitesCount = Math.max(0, a.getInt(4, 0));
        cheapestProviderName = a.getString(1);

        a.recycle();
    }

    public PricePlacement getPlacement() {
        return placement;
    }

    /**
     * These package-level accessors return the views found by the last updateUi call. They are
     * null before the first call, and each call re-inflates the layout, so they then refer to new
     * view objects.
     */
    TextView getPrice() {
        return price;
    }

    ImageView getStrikeLine() {
        return strikeLine;
    }

    TextView getStrikethroughPrice() {
        return strikethroughPrice;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only states produced by onSaveInstanceState carry the extra fields; any other Parcelable
        // goes straight to FrameLayout.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // Enums are stored by name. A null name, meaning the field was null when saved,
            // restores the same defaults the constructor uses.
            this.placement = savedState.placement == null ? PricePlacement.SEARCH_RESULTS_LIST
                    : PricePlacement.valueOf(savedState.placement);
            this.priceType = savedState.priceType == null ? DealType.DEAL
                    : DealType.valueOf(savedState.priceType);
            this.priceValue = savedState.priceValue;
            this.priceUnitLabelValue = savedState.priceUnitLabelValue;
            this.strikePriceValue = savedState.strikePriceValue;
            this.priceColor = savedState.priceColor;
            this.sitesCount = savedState.sitesCount;
            this.cheapestProviderName = savedState.cheapestProviderName;
            this.priceTreatment = savedState.priceTreatment;
            this.priceTreatmentColor = savedState.priceTreatmentColor;
            this.isPriceTreatmentStrikeThrough = savedState.isPriceTreatmentStrikeThrough;
            // Ensure all state is recovered before doing this.
            updateUi();
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        return new SavedState(super.onSaveInstanceState(), this);
    }

    /**
     * The setters only store values, and nothing on screen changes until updateUi is called. A
     * caller should set every field it needs and then call updateUi once.
     */
    public void setCheapestProviderName(String cheapestProviderName) {
        this.cheapestProviderName = cheapestProviderName;
    }

    public void setPriceColor(int priceColor) {
        this.priceColor = priceColor;
    }

    public void setPriceTreatment(String priceTreatment) {
        this.priceTreatment = priceTreatment;
    }

    public void setPriceTreatmentColor(Integer priceTreatmentColor) {
        this.priceTreatmentColor = priceTreatmentColor;
    }

    public void setPriceTreatmentStrikeThrough(boolean priceTreatmentStrikeThrough) {
        this.isPriceTreatmentStrikeThrough = priceTreatmentStrikeThrough;
    }

    public void setPriceType(DealType priceType) {
        this.priceType = priceType;
    }

    public void setPriceUnitLabelValue(String priceUnitLabelValue) {
        this.priceUnitLabelValue = priceUnitLabelValue;
    }

    public void setPriceValue(String priceValue) {
        this.priceValue = priceValue;
    }

    public void setSitesCount(int sitesCount) {
        this.sitesCount = sitesCount;
    }

    public void setStrikePriceValue(String strikePriceValue) {
        this.strikePriceValue = strikePriceValue;
    }

    /**
     * Each call rebuilds the children from scratch, so visibility, colors and paint flags start
     * from the inflated XML rather than from the previous call. The price TextView is used without
     * a null check, so every layout returned by getLayoutResId has to contain R.id.price; the
     * other views are optional.
     */
    public void updateUi() {
        removeAllViews();
        // The third argument attaches the inflated layout to this view, and the returned View is
        // this FrameLayout itself, so the lookups below search the new children.
        View layout = inflate(getContext(), placement.getLayoutResId(priceType), this);
        price = (TextView) layout.findViewById(R.id.price);
        priceUnitLabelView = (TextView) layout.findViewById(R.id.priceUnitLabel);
        strikethroughPrice = (TextView) layout.findViewById(R.id.strikethroughPrice);
        strikeLine = (ImageView) layout.findViewById(R.id.strikeLine);
        TextView sites = (TextView) layout.findViewById(R.id.sites);

        price.setText(priceValue);
        // For a PV deal whose price type is enabled, with the reveal feature on, only the price
        // text is set and the rest keeps its XML defaults. Only the first two conditions decide
        // whether PricePlacement inflates its PV layout.
        if (priceType == DealType.PV && PriceTypeFilterKt.isPriceTypeEnabled(priceType) && FeatureManager.get().Feature_Reveal_Secret_Deals()) {
            return;
        }

        if (strikethroughPrice != null) {
            strikethroughPrice.setTextColor(priceColor);
        }
        price.setTextColor(priceColor);

        price.setVisibility(View.VISIBLE);

        // A null unit label hides the view, while an empty string still shows it.
        if (priceUnitLabelView != null) {
            if (priceUnitLabelValue != null) {
                priceUnitLabelView.setVisibility(View.VISIBLE);
                priceUnitLabelView.setText(priceUnitLabelValue);
            } else {
                priceUnitLabelView.setVisibility(View.GONE);
            }
        }

        if (strikethroughPrice != null) {
            if (strikePriceValue != null) {
                strikethroughPrice.setText(strikePriceValue);
                strikethroughPrice.setVisibility(View.VISIBLE);
            } else {
                strikethroughPrice.setVisibility(View.GONE);
            }

            // The strike line follows the strikethrough price's visibility, and it is touched only
            // when the layout also has a strikethrough price view.
            if (strikeLine != null) {
                strikeLine.setVisibility(strikePriceValue == null ? View.GONE : View.VISIBLE);
            }
        }

        if (sites != null) {
            // For example, 0 hides the line and 1 with a provider name shows that name. 1 without
            // a name, or 5, shows the NUMBER_OF_SITES plural formatted with the count.
            if (sitesCount == 0) {
                sites.setVisibility(View.GONE);
            } else if (sitesCount == 1 && cheapestProviderName != null) {
                sites.setText(cheapestProviderName);
                sites.setVisibility(View.VISIBLE);
            } else {
                // LocalizedStrings is fetched from Koin on every call that reaches this branch.
                LocalizedStrings localizedStrings = (LocalizedStrings) KoinJavaComponent.get(LocalizedStrings.class);
                sites.setText(localizedStrings.getQuantityString(
                        R.plurals.NUMBER_OF_SITES,
                        sitesCount, sitesCount));
                sites.setVisibility(View.VISIBLE);
            }
        }

        TextView priceTreatmentTextView = (TextView) layout.findViewById(R.id.priceTreatment);

        if (priceTreatmentTextView != null && priceTreatmentColor != null) {
            priceTreatmentTextView.setTextColor(priceTreatmentColor);
        }

        // The strike-through flag is only ever added here, never cleared. A freshly inflated
        // TextView starts from its XML paint flags, so a false value leaves them as the layout
        // defines them.
        if (priceTreatmentTextView != null && isPriceTreatmentStrikeThrough) {
            priceTreatmentTextView.setPaintFlags(priceTreatmentTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        TextViewUtils.setTextOrMakeGone(priceTreatmentTextView, priceTreatment);

    }

    /**
     * Holds every field of the layout so the rendered price survives a configuration change or
     * process restore.
     */
    private static class SavedState extends BaseSavedState {
        private final String placement;
        private final String priceType;
        private final String priceValue;
        private final String priceUnitLabelValue;
        private final String strikePriceValue;
        private final int priceColor;
        private final int sitesCount;
        private final String cheapestProviderName;
        private final String priceTreatment;
        private final Integer priceTreatmentColor;
        private final boolean isPriceTreatmentStrikeThrough;

        private SavedState(Parcelable parcelable, HotelPriceLayout hotelPriceLayout) {
            super(parcelable);
            this.placement = hotelPriceLayout.placement == null ? null : hotelPriceLayout.placement.name();
            this.priceType = hotelPriceLayout.priceType != null ? hotelPriceLayout.priceType.name() : null;
            this.priceValue = hotelPriceLayout.priceValue;
            this.priceUnitLabelValue = hotelPriceLayout.priceUnitLabelValue;
            this.strikePriceValue = hotelPriceLayout.strikePriceValue;
            this.priceColor = hotelPriceLayout.priceColor;
            this.sitesCount = hotelPriceLayout.sitesCount;
            this.cheapestProviderName = hotelPriceLayout.cheapestProviderName;
            this.priceTreatment = hotelPriceLayout.priceTreatment;
            this.priceTreatmentColor = hotelPriceLayout.priceTreatmentColor;
            this.isPriceTreatmentStrikeThrough = hotelPriceLayout.isPriceTreatmentStrikeThrough;
        }

        private SavedState(Parcel in) {
            super(in);
            this.placement = in.readString();
            this.priceType = in.readString();
            this.priceValue = in.readString();
            this.priceUnitLabelValue = in.readString();
            this.strikePriceValue = in.readString();
            this.priceColor = in.readInt();
            this.sitesCount = in.readInt();
            this.cheapestProviderName = in.readString();
            this.priceTreatment = in.readString();
            // Read with readValue to pair with writeValue, which keeps a null color distinct from
            // any int value.
            this.priceTreatmentColor = (Integer) in.readValue(Integer.class.getClassLoader());
            // The boolean is stored as an int, 1 for true and 0 for false.
            this.isPriceTreatmentStrikeThrough = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Fields are written in exactly the order the Parcel constructor reads them. Swapping
            // two writes of the same type would silently swap those values on restore.
            super.writeToParcel(dest, flags);
            dest.writeString(placement);
            dest.writeString(priceType);
            dest.writeString(priceValue);
            dest.writeString(priceUnitLabelValue);
            dest.writeString(strikePriceValue);
            dest.writeInt(priceColor);
            dest.writeInt(sitesCount);
            dest.writeString(cheapestProviderName);
            dest.writeString(priceTreatment);
            dest.writeValue(priceTreatmentColor);
            dest.writeInt(isPriceTreatmentStrikeThrough ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
