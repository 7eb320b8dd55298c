/*
 * Binds a package search form layout to a view model. Each LiveData the form shows is observed in
 * its own numbered slot, and a change there sets one bit in a shared dirty mask. Setting the view
 * model sets 0x800000 and a full invalidation sets 0x1000000; every per-property mask contains
 * both bits, so either one re-reads all properties. executeBindings takes and clears the mask
 * under the object lock, re-reads only the flagged properties, re-registers their observers and
 * then pushes the values into the views. Four clicks return through numbered callbacks to
 * view-model methods, and dates text changes are written back into the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Implements the click callback so the four ViewClickListener instances built in the constructor
 * can route clicks back here by source id. The superclass holds close, dates, destination,
 * optionsLabel, optionsTitle, origin, smarty and startSearch, and this class reaches them through
 * those fields. The views the superclass does not hold are kept in the private fields below.
 */
public class SearchFormBinding extends PackageSearchFormBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * No included layouts are passed to mapBindings, so the bindings array holds only this
     * layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Also null, so mapBindings gets no extra id-to-index table for this layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    /**
     * Its visibility follows viewModel.progressVisible (bit 0x80000) and is applied through
     * ViewBindings.setViewVisible.
     */
    private final android.widget.FrameLayout progressContainer;
    /**
     * It is shown and hidden together with dates, optionsLabel and optionsTitle; all four follow
     * viewModel.paramsVisible (bit 0x1000).
     */
    private final android.view.View divider;
    /**
     * It receives the view model's layout-change listener. The previous listener is kept in
     * mOldViewModelOnLayoutUpdateListener so the adapter can swap listeners rather than stack
     * them.
     */
    private final android.widget.LinearLayout originContainer;
    /**
     * Its visibility follows viewModel.errorVisible (bit 0x100000).
     */
    private final android.widget.TextView errorText;
    // variables
    private  android.view.View.OnLayoutChangeListener mOldViewModelOnLayoutUpdateListener;
    // listeners
    private final android.view.View.OnClickListener closeClickListener;
    /**
     * Source id 2: a click on dates calls viewModel.onDatesClick() when a view model is set.
     */
    private final android.view.View.OnClickListener datesClickListener;
    /**
     * Source id 3: attached to optionsLabel, it calls viewModel.onSearchOptionClick().
     */
    private final android.view.View.OnClickListener optionsClickListener;
    /**
     * Source id 4: attached to startSearch, it calls viewModel.onStartSearchClick().
     */
    private final android.view.View.OnClickListener startSearchClickListener;
    /**
     * Reverse half of the two-way binding on dates. It is installed through the text watcher in
     * executeBindings and copies the view's current text into viewModel.datesText. Writing that
     * value makes the LiveData in slot 16 notify this binding, which sets bit 0x10000 and
     * schedules a rebind of the dates text.
     */
    private InverseBindingListener datesTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of androidx.databinding.adapters.TextViewBindingAdapter.setText - Updates the TwoWay binding source when the target changes.
            String datesTextValue = TextViewBindingAdapter.getTextString(dates);
            // Reads mViewModel once into a local, so a view model swapped on another thread cannot
            // turn null between the check and the call.
            com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModelDatesTextGetValue = mViewModel;
            boolean viewModelDatesTextJavaLangObjectNull = false;
            boolean viewModelDatesTextGetValueInverseViewModelDatesTextNull = false;
            // Null-safe inverse listener support for "viewModel"
            viewModelDatesTextJavaLangObjectNull = (viewModelDatesTextGetValue != null);
            if (viewModelDatesTextJavaLangObjectNull) {
                // getDatesText() is declared to return MutableLiveData, which is what allows
                // setValue here. The same getter also feeds slot 16 in executeBindings.
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDatesTextValue = viewModelDatesTextGetValue.getDatesText();
                // Null-safe inverse listener support for "viewModel.datesText"
                viewModelDatesTextGetValueInverseViewModelDatesTextNull = (viewModelDatesTextValue != null);
                // A null datesText LiveData also ends the write-back without error.
                if (viewModelDatesTextGetValueInverseViewModelDatesTextNull) {

                    // Merged mutator call for "viewModel.datesText"
                    viewModelDatesTextValue.setValue(datesTextValue);
                }
            }
        }
    };
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with
     * 0x1000000. Each later read and write happens inside synchronized(this), and executeBindings
     * resets it to zero, so hasPendingBindings reports true exactly while it is non-zero.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point. mapBindings walks root and gathers 13 views into an array indexed by
     * binding index, with index 0 the root LinearLayout, and hands that array to the private
     * constructor.
     */
    public SearchFormBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13 /* numBindings */, sIncludes, sViewsWithIds));
    }
    /**
     * Stores the views from the bindings array, clears their tags, creates the click listeners and
     * schedules the first full bind. The listeners are created before invalidateAll, so they exist
     * when the first bind attaches them.
     */
    private SearchFormBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of observed LiveData slots, matching local field ids 0 through 22 in
        // onFieldChange. The eight casts hand the superclass its views, taken from binding indexes
        // 1, 6, 5, 8, 7, 4, 9 and 12 in that order.
        super(bindingComponent, root, 23
            , (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[6], (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[7], (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9], (android.widget.TextView) bindings[12]
            );
        // Tags are cleared once the views are mapped, first for the superclass views and then for
        // the local ones below.
        this.close.setTag(null);
        this.dates.setTag(null);
        this.destination.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressContainer = (android.widget.FrameLayout) bindings[10];
        this.progressContainer.setTag(null);
        this.divider = (android.view.View) bindings[11];
        this.divider.setTag(null);
        this.originContainer = (android.widget.LinearLayout) bindings[2];
        this.originContainer.setTag(null);
        this.errorText = (android.widget.TextView) bindings[3];
        this.errorText.setTag(null);
        this.optionsLabel.setTag(null);
        this.optionsTitle.setTag(null);
        this.origin.setTag(null);
        this.smarty.setTag(null);
        this.startSearch.setTag(null);
        // Tags root with this binding object so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        closeClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        // Each listener carries a fixed source id, like the close one on the line above with id 1.
        // That id is the sourceId switched on in _internalCallbackOnClick, so ids 1 to 4 must stay
        // in step with its cases.
        datesClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        optionsClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        startSearchClickListener = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        // Sets the full-bind flag and requests the first rebind. That rebind reads every property
        // and attaches the click listeners and the dates text watcher.
        invalidateAll();
    }

    /**
     * Marks everything stale by assigning 0x1000000 rather than or-ing it in. Discarding the older
     * bits loses nothing, because every per-property mask in executeBindings contains this bit.
     * The next pass therefore re-reads all 23 LiveData properties and the plain listener getters,
     * and re-attaches the listeners in the 0x1000000-only block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // requestRebind schedules executeBindings instead of running it here, so several changes
        // can collapse into one pass.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, including bits set by a LiveData
     * change after the last pass took its snapshot.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a layout variable by id; only id 86, the viewModel, is handled here. Any other id
     * returns false and changes nothing, which lets a caller tell that the variable does not
     * belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 86 is the id of the "viewModel" variable
            if (86 == variableId) {
                // The cast throws ClassCastException if an object of another type is passed under
                // id 86.
                setViewModel((com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Swaps the view model and sets bit 0x800000. Every per-property mask includes that bit, so
     * the next pass fetches each LiveData from the new object and re-registers each slot, which
     * replaces the observers on the old view model's LiveData.
     */
    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel ViewModel) {
        // Assigned before the lock is taken; executeBindings and the click handler each read it
        // once into a local.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000L;
        }
        // Notifies property-change listeners on this binding with the viewModel id, 86.
        notifyPropertyChanged(86);
        // A null view model is allowed. The next pass then registers null in every slot and binds
        // null values, or the unboxed defaults false and 0.
        super.requestRebind();
    }

    /**
     * Called when an observed LiveData in slot localFieldId changes. Each case sends the slot to a
     * handler that sets the matching dirty bit, which is 1L shifted left by the slot number. A
     * true return makes the base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0, scrollToTop, sets bit 0x1, which later drives
                // ViewBindings.setScrollToTop on smarty.
                return onChangeViewModelScrollToTop((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelOriginText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDestinationText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCloseIcon((androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat>) object, fieldId);
            case 4 :
                return onChangeViewModelDestinationIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelOriginHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelOriginTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelDatesIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelDatesTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelDestinationHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                // Slot 10 maps to bit 0x400 (1 << 10). If only the start button's visibility
                // changes, the next pass re-reads just that LiveData and touches only startSearch.
                return onChangeViewModelStartSearchButtonVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelDestinationHint((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 12 :
                return onChangeViewModelParamsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelDestinationLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onChangeViewModelSearchOptionsText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelOriginHintTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelDatesText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelSmartyVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelOriginLiveFocus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelProgressVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelErrorVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelOriginIconColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                // Slot 22 is the highest and uses bit 0x400000. The next two bits are already
                // taken by the view-model flag (0x800000) and the full-bind flag (0x1000000).
                return onChangeViewModelDestinationTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // For an unknown slot no bit is set and no rebind is requested.
        return false;
    }
    /**
     * Only fieldId 0 marks the bit; any other field id is ignored and returns false. Each handler
     * below has the same shape and differs only in the bit it sets.
     */
    private boolean onChangeViewModelScrollToTop(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScrollToTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 causes originText to be re-read and pushed into origin with setText.
     */
    private boolean onChangeViewModelOriginText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOriginText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 causes destinationText to be re-read for destination.
     */
    private boolean onChangeViewModelDestinationText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDestinationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the close icon drawable.
     */
    private boolean onChangeViewModelCloseIcon(androidx.lifecycle.MutableLiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> ViewModelCloseIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-tints the compound drawable of destination.
     */
    private boolean onChangeViewModelDestinationIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 updates the hint resource of origin.
     */
    private boolean onChangeViewModelOriginHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 updates the text color of origin, unboxed so that null becomes 0.
     */
    private boolean onChangeViewModelOriginTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 re-tints the compound drawable of dates.
     */
    private boolean onChangeViewModelDatesIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 updates the text color of dates.
     */
    private boolean onChangeViewModelDatesTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDatesTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 updates the hint color of destination.
     */
    private boolean onChangeViewModelDestinationHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 updates the visibility of startSearch.
     */
    private boolean onChangeViewModelStartSearchButtonVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStartSearchButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 updates the hint resource of destination.
     */
    private boolean onChangeViewModelDestinationHint(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 shows or hides dates, divider, optionsLabel and optionsTitle at once.
     */
    private boolean onChangeViewModelParamsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelParamsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 re-applies focus to destination.
     */
    private boolean onChangeViewModelDestinationLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelDestinationLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 updates the text of optionsLabel.
     */
    private boolean onChangeViewModelSearchOptionsText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSearchOptionsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 updates the hint color of origin.
     */
    private boolean onChangeViewModelOriginHintTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginHintTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 re-reads datesText. This path is also reached after datesTextAttrChanged writes
     * the typed value back.
     */
    private boolean onChangeViewModelDatesText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDatesText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 updates the visibility of smarty.
     */
    private boolean onChangeViewModelSmartyVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSmartyVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 re-applies focus to origin.
     */
    private boolean onChangeViewModelOriginLiveFocus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOriginLiveFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 updates the visibility of progressContainer.
     */
    private boolean onChangeViewModelProgressVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelProgressVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100000 updates the visibility of errorText.
     */
    private boolean onChangeViewModelErrorVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200000 re-tints the compound drawable of origin.
     */
    private boolean onChangeViewModelOriginIconColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOriginIconColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400000 updates the text color of destination.
     */
    private boolean onChangeViewModelDestinationTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelDestinationTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }


    /**
     * Receives clicks from the four ViewClickListener instances, keyed by the id each one was
     * built with. Every case reads mViewModel once into a local, does nothing when it is null and
     * otherwise calls one view-model method. An id outside 1 to 4 falls through the switch with no
     * effect.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 comes from the close view.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModel = mViewModel;


                // A click that arrives before a view model is set, or after it has been cleared to
                // null, is ignored.
                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onCloseClick();
                }
                break;
            }
            // Source id 2 comes from the dates view.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onDatesClick();
                }
                break;
            }
            // Source id 3 comes from optionsLabel.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onSearchOptionClick();
                }
                break;
            }
            // Source id 4 comes from startSearch.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel != null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onStartSearchClick();
                }
                break;
            }
        }
    }
    /**
     * Runs one binding pass in two phases. First, for each property whose mask hits the snapshot,
     * it fetches the LiveData, re-registers it in its slot and reads its value into a local. Then
     * it applies the locals to the views under the same masks. For example, a change to originText
     * alone leaves 0x2, so only slot 1 is re-read and only origin's setText runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step matters. A LiveData change that lands
        // during this pass sets a fresh bit and triggers another pass, instead of being wiped out
        // by a later reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormViewModel viewModel = mViewModel;
        // viewModel.scrollToTop.getValue()
        boolean scrollToTopValue = false;
        // viewModel.originText.getValue()
        java.lang.String originTextValue = null;
        // viewModel.onListTouchListener
        android.view.View.OnTouchListener viewModelOnListTouchListener = null;
        // viewModel.onLayoutUpdateListener
        android.view.View.OnLayoutChangeListener viewModelOnLayoutUpdateListener = null;
        // viewModel.smartyAdapter
        com.pelratra.android.smarty.SmartyAdapter viewModelSmartyAdapter = null;
        // viewModel.onDestinationFocusChange
        android.view.View.OnFocusChangeListener viewModelOnDestinationFocusChange = null;
        // viewModel.onOriginFocusChange
        android.view.View.OnFocusChangeListener viewModelOnOriginFocusChange = null;
        // viewModel.destinationText.getValue()
        java.lang.String destinationTextValue = null;
        // viewModel.closeIcon.getValue()
        androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat closeIconValue = null;
        // viewModel.destinationIconColor.getValue()
        java.lang.Integer destinationIconColorValue = null;
        // viewModel.originHint.getValue()
        java.lang.Integer originHintValue = null;
        // viewModel.originTextColor.getValue()
        int originTextColorValue = 0;
        // viewModel.datesIconColor.getValue()
        java.lang.Integer datesIconColorValue = null;
        // viewModel.datesTextColor.getValue()
        int datesTextColorValue = 0;
        // viewModel.destinationHintTextColor.getValue()
        java.lang.Integer destinationHintTextColorValue = null;
        // viewModel.startSearchButtonVisible.getValue()
        java.lang.Boolean startSearchButtonVisibleValue = null;
        // viewModel.destinationHint.getValue()
        java.lang.Integer destinationHintValue = null;
        // viewModel.paramsVisible.getValue()
        java.lang.Boolean paramsVisibleValue = null;
        // viewModel.destinationLiveFocus.getValue()
        boolean destinationLiveFocusValue = false;
        // viewModel.searchOptionsText.getValue()
        java.lang.String searchOptionsTextValue = null;
        // viewModel.originHintTextColor.getValue()
        java.lang.Integer originHintTextColorValue = null;
        // viewModel.datesText.getValue()
        java.lang.String datesTextValue = null;
        // viewModel.smartyVisible.getValue()
        java.lang.Boolean smartyVisibleValue = null;
        // viewModel.originLiveFocus.getValue()
        boolean originLiveFocusValue = false;
        // viewModel.progressVisible.getValue()
        java.lang.Boolean progressVisibleValue = null;
        // viewModel.errorVisible.getValue()
        java.lang.Boolean errorVisibleValue = null;
        // viewModel.originIconColor.getValue()
        java.lang.Integer originIconColorValue = null;
        // viewModel.destinationTextColor.getValue()
        int destinationTextColorValue = 0;

        // 0x1ffffff covers bits 0 to 24, so the read phase runs whenever any bit is dirty.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Each mask is the property's own bit plus 0x1800000, the view-model and full-bind
            // bits. For example, 0x1800001 matches a scrollToTop change, a new view model or
            // invalidateAll.
            if ((dirtyFlags & 0x1800001L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelScrollToTop = null;

                    if (viewModel != null) {
                        // read viewModel.scrollToTop
                        viewModelScrollToTop = viewModel.getScrollToTop();
                    }
                    // Registration runs even when the LiveData is null, so the slot drops any
                    // observer left from a previous view model. It comes before the read so that
                    // later changes to this LiveData reach onFieldChange.
                    updateLiveDataRegistration(0, viewModelScrollToTop);


                    // read viewModel.scrollToTop.getValue()
                    scrollToTopValue = ViewDataBinding.safeUnbox(viewModelScrollToTop != null ? viewModelScrollToTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelOriginText = null;

                    if (viewModel != null) {
                        // read viewModel.originText
                        viewModelOriginText = viewModel.getOriginText();
                    }
                    updateLiveDataRegistration(1, viewModelOriginText);


                    // A null LiveData leaves originTextValue null for the setText call in the
                    // apply phase.
                    if (viewModelOriginText != null) {
                        // read viewModel.originText.getValue()
                        originTextValue = viewModelOriginText.getValue();
                    }
            }
            // These five are plain getters rather than LiveData, so no slot observes them. A new
            // value from them is picked up only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x1800000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onListTouchListener
                        viewModelOnListTouchListener = viewModel.getOnListTouchListener();
                        // read viewModel.onLayoutUpdateListener
                        viewModelOnLayoutUpdateListener = viewModel.onLayoutUpdateListener();
                        // read viewModel.smartyAdapter
                        viewModelSmartyAdapter = viewModel.getSmartyAdapter();
                        // read viewModel.onDestinationFocusChange
                        viewModelOnDestinationFocusChange = viewModel.getOnDestinationFocusChange();
                        // read viewModel.onOriginFocusChange
                        viewModelOnOriginFocusChange = viewModel.getOnOriginFocusChange();
                    }
            }
            // Mask 0x1800004 is the destinationText bit plus the two high bits.
            if ((dirtyFlags & 0x1800004L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDestinationText = null;

                    if (viewModel != null) {
                        // read viewModel.destinationText
                        viewModelDestinationText = viewModel.getDestinationText();
                    }
                    updateLiveDataRegistration(2, viewModelDestinationText);


                    if (viewModelDestinationText != null) {
                        // read viewModel.destinationText.getValue()
                        destinationTextValue = viewModelDestinationText.getValue();
                    }
            }
            // The close icon value stays null when either the view model or its LiveData is
            // missing.
            if ((dirtyFlags & 0x1800008L) != 0) {
                    androidx.lifecycle.LiveData<androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat> viewModelCloseIcon = null;

                    if (viewModel != null) {
                        // read viewModel.closeIcon
                        viewModelCloseIcon = viewModel.getCloseIcon();
                    }
                    updateLiveDataRegistration(3, viewModelCloseIcon);


                    if (viewModelCloseIcon != null) {
                        // read viewModel.closeIcon.getValue()
                        closeIconValue = viewModelCloseIcon.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationIconColor = null;

                    if (viewModel != null) {
                        // read viewModel.destinationIconColor
                        viewModelDestinationIconColor = viewModel.getDestinationIconColor();
                    }
                    updateLiveDataRegistration(4, viewModelDestinationIconColor);


                    if (viewModelDestinationIconColor != null) {
                        // read viewModel.destinationIconColor.getValue()
                        destinationIconColorValue = viewModelDestinationIconColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelOriginHint = null;

                    if (viewModel != null) {
                        // read viewModel.originHint
                        viewModelOriginHint = viewModel.getOriginHint();
                    }
                    updateLiveDataRegistration(5, viewModelOriginHint);


                    if (viewModelOriginHint != null) {
                        // read viewModel.originHint.getValue()
                        originHintValue = viewModelOriginHint.getValue();
                    }
            }
            // Color ids are unboxed with safeUnbox, so a null LiveData or a null value becomes 0
            // before setTextColorId runs.
            if ((dirtyFlags & 0x1800040L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelOriginTextColor = null;

                    if (viewModel != null) {
                        // read viewModel.originTextColor
                        viewModelOriginTextColor = viewModel.getOriginTextColor();
                    }
                    updateLiveDataRegistration(6, viewModelOriginTextColor);


                    // read viewModel.originTextColor.getValue()
                    originTextColorValue = ViewDataBinding.safeUnbox(viewModelOriginTextColor != null ? viewModelOriginTextColor.getValue() : null);
            }
            // The icon tint stays boxed, so a null value reaches setCompoundDrawableTintResId
            // unchanged.
            if ((dirtyFlags & 0x1800080L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesIconColor = null;

                    if (viewModel != null) {
                        // read viewModel.datesIconColor
                        viewModelDatesIconColor = viewModel.getDatesIconColor();
                    }
                    updateLiveDataRegistration(7, viewModelDatesIconColor);


                    if (viewModelDatesIconColor != null) {
                        // read viewModel.datesIconColor.getValue()
                        datesIconColorValue = viewModelDatesIconColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDatesTextColor = null;

                    if (viewModel != null) {
                        // read viewModel.datesTextColor
                        viewModelDatesTextColor = viewModel.getDatesTextColor();
                    }
                    updateLiveDataRegistration(8, viewModelDatesTextColor);


                    // read viewModel.datesTextColor.getValue()
                    datesTextColorValue = ViewDataBinding.safeUnbox(viewModelDatesTextColor != null ? viewModelDatesTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationHintTextColor = null;

                    if (viewModel != null) {
                        // read viewModel.destinationHintTextColor
                        viewModelDestinationHintTextColor = viewModel.getDestinationHintTextColor();
                    }
                    updateLiveDataRegistration(9, viewModelDestinationHintTextColor);


                    if (viewModelDestinationHintTextColor != null) {
                        // read viewModel.destinationHintTextColor.getValue()
                        destinationHintTextColorValue = viewModelDestinationHintTextColor.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartSearchButtonVisible = null;

                    if (viewModel != null) {
                        // read viewModel.startSearchButtonVisible
                        viewModelStartSearchButtonVisible = viewModel.getStartSearchButtonVisible();
                    }
                    updateLiveDataRegistration(10, viewModelStartSearchButtonVisible);


                    if (viewModelStartSearchButtonVisible != null) {
                        // read viewModel.startSearchButtonVisible.getValue()
                        startSearchButtonVisibleValue = viewModelStartSearchButtonVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationHint = null;

                    if (viewModel != null) {
                        // read viewModel.destinationHint
                        viewModelDestinationHint = viewModel.getDestinationHint();
                    }
                    updateLiveDataRegistration(11, viewModelDestinationHint);


                    if (viewModelDestinationHint != null) {
                        // read viewModel.destinationHint.getValue()
                        destinationHintValue = viewModelDestinationHint.getValue();
                    }
            }
            // paramsVisible stays a boxed Boolean, so null is passed as is to setViewVisible for
            // all four views.
            if ((dirtyFlags & 0x1801000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelParamsVisible = null;

                    if (viewModel != null) {
                        // read viewModel.paramsVisible
                        viewModelParamsVisible = viewModel.getParamsVisible();
                    }
                    updateLiveDataRegistration(12, viewModelParamsVisible);


                    if (viewModelParamsVisible != null) {
                        // read viewModel.paramsVisible.getValue()
                        paramsVisibleValue = viewModelParamsVisible.getValue();
                    }
            }
            // Focus flags are unboxed, so a missing value becomes false for setFocus.
            if ((dirtyFlags & 0x1802000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDestinationLiveFocus = null;

                    if (viewModel != null) {
                        // read viewModel.destinationLiveFocus
                        viewModelDestinationLiveFocus = viewModel.getDestinationLiveFocus();
                    }
                    updateLiveDataRegistration(13, viewModelDestinationLiveFocus);


                    // read viewModel.destinationLiveFocus.getValue()
                    destinationLiveFocusValue = ViewDataBinding.safeUnbox(viewModelDestinationLiveFocus != null ? viewModelDestinationLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelSearchOptionsText = null;

                    if (viewModel != null) {
                        // read viewModel.searchOptionsText
                        viewModelSearchOptionsText = viewModel.getSearchOptionsText();
                    }
                    updateLiveDataRegistration(14, viewModelSearchOptionsText);


                    if (viewModelSearchOptionsText != null) {
                        // read viewModel.searchOptionsText.getValue()
                        searchOptionsTextValue = viewModelSearchOptionsText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelOriginHintTextColor = null;

                    if (viewModel != null) {
                        // read viewModel.originHintTextColor
                        viewModelOriginHintTextColor = viewModel.getOriginHintTextColor();
                    }
                    updateLiveDataRegistration(15, viewModelOriginHintTextColor);


                    if (viewModelOriginHintTextColor != null) {
                        // read viewModel.originHintTextColor.getValue()
                        originHintTextColorValue = viewModelOriginHintTextColor.getValue();
                    }
            }
            // datesText is re-read on bit 0x10000 or the high bits. A value written back by the
            // inverse listener arrives here through slot 16.
            if ((dirtyFlags & 0x1810000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelDatesText = null;

                    if (viewModel != null) {
                        // read viewModel.datesText
                        viewModelDatesText = viewModel.getDatesText();
                    }
                    updateLiveDataRegistration(16, viewModelDatesText);


                    if (viewModelDatesText != null) {
                        // read viewModel.datesText.getValue()
                        datesTextValue = viewModelDatesText.getValue();
                    }
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSmartyVisible = null;

                    if (viewModel != null) {
                        // read viewModel.smartyVisible
                        viewModelSmartyVisible = viewModel.getSmartyVisible();
                    }
                    updateLiveDataRegistration(17, viewModelSmartyVisible);


                    if (viewModelSmartyVisible != null) {
                        // read viewModel.smartyVisible.getValue()
                        smartyVisibleValue = viewModelSmartyVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOriginLiveFocus = null;

                    if (viewModel != null) {
                        // read viewModel.originLiveFocus
                        viewModelOriginLiveFocus = viewModel.getOriginLiveFocus();
                    }
                    updateLiveDataRegistration(18, viewModelOriginLiveFocus);


                    // read viewModel.originLiveFocus.getValue()
                    originLiveFocusValue = ViewDataBinding.safeUnbox(viewModelOriginLiveFocus != null ? viewModelOriginLiveFocus.getValue() : null);
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible = null;

                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    updateLiveDataRegistration(19, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.getValue()
                        progressVisibleValue = viewModelProgressVisible.getValue();
                    }
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelErrorVisible = null;

                    if (viewModel != null) {
                        // read viewModel.errorVisible
                        viewModelErrorVisible = viewModel.getErrorVisible();
                    }
                    updateLiveDataRegistration(20, viewModelErrorVisible);


                    if (viewModelErrorVisible != null) {
                        // read viewModel.errorVisible.getValue()
                        errorVisibleValue = viewModelErrorVisible.getValue();
                    }
            }
            // Mask 0x1a00000 is 0x200000 + 0x800000 + 0x1000000.
            if ((dirtyFlags & 0x1a00000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelOriginIconColor = null;

                    if (viewModel != null) {
                        // read viewModel.originIconColor
                        viewModelOriginIconColor = viewModel.getOriginIconColor();
                    }
                    updateLiveDataRegistration(21, viewModelOriginIconColor);


                    if (viewModelOriginIconColor != null) {
                        // read viewModel.originIconColor.getValue()
                        originIconColorValue = viewModelOriginIconColor.getValue();
                    }
            }
            // Mask 0x1c00000 is 0x400000 + 0x800000 + 0x1000000.
            if ((dirtyFlags & 0x1c00000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelDestinationTextColor = null;

                    if (viewModel != null) {
                        // read viewModel.destinationTextColor
                        viewModelDestinationTextColor = viewModel.getDestinationTextColor();
                    }
                    updateLiveDataRegistration(22, viewModelDestinationTextColor);


                    // read viewModel.destinationTextColor.getValue()
                    destinationTextColorValue = ViewDataBinding.safeUnbox(viewModelDestinationTextColor != null ? viewModelDestinationTextColor.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1000000L) != 0) {
            // api target 1

            this.close.setOnClickListener(closeClickListener);
            // Only a full bind attaches the click listeners, including close on the line above,
            // and the dates text watcher. The listener objects are final, so setViewModel alone
            // does not re-run this block.
            this.dates.setOnClickListener(datesClickListener);
            // The three nulls leave the before, on and after callbacks unset. Only
            // datesTextAttrChanged is supplied, so text changes in dates flow back through it.
            TextViewBindingAdapter.setTextWatcher(this.dates, null, null, null, datesTextAttrChanged);
            this.optionsLabel.setOnClickListener(optionsClickListener);
            this.startSearch.setOnClickListener(startSearchClickListener);
        }
        // closeIconValue may be null when no view model or icon is set, and it is passed on as is.
        if ((dirtyFlags & 0x1800008L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageDrawable(this.close, closeIconValue);
        }
        // setText is the forward half of the two-way binding; datesTextAttrChanged is the reverse
        // half.
        if ((dirtyFlags & 0x1810000L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.dates, datesTextValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.dates, datesIconColorValue);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.dates, datesTextColorValue);
        }
        // One boxed paramsVisible value drives all four views, so they show and hide together.
        if ((dirtyFlags & 0x1801000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.dates, paramsVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.divider, paramsVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsLabel, paramsVisibleValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.optionsTitle, paramsVisibleValue);
        }
        if ((dirtyFlags & 0x1800004L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.destination, destinationTextValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.destination, destinationIconColorValue);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.destination, destinationLiveFocusValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.destination, destinationHintTextColorValue);
        }
        // Listeners from the plain getters are applied only on a view-model change or a full bind.
        // The layout-change adapter receives the previous listener so it can remove it before
        // adding the new one.
        if ((dirtyFlags & 0x1800000L) != 0) {
            // api target 1

            this.destination.setOnFocusChangeListener(viewModelOnDestinationFocusChange);
            ViewBindingAdapter.setOnLayoutChangeListener(this.originContainer, mOldViewModelOnLayoutUpdateListener, viewModelOnLayoutUpdateListener);
            this.origin.setOnFocusChangeListener(viewModelOnOriginFocusChange);
            com.pelratra.android.appbase.binding2.ViewBindings.setOnTouchListener(this.smarty, viewModelOnListTouchListener);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.smarty, viewModelSmartyAdapter);
        }
        if ((dirtyFlags & 0x1c00000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.destination, destinationTextColorValue);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.destination, destinationHintValue);
        }
        // A progress change alone (0x80000) touches only progressContainer.
        if ((dirtyFlags & 0x1880000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.progressContainer, progressVisibleValue);
        }
        // An error change alone (0x100000) touches only errorText.
        if ((dirtyFlags & 0x1900000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.errorText, errorVisibleValue);
        }
        // The text of optionsLabel follows searchOptionsText (bit 0x4000).
        if ((dirtyFlags & 0x1804000L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.optionsLabel, searchOptionsTextValue);
        }
        // The text of origin follows originText (bit 0x2).
        if ((dirtyFlags & 0x1800002L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.origin, originTextValue);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setCompoundDrawableTintResId(this.origin, originIconColorValue);
        }
        if ((dirtyFlags & 0x1840000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setFocus(this.origin, originLiveFocusValue);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintColorResId(this.origin, originHintTextColorValue);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.origin, originTextColorValue);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.TextViewBindings.setHintResId(this.origin, originHintValue);
        }
        // The unboxed scrollToTop value is false when no LiveData or value is present.
        if ((dirtyFlags & 0x1800001L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setScrollToTop(this.smarty, scrollToTopValue);
        }
        // The visibility of smarty follows smartyVisible (bit 0x20000).
        if ((dirtyFlags & 0x1820000L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.smarty, smartyVisibleValue);
        }
        // The visibility of startSearch follows startSearchButtonVisible (bit 0x400).
        if ((dirtyFlags & 0x1800400L) != 0) {
            // api target 1

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startSearch, startSearchButtonVisibleValue);
        }
        // Stored after the adapter call above, so that call still received the earlier listener as
        // the old one.
        if ((dirtyFlags & 0x1800000L) != 0) {
            // remember the listener so it can be removed on the next rebind

                mOldViewModelOnLayoutUpdateListener = viewModelOnLayoutUpdateListener;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.scrollToTop
        flag 1 (0x2L): viewModel.originText
        flag 2 (0x4L): viewModel.destinationText
        flag 3 (0x8L): viewModel.closeIcon
        flag 4 (0x10L): viewModel.destinationIconColor
        flag 5 (0x20L): viewModel.originHint
        flag 6 (0x40L): viewModel.originTextColor
        flag 7 (0x80L): viewModel.datesIconColor
        flag 8 (0x100L): viewModel.datesTextColor
        flag 9 (0x200L): viewModel.destinationHintTextColor
        flag 10 (0x400L): viewModel.startSearchButtonVisible
        flag 11 (0x800L): viewModel.destinationHint
        flag 12 (0x1000L): viewModel.paramsVisible
        flag 13 (0x2000L): viewModel.destinationLiveFocus
        flag 14 (0x4000L): viewModel.searchOptionsText
        flag 15 (0x8000L): viewModel.originHintTextColor
        flag 16 (0x10000L): viewModel.datesText
        flag 17 (0x20000L): viewModel.smartyVisible
        flag 18 (0x40000L): viewModel.originLiveFocus
        flag 19 (0x80000L): viewModel.progressVisible
        flag 20 (0x100000L): viewModel.errorVisible
        flag 21 (0x200000L): viewModel.originIconColor
        flag 22 (0x400000L): viewModel.destinationTextColor
        flag 23 (0x800000L): viewModel
        flag 24 (0x1000000L): null
    flag mapping end*/
}
