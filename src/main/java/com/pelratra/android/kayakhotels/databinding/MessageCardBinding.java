/*
 * Binds a FrontDoorBannerViewModel to a message card with a red dot, a message count text and a
 * message brief text, and sends clicks on the card to the model's onClicked. Each of the model's
 * three LiveData values is observed under its own index: 0 for the red dot, 1 for the title, 2 for
 * the subtitle. A change from one of them, or a new model from setModel, sets a bit in mDirtyFlags
 * and asks for a rebind. executeBindings then takes and clears those flags under the lock and
 * refreshes only the views whose bits are set.
 */
package com.pelratra.android.kayakhotels.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelratra.android.appbase.binding2.ViewBindings;
import com.pelratra.android.core.uicomponents.FitTextView;
import com.pelratra.android.kayakhotels.BR;
import com.pelratra.android.kayakhotels.R;
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel;

public class MessageCardBinding extends ManageStayFdBannerBinding {
    /**
     * No included layouts, so mapBindings is given null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * A single listener instance is created lazily and reused across rebinds, with only its target
     * model swapped.
     */
    private MessageCardBinding.ModelClickListener mModelOnClickedAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a red-dot LiveData change, 0x2 a title change, 0x4 a subtitle change, 0x8 a
     * new model and 0x10 a full invalidation. It starts at -1 and invalidateAll in the constructor
     * narrows it to 0x10.
     */
    private long mDirtyFlags;
    private final FrameLayout mboundView0;
    private final CardView mboundView1;

    static {
        // The one view looked up by id lands in slot 5 of the bindings array. Slots 0 to 4 are
        // found by tag.
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.kayakLogo, 5);
    }

    public MessageCardBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a 6-slot array from the tagged views and sViewsWithIds, and the
        // private constructor unpacks it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MessageCardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // 3 is the number of LiveData slots this binding observes, indices 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3, (CardView)array[5], (TextView)array[4], (FitTextView)array[3], (ImageView)array[2]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (FrameLayout)array[0];
        // Clears the view tags, which only served to locate these views for the array.
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (CardView)array[1];
        this.mboundView1.setTag((Object)null);
        this.messageBrief.setTag((Object)null);
        this.messageCount.setTag((Object)null);
        this.redDot.setTag((Object)null);
        // Stores this binding on the root view so a later lookup of the root's binding finds this
        // instance.
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Only the whole-value id BR._all sets bit 0x1 and returns true, which requests a rebind. Any
     * other field id returns false and changes nothing.
     */
    private boolean onChangeModelIsRedDotVisible(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern as the red-dot handler, setting bit 0x4.
     */
    private boolean onChangeModelSubTitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern, setting bit 0x2.
     */
    private boolean onChangeModelTitle(final MutableLiveData<String> mutableLiveData, final int n) {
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
        long n;
        synchronized (this) {
            // Copying and clearing under the lock means a LiveData change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FrontDoorBannerViewModel mModel = this.mModel;
        MessageCardBinding.ModelClickListener modelClickListener3 = null;
        Boolean value;
        String titleValue;
        String subTitleValue;
        // 0x1F covers every bit. When none is set, all values stay null and no view is updated
        // below.
        if ((n & 0x1FL) != 0x0L) {
            // 0x19 is red dot (0x1), new model (0x8) and full (0x10). After setModel only 0x8 is
            // set, so all three LiveData reads and the listener step run. After a title-only
            // change (0x2) only the 0x1A branch runs.
            if ((n & 0x19L) != 0x0L) {
                LiveData<Boolean> isRedDotVisible;
                if (mModel != null) {
                    isRedDotVisible = mModel.isRedDotVisible();
                } else {
                    isRedDotVisible = null;
                }
                // Registering index 0 replaces whatever LiveData was observed there before, so an
                // old model's red-dot data stops driving this card. A null argument leaves the
                // slot unregistered.
                this.updateLiveDataRegistration(0, isRedDotVisible);
                if (isRedDotVisible != null) {
                    // A LiveData with no value yet yields null, which is handed on to
                    // setViewVisible as is.
                    value = isRedDotVisible.getValue();
                } else {
                    value = null;
                }
            } else {
                value = null;
            }
            if ((n & 0x1AL) != 0x0L) {
                LiveData<String> title;
                if (mModel != null) {
                    title = mModel.getTitle();
                } else {
                    title = null;
                }
                this.updateLiveDataRegistration(1, title);
                if (title != null) {
                    titleValue = title.getValue();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            if ((n & 0x1CL) != 0x0L) {
                LiveData<String> subTitle;
                if (mModel != null) {
                    subTitle = mModel.getSubTitle();
                } else {
                    subTitle = null;
                }
                this.updateLiveDataRegistration(2, subTitle);
                if (subTitle != null) {
                    subTitleValue = subTitle.getValue();
                } else {
                    subTitleValue = null;
                }
            } else {
                subTitleValue = null;
            }
            // The listener is only prepared for a non-null model. With a null model
            // modelClickListener3 stays null and the card's click listener is cleared below.
            if ((n & 0x18L) != 0x0L && mModel != null) {
                MessageCardBinding.ModelClickListener modelClickListener = this.mModelOnClickedAndroidViewViewOnClickListener;
                if (modelClickListener == null) {
                    modelClickListener = new MessageCardBinding.ModelClickListener();
                    this.mModelOnClickedAndroidViewViewOnClickListener = modelClickListener;
                }
                // setValue returns the same instance, now pointing at the current model.
                modelClickListener3 = modelClickListener.setValue(mModel);
            }
        } else {
            modelClickListener3 = null;
            value = null;
            titleValue = null;
            subTitleValue = null;
        }
        if ((n & 0x18L) != 0x0L) {
            this.mboundView1.setOnClickListener(modelClickListener3);
        }
        if ((n & 0x1CL) != 0x0L) {
            // The subtitle goes to messageBrief and the title to messageCount.
            TextViewBindingAdapter.setText(this.messageBrief, subTitleValue);
        }
        if ((n & 0x1AL) != 0x0L) {
            TextViewBindingAdapter.setText(this.messageCount, titleValue);
        }
        if ((n & 0x19L) != 0x0L) {
            ViewBindings.setViewVisible(this.redDot, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x10 alone is enough because every update mask includes it.
            this.mDirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration index used in updateLiveDataRegistration, and n2 is the changed
        // field id passed on to the handler.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onChangeModelSubTitle((MutableLiveData<String>)o, n2);
            }
            case 1: {
                return this.onChangeModelTitle((MutableLiveData<String>)o, n2);
            }
            case 0: {
                return this.onChangeModelIsRedDotVisible((MutableLiveData<Boolean>)o, n2);
            }
        }
    }

    @Override
    public void setModel(final FrontDoorBannerViewModel mModel) {
        // The model is stored before the flag is set, so the pass that sees bit 0x8 reads the new
        // model.
        this.mModel = mModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only the model variable is accepted. Any other id returns false so the caller knows it
        // was not handled.
        if (BR.model == n) {
            this.setModel((FrontDoorBannerViewModel)o);
            return true;
        }
        return false;
    }

    public static class ModelClickListener implements View.OnClickListener
    {
        private FrontDoorBannerViewModel value;

        @Override
        public void onClick(final View view) {
            // Forwards to the model stored by setValue. executeBindings attaches this listener
            // only while that model is non-null.
            this.value.onClicked(view);
        }

        /**
         * Returning null for a null model lets the result go straight to setOnClickListener and
         * clear the listener.
         */
        public ModelClickListener setValue(final FrontDoorBannerViewModel value) {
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
