/*
 * Abstract drawer activity that holds a lateinit view model of any type and a data binding, both
 * of which must be assigned before they are read.
 */
package com.pelratra.android.common.binding

import androidx.databinding.ViewDataBinding
import com.pelratra.android.common.view.BaseDrawerActivity

abstract class BaseDataBindingView<T : Any, V : ViewDataBinding> : BaseDrawerActivity() {

    protected lateinit var viewModel: T
    protected lateinit var binding: V

}
