/*
 * Ties SmartyCityNameHolder entries to the popular-destinations header layout.
 * PopularDestinationsHeaderViewHolder styles the header when it is created and fills in the city
 * name on each bind.
 */
package com.pelratra.android.smarty.adapters

import com.pelratra.android.adapter.BindableViewDelegate
import com.pelratra.android.checkfelix.R
import com.pelratra.android.smarty.model.SmartyCityNameHolder

class PopularDestinationsHeaderAdapter : BindableViewDelegate<SmartyCityNameHolder, PopularDestinationsHeaderViewHolder>(
    R.layout.smarty_popular_destinations_header, SmartyCityNameHolder::class.java, { PopularDestinationsHeaderViewHolder(it) }
)
