/*
 * Fills the content RecyclerView from the model's content list and item decorations. It also sets
 * the trip name and dates on dialogTitle and dialogSubtitle, drives headerDivider's visibility,
 * and routes clicks on four views to model methods. LiveData change callbacks and setModel OR bits
 * into mDirtyFlags and request a rebind. executeBindings takes the bits under the lock and
 * refreshes only the matching views. The four observed LiveData occupy slots 0 to 3, and each slot
 * number must agree between updateLiveDataRegistration and onFieldChange.
 */
package com.pelratra.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.appbase.ui.adapter.AdapterItem;
import com.pelratra.android.appbase.ui.adapter.RecyclerViewBindings;
import com.pelratra.android.callbacks.ViewClickListener;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.trips.savetotrips.TripDrawerViewModel;
import com.pelratra.android.trips.cars.CartItemsViewModel;

import java.util.List;

public class TripDialogBinding extends SaveToTripsCartItemDialogBinding implements ViewClickListener.ViewClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // bottomDivider is located by id into slot 8 of the nine-slot bindings array.
        sViewsWithIds.put(R.id.bottomDivider, 8);
    }

    private final View.OnClickListener mCheckoutCallback;
    private final View.OnClickListener mCloseCallback;
    private final View.OnClickListener mDialogTitleCallback;
    // 1: content, 2: tripName, 4: tripDates, 8: headerDividerVisible, 16: model, 32: rebind everything
    private long mDirtyFlags = -1L;
    private final View.OnClickListener mHeaderCallback;
    private final TextView headerText;
    private final ConstraintLayout rootLayout;

    public TripDialogBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings returns nine slots, 0 to 8, which the private constructor unpacks by
        // position.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private TripDialogBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The 4 is the number of LiveData slots this class observes.
        super(dataBindingComponent, view, 4, (View) bindings[8], (Button) bindings[7], (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[4], (FitTextView) bindings[3], (View) bindings[5]);
        this.checkoutButton.setTag(null);
        this.closeBtn.setTag(null);
        this.content.setTag(null);
        this.dialogSubtitle.setTag(null);
        this.dialogTitle.setTag(null);
        this.headerDivider.setTag(null);
        // rootLayout and headerText are held by this class itself, taken from slots 0 and 2.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerText = (TextView) bindings[2];
        this.headerText.setTag(null);
        setRootTag(view);
        // Each listener carries the source id that _internalCallbackOnClick branches on: 1 close
        // button, 2 header text, 3 dialog title, 4 checkout button.
        this.mHeaderCallback = new ViewClickListener(this, 2);
        this.mCloseCallback = new ViewClickListener(this, 1);
        this.mDialogTitleCallback = new ViewClickListener(this, 3);
        this.mCheckoutCallback = new ViewClickListener(this, 4);
        invalidateAll();
    }

    private boolean onChangeModelContent(MediatorLiveData<List<AdapterItem>> content, int fieldId) {
        // Only fieldId 0 sets the content bit; any other id returns false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onChangeModelIsHeaderDividerVisible(LiveData<Boolean> headerDividerVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeModelTripDates(MutableLiveData<String> tripDates, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeModelTripName(MutableLiveData<String> tripName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Source 1 calls onCloseClicked, 2 calls onChangeTripClicked, 3 calls onManageTripClicked
        // and 4 calls onCheckoutButtonClicked. Any other id, or a null model, does nothing.
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        CartItemsViewModel cartItemsViewModel = this.mModel;
                        if (cartItemsViewModel != null) {
                            cartItemsViewModel.onCheckoutButtonClicked();
                        }
                    }
                } else {
                    TripDrawerViewModel tripDrawerViewModel = this.mModel;
                    if (tripDrawerViewModel != null) {
                        tripDrawerViewModel.onManageTripClicked();
                    }
                }
            } else {
                CartItemsViewModel cartItemsViewModel = this.mModel;
                if (cartItemsViewModel != null) {
                    cartItemsViewModel.onChangeTripClicked();
                }
            }
        } else {
            TripDrawerViewModel tripDrawerViewModel = this.mModel;
            if (tripDrawerViewModel != null) {
                tripDrawerViewModel.onCloseClicked();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        MediatorLiveData<List<AdapterItem>> contentLiveData;
        LiveData<Boolean> headerDividerVisibleLiveData;
        LiveData<String> tripNameLiveData;
        LiveData<String> tripDatesLiveData;
        List<AdapterItem> list;
        List<RecyclerView.ItemDecoration> itemDecorations;
        String tripDates;
        String tripName;
        Boolean headerDividerVisible;
        // Swapping the flags for zero under the lock means bits set after this point wait for the
        // next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        TripDrawerViewModel tripDrawerViewModel = this.mModel;
        // Each mask is the field's own bit plus model(16) and rebind-all(32): content 49, trip
        // name 50, trip dates 52, header divider 56. Decorations use 48 because they have no
        // LiveData bit. Example: if only tripDates changed, the flags are 4, so only the 52 group
        // rereads its LiveData and sets dialogSubtitle.
        if ((63 & dirtyFlags) != 0) {
            if ((49 & dirtyFlags) != 0) {
                if (tripDrawerViewModel != null) {
                    contentLiveData = tripDrawerViewModel.getContent();
                } else {
                    contentLiveData = null;
                }
                // Re-registering slot 0 points its observer at the current model's content
                // LiveData.
                updateLiveDataRegistration(0, contentLiveData);
                if (contentLiveData != null) {
                    list = contentLiveData.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
            // Decorations are read straight from the model, so they refresh only on a new model or
            // a full rebind.
            if ((48 & dirtyFlags) != 0 && tripDrawerViewModel != null) {
                itemDecorations = tripDrawerViewModel.getItemDecorations();
            } else {
                itemDecorations = null;
            }
            if ((50 & dirtyFlags) != 0) {
                if (tripDrawerViewModel != null) {
                    tripNameLiveData = tripDrawerViewModel.getTripName();
                } else {
                    tripNameLiveData = null;
                }
                updateLiveDataRegistration(1, tripNameLiveData);
                if (tripNameLiveData != null) {
                    tripName = tripNameLiveData.getValue();
                } else {
                    tripName = null;
                }
            } else {
                tripName = null;
            }
            if ((52 & dirtyFlags) != 0) {
                if (tripDrawerViewModel != null) {
                    tripDatesLiveData = tripDrawerViewModel.getTripDates();
                } else {
                    tripDatesLiveData = null;
                }
                updateLiveDataRegistration(2, tripDatesLiveData);
                if (tripDatesLiveData != null) {
                    tripDates = tripDatesLiveData.getValue();
                } else {
                    tripDates = null;
                }
            } else {
                tripDates = null;
            }
            if ((dirtyFlags & 56) != 0) {
                if (tripDrawerViewModel != null) {
                    headerDividerVisibleLiveData = tripDrawerViewModel.isHeaderDividerVisible();
                } else {
                    headerDividerVisibleLiveData = null;
                }
                updateLiveDataRegistration(3, headerDividerVisibleLiveData);
                if (headerDividerVisibleLiveData != null) {
                    headerDividerVisible = headerDividerVisibleLiveData.getValue();
                } else {
                    headerDividerVisible = null;
                }
            } else {
                headerDividerVisible = null;
            }
        } else {
            // Nothing was dirty, so every value stays null and none of the setters below run.
            headerDividerVisible = null;
            list = null;
            itemDecorations = null;
            tripDates = null;
            tripName = null;
        }
        // Listeners are attached only on a full rebind, because they are created once in the
        // constructor.
        if ((32 & dirtyFlags) != 0) {
            this.checkoutButton.setOnClickListener(this.mCheckoutCallback);
            this.closeBtn.setOnClickListener(this.mCloseCallback);
            this.dialogTitle.setOnClickListener(this.mDialogTitleCallback);
            this.headerText.setOnClickListener(this.mHeaderCallback);
        }
        if ((dirtyFlags & 48) != 0) {
            // Decorations are applied before bindAdapterItems in the same pass.
            ViewBindings.setRecyclerViewDecorations(this.content, itemDecorations);
        }
        if ((49 & dirtyFlags) != 0) {
            RecyclerViewBindings.bindAdapterItems(this.content, list, null);
        }
        if ((dirtyFlags & 52) != 0) {
            TextViewBindingAdapter.setText(this.dialogSubtitle, tripDates);
        }
        if ((50 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.dialogTitle, tripName);
        }
        if ((dirtyFlags & 56) != 0) {
            ViewBindings.setViewVisible(this.headerDivider, headerDividerVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone satisfies every mask in executeBindings, forcing a full refresh.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeModelContent((MediatorLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeModelTripName((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            // Slot 3 is the header-divider LiveData; any other id returns false.
            return localFieldId != 3 ? false : onChangeModelIsHeaderDividerVisible((LiveData) object, fieldId);
        }
        return onChangeModelTripDates((MutableLiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 38 is accepted; it is cast and passed to setModel.
        if (38 != variableId) {
            return false;
        }
        setModel((CartItemsViewModel) variable);
        return true;
    }

    @Override
    public void setModel(@Nullable CartItemsViewModel cartItemsViewModel) {
        this.mModel = cartItemsViewModel;
        synchronized (this) {
            // Bit 16 makes the next pass reread all four LiveData and the decorations from the new
            // model.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
}
