package com.pelratra.android.directory

import com.pelratra.android.directory.model.DirectoryAirlinesState

// LiveData's postValue() and setValue() accept null; these overrides only take non-null values
class NonNullDirectoryLiveData : DirectoryLiveData() {
    /**
     * Made public so code outside the class can push states. LiveData keeps these methods
     * protected.
     */
    public override fun postValue(value: DirectoryAirlinesState) {
        super.postValue(value)
    }

    public override fun setValue(value: DirectoryAirlinesState) {
        super.setValue(value)
    }
}
