/*
 * Binds one destination tile in the top-destinations strip: a background image, the city name, a
 * most-popular tag, a selected overlay, and a click handler that toggles the destination's filter.
 * The image loads in two steps: a blurred copy at a tenth of the tile size first, then the
 * full-size image once the blurred copy is shown. Both URLs come from the ImageUrlResizer obtained
 * from Koin. Clicks look up the filter and payload at the moment they happen and notify the item's
 * listener after the toggle.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.topdestinations;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.callback.Action1;
import com.pelratra.android.core.callback.Func0;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.hotels.filter.viewmodel.CityFilterItem;
import com.pelratra.android.search.filters.model.OptionFilter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import org.koin.java.KoinJavaComponent;

final class DestinationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Passed to the resizer as the extra argument only for the low-resolution URL.
     */
    private static final int HALF_BLUR = 3;

    private final View clickArea;
    private final TextView destinationName;
    private final View mostPopularTag;
    private final View selectedMask;
    private final ImageView destinationImage;

    DestinationViewHolder(View view) {
        super(view);
        clickArea = view.findViewById(R.id.clickArea);
        destinationName = (TextView) view.findViewById(R.id.destinationName);
        mostPopularTag = view.findViewById(R.id.mostPopularTag);
        selectedMask = view.findViewById(R.id.selectedMask);
        destinationImage = (ImageView) view.findViewById(R.id.destinationImage);
    }

    private String generateCityImageUrl(String cityImageUrl, int width, int height) {
        if (cityImageUrl == null) {
            return null;
        }
        ImageUrlResizer resizer = (ImageUrlResizer) KoinJavaComponent.get(ImageUrlResizer.class);
        return resizer.getImageResizeUrl(cityImageUrl, width, height, true);
    }

    /**
     * Divides the tile size by ten with integer division, so a 300 x 200 px tile asks for a 30 x
     * 20 image. fetch() starts downloading that URL into Picasso's cache before bind loads it into
     * the view.
     */
    private String generateLowResolutionCityImageUrl(String cityImageUrl, Picasso picasso, int width, int height) {
        if (cityImageUrl == null) {
            return null;
        }
        ImageUrlResizer resizer = (ImageUrlResizer) KoinJavaComponent.get(ImageUrlResizer.class);
        String url = resizer.getImageResizeUrl(cityImageUrl, width / 10, height / 10, true, HALF_BLUR);
        picasso.load(url).fetch();
        return url;
    }

    <PAYLOAD> void bind(CityFilterItem<PAYLOAD> cityFilterItem) {
        // Without an image URL the tile shows a plain brand_black fill and no request is made.
        if (cityFilterItem.getCityImageUrl() == null) {
            destinationImage.setImageResource(R.color.brand_black);
        } else {
            Picasso picasso = Picasso.get();
            // The requested URLs use the pixel sizes declared in dimension resources, while fit()
            // scales each decoded image to the ImageView's measured size.
            int width = itemView.getContext().getResources().getDimensionPixelSize(
                    R.dimen.hotelSearchTopDestinationItemWidth);
            int height = itemView.getContext().getResources().getDimensionPixelSize(
                    R.dimen.hotelSearchTopDestinationItemHeight);
            String thumbUrl = generateLowResolutionCityImageUrl(cityFilterItem.getCityImageUrl(), picasso, width, height);
            String imgUrl = generateCityImageUrl(cityFilterItem.getCityImageUrl(), width, height);
            if (thumbUrl != null) {
                picasso.load(thumbUrl)
                        .placeholder(R.color.brand_black)
                        .error(R.color.brand_black)
                        .fit()
                        .into(destinationImage, new Callback.EmptyCallback() {
                            // The full image is requested only after the thumbnail has loaded, at
                            // low priority, and noFade skips the fade-in when it replaces the
                            // thumbnail.
                            @Override
                            public void onSuccess() {
                                picasso.load(imgUrl)
                                        .priority(Picasso.Priority.LOW)
                                        .noFade()
                                        .fit()
                                        .into(destinationImage);
                            }
                        });
            } else {
                picasso.load(imgUrl)
                        .placeholder(R.color.brand_black)
                        .error(R.color.brand_black)
                        .fit()
                        .into(destinationImage);
            }
        }
        destinationName.setText(cityFilterItem.getName());

        mostPopularTag.setVisibility(cityFilterItem.isMostPopular() ? View.VISIBLE : View.GONE);
        // The mask shows the selection as it was at bind time; the click handler below also shows
        // it before the filter changes.
        selectedMask.setVisibility(cityFilterItem.isSelected() ? View.VISIBLE : View.GONE);

        clickArea.setOnClickListener(new DestinationClickListener<>(cityFilterItem.getOptionFilterLocator(),
                cityFilterItem.getListener()));
    }


    /**
     * Holds a locator rather than the filter itself, so each click acts on the filter and payload
     * returned at that moment.
     */
    private static final class DestinationClickListener<PAYLOAD> implements View.OnClickListener {

        private final Func0<Pair<OptionFilter, PAYLOAD>> optionFilterLocator;
        private final Action1<PAYLOAD> listener;

        private DestinationClickListener(Func0<Pair<OptionFilter, PAYLOAD>> optionFilterLocator,
                                         Action1<PAYLOAD> listener) {
            this.optionFilterLocator = optionFilterLocator;
            this.listener = listener;
        }

        @Override
        public void onClick(final View view) {
            Pair<OptionFilter, PAYLOAD> cityFilterItem = optionFilterLocator.call();
            final OptionFilter optionFilter = cityFilterItem.first;
            final PAYLOAD optionFilterPayload = cityFilterItem.second;
            // If the locator yields no filter or no payload, the click does nothing.
            if (optionFilter == null || optionFilterPayload == null) {
                return;
            }
            // Deselecting happens at once. Selecting first plays the mask animation and toggles
            // and notifies only when it ends, so the listener runs about 150 ms after the tap.
            if (optionFilter.isSelected()) {
                optionFilter.toggle();
                listener.call(optionFilterPayload);
            } else {
                // The mask is looked up among the clicked view and its descendants, then made
                // visible before it scales from zero to full width.
                View selected = view.findViewById(R.id.selectedMask);
                selected.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(selected, View.SCALE_X, 0f, 1f);
                animator.setDuration(150L);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        optionFilter.toggle();
                        listener.call(optionFilterPayload);
                    }
                });
                animator.start();
            }
        }
    }

}
