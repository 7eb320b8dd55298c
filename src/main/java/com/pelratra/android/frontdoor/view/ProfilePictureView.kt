/*
 * Inflates the profile picture layout into itself as a data-binding root. bind sets a
 * ProfilePictureViewModel and runs pending bindings at once, so the views show the new values
 * before the call returns.
 */
package com.pelratra.android.frontdoor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ProfilePictureViewBinding

class ProfilePictureView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ProfilePictureViewBinding = DataBindingUtil.inflate<ProfilePictureViewBinding>(LayoutInflater.from(context), R.layout.profile_picture_view, this, true)

    fun bind(viewModel: ProfilePictureViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
