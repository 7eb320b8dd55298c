/*
 * Binds a link note item into a list row. It fills in the title, URL and description, and uses
 * Picasso to load the preview image, falling back to the link icon if loading fails. Editable
 * items show a remove button that asks the hosting TripCreateNoteActivity to drop the link.
 * Tapping the row opens the URL, and a Snackbar is shown when that cannot be done.
 */
package com.pelratra.android.trips.notes.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.pelratra.android.AppStyleables
import com.pelratra.android.adapter.Bindable
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.UrlUtil
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.notes.model.TripNoteListItem
import com.squareup.picasso.Picasso

class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Bindable<TripNoteListItem.LinkItem> {

    override fun bindTo(data: TripNoteListItem.LinkItem?) {
        // A null item leaves the row as it is, including listeners and visibility from an earlier
        // bind.
        if (data != null) {
            with(itemView) {
                findViewById<TextView>(AppStyleables.Ids.tripNoteLinkTitle).text = data.title
                findViewById<TextView>(AppStyleables.Ids.tripNoteLinkUrl).text = data.url
                findViewById<TextView>(AppStyleables.Ids.tripNoteLinkDescription).text = data.description
                Picasso.get()
                        .load(data.imageUrl)
                        .error(R.drawable.ic_note_link)
                        .into(itemView.findViewById<ImageView>(AppStyleables.Ids.tripNoteLinkPreviewImageView))
            }
            // The remove button is only ever made visible here. For a non-editable item, it keeps
            // the visibility set by the layout or by an earlier bind.
            if (data.isEditable) {
                with(itemView.findViewById<ImageView>(AppStyleables.Ids.tripNoteLinkRemove)) {
                    visibility = View.VISIBLE
                    // The ?. skips removal when castContextTo yields null. Removal uses the item's
                    // own position, not the holder's adapter position.
                    setOnClickListener { view ->
                        ContextUtils.castContextTo(itemView.context, TripCreateNoteActivity::class.java)
                                ?.removeLink(data.position)
                    }
                }
            }
            itemView.setOnClickListener { view ->
                UrlUtil.openUrl(data.url, view.context) {
                    Snackbar.make(view, R.string.TRIPS_NOTES_NO_BROWSER_AVAILABLE, Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
