/*
 * Screen for getting-here information. Its intent carries no extras, and onCreate inflates the
 * data-binding layout, makes this activity its lifecycle owner and sets it as the content view.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.kayakhotels.R

class GettingHereActivity : BaseDrawerActivity() {
    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, GettingHereActivity::class.java)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with a null parent and no attach, because setContentView supplies the container
        // afterwards.
        val binding: ViewDataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_manage_your_stay_getting_here, null, false)
        binding.lifecycleOwner = this
        setContentView(binding.root)
    }
}
