/*
 * Turns one notification button config into display data: a title, an icon URL sized for the
 * button, and a visibility flag for each. The secondary constructor chooses which content to show
 * and copies the notified and enabled flags. The primary constructor derives the title and icon
 * from that chosen content.
 */
package com.pelratra.android.f1.units

import android.content.Context
import com.pelratra.android.appbase.binding2.ImageUrlBuilder
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.dynamic.units.BR
import com.pelratra.android.dynamic.units.R
import com.pelratra.android.dynamicunits.network.model.notice.NotificationConfig
import com.pelratra.android.dynamicunits.network.model.notice.NotificationContent
import com.pelratra.android.banner.DynamicStyles
import org.koin.core.component.KoinComponent

class NotificationButtonItem(
    val context: Context,
    val buttonContent: NotificationContent,
    val notified: Boolean?,
    val enabled: Boolean?,
) : AdapterItem, KoinComponent {

    val title: CharSequence? = buttonContent.title
    /**
     * Resolves the styled icon URLs against the context, then builds an absolute URL with the
     * button icon size for both arguments. The result is null when the content has no icon.
     */
    val iconUrl: String? = buttonContent.icon?.urls?.let { with(DynamicStyles) { it.getStyled(context) } }?.let {
        with(ImageUrlBuilder) { it.buildAbsoluteUrl(
            context.resources.getDimensionPixelSize(R.dimen.dynamic_units_notification_button_icon_size),
            context.resources.getDimensionPixelSize(R.dimen.dynamic_units_notification_button_icon_size),
        ) }
    }

    /**
     * These are declared after title and iconUrl because properties initialise from top to bottom;
     * if placed above them, they would read null.
     */
    val titleVisible: Boolean = !(title == null || title.isEmpty())
    val iconVisible: Boolean = !(iconUrl == null || iconUrl.isEmpty())

    // A notified button shows its notified content when it has one.
    constructor(context: Context, button: NotificationConfig) : this(
        context,
        (if (button.notified) button.notifiedContent else null) ?: button.content,
        button.notified,
        button.enabled,
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
        R.layout.unit_notification_button_item,
        BR.viewModel,
    )
}
