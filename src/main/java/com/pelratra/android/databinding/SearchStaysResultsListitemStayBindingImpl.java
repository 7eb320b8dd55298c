/*
 * Binds a stay list item view model to a card that holds two included layouts, a business-trip
 * badge and a narrow main content section, along with a saved-to-trip badge. Four dirty bits
 * record what changed: a badge view model notification (1), a badge binding notification (2),
 * setModel (4) and a full refresh (8). executeBindings clears the flags and uses masks to decide
 * whether to pass the badge view model, the stay model, the badge's visibility, or all three. It
 * then runs the pending bindings of both child bindings. The badge view model is observed, so its
 * change notifications reach onFieldChange and trigger a rebind without a new setModel.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.LifecycleOwner;

import com.pelratra.android.appbase.binding.BusinessTripBadgeBinding;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel;
import com.pelratra.android.streamingsearch.results.list.hotel.banner.StayListItemViewModel;

public class SearchStaysResultsListitemStayBindingImpl extends SearchStaysResultsListitemStayBinding {

    /**
     * Five slots: 0 is the root, 1 the card, 2 the saved badge, 3 the main content include and 4
     * the badge include.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes the badge layout into slot 4, and the card (slot 1) includes
        // the main content layout into slot 3.
        sIncludes.setIncludes(0, new String[]{"business_trip_badge"}, new int[]{4}, new int[]{R.layout.business_trip_badge});
        sIncludes.setIncludes(1, new String[]{"search_stays_results_listitem_stay_narrow_content_main"}, new int[]{3}, new int[]{R.layout.search_stays_results_listitem_stay_narrow_content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.savedTextBadge, 2);
    }

    /**
     * Kept private, because the superclass exposes the badge include but not the main content
     * include.
     */
    private final SearchStaysResultsListitemStayNarrowContentMainBinding stayContent;

    private long mDirtyFlags = -1L;

    public SearchStaysResultsListitemStayBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchStaysResultsListitemStayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer ids 0 and 1, which onFieldChange sends to the
        // badge view model and badge binding handlers.
        super(bindingComponent, root, 2, (BusinessTripBadgeBinding) bindings[4], (CardView) bindings[1], (ConstraintLayout) bindings[0], (View) bindings[2]);
        setContainedBinding(this.businessTripBadge);
        this.cardView.setTag(null);
        this.hotelResultListItem.setTag(null);
        this.stayContent = (SearchStaysResultsListitemStayNarrowContentMainBinding) bindings[3];
        setContainedBinding(this.stayContent);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies inside both the 0xd and 0xc masks, so a full refresh updates the badge,
            // the content and the saved badge.
            this.mDirtyFlags = 8L;
        }
        this.stayContent.invalidateAll();
        this.businessTripBadge.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (stayContent.hasPendingBindings()) {
            return true;
        }
        if (businessTripBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        switch (variableId) {
            case 38: {
                setModel((StayListItemViewModel) variable);
                variableSet = true;
                break;
            }
        }
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.stayContent.setLifecycleOwner(lifecycleOwner);
        this.businessTripBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The id is the one given to updateRegistration; any other id is ignored.
        switch (localFieldId) {
            case 0: {
                return onChangeModelBusinessTripBadgeViewModel((PolicyBadgeViewModel) object, fieldId);
            }
            case 1: {
                return onChangeBusinessTripBadge((BusinessTripBadgeBinding) object, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeModelBusinessTripBadgeViewModel(PolicyBadgeViewModel ModelBusinessTripBadgeViewModel, int fieldId) {
        // Only a notification for all properties (BR._all) marks the binding dirty; a notification
        // about a single property returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBusinessTripBadge(BusinessTripBadgeBinding BusinessTripBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are read and reset under the lock, so a notification during the pass is
            // kept for the next pass.
            this.mDirtyFlags = 0L;
        }

        final PolicyBadgeViewModel modelBusinessTripBadgeViewModel;

        final StayListItemViewModel model = this.mModel;
        int modelIsAddedToTripVisibility = 0;

        // The mask 0xd is 1, 4 or 8; for example, a badge view model notification gives flags of
        // 1, so the badge is refreshed, while 1 & 0xc is 0 and the content is not touched.
        if ((dirtyFlags & 0xdL) != 0) {
            if (model != null) {
                modelBusinessTripBadgeViewModel = model.getBusinessTripBadgeViewModel();
            } else {
                modelBusinessTripBadgeViewModel = null;
            }
            // Registers the current badge view model as observed field 0, which is what routes its
            // notifications to onFieldChange case 0.
            updateRegistration(0, modelBusinessTripBadgeViewModel);
        } else {
            modelBusinessTripBadgeViewModel = null;
        }

        // The mask 0xc is 4 or 8, so only setModel or a full refresh changes the saved badge's
        // visibility; a null model leaves it at 0.
        if ((dirtyFlags & 0xcl) != 0) {
            if (model != null) {
                modelIsAddedToTripVisibility = model.isAddedToTripVisibility();
            } else {
                modelIsAddedToTripVisibility = 0;
            }
        } else {
            modelIsAddedToTripVisibility = 0;
        }

        if ((dirtyFlags & 0xdl) != 0) {
            this.businessTripBadge.setViewModel(modelBusinessTripBadgeViewModel);
        }
        if ((dirtyFlags & 0xcl) != 0) {
            // The content include receives the whole stay model, not a part of it.
            this.stayContent.setModel(model);
            this.savedTextBadge.setVisibility(modelIsAddedToTripVisibility);
        }
        // Both children run after their inputs are set in this pass, so they show the new values
        // at once.
        executeBindingsOn(stayContent);
        executeBindingsOn(businessTripBadge);
    }

    @Override
    public void setModel(@Nullable StayListItemViewModel Model) {
        this.mModel = Model;
        synchronized (this) {
            // Bit 4 falls in both masks, so a new model refreshes the badge, the content and the
            // saved badge together.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
