/*
 * A card showing one trip note: author avatar or initial, name, formatted creation date, note
 * text, and a list of attached places and links. setupWithTripNote fills the views and starts the
 * avatar load. About 20 ms later it measures how many lines the text wraps to, which decides
 * whether the text is cut to five lines with see more and see less toggles. Editable notes open
 * the note editor when tapped. Scrolling after a collapse and opening the editor both go through
 * the hosting TripDetailsActivity.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.trips.common.TripViewUtils
import com.pelratra.android.trips.dates.TripDateUtils
import com.pelratra.android.trips.details.TripDetailsActivity
import com.pelratra.android.trips.details.timeline.items.TripNoteItem
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.notes.TripCreateNoteActivity
import com.pelratra.android.trips.notes.TripNotesAdapter
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import org.koin.java.KoinJavaComponent

/**
 * All three constructors end in the three-argument one, which inflates the layout and looks up
 * every child view.
 */
class TripNoteCardView : FrameLayout {

    companion object {
        const val MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT = 5
        const val DELAY_FOR_WRAPPING_IN_MILLIS = 20L
        /**
         * Padding in dp. It is converted to pixels and truncated, so at density 1.5 it gives 12 px
         * on every side.
         */
        const val MARGIN = 8f
    }

    private val tripNoteAvatarInitial: TextView
    private val tripNoteUserName: TextView
    private val tripNoteDate: TextView
    private val tripNoteTextContent: TextView

    private val tripNoteAvatar: ImageView

    private val tripNoteAttachmentsHolder: RecyclerView

    private val tripNoteSeeMore: View
    private val tripNoteSeeLess: View

    /**
     * A single adapter per card. setupWithTripNote replaces its content on each call.
     */
    private val contentAdapter: TripNotesAdapter = TripNotesAdapter()
    private val dateFormat: String

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // Inflates with this view as parent, so the layout's views become children of the card.
        LayoutInflater.from(this.context).inflate(R.layout.trip_details_note_view, this)
        val margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MARGIN, this.context.resources.displayMetrics).toInt()
        setPadding(margin, margin, margin, margin)
        tripNoteAvatarInitial = findViewById(R.id.tripNoteAvatarInitial)
        tripNoteUserName = findViewById(R.id.tripNoteUserName)
        tripNoteDate = findViewById(R.id.tripNoteDate)
        tripNoteTextContent = findViewById(R.id.tripNoteTextContent)
        tripNoteAvatar = findViewById(R.id.tripNoteAvatar)
        tripNoteAttachmentsHolder = findViewById(R.id.tripNoteAttachmentsHolder)
        tripNoteSeeMore = findViewById(R.id.tripNoteSeeMore)
        tripNoteSeeLess = findViewById(R.id.tripNoteSeeLess)
        dateFormat = this.context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY)
    }

    private fun focusTopOfCard() {
        // Skipped when the context does not resolve to a TripDetailsActivity.
        ContextUtils.castContextTo(context, TripDetailsActivity::class.java)?.focusNoteView(this)
    }

    /**
     * Lays the text out again at the TextView's current width, ignoring maxLines, to get the full
     * wrapped line count. It therefore needs the view to have been measured already.
     */
    private fun getLineCountFromTextView(textView: TextView, text: CharSequence): Int {
        val staticLayout =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // The builder takes spacing as extra then multiplier, while the older
                    // constructor takes multiplier then extra. Both are passed the same two
                    // values.
                    StaticLayout.Builder
                            .obtain(text, 0, text.length, textView.paint, textView.width)
                            .setLineSpacing(textView.lineSpacingExtra, textView.lineSpacingMultiplier)
                            .setIncludePad(false)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .build()
                } else {
                    @Suppress("DEPRECATION")
                    StaticLayout(text, textView.paint, textView.width, Layout.Alignment.ALIGN_NORMAL, textView.lineSpacingMultiplier, textView.lineSpacingExtra, false)
                }

        return staticLayout.lineCount
    }

    private fun goToEditScreen(view: View, note: TripNoteItem) {
        val context = view.context
        // Missing fields become empty strings or a new TripNote, so the intent always gets
        // non-null values.
        val createNoteIntent = TripCreateNoteActivity.getIntent(context,
                note.displayName ?: "",
                note.avatarUrl ?: "",
                note.encodedTripId ?: "",
                note.tripNote ?: TripNote())
        ContextUtils.castContextTo(context, TripDetailsActivity::class.java)?.goToCreateNoteActivity(createNoteIntent)
    }

    private fun setProfilePhoto(profilePhotoUrl: String?) {
        val picasso = Picasso.get()
        // Cancels any earlier load on this ImageView so its callback cannot overwrite the result
        // for the current note.
        picasso.cancelRequest(tripNoteAvatar)
        picasso.load(profilePhotoUrl)
                .transform(ProfilePictureTransformation())
                .into(tripNoteAvatar, object : Callback {

                    // The photo replaces the letter initial only once it has loaded.
                    override fun onSuccess() {
                        tripNoteAvatarInitial.visibility = View.GONE
                        tripNoteAvatar.visibility = View.VISIBLE
                    }

                    override fun onError(e: Exception) {
                        tripNoteAvatar.visibility = View.GONE
                        tripNoteAvatarInitial.visibility = View.VISIBLE
                    }
                })
    }

    private fun setupEditNoteClickListener(note: TripNoteItem) {
        // A null canEdit counts as not editable.
        if (note.canEdit == true) {
            setOnClickListener { goToEditScreen(it, note) }
            // The text view gets its own listener so taps on the note text also open the editor.
            tripNoteTextContent.setOnClickListener { goToEditScreen(it, note) }
        }
    }

    private fun setupSeeMoreAndLess() {
        val noteContent = tripNoteTextContent.text
        // Runs from a delayed post so the TextView has a width to wrap against.
        val linesCount = getLineCountFromTextView(tripNoteTextContent, noteContent)

        // Up to 5 lines are shown in full. With more than 5, the text is cut to 5 lines and
        // "see more" is shown.
        if (linesCount <= MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT) {
            tripNoteTextContent.maxLines = Integer.MAX_VALUE
            tripNoteSeeLess.visibility = View.GONE
            tripNoteSeeMore.visibility = View.GONE
        } else {
            // For example, a note that wraps to 7 lines is cut to 5 and shows see more. One that
            // wraps to exactly 5 shows both toggles hidden.
            tripNoteTextContent.maxLines = MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT
            tripNoteSeeMore.visibility = View.VISIBLE
            tripNoteSeeMore.visibility = View.VISIBLE
            tripNoteSeeLess.visibility = View.GONE

            tripNoteSeeMore.setOnClickListener {
                tripNoteSeeMore.visibility = View.GONE
                tripNoteSeeLess.visibility = View.VISIBLE
                tripNoteTextContent.maxLines = Integer.MAX_VALUE
            }

            tripNoteSeeLess.setOnClickListener {
                tripNoteSeeLess.visibility = View.GONE
                tripNoteSeeMore.visibility = View.VISIBLE
                tripNoteTextContent.maxLines = MAX_LINE_COUNT_FOR_COLLAPSED_CONTENT
                // Delayed so the text can rewrap to five lines before the activity scrolls to this
                // card.
                tripNoteSeeLess.postDelayed({ focusTopOfCard() }, DELAY_FOR_WRAPPING_IN_MILLIS)
            }

        }
    }

    fun setupWithTripNote(note: TripNoteItem?) {
        // A null note leaves every view as it was.
        if (note != null) {
            // The initial is the first character of displayName, shown until the avatar photo
            // loads, or kept if the load fails.
            tripNoteAvatarInitial.text = note.displayName?.firstOrNull()?.toString()
            tripNoteUserName.text = note.displayName
            tripNoteDate.text = note.creationDate?.let { TripDateUtils.format(it, dateFormat) }
            val content = note.text?.let { TripViewUtils.extractTagsFromNote(it) } ?: ""
            tripNoteTextContent.text = content
            // Only the Momondo flavor hides the text view when the note has no text. Other flavors
            // leave its visibility unchanged.
            if (KoinJavaComponent.get<FlavorChecker>(FlavorChecker::class.java).isMomondo) {
                tripNoteTextContent.visibility = if (content.isNotEmpty()) View.VISIBLE else View.GONE
            }
            postDelayed({ setupSeeMoreAndLess() }, DELAY_FOR_WRAPPING_IN_MILLIS)
            setupEditNoteClickListener(note)

            setProfilePhoto(note.avatarUrl)

            // Places are listed before links.
            contentAdapter.content = note.places + note.links
            tripNoteAttachmentsHolder.adapter = contentAdapter
        }

    }
}
