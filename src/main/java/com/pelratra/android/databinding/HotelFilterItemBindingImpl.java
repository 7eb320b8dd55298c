/*
 * Binds a CheckableOption to a filter row with a checkbox, a title, a subtitle and a minimum
 * price. setModel stores the option and sets dirty bit 0x1, invalidateAll sets bit 0x2, and
 * executeBindings works when either bit is set. It reads all of the option's fields first, then
 * pushes checked and enabled state, texts, visibility and the row click listener in one block. The
 * single enabled flag drives the checkbox, the title and the price, so they are enabled or
 * disabled together.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.streamingsearch.results.filters.hotel.options.CheckableOption;

public class HotelFilterItemBindingImpl extends HotelPropertyTypeFilterItemBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // Views with IDs
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The barrier has an id but no bound value, so mapBindings finds it by id and puts it in
        // slot 5, which the constructor passes to the base class.
        sViewsWithIds.put(R.id.subtitleBarrier, 5);
    }

    // Data
    private long mDirtyFlags = -1L;
    /**
     * Root of the row; it receives the option's click listener.
     */
    private final ConstraintLayout rootLayout;

    public HotelFilterItemBindingImpl(DataBindingComponent component, View view) {
        // Six slots: 0 root layout, 1 checkbox, 2 to 4 text views, 5 the barrier added through
        // sViewsWithIds.
        this(component, view, mapBindings(component, view, 6, sIncludes, sViewsWithIds));
    }

    private HotelFilterItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // 0 observable fields, so onFieldChange never has a change to handle.
        super(component, view, 0, (CheckBox) bindings[1], (FitTextView) bindings[2], (FitTextView) bindings[4], (Barrier) bindings[5], (FitTextView) bindings[3]);
        this.itemCheck.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.minPrice.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 38 sets the option; any other id leaves mModel untouched and reports false.
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((CheckableOption) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(CheckableOption Model) {
        this.mModel = Model;
        synchronized (this) {
            // OR-ing keeps bit 0x2 from invalidateAll: 2 | 1 = 3, so one pass covers both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the same lock, so a setter racing with this pass
            // sets a new bit that triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the option is null: every flag false and every text and listener
        // null, so the row ends up unchecked, disabled and with no click listener.
        boolean itemCheckBoolean = false;
        boolean modelEnabledBoolean = false;
        CheckableOption Model = mModel;
        boolean modelIsMinPriceVisibleBoolean = false;
        boolean modelIsChecked = false;
        boolean modelIsSubtitleVisibleBoolean = false;
        CharSequence modelTitleGet = null;
        CharSequence modelGetSubtitleJavaLangObjectNullNullModelGetSubtitle = null;
        java.lang.CharSequence modelGetMinPrice = null;
        View.OnClickListener modelGetClickListener = null;

        // Mask 0x3 matches a new option (1) or a full refresh (2); with flags at 0, nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {
            if (Model != null) {
                // read Model.enabled
                modelEnabledBoolean = Model.isEnabled();
                // read Model.title
                modelTitleGet = Model.getTitle();
                // read Model.subtitleVisible
                modelIsSubtitleVisibleBoolean = Model.isSubtitleVisible();
                // read Model.subtitle
                modelGetSubtitleJavaLangObjectNullNullModelGetSubtitle = Model.getSubtitle();
                // read Model.minPrice
                modelGetMinPrice = Model.getMinPrice();
                // read Model.minPriceVisible
                modelIsMinPriceVisibleBoolean = Model.isMinPriceVisible();
                // read Model.clickListener
                modelGetClickListener = Model.getClickListener();
                // read Model.checked
                modelIsChecked = Model.isChecked();

                // The checkbox gets its own copy of the enabled flag, holding the same value used
                // for the title and the price.
                itemCheckBoolean = modelEnabledBoolean;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the value
            // differs, so an unchanged state does not fire the checkbox's change listener again.
            CompoundButtonBindingAdapter.setChecked(this.itemCheck, modelIsChecked);
            this.itemCheck.setEnabled(itemCheckBoolean);
            this.rootLayout.setOnClickListener(modelGetClickListener);
            this.minPrice.setEnabled(modelEnabledBoolean);
            TextViewBindingAdapter.setText(this.minPrice, modelGetMinPrice);
            // Visibility of the price and the subtitle comes from the option's own flags, set
            // separately from their text and regardless of whether that text is null.
            ViewBindings.setViewVisible(this.minPrice, modelIsMinPriceVisibleBoolean);
            TextViewBindingAdapter.setText(this.subtitle, modelGetSubtitleJavaLangObjectNullNullModelGetSubtitle);
            ViewBindings.setViewVisible(this.subtitle, modelIsSubtitleVisibleBoolean);
            this.title.setEnabled(modelEnabledBoolean);
            TextViewBindingAdapter.setText(this.title, modelTitleGet);
        }
    }
}
