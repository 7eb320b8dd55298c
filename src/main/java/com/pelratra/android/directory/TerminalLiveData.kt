/*
 * Declares an open LiveData of DirectoryState for subclasses to extend.
 */
package com.pelratra.android.directory

import androidx.lifecycle.LiveData
import com.pelratra.android.directory.model.DirectoryState

@Suppress("unused")
open class TerminalLiveData : LiveData<DirectoryState>()
