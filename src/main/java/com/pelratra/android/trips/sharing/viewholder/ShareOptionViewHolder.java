/*
 * Fills a share option row from a ShareOptionItem by resolving its title and explanation string
 * ids and its drawable id, and forwards a tap anywhere on the row to the item's onViewPressed.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.stetho.R;
import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.trips.sharing.model.ShareOptionItem;

public class ShareOptionViewHolder extends RecyclerView.ViewHolder implements Bindable<ShareOptionItem> {

    private final TextView title;
    private final TextView explanation;
    private final ImageView image;

    public ShareOptionViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        explanation = itemView.findViewById(com.pelratra.android.checkfelix.R.id.explanation);
        image = itemView.findViewById(R.id.image);
    }

    @Override
    public void bindTo(ShareOptionItem item) {
        title.setText(item.getTitle());

        // AppCompatResources resolves vector drawables on older platform versions; when it returns
        // null, the image view is left as it was.
        Drawable optionDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(itemView.getContext(), item.getImage());
        if (optionDrawable != null) {
            image.setImageDrawable(optionDrawable);
        }

        explanation.setText(item.getExplanation());
        // Replaced on every bind, so a recycled row calls the item it now shows.
        itemView.setOnClickListener(v -> item.onViewPressed());
    }

}
