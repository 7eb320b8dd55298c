/*
 * Binds an AirportsViewModel to the airports profile screen: the home airport's text and start
 * icon, a loading layout, a sign-in section, two lists with their adapters, and several views
 * whose visibility follows Boolean LiveData. Eight LiveData values are observed in slots 0 to 7. A
 * change in slot i reaches onFieldChange, which sets dirty bit 1<<i; setViewModel sets 0x100 and
 * invalidateAll sets 0x200. executeBindings takes and clears the bits, then re-reads and rewrites
 * only the values whose mask matches. Every mask contains 0x300, so a new view model or a full
 * invalidation refreshes everything, while a single LiveData change touches only its own views.
 */
package com.pelratra.android.databinding;

import android.view.View;

import com.pelratra.android.checkfelix.R;

public class ProfileAirportsBinding extends AirportsFragmentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no bound expressions. The number paired with each id is that view's
     * slot in the bindings array, after the slots used by bound views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvPageDescription, 11);
        sViewsWithIds.put(R.id.homeAirportTitle, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.secondaryAirportsBarrier, 14);
    }
    // views
    private final androidx.core.widget.NestedScrollView mboundView0;
    private final com.pelratra.android.appbase.views.LoadingLayout mboundView10;
    private final android.widget.Button mboundView4;
    // listeners
    private HomeAirportClickListener mViewModelHomeAirportClickAndroidViewViewOnClickListener;
    private SecondaryAirportsSearchClickListener mViewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListener;
    private SignInClickListener mViewModelSignInClickAndroidViewViewOnClickListener;

    public ProfileAirportsBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // 15 is the slot count, indices 0 to 14, covering the bound views and the four id-only
        // views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ProfileAirportsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData slots, matching cases 0 to 7 in onFieldChange and
        // the updateLiveDataRegistration calls in executeBindings. The remaining arguments pass
        // views by slot index to the parent's fields.
        super(bindingComponent, root, 8
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            );
        // The root, the loading layout and the sign-in button are private to this class because
        // only its bindings write to them.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (com.pelratra.android.appbase.views.LoadingLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        this.rvSecondaryAirports.setTag(null);
        this.rvSuggestedAirports.setTag(null);
        this.secondaryAirportRelated.setTag(null);
        this.secondaryAirportsSearchView.setTag(null);
        this.secondaryAirportsTitle.setTag(null);
        this.signInLayout.setTag(null);
        this.suggestedAirportsTitle.setTag(null);
        this.tvHomeAirport.setTag(null);
        setRootTag(root);
        // Called last, after every view is assigned, because the rebind it requests writes to
        // them. It replaces the all-ones initial flags with 0x200, which matches every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough: 0x200 alone already matches every block, so any
                // other pending bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 86 is the viewModel variable id, the same one notifyPropertyChanged uses in
        // setViewModel; any other id returns false.
        if (86 == variableId) {
            setViewModel((com.pelratra.android.profile.airports.AirportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable com.pelratra.android.profile.airports.AirportsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every mask, so the next pass re-reads all eight LiveData from the new
            // instance, moves each observer to it, and rebinds the listeners and adapters.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, so case i must stay paired
        // with registration index i in executeBindings; the casts depend on that pairing. Unknown
        // slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHomeAirportText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSignInButtonLayoutVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelSecondaryAirportsVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOnlySignedInViewsVisibility((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingViewVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelSuggestedAirportsVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelHomeAirportDrawableStart((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelSuggestedAirportsTitleVisibility((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHomeAirportText(androidx.lifecycle.LiveData<java.lang.String> ViewModelHomeAirportText, int fieldId) {
        // Only a notification with field id 0 sets the bit and returns true; other ids are
        // ignored. For example, when homeAirportText emits, the dirty bits become 0x1. The next
        // pass then rewrites only tvHomeAirport's text, since 0x1 & 0x301 is nonzero while 0x1 &
        // 0x300 and 0x1 & 0x340 are zero.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSignInButtonLayoutVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSignInButtonLayoutVisible, int fieldId) {
        // Bit 0x2 leads only to signInLayout's visibility being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryAirportsVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondaryAirportsVisible, int fieldId) {
        // Bit 0x4 leads only to secondaryAirportRelated's visibility being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelOnlySignedInViewsVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelOnlySignedInViewsVisibility, int fieldId) {
        // Bit 0x8 drives three views at once: the secondary airports list, its search view and its
        // title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        // Bit 0x10 leads only to the loading layout's visibility being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirportsVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsVisibility, int fieldId) {
        // Bit 0x20 leads only to the suggested airports list's visibility being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHomeAirportDrawableStart(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelHomeAirportDrawableStart, int fieldId) {
        // Bit 0x40 only redraws tvHomeAirport's start icon; its text is left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirportsTitleVisibility(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSuggestedAirportsTitleVisibility, int fieldId) {
        // Bit 0x80 leads only to suggestedAirportsTitle's visibility being rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a LiveData change that arrives mid-pass sets
            // fresh bits for another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHomeAirportTextJavaLangStringNull = null;
        java.lang.Boolean viewModelSignInButtonLayoutVisibleLiveDataValue = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.airports.SuggestedAirportItem> viewModelSuggestedSecondaryAirportsAdapter = null;
        com.pelratra.android.profile.airports.AirportsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelSecondaryAirportsVisibleLiveDataValue = null;
        android.view.View.OnClickListener viewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListenerValue = null;
        java.lang.Boolean viewModelSuggestedAirportsVisibilityLiveDataValue = null;
        android.view.View.OnClickListener viewModelHomeAirportClickAndroidViewViewOnClickListenerValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelHomeAirportText = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondaryAirportsVisibleLiveData = null;
        java.lang.Boolean viewModelOnlySignedInViewsVisibilityViewVISIBLEViewGONE = null;
        java.lang.Boolean viewModelSuggestedAirportsTitleVisibilityLiveDataValue = null;
        java.lang.Boolean viewModelLoadingViewVisibilityLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuggestedAirportsVisibilityLiveData = null;
        android.view.View.OnClickListener viewModelSignInClickAndroidViewViewOnClickListenerValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSignInButtonLayoutVisibleLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelHomeAirportDrawableStartLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoadingViewVisibilityLiveData = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSuggestedAirportsTitleVisibilityLiveData = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelOnlySignedInViewsVisibility = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.profile.airports.AirportRowItem> viewModelSecondaryAirportsAdapter = null;
        java.lang.Integer viewModelHomeAirportDrawableStart = null;

        // Each LiveData block follows one pattern: on its own bit or on 0x300, fetch the LiveData
        // from the view model, register it in its slot, then read its current value. With a null
        // view model the LiveData stays null, that null is registered in the slot, and the value
        // passed on is null.
        if ((dirtyFlags & 0x301L) != 0) {



                if (viewModel != null) {
                    // read viewModel.homeAirportText
                    viewModelHomeAirportText = viewModel.getHomeAirportText();
                }
                // Registering here rather than in setViewModel means a new view model's LiveData
                // takes over slot 0 in the same pass that reads it.
                updateLiveDataRegistration(0, viewModelHomeAirportText);


                if (viewModelHomeAirportText != null) {
                    // read viewModel.homeAirportText.getValue()
                    viewModelHomeAirportTextJavaLangStringNull = viewModelHomeAirportText.getValue();
                }
        }
        if ((dirtyFlags & 0x302L) != 0) {



                if (viewModel != null) {
                    // read viewModel.signInButtonLayoutVisible
                    viewModelSignInButtonLayoutVisibleLiveData = viewModel.getSignInButtonLayoutVisible();
                }
                updateLiveDataRegistration(1, viewModelSignInButtonLayoutVisibleLiveData);


                if (viewModelSignInButtonLayoutVisibleLiveData != null) {
                    // read viewModel.signInButtonLayoutVisible.getValue()
                    viewModelSignInButtonLayoutVisibleLiveDataValue = viewModelSignInButtonLayoutVisibleLiveData.getValue();
                }
        }
        // Adapters and listeners have no dirty bit of their own, so they change only when the view
        // model is set or everything is invalidated.
        if ((dirtyFlags & 0x300L) != 0) {



                if (viewModel != null) {
                    // read viewModel.suggestedSecondaryAirportsAdapter
                    viewModelSuggestedSecondaryAirportsAdapter = viewModel.getSuggestedSecondaryAirportsAdapter();
                    // read viewModel.secondaryAirportsAdapter
                    viewModelSecondaryAirportsAdapter = viewModel.getSecondaryAirportsAdapter();
                }

                // Each listener object is built on first use and kept. Later passes only retarget
                // it through setValue, which returns null when the view model is null.
                if ((dirtyFlags & 0x300L) != 0) {
                    if(viewModel != null) {
                        // read (viewModel::signInClick)
                        viewModelSignInClickAndroidViewViewOnClickListenerValue = (((mViewModelSignInClickAndroidViewViewOnClickListener == null) ? (mViewModelSignInClickAndroidViewViewOnClickListener = new SignInClickListener()) : mViewModelSignInClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if(viewModel != null) {
                        // read (viewModel::secondaryAirportsSearchViewClick)
                        viewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListenerValue = (((mViewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListener == null) ? (mViewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListener = new SecondaryAirportsSearchClickListener()) : mViewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                    if(viewModel != null) {
                        // read (viewModel::homeAirportClick)
                        viewModelHomeAirportClickAndroidViewViewOnClickListenerValue = (((mViewModelHomeAirportClickAndroidViewViewOnClickListener == null) ? (mViewModelHomeAirportClickAndroidViewViewOnClickListener = new HomeAirportClickListener()) : mViewModelHomeAirportClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
                }
        }
        if ((dirtyFlags & 0x304L) != 0) {



                if (viewModel != null) {
                    // read viewModel.secondaryAirportsVisible
                    viewModelSecondaryAirportsVisibleLiveData = viewModel.getSecondaryAirportsVisible();
                }
                updateLiveDataRegistration(2, viewModelSecondaryAirportsVisibleLiveData);


                if (viewModelSecondaryAirportsVisibleLiveData != null) {
                    // read viewModel.secondaryAirportsVisible.getValue()
                    viewModelSecondaryAirportsVisibleLiveDataValue = viewModelSecondaryAirportsVisibleLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x308L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onlySignedInViewsVisibility
                    viewModelOnlySignedInViewsVisibility = viewModel.getOnlySignedInViewsVisibility();
                }
                updateLiveDataRegistration(3, viewModelOnlySignedInViewsVisibility);


                if (viewModelOnlySignedInViewsVisibility != null) {
                    // read viewModel.onlySignedInViewsVisibility.getValue()
                    viewModelOnlySignedInViewsVisibilityViewVISIBLEViewGONE = viewModelOnlySignedInViewsVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x310L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loadingViewVisibility
                    viewModelLoadingViewVisibilityLiveData = viewModel.getLoadingViewVisibility();
                }
                updateLiveDataRegistration(4, viewModelLoadingViewVisibilityLiveData);


                if (viewModelLoadingViewVisibilityLiveData != null) {
                    // read viewModel.loadingViewVisibility.getValue()
                    viewModelLoadingViewVisibilityLiveDataValue = viewModelLoadingViewVisibilityLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x320L) != 0) {



                if (viewModel != null) {
                    // read viewModel.suggestedAirportsVisibility
                    viewModelSuggestedAirportsVisibilityLiveData = viewModel.getSuggestedAirportsVisibility();
                }
                updateLiveDataRegistration(5, viewModelSuggestedAirportsVisibilityLiveData);


                if (viewModelSuggestedAirportsVisibilityLiveData != null) {
                    // read viewModel.suggestedAirportsVisibility.getValue()
                    viewModelSuggestedAirportsVisibilityLiveDataValue = viewModelSuggestedAirportsVisibilityLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x340L) != 0) {



                if (viewModel != null) {
                    // read viewModel.homeAirportDrawableStart
                    viewModelHomeAirportDrawableStartLiveData = viewModel.getHomeAirportDrawableStart();
                }
                updateLiveDataRegistration(6, viewModelHomeAirportDrawableStartLiveData);


                if (viewModelHomeAirportDrawableStartLiveData != null) {
                    // read viewModel.homeAirportDrawableStart.getValue()
                    viewModelHomeAirportDrawableStart = viewModelHomeAirportDrawableStartLiveData.getValue();
                }
        }
        if ((dirtyFlags & 0x380L) != 0) {



                if (viewModel != null) {
                    // read viewModel.suggestedAirportsTitleVisibility
                    viewModelSuggestedAirportsTitleVisibilityLiveData = viewModel.getSuggestedAirportsTitleVisibility();
                }
                updateLiveDataRegistration(7, viewModelSuggestedAirportsTitleVisibilityLiveData);


                if (viewModelSuggestedAirportsTitleVisibilityLiveData != null) {
                    // read viewModel.suggestedAirportsTitleVisibility.getValue()
                    viewModelSuggestedAirportsTitleVisibilityLiveDataValue = viewModelSuggestedAirportsTitleVisibilityLiveData.getValue();
                }
        }
        // The write phase mirrors the read phase: each view is written under the same mask its
        // values were read with, so a view is touched only when one of its inputs may have
        // changed.
        if ((dirtyFlags & 0x310L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView10, viewModelLoadingViewVisibilityLiveDataValue);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // When the view model is null these listeners are null, which removes earlier click
            // handling from the button, search view and home airport text.
            this.mboundView4.setOnClickListener(viewModelSignInClickAndroidViewViewOnClickListenerValue);
            // Both adapters come from the view model under the 0x300 mask; a null view model
            // passes null adapters.
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvSecondaryAirports, viewModelSecondaryAirportsAdapter);
            com.pelratra.android.appbase.binding2.ViewBindings.setRecyclerViewAdapter(this.rvSuggestedAirports, viewModelSuggestedSecondaryAirportsAdapter);
            this.secondaryAirportsSearchView.setOnClickListener(viewModelSecondaryAirportsSearchViewClickAndroidViewViewOnClickListenerValue);
            this.tvHomeAirport.setOnClickListener(viewModelHomeAirportClickAndroidViewViewOnClickListenerValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // All three views receive the same value from one LiveData, so they cannot get out of
            // step with each other.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvSecondaryAirports, viewModelOnlySignedInViewsVisibilityViewVISIBLEViewGONE);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondaryAirportsSearchView, viewModelOnlySignedInViewsVisibilityViewVISIBLEViewGONE);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondaryAirportsTitle, viewModelOnlySignedInViewsVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.rvSuggestedAirports, viewModelSuggestedAirportsVisibilityLiveDataValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.secondaryAirportRelated, viewModelSecondaryAirportsVisibleLiveDataValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.signInLayout, viewModelSignInButtonLayoutVisibleLiveDataValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.suggestedAirportsTitle, viewModelSuggestedAirportsTitleVisibilityLiveDataValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // Text and start icon of tvHomeAirport use separate masks, 0x301 and 0x340, so a new
            // icon does not reset the text, and a new text does not reset the icon.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHomeAirport, viewModelHomeAirportTextJavaLangStringNull);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            // Only the start position gets a drawable value; null is passed for the other three
            // positions.
            com.pelratra.android.appbase.binding2.ViewBindings.setSvgDrawableIntoTextView(this.tvHomeAirport, viewModelHomeAirportDrawableStart, null, null, null);
        }
    }
    // Listener Stub Implementations
    public static class HomeAirportClickListener implements android.view.View.OnClickListener{
        /**
         * The target view model, replaced on each pass that has 0x300 set.
         */
        private com.pelratra.android.profile.airports.AirportsViewModel value;
        public HomeAirportClickListener setValue(com.pelratra.android.profile.airports.AirportsViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the view's listener
            // instead of installing one whose onClick would call through a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the view model. The two classes below follow the same
            // shape, calling secondaryAirportsSearchViewClick and signInClick.
            this.value.homeAirportClick(arg0); 
        }
    }
    /**
     * Retargeted in the same way as HomeAirportClickListener, and set on
     * secondaryAirportsSearchView.
     */
    public static class SecondaryAirportsSearchClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.airports.AirportsViewModel value;
        public SecondaryAirportsSearchClickListener setValue(com.pelratra.android.profile.airports.AirportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.secondaryAirportsSearchViewClick(arg0); 
        }
    }
    /**
     * Set on the sign-in button held in mboundView4.
     */
    public static class SignInClickListener implements android.view.View.OnClickListener{
        private com.pelratra.android.profile.airports.AirportsViewModel value;
        public SignInClickListener setValue(com.pelratra.android.profile.airports.AirportsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.signInClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.homeAirportText
        flag 1 (0x2L): viewModel.signInButtonLayoutVisible
        flag 2 (0x4L): viewModel.secondaryAirportsVisible
        flag 3 (0x8L): viewModel.onlySignedInViewsVisibility
        flag 4 (0x10L): viewModel.loadingViewVisibility
        flag 5 (0x20L): viewModel.suggestedAirportsVisibility
        flag 6 (0x40L): viewModel.homeAirportDrawableStart
        flag 7 (0x80L): viewModel.suggestedAirportsTitleVisibility
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
