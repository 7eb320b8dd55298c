/*
 * Full-screen hotel photo gallery, started with the Intent that the static getIntent builds from
 * the hotel name, city, photos, start index and optional tracking ids. onCreate postpones the
 * shared-element enter transition and builds the thumbnail strip and the full-screen pager;
 * FullScreenPhotoAdapter resumes the transition when its first page draws. Pager swipes and
 * thumbnail clicks both go through selectItem, which keeps selectedImageIndex, the highlighted
 * thumbnail and the counter in step. A single tap on a photo fades the toolbar, thumbnails and
 * counter in or out. The selected index and the overlay flag survive recreation through saved
 * state. On finishing, the current page is returned as the result, and the shared-element callback
 * points the return transition at the page now shown.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.stetho.R;
import com.pelratra.android.appbase.tracking.ImageGalleryTracker;
import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.pelratra.android.streamingsearch.results.list.hotel.AttributionPageTransformer;
import com.pelratra.android.tracking.analytics2.HotelSearchDetailsTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.koin.java.KoinJavaComponent;

public class StreamingHotelPhotosActivity extends BaseDrawerActivity {

    private static final String EXTRA_HOTEL_NAME = "StreamingHotelPhotosActivity.EXTRA_HOTEL_NAME";
    private static final String EXTRA_CITY_NAME = "StreamingHotelPhotosActivity.EXTRA_CITY_NAME";
    private static final String EXTRA_PHOTOS = "StreamingHotelPhotosActivity.EXTRA_PHOTOS";
    public static final String EXTRA_INDEX = "StreamingHotelPhotosActivity.EXTRA_INDEX";
    private static final String EXTRA_RESULT_ID = "StreamingHotelPhotosActivity.EXTRA_RESULT_ID";
    private static final String EXTRA_RESULT_POSITION = "StreamingHotelPhotosActivity.EXTRA_RESULT_POSITION";
    /**
     * Saved-state keys, kept separate from the intent extras so a restored index wins over the
     * launch index.
     */
    private static final String KEY_INDEX = "StreamingHotelPhotosActivity.KEY_INDEX";
    private static final String KEY_IS_HIDE_OVERLAY = "StreamingHotelPhotosActivity.KEY_IS_HIDE_OVERLAY";

    /**
     * Fade length in milliseconds, as ViewPropertyAnimator.setDuration expects.
     */
    public static final int FADE_ANIMATION_DURATION = 100;

    private RecyclerView previewGallery;
    private TextView counter;
    private ViewPager pager;
    private Toolbar toolbar;
    /**
     * Index of the photo currently shown. It is used as the pager item, the highlighted thumbnail
     * position and the counter's base.
     */
    private int selectedImageIndex;
    private boolean isHideOverlay;
    /**
     * Set only in finishAfterTransition, so the shared-element callback changes the mapping only
     * on exit and not on enter.
     */
    private boolean isReturning;
    /**
     * Start index from the intent, not from saved state. The callback compares it with the current
     * page to decide whether the return transition needs remapping.
     */
    private int initialIndex;
    private final ImageGalleryTracker vestigoImageGalleryTracker = KoinJavaComponent.get(ImageGalleryTracker.class);
    private String resultId = null;
    /**
     * Tracking values. Both stay null when the intent lacks them.
     */
    private Integer resultPosition = null;

    /**
     * When returning from a page other than the one opened, this replaces the default mapping. It
     * maps the current page's image and the toolbar, plus the status and navigation bar
     * backgrounds where they exist, so the exit animation goes to the photo now shown.
     */
    private final SharedElementCallback sharedElementCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (isReturning && initialIndex != pager.getCurrentItem()) {
                // Relies on FullScreenPhotoAdapter tagging each page root with its position. The
                // int is boxed to Integer, and findViewWithTag matches by equals.
                View imageView = pager.findViewWithTag(pager.getCurrentItem()).findViewById(R.id.image);
                View toolbarView = findViewById(com.pelratra.android.checkfelix.R.id.toolbar);
                View statusBar = findViewById(android.R.id.statusBarBackground);
                View navigationBar = findViewById(android.R.id.navigationBarBackground);

                // The old entries point at the start page, so both collections are cleared before
                // the current page's elements are added.
                names.clear();
                names.add(imageView.getTransitionName());
                names.add(toolbarView.getTransitionName());
                sharedElements.clear();
                sharedElements.put(imageView.getTransitionName(), imageView);
                sharedElements.put(toolbarView.getTransitionName(), toolbarView);

                // System bar background views may be absent, so each is added only when found.
                if (statusBar != null) {
                    String statusBarName = Window.STATUS_BAR_BACKGROUND_TRANSITION_NAME;
                    names.add(statusBarName);
                    sharedElements.put(statusBarName, statusBar);
                }

                if (navigationBar != null) {
                    String navBarName = Window.NAVIGATION_BAR_BACKGROUND_TRANSITION_NAME;
                    names.add(navBarName);
                    sharedElements.put(navBarName, navigationBar);
                }
            }
        }
    };

    private void deselectSelectedThumbnail() {
        setThumbnailSelected(false);
    }

    private void fadeInOverlay() {
        isHideOverlay = false;
        fadeInView(toolbar);
        fadeInView(previewGallery);
        fadeInView(counter);
    }

    private void fadeInView(final View view) {
        // Starting from alpha 0 and visible makes the view fade up from transparent, even if a
        // fade-out had left it GONE.
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        // Passing a null listener replaces any fade-out listener on this view's animator, so the
        // view is not hidden when this fade ends.
        fadeViewInOut(view, 1f, null);
    }

    private void fadeOutOverlay() {
        isHideOverlay = true;
        fadeOutView(toolbar);
        fadeOutView(previewGallery);
        fadeOutView(counter);
    }

    private void fadeOutView(final View view) {
        fadeViewInOut(view, 0f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // GONE is applied only after the fade finishes, so the view stays visible while it
                // fades.
                view.setVisibility(View.GONE);
            }
        });
    }

    private void fadeViewInOut(View view, float targetAlpha, AnimatorListenerAdapter listener) {
        // ViewPropertyAnimator starts on its own, so no start call is needed.
        view.animate()
                .alpha(targetAlpha)
                .setInterpolator(new AccelerateInterpolator())
                .setDuration(FADE_ANIMATION_DURATION)
                .setListener(listener);
    }

    /**
     * Builds the launch intent. The result position is added only when non-null, so onCreate can
     * tell it is missing through hasExtra. This static overload is separate from the inherited
     * no-argument getIntent().
     */
    public static Intent getIntent(Context context, String hotelName, String cityName, ArrayList<HotelModularPhoto> photos, int selectedImageIndex, String resultId, Integer resultPosition) {
        Intent intent = new Intent(context, StreamingHotelPhotosActivity.class);
        intent.putExtra(EXTRA_HOTEL_NAME, hotelName);
        intent.putExtra(EXTRA_CITY_NAME, cityName);
        intent.putParcelableArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_INDEX, selectedImageIndex);
        intent.putExtra(EXTRA_RESULT_ID, resultId);
        if (resultPosition != null) {
            intent.putExtra(EXTRA_RESULT_POSITION, resultPosition.intValue());
        }
        return intent;
    }

    private View getViewAtIndex(int position) {
        RecyclerView.LayoutManager layoutManager = previewGallery.getLayoutManager();
        // Returns null when that thumbnail is not laid out, for example when it is scrolled off
        // screen, so callers must check.
        return layoutManager.findViewByPosition(position);
    }

    private void selectItem(int position) {
        // The order matters: the old thumbnail is deselected before the index changes, and the new
        // one is selected after. An unlaid-out thumbnail gets its state later in bindTo.
        deselectSelectedThumbnail();
        selectedImageIndex = position;
        selectThumbnail();
        previewGallery.scrollToPosition(position);
    }

    private void selectItemChangePage(int position) {
        selectItem(position);
        // If the page actually changes, onPageSelected sees the index already updated, skips
        // selectItem and only refreshes the counter.
        pager.setCurrentItem(selectedImageIndex);
    }

    private void selectThumbnail() {
        setThumbnailSelected(true);
    }

    private void setThumbnailSelected(boolean selected) {
        View view = getViewAtIndex(selectedImageIndex);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    private void setupPreviewGallery(@NonNull List<HotelModularPhoto> photos) {
        HotelPhotoPreviewAdapter adapter = new HotelPhotoPreviewAdapter();
        adapter.setPhotos(photos);

        previewGallery.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        previewGallery.setLayoutManager(layoutManager);
    }

    /**
     * Applies the overlay flag at once without animation. onCreate uses this to restore the saved
     * state.
     */
    private void showOrHideOverlay() {
        toolbar.setVisibility(isHideOverlay ? View.GONE : View.VISIBLE);
        previewGallery.setVisibility(isHideOverlay ? View.GONE : View.VISIBLE);
        counter.setVisibility(isHideOverlay ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on a single tap on a full-screen photo.
     */
    private void toggleOverlayVisibility() {
        if (isHideOverlay) {
            fadeInOverlay();
        }
        else {
            fadeOutOverlay();
        }
    }

    private void updateCounterText(@NonNull List<HotelModularPhoto> photos) {
        // The counter is one-based. For example, index 2 of 7 photos passes 3 and 7 to the string.
        String text = i18NUtils.getString(com.pelratra.android.checkfelix.R.string.HOTEL_DETAILS_PHOTO_GALLERY_COUNTER_TEXT, selectedImageIndex + 1, photos.size());
        counter.setText(text);
    }

    @Override
    public void finishAfterTransition() {
        // The flag is set before super starts the exit transition, so the shared-element callback
        // sees it.
        isReturning = true;
        Intent data = new Intent();
        // The pager item equals the photo index here, because FullScreenPhotoAdapter does not
        // repeat the list.
        data.putExtra(EXTRA_INDEX, pager.getCurrentItem());
        setResult(RESULT_OK, data);
        super.finishAfterTransition();
    }

    /**
     * Read by each thumbnail holder when it binds, to set its selected state.
     */
    public int getSelectedImageIndex() {
        return selectedImageIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        resultId = getIntent().getStringExtra(EXTRA_RESULT_ID);
        // The -1 default is never used, because hasExtra is checked first.
        resultPosition = getIntent().hasExtra(EXTRA_RESULT_POSITION) ?
                getIntent().getIntExtra(EXTRA_RESULT_POSITION, -1) : null;
        vestigoImageGalleryTracker.trackStaysDetailsPageImageGalleryPopUp(resultId, resultPosition);

        setContentView(com.pelratra.android.checkfelix.R.layout.hotelsearch_details_photos_activity);

        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_HOTEL_NAME));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra(EXTRA_CITY_NAME));

        // The enter transition waits until FullScreenPhotoAdapter's initial page is about to draw,
        // so the shared image has content to animate into.
        ActivityCompat.postponeEnterTransition(this);
        ActivityCompat.setEnterSharedElementCallback(this, sharedElementCallback);

        toolbar = (Toolbar) findViewById(com.pelratra.android.checkfelix.R.id.toolbar);
        counter = (TextView) findViewById(com.pelratra.android.checkfelix.R.id.counter);

        final ArrayList<HotelModularPhoto> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        int defaultIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        initialIndex = defaultIndex;
        // After recreation the saved index takes precedence, while initialIndex stays the launch
        // index.
        selectedImageIndex = savedInstanceState != null ? savedInstanceState.getInt(KEY_INDEX) : defaultIndex;

        isHideOverlay = savedInstanceState != null && savedInstanceState.getBoolean(KEY_IS_HIDE_OVERLAY);

        previewGallery = (RecyclerView) findViewById(com.pelratra.android.checkfelix.R.id.galleryPreview);
        setupPreviewGallery(photos);

        pager = (ViewPager) findViewById(com.pelratra.android.checkfelix.R.id.hotelImages);
        pager.setPageTransformer(false, new AttributionPageTransformer());
        // Passing selectedImageIndex as the initial position makes the page that is actually shown
        // release the postponed transition.
        pager.setAdapter(new FullScreenPhotoAdapter(this, photos, this::toggleOverlayVisibility, selectedImageIndex));
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Set by any scroll state change and cleared after each selection. This lets
            // onPageSelected track a scroll only when one came before the selection.
            private boolean startedScroll = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                startedScroll = true;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded for every page selection, whether it came from a swipe or a thumbnail
                // click.
                HotelSearchDetailsTracker.onFullScreenPhotoSwiped(position);

                if (startedScroll) {
                    vestigoImageGalleryTracker.trackStaysDetailsPageImageGalleryScroll(resultId, resultPosition);
                }
                startedScroll = false;

                // Skipped when selectItemChangePage already set this index, to avoid selecting the
                // thumbnail twice.
                if (selectedImageIndex != position) {
                    selectItem(position);
                }

                updateCounterText(photos);
            }
        });

        // Positions the pager and highlights the starting thumbnail before the first layout.
        selectItemChangePage(selectedImageIndex);

        updateCounterText(photos);

        // Restores a hidden overlay without a fade.
        showOrHideOverlay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Goes through the transition-aware finish, so where it is supported
            // finishAfterTransition sets the result and the return mapping.
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called from a thumbnail's click listener with that thumbnail's adapter position.
     */
    public void onPreviewClicked(int index) {
        HotelSearchDetailsTracker.onFullScreenThumbnailClick(index);
        selectItemChangePage(index);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate when the activity is recreated.
        outState.putInt(KEY_INDEX, selectedImageIndex);
        outState.putBoolean(KEY_IS_HIDE_OVERLAY, isHideOverlay);
    }
}
