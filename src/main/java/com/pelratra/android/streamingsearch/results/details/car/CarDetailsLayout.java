/*
 * Shows the header of a car rental result: a title and subtitle built from the car brand and
 * class, a stock or external photo, a dates summary, a previously-booked badge and, in
 * business-trip mode, a trip approval status. configure stores the request, result and approval
 * details and calls updateUi, which fills everything only when result is non-null and otherwise
 * hides the layout. Photos load with Picasso inside global layout listeners, so loading happens on
 * layout passes rather than during configure. State is saved into SavedState and replayed through
 * configure on restore, while setTripApprovalPending refreshes only the approval view.
 */
package com.pelratra.android.streamingsearch.results.details.car;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.widgets.InfoDialogFragmentViewModel;
import com.pelratra.android.common.widgets.InfoDialogFragment;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.ViewLayoutListener;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.tripapprovals.TripApprovalHelper;
import com.pelratra.android.tripapprovals.TripApprovalStatus;
import com.pelratra.android.tripapprovals.TripApprovalStatusView;
import com.pelratra.android.k4b.network.model.TripApprovalDetails;
import com.pelratra.android.streamingsearch.model.car.CarData;
import com.pelratra.android.streamingsearch.model.car.CarSearchResult;
import com.pelratra.android.streamingsearch.model.car.StreamingCarSearchRequest;
import com.pelratra.android.streamingsearch.results.details.common.PreviouslyBookedLayout;
import com.squareup.picasso.Picasso;

import org.koin.java.KoinJavaComponent;

public class CarDetailsLayout extends LinearLayout {

    private final TextView carTitle;
    private final TextView carSubtitle;
    private final ImageView photoView;
    private final ImageView externalPhotoView;
    private final TextView datesView;
    private final PreviouslyBookedLayout previouslyBookedLayout;

    /**
     * Attached to the title only when no special class message is shown. It returns silently when
     * the context does not resolve to an AppCompatActivity, and otherwise shows the model
     * disclaimer with an OK button.
     */
    private final OnClickListener carDisclaimerClickListener = v -> {
        Context context = v.getContext();
        AppCompatActivity activity = ContextUtils.castContextTo(context, AppCompatActivity.class);
        if (activity == null) {
            return;
        }
        InfoDialogFragment infoDialogFragment = InfoDialogFragment.newInstance(new InfoDialogFragmentViewModel(context.getString(R.string.CAR_MODEL_DISCLAIMER_MESSAGE), context.getString(R.string.OK), "", -1));
        infoDialogFragment.show(activity.getSupportFragmentManager(), "");
    };

    private StreamingCarSearchRequest request;
    private CarSearchResult result;
    private TripApprovalDetails approvalDetails;

    public CarDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.streamingsearch_cars_details_carinfo, this);
        carTitle = findViewById(R.id.carTitle);
        carSubtitle = findViewById(R.id.carSubtitle);
        photoView = findViewById(R.id.photo);
        externalPhotoView = findViewById(R.id.externalPhoto);
        datesView = findViewById(R.id.dates);
        previouslyBookedLayout = findViewById(R.id.previouslyBooked);
    }

    /**
     * The status view is looked up on every call and may be absent. Outside business-trip mode its
     * visibility is left untouched; inside it, the view shows only when approval details exist.
     */
    private void fillApprovalDetailsView() {
        TripApprovalStatusView approvalStatusView = findViewById(R.id.tripApprovalStatus);
        if (approvalStatusView != null && ((AppConfig) KoinJavaComponent.get(AppConfig.class)).isBusinessTripMode()) {
            if (approvalDetails != null) {
                approvalStatusView.setVisibility(View.VISIBLE);
                approvalStatusView.bind(new TripApprovalStatus(approvalDetails));
            } else {
                approvalStatusView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The summary text comes entirely from the request, not from the result.
     */
    private void fillDateTimes() {
        String datesString = request.buildDisplaySummary(getContext());
        datesView.setText(datesString);
    }

    /**
     * External images hide the stock view and load the full image path without resizing. Other
     * images go through setStockPhoto, which requests a resized image.
     */
    private void fillPhoto() {
        CarData carData = result.getCarData();
        if (carData.isExternalCarImage()) {
            photoView.setVisibility(GONE);
            externalPhotoView.setVisibility(VISIBLE);

            externalPhotoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(externalPhotoView) {

                @Override
                protected void onLayout() {
                    // result is read when layout happens, so the image reflects the latest
                    // configure rather than the one that registered this listener.
                    if (result != null) {
                        String path = result.getCarData().getFullImagePath();
                        Picasso.get().load(path).into(listenedView);
                    }
                }
            });
        } else {
            setStockPhoto();
            externalPhotoView.setVisibility(GONE);
        }
    }

    private void fillPreviouslyBooked() {
        previouslyBookedLayout.configure(result.getPersonalizedRanking());
    }

    /**
     * The title falls back to the car class when the brand is empty. For example, brand "X" with
     * class "Compact" gives title "X" and the class-or-similar subtitle, while an empty brand
     * gives the class as the title and no subtitle.
     */
    private void fillTitleAndSubtitle() {
        CarData carData = result.getCarData();
        String carBrand = carData.getBrand();
        if (StringUtils.isEmpty(carBrand)) {
            carBrand = carData.getCarClass();
        }
        carTitle.setText(carBrand);

        if (carData.isShowSpecialClassMessage()) {
            carSubtitle.setText(carData.getSpecialClassMessage());
            carSubtitle.setVisibility(View.VISIBLE);

            removeDisclaimerIcon();
        } else {
            carTitle.setOnClickListener(carDisclaimerClickListener);

            // Equality with the raw brand tells whether the fallback was used, so the class is
            // never shown as both title and subtitle.
            if (carBrand != null && carBrand.equals(carData.getBrand())) {
                carSubtitle.setText(getContext().getString(R.string.CAR_CLASS_OR_SIMILAR, carData.getCarClass()));
                carSubtitle.setVisibility(View.VISIBLE);
            } else {
                carSubtitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every compound drawable on the title and its click listener, so the title is neither
     * decorated nor tappable.
     */
    private void removeDisclaimerIcon() {
        carTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        carTitle.setOnClickListener(null);
    }

    /**
     * Loads the stock car image sized to the photo view's laid-out height. If no result is set
     * when layout happens, the listener registers itself again.
     */
    private void setStockPhoto() {
        photoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewLayoutListener<ImageView>(photoView) {

            @Override
            protected void onLayout() {
                if (result != null) {
                    ImageUrlResizer imageUrlResizer = (ImageUrlResizer) KoinJavaComponent.get(ImageUrlResizer.class);
                    String originalImagePath = result.getCarData().getFullImagePath();
                    // The height is read from the view at layout time, so the resize request
                    // matches the space the image will fill.
                    String imagePath = imageUrlResizer.getImageResizeUrl(originalImagePath, 0, listenedView.getHeight(), true);
                    Picasso.get().load(imagePath).into(listenedView);
                } else {
                    // no result yet: try again on the next layout pass
                    photoView.getViewTreeObserver().addOnGlobalLayoutListener(this);
                }
            }
        });
        photoView.setVisibility(VISIBLE);
    }

    /**
     * Every fill method reads result, so all of them are skipped and the layout is hidden when it
     * is null.
     */
    private void updateUi() {
        if (result != null) {
            fillPhoto();
            fillTitleAndSubtitle();
            fillDateTimes();
            fillPreviouslyBooked();
            fillApprovalDetailsView();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Public entry point; any call replaces all three values and refreshes the whole header.
     */
    public void configure(StreamingCarSearchRequest request, CarSearchResult result, TripApprovalDetails approvalDetails) {
        this.request = request;
        this.result = result;
        this.approvalDetails = approvalDetails;
        updateUi();
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            configure(savedState.request, savedState.result, savedState.approvalDetails);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, this);
    }

    /**
     * Replaces the approval details with a pending placeholder and redraws only the approval view.
     * The placeholder is what a later save stores.
     */
    public void setTripApprovalPending() {
        this.approvalDetails = TripApprovalHelper.createPendingApprovalDetails(getContext());
        fillApprovalDetailsView();
    }

    /**
     * Holds references to the layout's values at save time, written and read in the order request,
     * result, approval details.
     */
    private static class SavedState extends BaseSavedState {

        private final StreamingCarSearchRequest request;
        private final CarSearchResult result;
        private TripApprovalDetails approvalDetails;

        private SavedState(Parcelable superState, CarDetailsLayout layout) {
            super(superState);
            this.request = layout.request;
            this.result = layout.result;
            this.approvalDetails = layout.approvalDetails;
        }

        private SavedState(Parcel in) {
            super(in);

            // Unlike the locations layout, a null request stays null after restore.
            request = ParcelUtils.readParcelable(in, StreamingCarSearchRequest.CREATOR);
            result = ParcelUtils.readParcelable(in, CarSearchResult.CREATOR);
            approvalDetails = ParcelUtils.readParcelable(in, TripApprovalDetails.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            ParcelUtils.writeParcelable(out, request, flags);
            ParcelUtils.writeParcelable(out, result, flags);
            ParcelUtils.writeParcelable(out, approvalDetails, flags);
        }

        /**
         * Android finds this field by the name CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
