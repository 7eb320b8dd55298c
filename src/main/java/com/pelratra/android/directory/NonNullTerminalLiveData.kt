package com.pelratra.android.directory

import com.pelratra.android.directory.model.DirectoryState

// LiveData's postValue() and setValue() accept null; these overrides only take non-null values
class NonNullTerminalLiveData : TerminalLiveData() {
    /**
     * Made public so callers outside the class can publish states.
     */
    public override fun postValue(value: DirectoryState) {
        super.postValue(value)
    }

    public override fun setValue(value: DirectoryState) {
        super.setValue(value)
    }
}
