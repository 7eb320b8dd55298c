/*
 * Abstract fragment that holds a publicly readable lateinit view model and a protected data
 * binding, both of which must be assigned before they are read.
 */
package com.pelratra.android.common.binding

import androidx.databinding.ViewDataBinding
import com.pelratra.android.common.view.base.BaseFragment

abstract class BaseViewModelBindingView<T : Any, V : ViewDataBinding> : BaseFragment() {

    lateinit var viewModel: T
    protected lateinit var binding: V
}
