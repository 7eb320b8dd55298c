/*
 * Feeds the horizontal thumbnail strip under the full-screen gallery. It copies the photos it is
 * given into its own list and rebinds everything when they change. Each holder loads a resized
 * thumbnail and sends clicks to the hosting StreamingHotelPhotosActivity. It also marks itself
 * selected when its position equals that activity's selected index, so the item view's context
 * must be that activity.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.photos;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUrlResizer;
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularPhoto;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import org.koin.java.KoinJavaComponent;

public class HotelPhotoPreviewAdapter extends RecyclerView.Adapter<HotelPhotoPreviewAdapter.PreviewViewHolder> {

    /**
     * setPhotos copies the element references into this list. Later changes to the caller's list
     * therefore do not show up until setPhotos is called again.
     */
    private final List<HotelModularPhoto> photos = new ArrayList<>();

    HotelPhotoPreviewAdapter() {
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public void setPhotos(@NonNull List<HotelModularPhoto> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        // Rebinds the whole strip, because the contents may have been fully replaced.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder viewHolder, int position) {
        viewHolder.bindTo(photos.get(position));
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.streamingsearch_hotels_gallery_preview_item, parent, false);
        return new PreviewViewHolder(view);
    }

    public class PreviewViewHolder extends RecyclerView.ViewHolder {

        private final ImageView image;

        PreviewViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(com.facebook.stetho.R.id.image);
        }

        /**
         * Casts the item's context, so hosting this adapter anywhere else fails with a
         * ClassCastException on bind or click.
         */
        private StreamingHotelPhotosActivity getPhotosActivity() {
            return ((StreamingHotelPhotosActivity) itemView.getContext());
        }

        public void bindTo(HotelModularPhoto photo) {
            ImageUrlResizer imageUrlResizer = KoinJavaComponent.get(ImageUrlResizer.class);

            // The thumbnail width comes from the hotelPhotosPreviewImageSize dimension, passed
            // with 0 as the other size argument.
            Picasso.get()
                    .load(imageUrlResizer.getImageResizeUrl(photo.getUrl(),
                            image.getResources().getDimensionPixelSize(R.dimen.hotelPhotosPreviewImageSize), 0, true))
                    .into(image);

            // The adapter position is read when the click happens, not at bind time, so the click
            // reports the item's current position.
            itemView.setOnClickListener(v -> getPhotosActivity().onPreviewClicked(getAdapterPosition()));

            // Selection is set on every bind, because a recycled view would otherwise keep the
            // selected state of the item it showed before.
            itemView.setSelected(getPhotosActivity().getSelectedImageIndex() == getAdapterPosition());
        }
    }
}
