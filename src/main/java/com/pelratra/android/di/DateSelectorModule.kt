/*
 * Registers the date selector's buzz data sources and calendar tracking with Koin. The repository
 * and the tracker are single shared instances. The flight and hotel buzz APIs are factories, so
 * ServiceFactory makes a new service on each lookup.
 */
package com.pelratra.android.di

import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.dateselector.calendar.net.buzz.BuzzRepository
import com.pelratra.android.dateselector.calendar.net.buzz.BuzzRepositoryImpl
import com.pelratra.android.dateselector.calendar.net.buzz.FlightBuzzApi
import com.pelratra.android.dateselector.calendar.net.buzz.HotelBuzzApi
import com.pelratra.android.dateselector.calendar.tracking.CalendarEventTracker
import com.pelratra.android.dateselector.calendar.tracking.CalendarEventTrackerImpl
import org.koin.dsl.module

object DateSelectorModule {

    val dateSelectorModule = module {
        single<BuzzRepository> { BuzzRepositoryImpl() }
        // The type of this binding comes from newService's class argument, which keeps the flight
        // and hotel APIs as separate registrations.
        factory { ServiceFactory.newService(FlightBuzzApi::class.java) }
        factory { ServiceFactory.newService(HotelBuzzApi::class.java) }

        // Both get() calls are resolved by the tracker constructor's parameter types.
        single<CalendarEventTracker> { CalendarEventTrackerImpl(get(), get()) }
    }
}
