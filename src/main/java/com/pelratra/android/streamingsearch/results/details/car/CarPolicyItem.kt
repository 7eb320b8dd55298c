/*
 * Adapter row for one rental policy. When constructed it maps its quality string through
 * QualityLevel to an icon and a color resource, and it binds itself as viewModel to the policy
 * item layout.
 */
package com.pelratra.android.streamingsearch.results.details.car

import android.content.Context
import androidx.core.content.ContextCompat
import com.pelratra.android.BR
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.car.QualityLevel

class CarPolicyItem(val policyName: String?, val quality: String?) : AdapterItem {
    val policyIcon = QualityLevel.fromQuality(quality).icon
    val policyColor = QualityLevel.fromQuality(quality).color

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(R.layout.streamingsearch_car_details_provider_policy_item, BR.viewModel)
    }

    /**
     * Resolves the stored color resource id to a color int for the given context.
     */
    fun getPolicyTextColor(context: Context): Int {
        return ContextCompat.getColor(context, policyColor)
    }
}
