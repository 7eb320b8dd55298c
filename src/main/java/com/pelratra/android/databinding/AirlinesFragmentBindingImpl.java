/*
 * Binds the airlines profile screen's views to a ProfileAirlinesViewModel. Three lists get their
 * adapters from the view model, two search views get click listeners that forward to it, and three
 * Boolean LiveData values control whether the loading layout, the suggested list and its title are
 * visible. Setting the view model, or a change in any observed LiveData, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes a snapshot of those bits and updates only the
 * views whose inputs changed. Registration slots 0 to 2 watch the LiveData values and slot 3
 * watches the view model.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.ItemAdapter;
import com.pelratra.android.appbase.views.LoadingLayout;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.airlines.AvoidAirlineItem;
import com.pelratra.android.profile.airlines.PreferredAirlineItem;
import com.pelratra.android.profile.airlines.ProfileAirlinesViewModel;
import com.pelratra.android.profile.airlines.SuggestedAirlineItem;

public class AirlinesFragmentBindingImpl extends AirlinesFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the views that have ids but no bound values the fixed slots 8 to 14 of the array
        // that mapBindings fills. The root is slot 0 and the bound views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvPageDescription, 8);
        sViewsWithIds.put(R.id.preferredTitle, 9);
        sViewsWithIds.put(R.id.preferredAirlinesExplanation, 10);
        sViewsWithIds.put(R.id.suggestedAirlinesBarrier, 11);
        sViewsWithIds.put(R.id.divider, 12);
        sViewsWithIds.put(R.id.avoidTitle, 13);
        sViewsWithIds.put(R.id.avoidAirlinesExplanation, 14);
    }
    @NonNull
    private final NestedScrollView rootScrollView;
    @NonNull
    private final LoadingLayout loadingLayout;
    @Nullable
    private AvoidAirlinesClickListener avoidAirlinesClickListener;
    @Nullable
    private PreferredAirlinesClickListener preferredAirlinesClickListener;

    // Raw LiveData IDs
    private static final int LIVE_DATA_INDEX_VIEW_MODEL_LOADING_VIEW_VISIBILITY = 0;
    private static final int LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_VISIBILITY = 1;
    private static final int LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_TITLE_VISIBILITY = 2;
    /**
     * Bits: 0x1 loading visibility, 0x2 suggested list visibility, 0x4 suggested title visibility,
     * 0x8 view model, 0x10 full rebind. Starting at -1 reports pending work until the
     * constructor's invalidateAll narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public AirlinesFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 is the size of the bindings array, so indices 0 to 14 exist for the private
        // constructor's casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private AirlinesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed slots, matching indices 0 to 3 used with
        // updateRegistration and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (RecyclerView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (View) bindings[12]
            , (RecyclerView) bindings[1]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[4]
            , (Barrier) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            );
        // Clears the layout tags that mapBindings used to find these views, once each view has
        // been captured in a field.
        this.avoidAirlines.setTag(null);
        this.avoidAirlinesSearchView.setTag(null);
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        this.loadingLayout = (LoadingLayout) bindings[7];
        this.loadingLayout.setTag(null);
        this.preferredAirlines.setTag(null);
        this.preferredAirlinesSearchView.setTag(null);
        this.suggestedAirlines.setTag(null);
        this.suggestedAirlinesTitle.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every block, so adapters, listeners and visibility
        // are set even before a view model exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings (0x18, 0x19, 0x1a, 0x1c), so this
                // one bit forces every block to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any other id, which tells the caller that this layout has no such
        // variable.
        if (86 == variableId) {
            setViewModel((ProfileAirlinesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ProfileAirlinesViewModel ViewModel) {
        // Slot 3 watches the new view model for property changes and drops the observer on the
        // previous one. onChangeViewModel then sets the same 0x8 bit.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Sends each change to the handler for the slot it was registered under. An unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case LIVE_DATA_INDEX_VIEW_MODEL_LOADING_VIEW_VISIBILITY :
                return onChangeViewModelLoadingViewVisibility((MutableLiveData<Boolean>) object, fieldId);
            case LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_VISIBILITY :
                return onChangeViewModelSuggestedAirlinesVisibility((MutableLiveData<Boolean>) object, fieldId);
            case LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_TITLE_VISIBILITY :
                return onChangeViewModelSuggestedAirlinesTitleVisibility((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((ProfileAirlinesViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingViewVisibility(MutableLiveData<Boolean> ViewModelLoadingViewVisibility, int fieldId) {
        // Field id 0 means the whole observed object changed. Only that case marks its bit and
        // returns true to ask for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirlinesVisibility(MutableLiveData<Boolean> ViewModelSuggestedAirlinesVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSuggestedAirlinesTitleVisibility(MutableLiveData<Boolean> ViewModelSuggestedAirlinesTitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProfileAirlinesViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset inside the lock. A change that arrives while binding runs
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean viewModelLoadingViewVisibilityViewVisibleBoolean = null;
        ItemAdapter<AvoidAirlineItem> viewModelAvoidAirlinesAdapter = null;
        ProfileAirlinesViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelSuggestedAirlinesVisibility = null;
        Boolean viewModelSuggestedAirlinesTitleVisibilityViewVisibleBoolean = null;
        ItemAdapter<PreferredAirlineItem> viewModelPreferredAirlinesAdapter = null;
        ItemAdapter<SuggestedAirlineItem> viewModelSuggestedAirlinesAdapter = null;
        LiveData<Boolean> viewModelSuggestedAirlinesTitleVisibility = null;
        LiveData<Boolean> viewModelLoadingViewVisibility = null;
        Boolean viewModelSuggestedAirlinesVisibilityViewVisibleBoolean = null;
        AvoidAirlinesClickListener viewModelAvoidAirlineClickandroidViewViewOnClickListener = null;
        PreferredAirlinesClickListener viewModelPreferredAirlineClickandroidViewViewOnClickListener = null;

        // Each block runs when its own bit, the view model bit or the full-rebind bit is set. For
        // example, if only the loading LiveData fires, the flags are 0x1. Then 0x1 & 0x18 and 0x1
        // & 0x1a are 0, but 0x1 & 0x19 is not 0, so only the loading layout is updated.
        if ((dirtyFlags & 0x18L) != 0) {

                // Each listener object is created once and then reused. Only its view model
                // reference is replaced on each rebind.
                if (viewModel != null) {
                    // read viewModel::avoidAirlinesSearchViewClick
                    viewModelAvoidAirlineClickandroidViewViewOnClickListener = (((avoidAirlinesClickListener == null) ? (avoidAirlinesClickListener = new AvoidAirlinesClickListener()) : avoidAirlinesClickListener).setValue(viewModel));
                    // read viewModel::preferredAirlinesSearchViewClick
                    viewModelPreferredAirlineClickandroidViewViewOnClickListener = (((preferredAirlinesClickListener == null) ? (preferredAirlinesClickListener = new PreferredAirlinesClickListener()) : preferredAirlinesClickListener).setValue(viewModel));
                    // read viewModel.preferredAirlinesAdapter
                    viewModelPreferredAirlinesAdapter = viewModel.getPreferredAirlinesAdapter();
                    // read viewModel.avoidAirlinesAdapter
                    viewModelAvoidAirlinesAdapter = viewModel.getAvoidAirlinesAdapter();
                    // read viewModel.suggestedAirlinesAdapter
                    viewModelSuggestedAirlinesAdapter = viewModel.getSuggestedAirlinesAdapter();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingViewVisibility
                    viewModelLoadingViewVisibility = viewModel.getLoadingViewVisibility();
                }
                // Moves the slot 0 observer to the LiveData that was just read. With a null view
                // model this passes null and the value stays null.
                updateLiveDataRegistration(LIVE_DATA_INDEX_VIEW_MODEL_LOADING_VIEW_VISIBILITY, viewModelLoadingViewVisibility);


                if (viewModelLoadingViewVisibility != null) {
                    // read viewModel.loadingViewVisibility.getValue()
                    viewModelLoadingViewVisibilityViewVisibleBoolean = viewModelLoadingViewVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.suggestedAirlinesVisibility
                    viewModelSuggestedAirlinesVisibility = viewModel.getSuggestedAirlinesVisibility();
                }
                // Slot 1 follows whichever suggested-visibility LiveData the current view model
                // returns.
                updateLiveDataRegistration(LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_VISIBILITY, viewModelSuggestedAirlinesVisibility);


                if (viewModelSuggestedAirlinesVisibility != null) {
                    // read viewModel.suggestedAirlinesVisibility.getValue()
                    viewModelSuggestedAirlinesVisibilityViewVisibleBoolean = viewModelSuggestedAirlinesVisibility.getValue();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.suggestedAirlinesTitleVisibility
                    viewModelSuggestedAirlinesTitleVisibility = viewModel.getSuggestedAirlinesTitleVisibility();
                }
                // Slot 2 follows the title-visibility LiveData in the same way.
                updateLiveDataRegistration(LIVE_DATA_INDEX_VIEW_MODEL_SUGGESTED_AIRLINES_TITLE_VISIBILITY, viewModelSuggestedAirlinesTitleVisibility);


                if (viewModelSuggestedAirlinesTitleVisibility != null) {
                    // read viewModel.suggestedAirlinesTitleVisibility.getValue()
                    viewModelSuggestedAirlinesTitleVisibilityViewVisibleBoolean = viewModelSuggestedAirlinesTitleVisibility.getValue();
                }
        }
        // Views are written only after every value has been read. Each write uses the same mask as
        // the read that produced its value.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindings.setRecyclerViewAdapter(this.avoidAirlines, viewModelAvoidAirlinesAdapter);
            this.avoidAirlinesSearchView.setOnClickListener(viewModelAvoidAirlineClickandroidViewViewOnClickListener);
            ViewBindings.setRecyclerViewAdapter(this.preferredAirlines, viewModelPreferredAirlinesAdapter);
            this.preferredAirlinesSearchView.setOnClickListener(viewModelPreferredAirlineClickandroidViewViewOnClickListener);
            ViewBindings.setRecyclerViewAdapter(this.suggestedAirlines, viewModelSuggestedAirlinesAdapter);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Covers changes to the LiveData itself and changes to the view model that supplies
            // it.
            ViewBindings.setViewVisible(this.loadingLayout, viewModelLoadingViewVisibilityViewVisibleBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            ViewBindings.setViewVisible(this.suggestedAirlines, viewModelSuggestedAirlinesVisibilityViewVisibleBoolean);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindings.setViewVisible(this.suggestedAirlinesTitle, viewModelSuggestedAirlinesTitleVisibilityViewVisibleBoolean);
        }
    }
    /**
     * Forwards clicks on the avoid search view to the view model that the last rebind stored here.
     */
    public static class AvoidAirlinesClickListener implements View.OnClickListener{
        private ProfileAirlinesViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.avoidAirlinesSearchViewClick(arg0);
        }
        public AvoidAirlinesClickListener setValue(ProfileAirlinesViewModel value) {
            this.value = value;
            // Returning null when there is no view model clears the view's click listener instead
            // of leaving one with no target.
            return value == null ? null : this;
        }
    }
    /**
     * Does the same for the preferred search view, forwarding its clicks to
     * preferredAirlinesSearchViewClick.
     */
    public static class PreferredAirlinesClickListener implements View.OnClickListener{
        private ProfileAirlinesViewModel value;
        @Override
        public void onClick(View arg0) {
            this.value.preferredAirlinesSearchViewClick(arg0);
        }
        public PreferredAirlinesClickListener setValue(ProfileAirlinesViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
}
