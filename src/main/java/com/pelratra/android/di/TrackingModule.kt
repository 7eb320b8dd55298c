/*
 * Registers the analytics graph in Koin: one singleton per tracker type, a session listener, and
 * two TrackingManager singletons. Both managers get their tracker list from getTrackingManager,
 * which picks which of the shared tracker singletons to pass based on a config flag. The default
 * manager and the HOTELS_COMBINED-named manager are separate objects, but they hold the same
 * tracker instances. Koin resolves each get() only when the definition is first requested, so the
 * trackers can be declared after the managers.
 */
package com.pelratra.android.di

import com.pelratra.android.KAYAK
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.session.SessionListener
import com.pelratra.android.startup.SessionTrackingListener
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.tracking.analytics.TrackingManagerImpl
import com.pelratra.android.tracking.eventbase.BaseEventTracker
import com.pelratra.android.tracking.eventbase.BigKGATracker
import com.pelratra.android.tracking.eventbase.SessionGATracker
import com.pelratra.android.tracking.eventbase.StandardGATracker
import com.pelratra.android.tracking.eventbase.VestigoTracker
import org.koin.core.qualifier.named
import org.koin.dsl.module

object TrackingModule {
    fun getTrackingManager(
        appConfig: ExtendedAppConfig,
        legacyGATracker: StandardGATracker,
        masterGATracker: BigKGATracker,
        sessionGATracker: SessionGATracker,
        vsTracker: VestigoTracker
    ): TrackingManager = TrackingManagerImpl(mutableListOf<BaseEventTracker>().apply {
        // When KAYAK.isRoboUnitTest() is true the list stays empty, so the manager gets no
        // trackers.
        if (!KAYAK.isRoboUnitTest()) {
            // With the flag on, the list is [legacy, master, vestigo]; with it off, it is
            // [session, vestigo].
            if (appConfig.Feature_GA_Logging()) {
                add(legacyGATracker)
                add(masterGATracker)
            } else {
                add(sessionGATracker)
            }
            // Outside that test check, the Vestigo tracker is added whatever the flag says.
            add(vsTracker)
        }
    })

    @JvmField
    val analyticsModule = module {
        //------- Tracking, Analytics, Vestigo -------
        single<SessionListener> {
            SessionTrackingListener(get())
        }
        single<TrackingManager> {
            getTrackingManager(
                appConfig = get(),
                legacyGATracker = get<StandardGATracker>(),
                masterGATracker = get<BigKGATracker>(),
                sessionGATracker = get<SessionGATracker>(),
                vsTracker = get<VestigoTracker>()
            )
        }
        // Looking this manager up needs the same named(...) qualifier built from the enum's name
        // string; an unqualified get() returns the default manager.
        single<TrackingManager>(named(TrackingManager.ManagerType.HOTELS_COMBINED.name)) {
            getTrackingManager(
                appConfig = get(),
                legacyGATracker = get<StandardGATracker>(),
                masterGATracker = get<BigKGATracker>(),
                sessionGATracker = get<SessionGATracker>(),
                vsTracker = get<VestigoTracker>()
            )
        }
        single<StandardGATracker> { StandardGATracker(get()) }
        single<BigKGATracker> { BigKGATracker(get()) }
        single<SessionGATracker> { SessionGATracker(applicationContext = get(), vestigoSessionRefresher = get()) }
        // The five get() calls resolve by the parameter types of the VestigoTracker constructor,
        // so each type must have exactly one matching definition in the graph.
        single<VestigoTracker> { VestigoTracker(get(), get(), get(), get(), get()) }
    }
}
