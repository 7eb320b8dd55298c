/*
 * Binds a PreferencesViewModel to a scrolling preferences screen made of seven included
 * profile_item bindings and a few sections whose visibility is controlled. Nine LiveData sources
 * from the view model are observed. When one changes, its onChange handler sets one bit in
 * mDirtyFlags, and the next executeBindings pass re-reads only the sources whose own bit, the
 * view-model bit or the full-invalidate bit is set. The pass pushes each ProfileActionItem into
 * its child binding and each Boolean into a view's visibility, then runs every child's pending
 * bindings inline. The children share this binding's lifecycle owner and invalidation, and
 * hasPendingBindings reports pending work in any of them.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.profile.ProfileActionItem;
import com.pelratra.android.profile.preferences.PreferencesViewModel;

public class ProfilePreferencesBinding extends PreferencesBinding {

    /**
     * Records which included layouts sit under which parent view; mapBindings uses it to fill
     * slots 6-12.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seventeen slots in all: views at 0-5, included profile_item bindings at 6-12,
        // and id-only views at 13-16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The five items included inside the view at slot 2 land in slots 6-10, in the order
        // listed.
        sIncludes.setIncludes(2,
                new String[]{"profile_item", "profile_item", "profile_item", "profile_item",
                        "profile_item"},
                new int[]{6, 7, 8, 9, 10},
                new int[]{R.layout.profile_item, R.layout.profile_item, R.layout.profile_item,
                        R.layout.profile_item, R.layout.profile_item});
        // The two items inside the view at slot 5 take slots 11 and 12.
        sIncludes.setIncludes(5,
                new String[]{"profile_item", "profile_item"},
                new int[]{11, 12},
                new int[]{R.layout.profile_item, R.layout.profile_item});
        // These views are referenced only by id, with no binding expression, and are mapped to
        // slots 13-16 so the superclass can expose them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.alertTop, 13);
        sViewsWithIds.put(R.id.alertBottom, 14);
        sViewsWithIds.put(R.id.alertMiddle, 15);
        sViewsWithIds.put(com.facebook.stetho.R.id.text, 16);
    }

    private final NestedScrollView mboundView0;

    private final CardView mboundView1;

    private final LinearLayout mboundView2;

    private final TextView mboundView3;

    private final CardView mboundView4;

    private final LinearLayout mboundView5;

    /**
     * Bits 0-15 track the sixteen observed fields, with each local field id equal to its bit
     * position. 0x10000 marks a new view model and 0x20000 a full invalidation. All bits stay set
     * until the constructor's invalidateAll replaces them with 0x20000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and returns the 17 views and included bindings by
     * slot.
     */
    public ProfilePreferencesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProfilePreferencesBinding(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The arguments follow the parameter order of PreferencesBinding's constructor rather than
        // slot order. 16 is the number of observed local fields, ids 0 through 15.
        super(bindingComponent, root, 16, (ProfileItemBinding) bindings[7],
                (ProfileItemBinding) bindings[6], (ImageView) bindings[14],
                (ImageView) bindings[15], (ImageView) bindings[13],
                (ProfileItemBinding) bindings[8], (ProfileItemBinding) bindings[12],
                (ProfileItemBinding) bindings[10], (ProfileItemBinding) bindings[9],
                (TextView) bindings[16], (ProfileItemBinding) bindings[11]);
        // Each included binding is made a child of this one, so its rebind requests are routed
        // here and carried out by executeBindingsOn.
        this.setContainedBinding(this.airlines);
        this.setContainedBinding(this.airports);
        this.setContainedBinding(this.bookingSites);
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (CardView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.setContainedBinding(this.paymentMethods);
        this.setContainedBinding(this.places);
        this.setContainedBinding(this.propertyChains);
        this.setContainedBinding(this.travelers);
        // Marks root as belonging to this binding, so a later bind on the same view can find it.
        this.setRootTag(root);
        // This must run after the child bindings are assigned, because invalidateAll also
        // invalidates each of them.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change posted during the pass sets a fresh
            // bit and triggers another pass instead of being erased.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean viewModelPwcDisclaimerVisibleGetValue = null;
        // Locals start null, so a skipped block or a null view model leaves them null; only blocks
        // whose mask matched use them afterward.
        LiveData<Boolean> viewModelPwcDisclaimerVisible = null;
        MediatorLiveData<ProfileActionItem> viewModelBookingSitesModel = null;
        ProfileActionItem viewModelPropertyChainsModelGetModel = null;
        ProfileActionItem travelersModelGetModel = null;
        ProfileActionItem viewModelPlacesModelGetModel = null;
        ProfileActionItem airlinesModelGetModel = null;
        LiveData<Boolean> autofillSettingsSectionVisible = null;
        ProfileActionItem paymentMethodsModelGetModel = null;
        LiveData<ProfileActionItem> viewModelAirportModel = null;
        Boolean viewModelAutofillSettingsSectionVisibleGetValue = null;
        ProfileActionItem airportModelGetModel = null;
        MediatorLiveData<ProfileActionItem> viewModelTravelersModel =
                null;
        MediatorLiveData<ProfileActionItem> viewModelPaymentMethodsModel =
                null;
        MediatorLiveData<ProfileActionItem> viewModelPlacesModel = null;
        ProfileActionItem bookingSitesModelGetModel = null;
        MediatorLiveData<ProfileActionItem> viewModelAirlinesModel = null;
        MediatorLiveData<ProfileActionItem> viewModelPropertyChainsModel =
                null;
        // Read once, so every block below sees the same view model even if setViewModel runs
        // meanwhile.
        final PreferencesViewModel viewModel = mViewModel;

        // This is the union of the bits for the nine LiveData sources plus 0x10000 and 0x20000. If
        // only child-binding bits are set, nothing is re-read and the pass just runs the
        // children's bindings.
        if ((dirtyFlags & 0x34eb9L) != 0) {


            // Each mask pairs one source bit with 0x30000, so a source is re-read when it changed,
            // when the view model was replaced, or on full invalidation. Example: with only 0x10
            // set, just the airlines blocks run, because 0x10 & 0x30010 is nonzero and every other
            // mask misses it.
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.bookingSitesModel
                    viewModelBookingSitesModel = viewModel
                            .getBookingSitesModel();
                }
                // Moves the observer on local field 0 to the current LiveData, or drops it when
                // the view model is null. Later value changes come back through onFieldChange case
                // 0.
                updateLiveDataRegistration(0, viewModelBookingSitesModel);
            }


            // Local field 3 observes the disclaimer flag, whose value decides the visibility of
            // the card at slot 1 below.
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.pwcDisclaimerVisible
                    viewModelPwcDisclaimerVisible = viewModel
                            .getPwcDisclaimerVisible();
                }
                updateLiveDataRegistration(3, viewModelPwcDisclaimerVisible);
            }


            if ((dirtyFlags & 0x30010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.airlinesModel
                    viewModelAirlinesModel = viewModel
                            .getAirlinesModel();
                }
                updateLiveDataRegistration(4, viewModelAirlinesModel);
            }


            if ((dirtyFlags & 0x30020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.placesModel
                    viewModelPlacesModel = viewModel
                            .getPlacesModel();
                }
                updateLiveDataRegistration(5, viewModelPlacesModel);
            }


            if ((dirtyFlags & 0x30080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.paymentMethodsModel
                    viewModelPaymentMethodsModel = viewModel
                            .getPaymentMethodsModel();
                }
                updateLiveDataRegistration(7, viewModelPaymentMethodsModel);
            }


            if ((dirtyFlags & 0x30200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.propertyChainsModel
                    viewModelPropertyChainsModel = viewModel
                            .getPropertyChainsModel();
                }
                updateLiveDataRegistration(9, viewModelPropertyChainsModel);
            }


            // airportModel is a plain LiveData while the other item sources are MediatorLiveData;
            // both register the same way.
            if ((dirtyFlags & 0x30400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.airportModel
                    viewModelAirportModel = viewModel.getAirportModel();
                }
                updateLiveDataRegistration(10, viewModelAirportModel);
            }


            if ((dirtyFlags & 0x30800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.travelersModel
                    viewModelTravelersModel = viewModel
                            .getTravelersModel();
                }
                updateLiveDataRegistration(11, viewModelTravelersModel);
            }


            if ((dirtyFlags & 0x34000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.autofillSettingsSectionVisible
                    autofillSettingsSectionVisible = viewModel
                            .getAutofillSettingsSectionVisible();
                }
                updateLiveDataRegistration(14, autofillSettingsSectionVisible);
            }


            // Values are read only after every source has been registered, and a null LiveData
            // leaves its value null.
            if ((dirtyFlags & 0x30001L) != 0) {
                if (viewModelBookingSitesModel != null) {
                    // read viewModel.bookingSitesModel.getValue()
                    bookingSitesModelGetModel = viewModelBookingSitesModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                if (viewModelPwcDisclaimerVisible != null) {
                    // read viewModel.pwcDisclaimerVisible.getValue()
                    viewModelPwcDisclaimerVisibleGetValue = viewModelPwcDisclaimerVisible.getValue();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                if (viewModelAirlinesModel != null) {
                    // read viewModel.airlinesModel.getValue()
                    airlinesModelGetModel = viewModelAirlinesModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                if (viewModelPlacesModel != null) {
                    // read viewModel.placesModel.getValue()
                    viewModelPlacesModelGetModel = viewModelPlacesModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                if (viewModelPaymentMethodsModel != null) {
                    // read viewModel.paymentMethodsModel.getValue()
                    paymentMethodsModelGetModel = viewModelPaymentMethodsModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                if (viewModelPropertyChainsModel != null) {
                    // read viewModel.propertyChainsModel.getValue()
                    viewModelPropertyChainsModelGetModel = viewModelPropertyChainsModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                if (viewModelAirportModel != null) {
                    // read viewModel.airportModel.getValue()
                    airportModelGetModel = viewModelAirportModel.getValue();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                if (viewModelTravelersModel != null) {
                    // read viewModel.travelersModel.getValue()
                    travelersModelGetModel = viewModelTravelersModel.getValue();
                }
            }
            // getValue returns null before the LiveData holds a value, and that null reaches
            // setViewVisible unchanged.
            if ((dirtyFlags & 0x34000L) != 0) {
                if (autofillSettingsSectionVisible != null) {
                    // read viewModel.autofillSettingsSectionVisible.getValue()
                    viewModelAutofillSettingsSectionVisibleGetValue =
                            autofillSettingsSectionVisible.getValue();
                }
            }
        }
        // A null view model or an empty LiveData therefore hands null to the child's setModel.
        if ((dirtyFlags & 0x30010L) != 0) {
            this.airlines.setModel(airlinesModelGetModel);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            this.airports.setModel(airportModelGetModel);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.bookingSites.setModel(bookingSitesModelGetModel);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            ViewBindings.setViewVisible(this.mboundView1, viewModelPwcDisclaimerVisibleGetValue);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // One source drives two views: the text at slot 3 and the card at slot 4 show or hide
            // together.
            ViewBindings.setViewVisible(this.mboundView3, viewModelAutofillSettingsSectionVisibleGetValue);
            ViewBindings.setViewVisible(this.mboundView4, viewModelAutofillSettingsSectionVisibleGetValue);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            // The child's setModel records the new item; the child's views change only when
            // executeBindingsOn runs it below.
            this.paymentMethods.setModel(paymentMethodsModelGetModel);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            this.places.setModel(viewModelPlacesModelGetModel);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            this.propertyChains.setModel(viewModelPropertyChainsModelGetModel);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            this.travelers.setModel(travelersModelGetModel);
        }
        // These run unconditionally, so models set above and any change a child reported are bound
        // in this same pass instead of waiting for a separate rebind.
        executeBindingsOn(this.airports);
        executeBindingsOn(this.airlines);
        executeBindingsOn(this.bookingSites);
        executeBindingsOn(this.propertyChains);
        executeBindingsOn(this.places);
        executeBindingsOn(this.travelers);
        executeBindingsOn(this.paymentMethods);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked first; then any child with pending work makes the whole screen
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (airports.hasPendingBindings()) {
            return true;
        }
        if (airlines.hasPendingBindings()) {
            return true;
        }
        if (bookingSites.hasPendingBindings()) {
            return true;
        }
        if (propertyChains.hasPendingBindings()) {
            return true;
        }
        if (places.hasPendingBindings()) {
            return true;
        }
        if (travelers.hasPendingBindings()) {
            return true;
        }
        if (paymentMethods.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of ORing, because 0x20000 is part of every read and update mask
            // and so covers any bits still pending.
            mDirtyFlags = 0x20000L;
        }
        // Children are invalidated too, so their own views are fully rebound on the next pass.
        airports.invalidateAll();
        airlines.invalidateAll();
        bookingSites.invalidateAll();
        propertyChains.invalidateAll();
        places.invalidateAll();
        travelers.invalidateAll();
        paymentMethods.invalidateAll();
        // A single rebind request covers this binding and, through executeBindingsOn, every child.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 86 is the same id that setViewModel passes to notifyPropertyChanged.
            case 86:
                setViewModel((PreferencesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Reached through setVariable or called directly. It stores the view model, marks bit 0x10000,
     * notifies observers of property 86 and requests a rebind, so binding happens on the next pass
     * rather than inside this call.
     */
    @Override
    public void setViewModel(PreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x10000 is in every read mask, so all nine sources are re-registered against the new
            // view model and re-read.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each child gets the same owner, so every binding on the screen observes under one
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.airports.setLifecycleOwner(lifecycleOwner);
        this.airlines.setLifecycleOwner(lifecycleOwner);
        this.bookingSites.setLifecycleOwner(lifecycleOwner);
        this.propertyChains.setLifecycleOwner(lifecycleOwner);
        this.places.setLifecycleOwner(lifecycleOwner);
        this.travelers.setLifecycleOwner(lifecycleOwner);
        this.paymentMethods.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the bit positions set by the handlers below. Ids 0, 3, 4, 5, 7, 9,
        // 10, 11 and 14 are view-model LiveData and the rest are child bindings; an unknown id
        // returns false. Returning true lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBookingSitesModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 1:
                return onChangeBookingSites((ProfileItemBinding) object, fieldId);
            case 2:
                return onChangePlaces((ProfileItemBinding) object, fieldId);
            case 3:
                return onChangeViewModelPwcDisclaimerVisible((LiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelAirlinesModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 5:
                return onChangeViewModelPlacesModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 6:
                return onChangeAirports((ProfileItemBinding) object, fieldId);
            case 7:
                return onChangeViewModelPaymentMethodsModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 8:
                return onChangeTravelers((ProfileItemBinding) object, fieldId);
            case 9:
                return onChangeViewModelPropertyChainsModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 10:
                return onChangeViewModelAirportModel((LiveData<ProfileActionItem>) object, fieldId);
            case 11:
                return onChangeViewModelTravelersModel((MediatorLiveData<ProfileActionItem>) object, fieldId);
            case 12:
                return onChangePaymentMethods((ProfileItemBinding) object, fieldId);
            case 13:
                return onChangePropertyChains((ProfileItemBinding) object, fieldId);
            case 14:
                return onChangeViewModelAutofillSettingsSectionVisible((LiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeAirlines((ProfileItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPlacesModel(MediatorLiveData<ProfileActionItem> ViewModelPlacesModel, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the bit; any other property id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 belongs to the airport source; the handlers for the other sources follow the same
     * pattern with their own bit.
     */
    private boolean onChangeViewModelAirportModel(LiveData<ProfileActionItem> ViewModelAirportModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * A child binding's change sets bit 0x2, which no mask in executeBindings reads. It only makes
     * hasPendingBindings true and leads to a pass that runs the children.
     */
    private boolean onChangeBookingSites(ProfileItemBinding BookingSites, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPaymentMethodsModel(MediatorLiveData<ProfileActionItem> ViewModelPaymentMethodsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePlaces(ProfileItemBinding Places, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookingSitesModel(MediatorLiveData<ProfileActionItem> ViewModelBookingSitesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The bit set here must stay inside the 0x34000 mask used for the two autofill-section views.
     */
    private boolean onChangeViewModelAutofillSettingsSectionVisible(LiveData<Boolean> ViewModelAutofillSettingsSectionVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPropertyChainsModel(MediatorLiveData<ProfileActionItem> ViewModelPropertyChainsModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAirports(ProfileItemBinding Airports, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTravelersModel(MediatorLiveData<ProfileActionItem> ViewModelTravelersModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaymentMethods(ProfileItemBinding PaymentMethods, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePropertyChains(ProfileItemBinding PropertyChains, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTravelers(ProfileItemBinding Travelers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAirlinesModel(MediatorLiveData<ProfileActionItem> ViewModelAirlinesModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPwcDisclaimerVisible(LiveData<Boolean> ViewModelPwcDisclaimerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Like the other child-binding bits, 0x8000 sits outside every mask, so for it the pass only
     * runs executeBindingsOn.
     */
    private boolean onChangeAirlines(ProfileItemBinding Airlines, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.bookingSitesModel
        flag 1 (0x2L): bookingSites
        flag 2 (0x4L): places
        flag 3 (0x8L): viewModel.pwcDisclaimerVisible
        flag 4 (0x10L): viewModel.airlinesModel
        flag 5 (0x20L): viewModel.placesModel
        flag 6 (0x40L): airports
        flag 7 (0x80L): viewModel.paymentMethodsModel
        flag 8 (0x100L): travelers
        flag 9 (0x200L): viewModel.propertyChainsModel
        flag 10 (0x400L): viewModel.airportModel
        flag 11 (0x800L): viewModel.travelersModel
        flag 12 (0x1000L): paymentMethods
        flag 13 (0x2000L): propertyChains
        flag 14 (0x4000L): viewModel.autofillSettingsSectionVisible
        flag 15 (0x8000L): airlines
        flag 16 (0x10000L): viewModel
        flag 17 (0x20000L): null
    flag mapping end*/
}
