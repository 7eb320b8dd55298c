/*
 * Binds the front-door screen's layout to a FrontDoorViewModel: it maps the inflated view tree
 * into typed fields, watches fifteen local sources (LiveData values, the profile picture model and
 * two included bindings) and pushes their values into views. Observers report changes through
 * onFieldChange, whose per-source handlers each set one bit in mDirtyFlags; setViewModel sets the
 * new-view-model bit and invalidateAll sets the full-rebind bit. executeBindings then snapshots
 * and clears those bits, re-reads only the sources whose masks match, re-points the observers,
 * writes the views and finally runs the included bindings. Clicks on four views come back through
 * _internalCallbackOnClick, which forwards them to whatever view model is current at click time.
 */
package com.pelratra.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;

import com.pelratra.android.checkfelix.R;

/**
 * Unchecked warnings are suppressed because onFieldChange casts a plain Object to parameterized
 * LiveData types.
 */
@SuppressWarnings("unchecked")
public class FrontDoorBinding extends FrontDoorFragmentBinding implements com.pelratra.android.callbacks.ViewClickListener.ViewClickCallback {

    /**
     * Describes the layouts included inside the view at slot 3, the header container, so
     * mapBindings can store their bindings at slots 16 and 17.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression; mapBindings finds them by id and stores
     * each at the slot given here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 22 is the slot count also passed to mapBindings, so every index used here and in the
        // constructor must lie in 0 to 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The three arrays are parallel: the start-logo include goes to slot 16 and the hero-image
        // include to slot 17, so their order must match.
        sIncludes.setIncludes(3,
                new String[]{"front_door_start_logo", "front_door_hero_image"},
                new int[]{16, 17},
                new int[]{com.pelratra.android.checkfelix.R.layout.front_door_start_logo, R.layout.front_door_hero_image});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 15 becomes the endLogo view handed to the superclass; slots 18 to 21 likewise feed
        // the app bar, login container, barrier and shimmer view.
        sViewsWithIds.put(R.id.endLogo, 15);
        sViewsWithIds.put(R.id.appBar, 18);
        sViewsWithIds.put(R.id.loginContainer, 19);
        sViewsWithIds.put(R.id.barrier, 20);
        sViewsWithIds.put(R.id.shimmerLoading, 21);
    }

    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Takes the toolbar height as its minimum height in executeBindings.
     */
    @NonNull
    private final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    /**
     * Shows the search hint, set from a string resource id held in LiveData.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    /**
     * Its visibility follows the loading-visible LiveData.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView14;
    /**
     * Header container that holds both included layouts and takes the view model's header
     * background.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView3;
    /**
     * Listeners are built once in the constructor; each carries the source id that
     * _internalCallbackOnClick switches on.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback23;
    @NonNull
    private final android.view.View.OnClickListener mCallback24;
    @NonNull
    private final android.view.View.OnClickListener mCallback21;
    @NonNull
    private final android.view.View.OnClickListener mCallback22;

    // one bit per observed field; 0x8000 marks a new view model, 0x10000 a full rebind
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated tree once with mapBindings, filling a 22-slot array from binding tags,
     * the include table and sViewsWithIds, then hands the array to the private constructor.
     */
    public FrontDoorBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    /**
     * Each cast relies on the slot indices agreeing with sIncludes, sViewsWithIds and the layout;
     * a mismatch could hand the wrong view to a field or fail with ClassCastException.
     */
    private FrontDoorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observed sources, matching ids 0 to 14 handled in
        // onFieldChange and the bits 0x1 to 0x4000.
        super(bindingComponent, root, 15
                , (com.google.android.material.appbar.AppBarLayout) bindings[18]
                , (androidx.constraintlayout.widget.Barrier) bindings[20]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[9]
                , (com.pelratra.android.databinding.HeroImageBinding) bindings[17]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[5]
                , (android.widget.FrameLayout) bindings[19]
                , (android.widget.ImageView) bindings[4]
                , (com.pelratra.android.frontdoor.view.ProfilePictureView) bindings[6]
                , (android.widget.LinearLayout) bindings[11]
                , (com.pelratra.android.appbase.views.ShimmerLoadingView) bindings[21]
                , (com.pelratra.android.databinding.FrontDoorStartLogoBinding) bindings[16]
                , (androidx.appcompat.widget.Toolbar) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (com.pelratra.android.frontdoor.view.FrontDoorTabsView) bindings[10]
                , (com.pelratra.android.core.uicomponents.FitTextView) bindings[7]
        );
        // The tags used to locate each bound view are cleared once the view has been captured.
        this.gap.setTag(null);
        // Marks the included hero-image binding as contained by this one; startLogo is handled the
        // same way below.
        setContainedBinding(this.heroImageWrapper);
        this.list.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (androidx.core.widget.NestedScrollView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.menu.setTag(null);
        this.profilePicture.setTag(null);
        this.searchField.setTag(null);
        setContainedBinding(this.startLogo);
        this.stubToolbar.setTag(null);
        this.subtitle.setTag(null);
        this.tabs.setTag(null);
        this.title.setTag(null);
        // Links the root view to this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback23 = new com.pelratra.android.callbacks.ViewClickListener(this, 3);
        // Ids 1 to 4 end up on the menu, login button, profile picture and search field
        // respectively when executeBindings attaches them.
        mCallback24 = new com.pelratra.android.callbacks.ViewClickListener(this, 4);
        mCallback21 = new com.pelratra.android.callbacks.ViewClickListener(this, 1);
        mCallback22 = new com.pelratra.android.callbacks.ViewClickListener(this, 2);
        // Runs last so the first pass sees every field assigned; it replaces the initial all-ones
        // flags with only the full-rebind bit, which every mask in executeBindings contains.
        invalidateAll();
    }

    /**
     * Assigning 0x10000 rather than OR-ing drops any single bits, which loses nothing because
     * every mask tested in executeBindings includes 0x10000. Both included bindings are
     * invalidated as well before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        startLogo.invalidateAll();
        heroImageWrapper.invalidateAll();
        requestRebind();
    }

    /**
     * True while any local bit is set or either included binding still has work; the lock covers
     * only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (startLogo.hasPendingBindings()) {
            return true;
        }
        if (heroImageWrapper.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 86, the same id setViewModel notifies; any other id returns false
     * to tell the caller this layout has no such variable. A value of another type fails at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (86 == variableId) {
            setViewModel((com.pelratra.android.frontdoor.FrontDoorViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x8000 appears in every data mask, so the next pass re-reads every view model getter,
     * yet listeners are not re-attached because their block tests only 0x10000. A null model is
     * allowed: the pass then keeps its defaults and passes null to every LiveData registration.
     */
    @Override
    public void setViewModel(@Nullable com.pelratra.android.frontdoor.FrontDoorViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Set under the lock because observer callbacks and executeBindings also read and write
        // mDirtyFlags.
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Lets observers of this binding learn that variable 86 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    /**
     * Passed on to both included bindings so their LiveData observers use the same owner as this
     * binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        startLogo.setLifecycleOwner(lifecycleOwner);
        heroImageWrapper.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes an observer callback by the local id it was registered under: id 0 is the profile
     * picture model itself rather than its LiveData, and ids 2 and 12 are the included bindings.
     * Unknown ids return false and mark nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProfilePictureViewModelGetValue((com.pelratra.android.frontdoor.view.ProfilePictureViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedVerticalContent((androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>>) object, fieldId);
            case 2 :
                return onChangeStartLogo((com.pelratra.android.databinding.FrontDoorStartLogoBinding) object, fieldId);
            case 3 :
                return onChangeViewModelStartLogoVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelToolbarHeight((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelSearchHintMessage((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLoginButtonVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelProfilePictureVisible((androidx.lifecycle.MediatorLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelTabsViewModel((androidx.lifecycle.MutableLiveData<com.pelratra.android.frontdoor.view.TabsViewModel>) object, fieldId);
            case 10 :
                return onChangeViewModelTextColor((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelProfilePictureViewModel((androidx.lifecycle.MediatorLiveData<com.pelratra.android.frontdoor.view.ProfilePictureViewModel>) object, fieldId);
            case 12 :
                return onChangeHeroImageWrapper((com.pelratra.android.databinding.HeroImageBinding) object, fieldId);
            case 13 :
                return onChangeViewModelGreetingTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelGreetingVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets bit 1 shifted left by its id (0x1 here, 0x4000 for id 14) only when the
     * whole object changed, reported as BR._all; any other field id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeViewModelProfilePictureViewModelGetValue(com.pelratra.android.frontdoor.view.ProfilePictureViewModel ViewModelProfilePictureViewModelGetValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedVerticalContent(androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> ViewModelSelectedVerticalContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * No block in executeBindings tests bit 0x4, so it only keeps hasPendingBindings true until
     * the next pass clears it.
     */
    private boolean onChangeStartLogo(com.pelratra.android.databinding.FrontDoorStartLogoBinding StartLogo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStartLogoVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelStartLogoVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarHeight(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelToolbarHeight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoadingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchHintMessage(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSearchHintMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoginButtonVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelLoginButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProfilePictureVisible(androidx.lifecycle.MediatorLiveData<java.lang.Boolean> ViewModelProfilePictureVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabsViewModel(androidx.lifecycle.MutableLiveData<com.pelratra.android.frontdoor.view.TabsViewModel> ViewModelTabsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextColor(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fires when the LiveData swaps in another profile picture model; a change inside the model it
     * holds sets 0x1 instead.
     */
    private boolean onChangeViewModelProfilePictureViewModel(androidx.lifecycle.MediatorLiveData<com.pelratra.android.frontdoor.view.ProfilePictureViewModel> ViewModelProfilePictureViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is likewise tested by no block in executeBindings; the hero image's own pass runs
     * through executeBindingsOn at the end.
     */
    private boolean onChangeHeroImageWrapper(com.pelratra.android.databinding.HeroImageBinding HeroImageWrapper, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGreetingTitle(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelGreetingTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGreetingVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelGreetingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshot-and-clear under the lock means a change arriving mid-pass sets a fresh bit for the
     * next pass instead of being lost. Each source is re-read only when its mask matches, and
     * every mask also holds 0x8000 and 0x10000 so a new model or full rebind refreshes it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults (null, 0, false) reach the views whenever the view model or a LiveData is
        // null.
        java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelSelectedVerticalContentGetValue = null;
        com.pelratra.android.appbase.ui.adapter.ItemAdapter<com.pelratra.android.appbase.ui.adapter.AdapterItem> viewModelAdapter = null;
        java.lang.Boolean viewModelStartLogoVisibleGetValue = null;
        int viewModelToolbarHeightGetValueUnbox = 0;
        int viewModelGapHeight = 0;
        boolean viewModelEndLogoVisible = false;
        android.graphics.drawable.Drawable viewModelHeaderBackground = null;
        int viewModelMenuColor = 0;
        java.lang.String viewModelGreetingSubtitle = null;
        boolean viewModelHeroImageVisible = false;
        java.lang.Boolean viewModelLoadingVisibleGetValue = null;
        int viewModelSearchHintMessageGetValueUnbox = 0;
        java.lang.Boolean viewModelLoginButtonVisibleGetValue = null;
        java.lang.Boolean viewModelProfilePictureVisibleGetValue = null;
        com.pelratra.android.frontdoor.view.TabsViewModel viewModelTabsViewModelGetValue = null;
        int viewModelTextColorGetValueUnbox = 0;
        com.pelratra.android.frontdoor.view.ProfilePictureViewModel viewModelProfilePictureViewModelGetValue = null;
        java.lang.String viewModelGreetingTitleGetValue = null;
        java.lang.Boolean viewModelGreetingVisibleGetValue = null;

        // Read once so the whole pass works with one view model even if setViewModel runs
        // meanwhile.
        com.pelratra.android.frontdoor.FrontDoorViewModel viewModel = mViewModel;

        // 0x1effb is every bit except 0x4 and 0x1000; when only those are set, nothing is read
        // here and only the nested executeBindingsOn calls do work.
        if ((dirtyFlags & 0x1effbL) != 0) {
            // The adapter is read together with the content list because bindAdapterItems needs
            // both.
            if ((dirtyFlags & 0x18002L) != 0) {
                androidx.lifecycle.LiveData<java.util.List<com.pelratra.android.appbase.ui.adapter.AdapterItem>> viewModelSelectedVerticalContent = null;
                if (viewModel != null) {
                    // read viewModel.getSelectedVerticalContent()
                    viewModelSelectedVerticalContent = viewModel.getSelectedVerticalContent();
                    // read viewModel.getAdapter()
                    viewModelAdapter = viewModel.getAdapter();
                }
                // Re-points local id 1 at whatever LiveData the view model returns now, so later
                // emissions reach onFieldChange with that id.
                updateLiveDataRegistration(1, viewModelSelectedVerticalContent);
                if (viewModelSelectedVerticalContent != null) {
                    viewModelSelectedVerticalContentGetValue = viewModelSelectedVerticalContent.getValue();
                }
            }
            if ((dirtyFlags & 0x18008L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelStartLogoVisible = null;
                if (viewModel != null) {
                    viewModelStartLogoVisible = viewModel.getStartLogoVisible();
                }
                updateLiveDataRegistration(3, viewModelStartLogoVisible);
                if (viewModelStartLogoVisible != null) {
                    viewModelStartLogoVisibleGetValue = viewModelStartLogoVisible.getValue();
                }
            }
            // Example: a toolbar height emission sets 0x10 via id 4; 0x10 & 0x18010 is non-zero,
            // so this read runs and later only the block setting mboundView1's minimum height and
            // stubToolbar's height, while other blocks are skipped.
            if ((dirtyFlags & 0x18010L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelToolbarHeight = null;
                java.lang.Integer viewModelToolbarHeightGetValue = null;
                if (viewModel != null) {
                    viewModelToolbarHeight = viewModel.getToolbarHeight();
                }
                updateLiveDataRegistration(4, viewModelToolbarHeight);
                if (viewModelToolbarHeight != null) {
                    viewModelToolbarHeightGetValue = viewModelToolbarHeight.getValue();
                }
                // safeUnbox turns a null Integer into 0, so an unset height yields 0 rather than a
                // NullPointerException.
                viewModelToolbarHeightGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelToolbarHeightGetValue);
            }
            // These getters return plain values, not LiveData, so they refresh only on a new view
            // model or a full rebind; a change inside the same view model does not reach these
            // views.
            if ((dirtyFlags & 0x18000L) != 0) {
                if (viewModel != null) {
                    viewModelGapHeight = viewModel.getGapHeight();
                    viewModelEndLogoVisible = viewModel.getEndLogoVisible();
                    viewModelHeaderBackground = viewModel.getHeaderBackground();
                    viewModelMenuColor = viewModel.getMenuColor();
                    viewModelGreetingSubtitle = viewModel.getGreetingSubtitle();
                    viewModelHeroImageVisible = viewModel.getHeroImageVisible();
                }
            }
            if ((dirtyFlags & 0x18020L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoadingVisible = null;
                if (viewModel != null) {
                    viewModelLoadingVisible = viewModel.getLoadingVisible();
                }
                updateLiveDataRegistration(5, viewModelLoadingVisible);
                if (viewModelLoadingVisible != null) {
                    viewModelLoadingVisibleGetValue = viewModelLoadingVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelSearchHintMessage = null;
                java.lang.Integer viewModelSearchHintMessageGetValue = null;
                if (viewModel != null) {
                    viewModelSearchHintMessage = viewModel.getSearchHintMessage();
                }
                updateLiveDataRegistration(6, viewModelSearchHintMessage);
                if (viewModelSearchHintMessage != null) {
                    viewModelSearchHintMessageGetValue = viewModelSearchHintMessage.getValue();
                }
                // A null hint becomes resource id 0.
                viewModelSearchHintMessageGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchHintMessageGetValue);
            }
            if ((dirtyFlags & 0x18080L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoginButtonVisible = null;
                if (viewModel != null) {
                    viewModelLoginButtonVisible = viewModel.getLoginButtonVisible();
                }
                updateLiveDataRegistration(7, viewModelLoginButtonVisible);
                if (viewModelLoginButtonVisible != null) {
                    viewModelLoginButtonVisibleGetValue = viewModelLoginButtonVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x18100L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProfilePictureVisible = null;
                if (viewModel != null) {
                    viewModelProfilePictureVisible = viewModel.getProfilePictureVisible();
                }
                updateLiveDataRegistration(8, viewModelProfilePictureVisible);
                if (viewModelProfilePictureVisible != null) {
                    viewModelProfilePictureVisibleGetValue = viewModelProfilePictureVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x18200L) != 0) {
                androidx.lifecycle.LiveData<com.pelratra.android.frontdoor.view.TabsViewModel> viewModelTabsViewModel = null;
                if (viewModel != null) {
                    viewModelTabsViewModel = viewModel.getTabsViewModel();
                }
                updateLiveDataRegistration(9, viewModelTabsViewModel);
                if (viewModelTabsViewModel != null) {
                    viewModelTabsViewModelGetValue = viewModelTabsViewModel.getValue();
                }
            }
            if ((dirtyFlags & 0x18400L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Integer> viewModelTextColor = null;
                java.lang.Integer viewModelTextColorGetValue = null;
                if (viewModel != null) {
                    viewModelTextColor = viewModel.getTextColor();
                }
                updateLiveDataRegistration(10, viewModelTextColor);
                if (viewModelTextColor != null) {
                    viewModelTextColorGetValue = viewModelTextColor.getValue();
                }
                // A null color becomes 0 and is used as a color id for both title and subtitle.
                viewModelTextColorGetValueUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTextColorGetValue);
            }
            // Mask 0x18801 covers both the LiveData holding the profile picture model (0x800) and
            // changes inside the model it holds (0x1), so either one re-reads and re-registers
            // both.
            if ((dirtyFlags & 0x18801L) != 0) {
                androidx.lifecycle.LiveData<com.pelratra.android.frontdoor.view.ProfilePictureViewModel> viewModelProfilePictureViewModel = null;
                if (viewModel != null) {
                    viewModelProfilePictureViewModel = viewModel.getProfilePictureViewModel();
                }
                updateLiveDataRegistration(11, viewModelProfilePictureViewModel);
                if (viewModelProfilePictureViewModel != null) {
                    viewModelProfilePictureViewModelGetValue = viewModelProfilePictureViewModel.getValue();
                }
                // the profile picture view model is observed itself as well
                updateRegistration(0, viewModelProfilePictureViewModelGetValue);
            }
            // The greeting title uses bit 0x2000 and the greeting visibility below uses 0x4000.
            if ((dirtyFlags & 0x1a000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.String> viewModelGreetingTitle = null;
                if (viewModel != null) {
                    viewModelGreetingTitle = viewModel.getGreetingTitle();
                }
                updateLiveDataRegistration(13, viewModelGreetingTitle);
                if (viewModelGreetingTitle != null) {
                    viewModelGreetingTitleGetValue = viewModelGreetingTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x1c000L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelGreetingVisible = null;
                if (viewModel != null) {
                    viewModelGreetingVisible = viewModel.getGreetingVisible();
                }
                updateLiveDataRegistration(14, viewModelGreetingVisible);
                if (viewModelGreetingVisible != null) {
                    viewModelGreetingVisibleGetValue = viewModelGreetingVisible.getValue();
                }
            }
        }
        // View writes follow; each block reuses the mask of the read block that filled its values,
        // so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0x18000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.endLogo, viewModelEndLogoVisible);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutHeight(this.gap, viewModelGapHeight);
            // Both included bindings receive the same view model here, and their own passes run at
            // the end of this method.
            this.heroImageWrapper.setViewModel(viewModel);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.heroImageWrapper.getRoot(), viewModelHeroImageVisible);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelHeaderBackground);
            com.pelratra.android.appbase.binding2.ImageViewBindings.setImageTint(this.menu, viewModelMenuColor);
            this.startLogo.setViewModel(viewModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelGreetingSubtitle);
            // The view model itself acts as the tabs' selection listener; null is passed through
            // when there is none.
            this.tabs.setVerticalSelectedListener(viewModel);
        }
        // A null list or null adapter is handed to bindAdapterItems as read.
        if ((dirtyFlags & 0x18002L) != 0) {
            com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings.bindAdapterItems(this.list, viewModelSelectedVerticalContentGetValue, viewModelAdapter);
        }
        // Listeners are attached only on a full rebind, including the first pass; they read
        // mViewModel at click time, so a later setViewModel needs no re-attach.
        if ((dirtyFlags & 0x10000L) != 0) {
            this.loginButton.setOnClickListener(mCallback22);
            this.menu.setOnClickListener(mCallback21);
            this.profilePicture.setOnClickListener(mCallback23);
            this.searchField.setOnClickListener(mCallback24);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            // The Boolean may be null when the LiveData holds no value or there is no view model,
            // and it is passed to setViewVisible as is.
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.loginButton, viewModelLoginButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            this.mboundView1.setMinimumHeight(viewModelToolbarHeightGetValueUnbox);
            com.pelratra.android.appbase.binding2.ViewBindings.setLayoutHeight(this.stubToolbar, viewModelToolbarHeightGetValueUnbox);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextResId(this.mboundView12, viewModelSearchHintMessageGetValueUnbox);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.mboundView14, viewModelLoadingVisibleGetValue);
        }
        if ((dirtyFlags & 0x18801L) != 0) {
            // bind receives null when no profile picture model is available.
            this.profilePicture.bind(viewModelProfilePictureViewModelGetValue);
        }
        if ((dirtyFlags & 0x18100L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.profilePicture, viewModelProfilePictureVisibleGetValue);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.startLogo.getRoot(), viewModelStartLogoVisibleGetValue);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.subtitle, viewModelTextColorGetValueUnbox);
            com.pelratra.android.appbase.binding2.ViewBindings.setTextColorId(this.title, viewModelTextColorGetValueUnbox);
        }
        // Title and subtitle visibility both follow the single greeting-visible value.
        if ((dirtyFlags & 0x1c000L) != 0) {
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.subtitle, viewModelGreetingVisibleGetValue);
            com.pelratra.android.appbase.binding2.ViewBindings.setViewVisible(this.title, viewModelGreetingVisibleGetValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.tabs.bind(viewModelTabsViewModelGetValue);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelGreetingTitleGetValue);
        }
        // Included bindings run their own passes last, after any new view model was given to them
        // above.
        executeBindingsOn(startLogo);
        executeBindingsOn(heroImageWrapper);
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each ViewClickListener: 1 menu, 2 login button, 3 profile
        // picture, 4 search field, as attached in executeBindings. Clicks while no view model is
        // set are dropped, and unknown ids do nothing.
        boolean viewModelNotNull = false;
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                com.pelratra.android.frontdoor.FrontDoorViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onProfilePictureClick();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.pelratra.android.frontdoor.FrontDoorViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onMenuClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.pelratra.android.frontdoor.FrontDoorViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onSearchFieldClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.pelratra.android.frontdoor.FrontDoorViewModel viewModel = mViewModel;
                viewModelNotNull = viewModel != null;
                if (viewModelNotNull) {
                    viewModel.onProfilePictureClick();
                }
                break;
            }
        }
    }
}
