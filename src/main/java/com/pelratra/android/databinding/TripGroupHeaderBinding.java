/*
 * Binds a SavedItemGroup model to a trip-group header with a title, dates, price, menu button, an
 * item list and views shown only when the content has expired. Two dirty bits drive it: 0x1 from
 * setModel and 0x2 from invalidateAll. executeBindings writes every model value when either bit is
 * set and attaches the remove-click callback only under 0x2. Menu and run-search clicks go through
 * two small listener classes holding the current model, while the remove click comes back through
 * _internalCallbackOnClick. Nothing is observed, so the views change only on setModel or
 * invalidateAll.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.cars2.SavedItemGroup;

import java.util.List;

public class TripGroupHeaderBinding extends SaveToTripsGroupDialogBinding implements ViewClickListener.ViewClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The barrier and divider are found by id into slots 12 and 13 rather than by tag, so the
     * constructor does not clear their tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Both cached listeners are created on the first bind with a model and re-pointed at each new
     * model afterwards.
     */
    private MenuButtonClickListener mModelOnMenuButtonClickedAndroidViewViewOnClickListener;
    private RunSearchClickListener mModelOnRunSearchClickedAndroidViewViewOnClickListener;
    /**
     * The constructor's invalidateAll replaces the initial all-bits value with 0x2.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    private final View mboundView7;
    private final TextView mboundView9;
    private final View.OnClickListener mCallback98;

    public static class MenuButtonClickListener implements View.OnClickListener {
        private SavedItemGroup value;

        /**
         * Returns null for a null group, so the caller's setOnClickListener clears the listener
         * instead of attaching one whose onClick has no group to call.
         */
        public MenuButtonClickListener setValue(SavedItemGroup value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onMenuButtonClicked(arg0);
        }
    }

    public static class RunSearchClickListener implements View.OnClickListener {
        private SavedItemGroup value;

        /**
         * Same null-in, null-out rule as MenuButtonClickListener.setValue.
         */
        public RunSearchClickListener setValue(SavedItemGroup value) {
            this.value = value;
            return value == null ? null : this;
        }

        public void onClick(View arg0) {
            this.value.onRunSearchClicked(arg0);
        }
    }

    static {
        // Fourteen slots in total: 0 to 11 come from layout tags and 12 and 13 from this id table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.headerBarrier, 12);
        sViewsWithIds.put(R.id.headerDivider, 13);
    }

    public TripGroupHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    /**
     * Example: after setModel the flags are 0x1, so 0x1 & 3 is nonzero and all model values are
     * bound, while 0x1 & 2 is zero and the remove listener is left as it was. After the
     * constructor the flags are 0x2 and both blocks run; with no model yet, texts and lists get
     * null, the visibility flags false and both click listeners null.
     */
    protected void executeBindings() {
        boolean contentExpired;
        boolean minPriceVisible;
        Integer groupIcon;
        boolean menuButtonVisible;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SavedItemGroup model = this.mModel;
        MenuButtonClickListener menuButtonClickListener = null;
        List<RecyclerView.ItemDecoration> itemDecorations2 = null;
        List<AdapterItem> content2 = null;
        CharSequence searchDates2 = null;
        CharSequence searchTitle2 = null;
        SavedItemGroup.SavedItemPtcParams groupPtc2 = null;
        CharSequence searchMinPrice2 = null;
        String findContentLabel2 = null;
        RunSearchClickListener runSearchClickListener2 = null;
        // With a null model every local keeps its null or false start value, so the expired views,
        // menu button and price get a false visibility flag and the menu and run-search listeners
        // are removed.
        if ((dirtyFlags & 3) != 0) {
            if (model != null) {
                contentExpired = model.isContentExpired();
                minPriceVisible = model.isMinPriceVisible();
                menuButtonVisible = model.isMenuButtonVisible();
                CharSequence searchTitle3 = model.getSearchTitle();
                groupIcon = model.getGroupIcon();
                // Created only once, then re-pointed at each new model by setValue.
                if (this.mModelOnMenuButtonClickedAndroidViewViewOnClickListener == null) {
                    this.mModelOnMenuButtonClickedAndroidViewViewOnClickListener = new MenuButtonClickListener();
                }
                menuButtonClickListener = this.mModelOnMenuButtonClickedAndroidViewViewOnClickListener.setValue(model);
                itemDecorations2 = model.getItemDecorations();
                content2 = model.getContent();
                searchDates2 = model.getSearchDates();
                groupPtc2 = model.getGroupPtc();
                searchMinPrice2 = model.getSearchMinPrice();
                findContentLabel2 = model.getFindContentLabel();
                if (this.mModelOnRunSearchClickedAndroidViewViewOnClickListener == null) {
                    this.mModelOnRunSearchClickedAndroidViewViewOnClickListener = new RunSearchClickListener();
                }
                RunSearchClickListener runSearchClickListener3 = this.mModelOnRunSearchClickedAndroidViewViewOnClickListener.setValue(model);
                searchTitle2 = searchTitle3;
                runSearchClickListener2 = runSearchClickListener3;
            } else {
                contentExpired = false;
                minPriceVisible = false;
                menuButtonVisible = false;
                groupIcon = null;
            }
            if ((dirtyFlags & 3) != 0) {
                ViewBindings.setRecyclerViewDecorations(this.content, itemDecorations2);
                RecyclerViewBindings.bindAdapterItems(this.content, content2, null);
                TextViewBindingAdapter.setText(this.dates, searchDates2);
                // contentExpired drives five views at once: this divider, mboundView7,
                // mboundView9, removeGroupLabel and runSearchLabel.
                ViewBindings.setViewVisible(this.expiredContainerDivider, contentExpired);
                this.mboundView3.setOnClickListener(menuButtonClickListener);
                ViewBindings.setViewVisible(this.mboundView3, menuButtonVisible);
                // mboundView4 is filled by SavedItemGroup's static helper from getGroupPtc().
                SavedItemGroup.setGroupPtcData(this.mboundView4, groupPtc2);
                ViewBindings.setViewVisible(this.mboundView7, contentExpired);
                ViewBindings.setViewVisible(this.mboundView9, contentExpired);
                TextViewBindingAdapter.setText(this.minPrice, searchMinPrice2);
                ViewBindings.setViewVisible(this.minPrice, minPriceVisible);
                ViewBindings.setViewVisible(this.removeGroupLabel, contentExpired);
                this.runSearchLabel.setOnClickListener(runSearchClickListener2);
                TextViewBindingAdapter.setText(this.runSearchLabel, findContentLabel2);
                ViewBindings.setViewVisible(this.runSearchLabel, contentExpired);
                TextViewBindingAdapter.setText(this.title, searchTitle2);
                // Runs after the plain setText, so whatever it writes to the title replaces the
                // text set just above.
                SavedItemGroup.setGroupTitleWithIcon(this.title, searchTitle2, groupIcon);
            }
            // Flag 2 is only set by invalidateAll, so the remove listener is attached once
            if ((dirtyFlags & 2) != 0) {
                this.removeGroupLabel.setOnClickListener(this.mCallback98);
            }
        }
    }

    /**
     * Overwrites any pending bits with 0x2, which still meets the mask 3 in executeBindings, so a
     * full rebind follows.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * There are no included bindings, so only this binding's own word counts.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Accepts only variable id 38, the id setModel announces; other ids return false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setModel((SavedItemGroup) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets 0x1, which is enough for the value block but not for the remove-listener block.
     */
    public void setModel(SavedItemGroup Model) {
        this.mModel = Model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * With zero local fields nothing is observed, so no change can mark this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only one callback exists (id 1, on removeGroupLabel), so the source id is not checked; with
     * no model the click is dropped.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        SavedItemGroup model = this.mModel;
        if ((model != null ? true : null) != null) {
            model.onRemoveClicked();
        }
    }

    private TripGroupHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives slots 6, 2, 8, 12, 13, 5, 11, 10 and 1 in its parameter order;
        // slots 0, 3, 4, 7 and 9 stay as private fields here.
        super(bindingComponent, root, 0, (RecyclerView) bindings[6], (TextView) bindings[2], (View) bindings[8], (Barrier) bindings[12], (View) bindings[13], (TextView) bindings[5], (TextView) bindings[11], (TextView) bindings[10], (TextView) bindings[1]);
        this.content.setTag(null);
        this.dates.setTag(null);
        this.expiredContainerDivider.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.minPrice.setTag(null);
        this.removeGroupLabel.setTag(null);
        this.runSearchLabel.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The single callback carries source id 1.
        this.mCallback98 = new ViewClickListener(this, 1);
        invalidateAll();
    }
}
