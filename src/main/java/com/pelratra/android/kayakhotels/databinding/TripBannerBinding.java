/*
 * Binds a HotelBannerViewModel to a banner made of a clickable container, a trip image, a hotel
 * name text and a chat banner. The container's visibility follows the model, the image is loaded
 * from a path with a placeholder, and the chat banner's visibility and contents come from the
 * model. The chat banner embeds a nested UnreadMessagesBannerBinding that receives the model's
 * BannerItem. Invalidation, pending-binding checks, the lifecycle owner and every executeBindings
 * pass are forwarded to that nested binding. Five model LiveData values are observed under indices
 * 0 to 4, each with its own dirty bit. executeBindings clears the flags under the lock and updates
 * only the views whose masks match.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.pelratra.android.appbase.binding2.ImageViewBindings;
import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.BR;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.banner.HotelBannerViewModel;
import com.pelratra.android.kayakhotels.chat.banner.BannerItem;

public class TripBannerBinding extends FrontDoorBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private TripBannerBinding.ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 is visibility, 0x2 the image path, 0x4 the chat banner model, 0x8 chat banner
     * visibility, 0x10 the hotel name, 0x20 a new model and 0x40 a full invalidation.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ImageView mboundView3;
    /**
     * Child binding for the included unread-messages layout. It keeps its own dirty flags, which
     * is why several methods forward to it.
     */
    private final UnreadMessagesBannerBinding mboundView4;

    public TripBannerBinding(final DataBindingComponent bindingComponent, final View root) {
        // 8 slots: 0 to 4 are tagged views, 5 is the included layout's binding, and 6 and 7 are
        // views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TripBannerBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 5 is the number of observed LiveData slots. array[4] is the chat banner container and
        // array[2] the hotel name text.
        super(bindingComponent, root, 5, (FrameLayout)array[4], (CardView)array[7], (FitTextView)array[2], (FitTextView)array[6]);
        this.mDirtyFlags = -1L;
        this.chatBanner.setTag((Object)null);
        this.kayakHotelName.setTag((Object)null);
        this.mboundView0 = (FrameLayout)array[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (ConstraintLayout)array[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView3 = (ImageView)array[3];
        this.mboundView3.setTag((Object)null);
        // Slot 5 holds a binding rather than a view. setContainedBinding links it as a child of
        // this binding.
        this.mboundView4 = (UnreadMessagesBannerBinding)array[5];
        this.setContainedBinding(this.mboundView4);
        this.setRootTag(root);
        // Replaces the initial -1 with 0x40, invalidates the child as well, and schedules the
        // first pass.
        this.invalidateAll();
    }

    /**
     * Sets bit 0x4 only for BR._all, the same as the other four handlers, which set their own
     * bits.
     */
    private boolean onChangeModelChatBannerModel(final LiveData<BannerItem> liveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelChatBannerVisible(final LiveData<Boolean> liveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelIsVisible(final LiveData<Boolean> liveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelKayakHotelName(final LiveData<CharSequence> liveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModelTripImagePath(final LiveData<String> liveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final HotelBannerViewModel mModel = this.mModel;
        int placeholderResId = 0;
        BannerItem bannerItem;
        CharSequence hotelName;
        String tripImagePathValue;
        Boolean visibleValue;
        TripBannerBinding.ModelClickListener clickListener;
        Boolean chatBannerVisibleValue;
        // 0x7F covers every bit. With none set, every value below stays null and only the child
        // binding is flushed.
        if ((mDirtyFlags & 0x7FL) != 0x0L) {
            // 0x62 is image path (0x2), new model (0x20) and full (0x40). placeholderResId is read
            // together with the path so both reach setImageUrl in the same pass. With a null model
            // it is 0.
            if ((mDirtyFlags & 0x62L) != 0x0L) {
                LiveData<String> tripImagePath;
                if (mModel != null) {
                    placeholderResId = mModel.getPlaceholderResId();
                    tripImagePath = mModel.getTripImagePath();
                } else {
                    placeholderResId = 0;
                    tripImagePath = null;
                }
                this.updateLiveDataRegistration(1, tripImagePath);
                if (tripImagePath != null) {
                    tripImagePathValue = tripImagePath.getValue();
                } else {
                    tripImagePathValue = null;
                }
            } else {
                placeholderResId = 0;
                tripImagePathValue = null;
            }
            // 0x61 is visibility, new model and full. A path-only change (0x2) skips this branch,
            // so visibility is not re-read.
            if ((mDirtyFlags & 0x61L) != 0x0L) {
                LiveData<Boolean> visible;
                if (mModel != null) {
                    visible = mModel.isVisible();
                } else {
                    visible = null;
                }
                this.updateLiveDataRegistration(0, visible);
                if (visible != null) {
                    visibleValue = visible.getValue();
                } else {
                    visibleValue = null;
                }
            } else {
                visibleValue = null;
            }
            // The click listener depends only on the model, so it is rebuilt just for a new model
            // or a full invalidation.
            if ((mDirtyFlags & 0x60L) != 0x0L && mModel != null) {
                TripBannerBinding.ModelClickListener modelClickListener = this.mModelOnClickedAndroidViewViewOnClickListener;
                if (modelClickListener == null) {
                    modelClickListener = new TripBannerBinding.ModelClickListener();
                    this.mModelOnClickedAndroidViewViewOnClickListener = modelClickListener;
                }
                clickListener = modelClickListener.setValue(mModel);
            } else {
                clickListener = null;
            }
            // 0x64 is the chat banner model, new model and full. Index 2 is re-registered so the
            // observed LiveData belongs to the current model.
            if ((mDirtyFlags & 0x64L) != 0x0L) {
                LiveData<BannerItem> chatBannerModel;
                if (mModel != null) {
                    chatBannerModel = mModel.getChatBannerModel();
                } else {
                    chatBannerModel = null;
                }
                this.updateLiveDataRegistration(2, chatBannerModel);
                if (chatBannerModel != null) {
                    bannerItem = chatBannerModel.getValue();
                } else {
                    bannerItem = null;
                }
            } else {
                bannerItem = null;
            }
            // 0x68 is chat banner visibility, new model and full, observed under index 3.
            if ((mDirtyFlags & 0x68L) != 0x0L) {
                LiveData<Boolean> chatBannerVisible;
                if (mModel != null) {
                    chatBannerVisible = mModel.getChatBannerVisible();
                } else {
                    chatBannerVisible = null;
                }
                this.updateLiveDataRegistration(3, chatBannerVisible);
                if (chatBannerVisible != null) {
                    chatBannerVisibleValue = chatBannerVisible.getValue();
                } else {
                    chatBannerVisibleValue = null;
                }
            } else {
                chatBannerVisibleValue = null;
            }
            // 0x70 is the hotel name, new model and full, observed under index 4.
            if ((mDirtyFlags & 0x70L) != 0x0L) {
                LiveData<CharSequence> kayakHotelName;
                if (mModel != null) {
                    kayakHotelName = mModel.getKayakHotelName();
                } else {
                    kayakHotelName = null;
                }
                this.updateLiveDataRegistration(4, kayakHotelName);
                if (kayakHotelName != null) {
                    hotelName = kayakHotelName.getValue();
                } else {
                    hotelName = null;
                }
            } else {
                hotelName = null;
            }
        } else {
            hotelName = null;
            clickListener = null;
            visibleValue = null;
            bannerItem = null;
            chatBannerVisibleValue = null;
            tripImagePathValue = null;
        }
        if ((mDirtyFlags & 0x68L) != 0x0L) {
            ViewBindings.setViewVisible(this.chatBanner, chatBannerVisibleValue);
        }
        if ((mDirtyFlags & 0x70L) != 0x0L) {
            TextViewBindingAdapter.setText(this.kayakHotelName, hotelName);
        }
        if ((mDirtyFlags & 0x60L) != 0x0L) {
            this.mboundView1.setOnClickListener(clickListener);
        }
        if ((mDirtyFlags & 0x61L) != 0x0L) {
            // The listener is set just before, so the container's visibility and its click target
            // come from the same model.
            ViewBindings.setViewVisible(this.mboundView1, visibleValue);
        }
        if ((mDirtyFlags & 0x62L) != 0x0L) {
            // Only the path and the placeholder resource are given. The other parameters are
            // passed as null.
            ImageViewBindings.setImageUrl(this.mboundView3, null, tripImagePathValue, placeholderResId, null, null, null, null, null, null, null);
        }
        if ((mDirtyFlags & 0x64L) != 0x0L) {
            // Hands the BannerItem to the child, which marks its own flags and rebinds.
            this.mboundView4.setModel(bannerItem);
        }
        // Runs on every pass, even when none of this binding's bits were set, so the child's own
        // pending changes are flushed together with the parent.
        ViewDataBinding.executeBindingsOn(this.mboundView4);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this binding too.
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x40, which every mask includes. The child is invalidated separately because
            // its flags are its own.
            this.mDirtyFlags = 64L;
        }
        this.mboundView4.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                return this.onChangeModelKayakHotelName((LiveData<CharSequence>)o, n2);
            }
            case 3: {
                return this.onChangeModelChatBannerVisible((LiveData<Boolean>)o, n2);
            }
            case 2: {
                return this.onChangeModelChatBannerModel((LiveData<BannerItem>)o, n2);
            }
            case 1: {
                return this.onChangeModelTripImagePath((LiveData<String>)o, n2);
            }
            case 0: {
                return this.onChangeModelIsVisible((LiveData<Boolean>)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so its LiveData observations follow the same lifecycle as
        // this binding.
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setModel(final HotelBannerViewModel mModel) {
        this.mModel = mModel;
        synchronized (this) {
            // Marks bit 0x20 so the next pass re-reads all five LiveData values and the click
            // listener from the new model.
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (BR.model == n) {
            this.setModel((HotelBannerViewModel)o);
            return true;
        }
        return false;
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(8)).setIncludes(4, new String[] { "view_kayak_hotels_chat_unread_messages_banner" }, new int[] { 5 }, new int[] { R.layout.view_kayak_hotels_chat_unread_messages_banner });
        (sViewsWithIds = new SparseIntArray()).put(R.id.title, 6);
        // Slot 4, the chat banner container, includes the unread-messages layout, whose binding
        // goes to slot 5. The title and image views are found by id at slots 6 and 7.
        TripBannerBinding.sViewsWithIds.put(R.id.image, 7);
    }

    public static class ModelClickListener implements View.OnClickListener
    {
        private HotelBannerViewModel value;

        @Override
        public void onClick(final View view) {
            // Forwards to the model from setValue. The listener is attached only while that model
            // is non-null.
            this.value.onClicked(view);
        }

        public ModelClickListener setValue(final HotelBannerViewModel value) {
            // Returning null for a null model lets the result be passed directly to
            // setOnClickListener to clear it.
            this.value = value;
            ModelClickListener modelClickListener;
            if (value == null) {
                modelClickListener = null;
            }
            else {
                modelClickListener = this;
            }
            return modelClickListener;
        }
    }
}
