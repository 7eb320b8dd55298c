/*
 * Shows hotel photos full screen, one zoomable page per photo, and returns the page view as the
 * pager key. Unlike the base class it reports only the plain photo count, so pager positions match
 * photo indexes. Each page loads a resized image, hides its loading view whether the load succeeds
 * or fails, and shows a placeholder on failure. A single tap runs the given action. On API 22 and
 * up each image gets a per-position transition name, and the page at initialPosition resumes the
 * hosting activity's postponed enter transition just before it first draws.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.app.ActivityCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action0;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import ooo.oxo.library.widget.TouchImageView;
import org.koin.java.KoinJavaComponent;

/**
 * Adapter for full screen photo gallery. Runs the given action on a single tap on a photo.
 */
public class FullScreenPhotoAdapter extends PhotoGalleryPagerAdapter {

    private final Action0 onSingleTapAction;
    private final int initialPosition;

    /**
     * initialPosition is the page whose first draw releases the postponed enter transition; it is
     * a separate field from the base class's private one.
     */
    public FullScreenPhotoAdapter(Context context, List<HotelModularPhoto> photos, Action0 onSingleTapAction, int initialPosition) {
        super(context, photos);
        this.initialPosition = initialPosition;
        this.onSingleTapAction = onSingleTapAction;
    }

    @Override
    public int getCount() {
        // Overrides the base count, which repeats the list LOOPS_COUNT times. Here the pager has
        // exactly photos.size() pages, so an empty list gives zero pages.
        return photos.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View root = inflater.inflate(R.layout.photo_view_layout, container, false);
        final TouchImageView imageView = (TouchImageView) root.findViewById(com.facebook.stetho.R.id.image);
        final View loadingView = root.findViewById(R.id.loading);

        HotelModularPhoto photo = getPhoto(position);

        ImageUrlResizer imageUrlResizer = KoinJavaComponent.get(ImageUrlResizer.class);
        // Requests the image at photoWidth, the screen width capped at 1080 px. It reuses the same
        // resizer call as the base class.
        Picasso.get()
                .load(imageUrlResizer.getImageResizeUrl(photo.getUrl(), photoWidth, 0, true))
                .into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        // The loading view is hidden on success as well as on failure, so it never
                        // stays visible after the request finishes.
                        loadingView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        loadingView.setVisibility(View.GONE);
                        // The placeholder replaces whatever partial result Picasso left in the
                        // view.
                        imageView.setImageResource(R.drawable.hotel_placeholder);
                    }
                });
        imageView.setSingleTapListener(onSingleTapAction::call);
        // The position tag lets the activity's shared-element callback find this page with
        // findViewWithTag(currentItem).
        root.setTag(position);
        container.addView(root);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            imageView.setTransitionName(createTransitionName(position));
            if (position == initialPosition) {
                imageView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Removing the listener first makes it run once, even though
                                // pre-draw fires on every frame.
                                imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                // The cast requires the container's context to be the hosting
                                // Activity. This resumes the transition postponed in that
                                // activity's onCreate.
                                ActivityCompat.startPostponedEnterTransition((Activity) container.getContext());
                                // Returning true lets the current frame draw.
                                return true;
                            }
                        }
                );
            }
        }
        populateAttribution(root, photo);
        return root;
    }
}
