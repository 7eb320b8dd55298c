/*
 * Shows a hotel's photos in a swipeable pager, together with a page counter, a price-prediction
 * badge, a previously-booked tag and a single placeholder image used when there are no photos.
 * Callers push data through readHotelSearchResult and readModularResponse. Each compares the
 * incoming values with the stored fields and redraws only the parts that changed. While the view
 * is attached, an eight-second timer advances the pager until a horizontal drag turns autoscroll
 * off. The current page is shared through the static HotelImageGalleryViewPager.currentPick, keyed
 * by hotel id, and all fields survive recreation through SavedState.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.pelratra.android.appbase.tracking.ImageGalleryTracker;
import com.pelratra.android.appbase.binding2.DateTimeUtils;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.ExtendedAppConfig;
import com.pelratra.android.common.view.BaseActivity;
import com.pelratra.android.core.config.AppConfig;
import com.pelratra.android.core.util.Rx3Utils;
import com.pelratra.android.core.util.ContextUtils;
import com.pelratra.android.core.util.StringUtils;
import com.pelratra.android.core.util.LocalizedStrings;
import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.searchui.PricePredictionVerdictStyle;
import com.pelratra.android.search.hotels.model.HotelResult;
import com.pelratra.android.search.hotels.model.PreviousInteraction;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelImageGalleryPick;
import com.pelratra.android.streamingsearch.results.list.hotel.HotelImageGalleryViewPager;
import com.pelratra.android.streamingsearch.results.list.hotel.AttributionPageTransformer;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;
import com.squareup.picasso.Picasso;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.koin.java.KoinJavaComponent;

public class HotelPhotosLayout extends ConstraintLayout {

    private final ViewPager pager;
    private final TextView counterTextView;
    private final TextView pricePredictionVerdict;
    private final ImageView noImagePlaceholder;
    private final TextView previouslyBookedTag;

    /**
     * Resolved from Koin when the view is built and called only for page changes caused by the
     * user.
     */
    private final ImageGalleryTracker vestigoImageGalleryTracker = KoinJavaComponent.get(ImageGalleryTracker.class);
    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; performAutoscroll disposes
     * it, which relies on ticks arriving only while it is set.
     */
    private Disposable autoscrollSubscription;
    /**
     * Null means no data yet or an unsuccessful response; null and empty lists both show the
     * placeholder instead of the pager.
     */
    private List<HotelModularPhoto> photos = null;
    /**
     * Replaced every time the photo list changes; the tap handler uses it to turn a pager position
     * into a photo index.
     */
    private PhotoGalleryPagerAdapter adapter;
    /**
     * Starts true and is cleared by a horizontal drag; only reinitialize or restored state sets it
     * back to true.
     */
    private boolean autoscroll = true;
    private Integer pricePredictionScore = null;
    private String pricePredictionVerdictKey = null;
    private String hotelId = null;
    private String thumbnailPath = null;
    private PreviousInteraction personalizedRankingType = null;
    private LocalDate personalizedRankingEventDate = null;
    private Integer resultPosition = null;
    /**
     * performAutoscroll clears this just before its own page change, so the next onPageSelected
     * skips swipe tracking once and then sets it back.
     */
    private boolean trackPhotoSwiped = true;

    public HotelPhotosLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating into this view makes the layout's children reachable through the findViewById
        // calls below.
        inflate(context, R.layout.streamingsearch_hotels_details_photos, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.hotelPhotosLayoutBackground));

        pager = findViewById(R.id.viewPager);
        pager.setPageTransformer(false, new AttributionPageTransformer());

        counterTextView = findViewById(R.id.counter);
        pricePredictionVerdict = findViewById(R.id.pricePredictionVerdict);
        noImagePlaceholder = findViewById(R.id.noImagePlaceholder);
        previouslyBookedTag = findViewById(R.id.previouslyBookedTag);

        // The listener returns the gesture detector's result, so the pager keeps its own swipe
        // handling whenever the detector does not consume the event.
        pager.setOnTouchListener(new PhotoGalleryTouchListener());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only user swipes reach the trackers; the else branch consumes the one-shot flag
                // left by an autoscroll step.
                if (trackPhotoSwiped) {
                    HotelSearchDetailsTracker.onDetailPhotoGallerySwiped(position);
                    vestigoImageGalleryTracker.trackStaysDetailsPageImageGalleryScroll(hotelId, resultPosition);
                } else {
                    trackPhotoSwiped = true;
                }

                if (photos != null) {
                    // Pager positions run past the photo count, so the position is reduced modulo
                    // the size; with 5 photos, page 12 gives index 2, and the counter receives 3
                    // and 5.
                    counterTextView.setText(KoinJavaComponent.<LocalizedStrings>get(LocalizedStrings.class).getString(R.string.HOTEL_DETAILS_PHOTO_GALLERY_COUNTER_TEXT, position % photos.size() + 1, photos.size()));
                    counterTextView.setVisibility(VISIBLE);
                    // Stored statically so another layout for the same hotel can reopen on this
                    // photo in updatePhotosDisplay.
                    HotelImageGalleryViewPager.currentPick = new HotelImageGalleryPick(hotelId, position % photos.size());
                } else {
                    // Without a photo list there is no size to reduce by, so the raw position is
                    // stored.
                    HotelImageGalleryViewPager.currentPick = new HotelImageGalleryPick(hotelId, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Runs on each timer tick on the main scheduler.
     */
    private void performAutoscroll() {
        if (!autoscroll) {
            // Disposing ends the ticks for this attachment; only a later onAttachedToWindow
            // creates a new timer.
            autoscrollSubscription.dispose();

        } else if (photos != null && !photos.isEmpty()) {
            int oldPos = pager.getCurrentItem();
            trackPhotoSwiped = false;
            // Wrap around to the first page once the last page is reached
            if (pager.getCurrentItem() + 1 == photos.size() * 20) {
                pager.setCurrentItem(0, true);
            } else {
                pager.setCurrentItem(oldPos + 1, true);
            }
            // Overwrites the pick that onPageSelected just stored with the pager's raw current
            // item.
            HotelImageGalleryViewPager.currentPick = new HotelImageGalleryPick(hotelId, pager.getCurrentItem());
        }
    }

    /**
     * Redraws everything from the fields; a null activity means no postponed enter transition is
     * resumed here.
     */
    private void updateAllUiElements() {
        updateThumbnailDisplay();
        updatePhotosDisplay(null);
        updatePricePredictionDisplay();
        updatePersonalizedRankingDisplay();
    }

    private void updatePersonalizedRankingDisplay() {
        if (previouslyBookedTag != null) {
            // The tag appears only for a previously booked hotel that has an event date; every
            // other case hides it.
            if (personalizedRankingType == PreviousInteraction.PREVIOUSLY_BOOKED && personalizedRankingEventDate != null) {
                // isAfter is strict, so an event dated today counts as upcoming and gets the
                // future-tense string; only past dates use the booked string.
                boolean previouslyBooked = LocalDate.now().isAfter(personalizedRankingEventDate);
                int stringResId;
                if (previouslyBooked) {
                    // The Stay renaming feature flag picks the property wording over the hotel
                    // wording in both tenses.
                    stringResId = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming() ? R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG : R.string.HOTEL_PREVIOUSLY_BOOKED_TAG;
                } else {
                    stringResId = KoinJavaComponent.<ExtendedAppConfig>get(ExtendedAppConfig.class).Feature_Stay_Renaming() ? R.string.PROPERTY_PREVIOUSLY_BOOKED_TAG_FUTURE : R.string.HOTEL_PREVIOUSLY_BOOKED_TAG_FUTURE;
                }
                String date = DateTimeUtils.formatSimpleDate(getContext(), personalizedRankingEventDate);
                String savedLabel = getContext().getString(stringResId, date);
                previouslyBookedTag.setText(savedLabel);
                previouslyBookedTag.setVisibility(VISIBLE);
            } else {
                previouslyBookedTag.setVisibility(GONE);
            }
        }
    }

    /**
     * The activity may be null; it is used only in the no-photo branch, where the postponed enter
     * transition is resumed at once because no pager page will be shown.
     */
    private void updatePhotosDisplay(BaseActivity appCompatActivity) {
        if (photos == null || photos.isEmpty()) {
            pager.setVisibility(GONE);
            noImagePlaceholder.setVisibility(VISIBLE);
            // With no photos the placeholder shows the hotel thumbnail, or the static drawable
            // when no thumbnail is known.
            updateThumbnailDisplay();
            if (appCompatActivity != null) {
                androidx.core.app.ActivityCompat.startPostponedEnterTransition(appCompatActivity);
            }
        } else {
            // A new adapter resets the pager, so the stored pick below is the only way the
            // previous page is restored.
            adapter = new PhotoGalleryPagerAdapter(getContext(), photos);
            pager.setAdapter(adapter);
            pager.setVisibility(VISIBLE);
            noImagePlaceholder.setVisibility(GONE);

            HotelImageGalleryPick imageGalleryPick = HotelImageGalleryViewPager.currentPick;
            // The page is restored only when the shared pick belongs to this hotel, so a pick left
            // by a different hotel is ignored.
            if (imageGalleryPick != null && StringUtils.eq(imageGalleryPick.getHotelId(), hotelId)) {
                pager.setCurrentItem(imageGalleryPick.getCurrentPage(), false);
            }
        }
    }

    /**
     * The badge needs both a verdict key that maps to a style and a score; if either is missing,
     * the badge is hidden.
     */
    private void updatePricePredictionDisplay() {
        if (pricePredictionVerdict != null) {
            PricePredictionVerdictStyle verdictStyle = pricePredictionVerdictKey == null ? null :
                    PricePredictionVerdictStyle.fromPredictionVerdictText(pricePredictionVerdictKey);

            CharSequence verdictText = verdictStyle == null || pricePredictionScore == null ? null :
                    verdictStyle.getDetailsPageTitle(getContext(), pricePredictionScore);

            if (verdictText != null) {
                pricePredictionVerdict.setText(verdictText);
                // verdictStyle cannot be null here, because verdictText is non-null only when a
                // style was found.
                pricePredictionVerdict.setBackgroundColor(verdictStyle.getBackgroundColor(getContext()));
                pricePredictionVerdict.setVisibility(VISIBLE);
            } else {
                pricePredictionVerdict.setVisibility(GONE);
            }
        }
    }

    private void updateThumbnailDisplay() {
        // Without both an id and a thumbnail path, the bundled no-hotel drawable is shown instead
        // of loading anything.
        if (hotelId == null || thumbnailPath == null) {
            noImagePlaceholder.setImageResource(R.drawable.no_hotel_placeholder);
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // The requested width is the screen width capped at 1080; a 1440-pixel screen asks for
            // 1080, while a 720-pixel screen asks for 720.
            int targetImageWidth = Math.min(displayMetrics.widthPixels, 1080);
            // Request the capped screen width and drop the height parameter
            String path = thumbnailPath
                    .replaceFirst("width\\x3D[0-9]{1,4}", "width=" + targetImageWidth)
                    .replaceFirst("height\\x3D[0-9]{1,4}", "");

            // Tagging the Picasso request with the hotel id groups the loads per hotel.
            // noPlaceholder leaves the current drawable in place until the image arrives.
            Picasso.get()
                    .load(KoinJavaComponent.<AppConfig>get(AppConfig.class).getServerImageUrl(path))
                    .tag(hotelId)
                    .noPlaceholder()
                    .into(noImagePlaceholder);
        }
    }

    /**
     * Looks up the page view whose tag equals the boxed position and returns null when no page
     * carries that tag.
     */
    public View getPhotoViewByPosition(int position) {
        return pager.findViewWithTag(position);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Interval ticks are moved to the main scheduler so the pager is changed on the UI thread;
        // errors go to the Rx3Utils logger instead of crashing.
        autoscrollSubscription = Observable.interval(8, TimeUnit.SECONDS)
                .observeOn(KoinJavaComponent.<app.rx.SchedulerProvider>get(app.rx.SchedulerProvider.class).main())
                .subscribe(_n -> performAutoscroll(), Rx3Utils.rx3LogExceptions());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the ticks so a detached view is no longer scrolled; reattaching starts a fresh
        // timer with autoscroll left as it was.
        autoscrollSubscription.dispose();
        autoscrollSubscription = null;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only this class's SavedState carries the gallery fields; any other state goes to the
        // superclass unchanged.
        if (state instanceof SavedState) {
            SavedState s = (SavedState) state;
            super.onRestoreInstanceState(s.getSuperState());

            photos = s.photos;
            autoscroll = s.autoscroll;
            pricePredictionScore = s.pricePredictionScore;
            pricePredictionVerdictKey = s.pricePredictionVerdictKey;
            personalizedRankingType = s.personalizedRankingType;
            personalizedRankingEventDate = s.personalizedRankingEventDate;
            hotelId = s.hotelId;
            thumbnailPath = s.thumbnailPath;
            resultPosition = s.resultPosition;

            // Restored fields skip the change checks in the read methods, so everything is redrawn
            // explicitly.
            updateAllUiElements();

        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // SavedState takes the field values of this layout at the moment of saving.
        return new SavedState(superState, this);
    }

    /**
     * A null result clears all fields to null. Each group of fields is compared with EqualityUtils
     * and redrawn only when it changed, so repeating the same result does no UI work.
     */
    public void readHotelSearchResult(HotelResult hotelResult) {
        Integer newPricePredictionScore = null;
        String newPricePredictionVerdictKey = null;
        PreviousInteraction newPersonalizedRankingType = null;
        LocalDate newPersonalizedRankingEventDate = null;
        String newHotelId = null;
        String newThumbnailPath = null;
        if (hotelResult != null) {
            newPricePredictionScore = hotelResult.getPredictionData() == null ? null :
                    hotelResult.getPredictionData().getScore();
            newPricePredictionVerdictKey = hotelResult.getPredictionData() == null ? null :
                    hotelResult.getPredictionData().getVerdict();
            newPersonalizedRankingType = hotelResult.getRankingData() == null ? null :
                    hotelResult.getRankingData().getType();
            newPersonalizedRankingEventDate = hotelResult.getRankingData() == null ? null :
                    hotelResult.getRankingData().getDate();
            newHotelId = hotelResult.getHotelId();
            newThumbnailPath = hotelResult.getThumbnailPath();
        }

        if (!EqualityUtils.eq(pricePredictionScore, newPricePredictionScore) || !EqualityUtils.eq(pricePredictionVerdictKey, newPricePredictionVerdictKey)) {
            pricePredictionScore = newPricePredictionScore;
            pricePredictionVerdictKey = newPricePredictionVerdictKey;
            updatePricePredictionDisplay();
        }

        if (!EqualityUtils.eq(personalizedRankingType, newPersonalizedRankingType) || !EqualityUtils.eq(personalizedRankingEventDate, newPersonalizedRankingEventDate)) {
            personalizedRankingType = newPersonalizedRankingType;
            personalizedRankingEventDate = newPersonalizedRankingEventDate;
            updatePersonalizedRankingDisplay();
        }

        // The photo list is not touched here; the thumbnail only fills the placeholder shown when
        // there are no photos.
        if (!EqualityUtils.eq(hotelId, newHotelId) || !EqualityUtils.eq(thumbnailPath, newThumbnailPath)) {
            hotelId = newHotelId;
            thumbnailPath = newThumbnailPath;
            updateThumbnailDisplay();
        }
    }

    /**
     * A null or unsuccessful response is treated as having no photos, which hides the pager.
     */
    public void readModularResponse(HotelModularResponse modularResponse, BaseActivity appCompatActivity) {
        List<HotelModularPhoto> newPhotoTokens = null;
        if (modularResponse != null && modularResponse.isSuccessful()) {
            newPhotoTokens = modularResponse.getPhotos();
        }

        // If the list is equal to the stored one, the adapter and the current page are kept.
        if (!EqualityUtils.eq(photos, newPhotoTokens)) {
            photos = newPhotoTokens;
            updatePhotosDisplay(appCompatActivity);
        }
    }

    /**
     * Clears all data so the view can show another hotel; the autoscroll timer is left as it is,
     * so a disposed timer stays disposed until the view is attached again.
     */
    public void reinitialize() {
        photos = null;
        autoscroll = true;
        pricePredictionScore = null;
        pricePredictionVerdictKey = null;
        hotelId = null;
        thumbnailPath = null;
        adapter = null;
        personalizedRankingType = null;
        personalizedRankingEventDate = null;
        resultPosition = null;
        updateAllUiElements();
    }

    /**
     * Jumps without animation; if the page changes, onPageSelected runs and tracks it as a swipe
     * unless an autoscroll step has just cleared the flag.
     */
    public void setPhotoPosition(int position) {
        pager.setCurrentItem(position, false);
    }

    /**
     * Passed to the gallery tracker and to the full-screen gallery intent.
     */
    public void setResultPosition(Integer resultPosition) {
        this.resultPosition = resultPosition;
    }

    /**
     * writeToParcel and the Parcel constructor must handle the fields in the same order, or
     * restored values shift into the wrong fields.
     */
    private static class SavedState extends BaseSavedState {
        private final List<HotelModularPhoto> photos;
        private final boolean autoscroll;
        private final Integer pricePredictionScore;
        private final String pricePredictionVerdictKey;
        private final String hotelId;
        private final String thumbnailPath;
        private final PreviousInteraction personalizedRankingType;
        private final LocalDate personalizedRankingEventDate;
        private final Integer resultPosition;

        private SavedState(Parcelable superState, HotelPhotosLayout layout) {
            super(superState);
            this.photos = layout.photos;
            this.autoscroll = layout.autoscroll;
            this.pricePredictionScore = layout.pricePredictionScore;
            this.pricePredictionVerdictKey = layout.pricePredictionVerdictKey;
            this.personalizedRankingType = layout.personalizedRankingType;
            this.personalizedRankingEventDate = layout.personalizedRankingEventDate;
            this.hotelId = layout.hotelId;
            this.thumbnailPath = layout.thumbnailPath;
            this.resultPosition = layout.resultPosition;
        }

        private SavedState(Parcel in) {
            super(in);
            // Nullable Integer, enum and date values go through ParcelUtils helpers that match the
            // writers below.
            photos = in.createTypedArrayList(HotelModularPhoto.CREATOR);
            autoscroll = ParcelUtils.readBoolean(in);
            pricePredictionScore = ParcelUtils.readInteger(in);
            pricePredictionVerdictKey = in.readString();
            hotelId = in.readString();
            thumbnailPath = in.readString();
            personalizedRankingType = ParcelUtils.readEnum(in, PreviousInteraction.class);
            personalizedRankingEventDate = ParcelUtils.readLocalDate(in);
            resultPosition = ParcelUtils.readInteger(in);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // A null photo list is written as a null marker, and createTypedArrayList reads it
            // back as null, so "no photos" survives recreation.
            out.writeTypedList(photos);
            ParcelUtils.writeBoolean(out, autoscroll);
            ParcelUtils.writeInteger(out, pricePredictionScore);
            out.writeString(pricePredictionVerdictKey);
            out.writeString(hotelId);
            out.writeString(thumbnailPath);
            ParcelUtils.writeEnum(out, personalizedRankingType);
            ParcelUtils.writeLocalDate(out, personalizedRankingEventDate);
            ParcelUtils.writeInteger(out, resultPosition);
        }

        /**
         * The framework uses this creator to rebuild the state from a Parcel.
         */
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    private class PhotoGalleryGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A drag with distanceX 30 and distanceY 5 counts as horizontal and turns autoscroll
            // off; a mostly vertical scroll turns it back on, but ticks do not resume once the
            // timer is disposed.
            boolean horizontalScroll = Math.abs(distanceX) > Math.abs(distanceY);
            autoscroll = !horizontalScroll;
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Returning true marks the tap as handled after it is tracked and the full-screen
            // gallery is opened.
            HotelSearchDetailsTracker.onExpandPhotoGalleryClick();
            launchPhotoGalleryActivity();
            return true;
        }

        private void launchPhotoGalleryActivity() {
            // The intent gets its own copy of the photo list.
            final ArrayList<HotelModularPhoto> photosUrls = new ArrayList<>(photos);
            final int position = pager.getCurrentItem();
            // The adapter converts the pager's position into the photo index that the gallery
            // should open on.
            final int photoIndex = adapter.getPhotoIndex(position);
            // The hotel and place names for the gallery title come from the host context cast to
            // HotelPlaceInfo.
            HotelPlaceInfo hotelPlaceInfo = ContextUtils.castContextTo(getContext(), HotelPlaceInfo.class);
            final Intent fullPhotoGalleryIntent = StreamingHotelPhotosActivity.getIntent(getContext(),
                    hotelPlaceInfo.getHotelName(),
                    hotelPlaceInfo.getPlaceName(),
                    photosUrls, photoIndex, hotelId, resultPosition);

            // From API 22 onward the gallery opens with a shared-element transition; if that
            // throws IllegalArgumentException, the error is logged and the activity is started
            // without the transition.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                try {
                    getContext().startActivity(fullPhotoGalleryIntent, createTransitionBundle(position));
                } catch (IllegalArgumentException ex) {
                    KayakLogger.crashlytics(ex);
                    getContext().startActivity(fullPhotoGalleryIntent);
                }
            } else {
                getContext().startActivity(fullPhotoGalleryIntent);
            }
        }

        private Bundle createTransitionBundle(int position) {
            // The cast requires the host context to be an Activity, because the transition needs
            // its window views.
            final Activity activity = (Activity) getContext();

            final View view = pager.findViewWithTag(position);
            final View toolbar = activity.findViewById(R.id.toolbar);
            final View statusBar = activity.findViewById(android.R.id.statusBarBackground);
            final View navigationBar = activity.findViewById(android.R.id.navigationBarBackground);

            ArrayList<Pair<View, String>> pairs = new ArrayList<>();
            // The current page's view is the shared element under its own transition name, so a
            // page view must exist for this position.
            pairs.add(Pair.create(view, view.getTransitionName()));

            // The toolbar is added only when it exists and has a transition name, since a pair
            // with a null name cannot be matched.
            if (toolbar != null && toolbar.getTransitionName() != null) {
                pairs.add(Pair.create(toolbar, toolbar.getTransitionName()));
            }
            // The status bar and navigation bar backgrounds are paired under the platform's
            // transition names, so the transition includes them along with the photo.
            if (statusBar != null) {
                pairs.add(Pair.create(statusBar, Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME));
            }
            if (navigationBar != null) {
                pairs.add(Pair.create(navigationBar, Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME));
            }

            return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs.toArray(new Pair[pairs.size()])).toBundle();
        }

    }

    private class PhotoGalleryTouchListener implements View.OnTouchListener {
        /**
         * Built once per listener; the detector sends its callbacks to a single
         * PhotoGalleryGestureListener.
         */
        private GestureDetectorCompat detectorCompat;

        public PhotoGalleryTouchListener() {
            this.detectorCompat = new GestureDetectorCompat(getContext(), new PhotoGalleryGestureListener());
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent motionEvent) {
            return detectorCompat.onTouchEvent(motionEvent);
        }
    }
}
