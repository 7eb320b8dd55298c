package com.pelratra.android.di

import com.pelratra.android.directory.DirectoryLiveData
import com.pelratra.android.directory.NonNullDirectoryLiveData
import com.pelratra.android.directory.NonNullTerminalLiveData
import com.pelratra.android.directory.TerminalLiveData
import org.koin.core.module.Module
import org.koin.dsl.module

object DirectoryModule {
    // Exposes the mutable airlines live data under its read-only type.
    private fun getAirlinesStateLiveData(airlinesMutableStateLiveData: NonNullDirectoryLiveData): DirectoryLiveData {
        return airlinesMutableStateLiveData
    }

    // Exposes the mutable airports live data under its read-only type.
    private fun getAirportsStateLiveData(airportsMutableStateLiveData: NonNullTerminalLiveData): TerminalLiveData {
        return airportsMutableStateLiveData
    }

    /**
     * Lets Java reach the module as a plain static field.
     */
    @JvmField
    val flightDirectoryModule: Module = module {
        single { NonNullDirectoryLiveData() }
        // Reads the NonNullDirectoryLiveData single through get(), so the read-only and mutable
        // types share one instance.
        single { getAirlinesStateLiveData(get()) }
        single { NonNullTerminalLiveData() }
        // Same sharing for airports: TerminalLiveData readers see writes made through
        // NonNullTerminalLiveData.
        single { getAirportsStateLiveData(get()) }
    }
}
