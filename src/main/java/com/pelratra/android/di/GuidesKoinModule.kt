package com.pelratra.android.di

import android.app.Application
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.guides.CachingGuideRepository
import com.pelratra.android.guides.GuideDiscoveryTracker
import com.pelratra.android.guides.GuidesRepository
import com.pelratra.android.guides.database.GuideRepository
import com.pelratra.android.guides.database.GuidesRoomDatabase
import com.pelratra.android.guides.discovery.GuideDiscoveryViewModel
import com.pelratra.android.guides.network.GuideBookApi
import com.pelratra.android.guides.network.GuideTagApi
import com.pelratra.android.guides.network.PoiApi
import com.pelratra.android.guides.roadtrips.RoadTripCarouselViewModel
import com.pelratra.android.guides.tracking.PageViewTracker
import com.pelratra.android.guides.tracking.VestigoGuideTracker
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import com.pelratra.android.guides.ui.details.place.GuideDetailViewModel
import com.pelratra.android.guides.ui.details.place.GuideMapViewModel
import com.pelratra.android.guides.ui.details.place.PoiFilterViewModel
import com.pelratra.android.guides.ui.edit.GuideEditViewModel
import com.pelratra.android.guides.ui.entries.notes.GuideNoteViewModel
import com.pelratra.android.guides.ui.entries.notes.edit.NoteEditViewModel
import com.pelratra.android.guides.ui.entries.places.GuidePlaceViewModel
import com.pelratra.android.guides.ui.entries.places.edit.PlaceEditViewModel
import com.pelratra.android.guides.ui.frontdoor.FrontDoorViewModel
import com.pelratra.android.guides.ui.photogallery.fullscreen.GuidesFullScreenGalleryViewModel
import com.pelratra.android.guides.ui.reorder.GuideReorderViewModel
import com.pelratra.android.guides.ui.tags.GuideTagPlaceSearcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Holds the Koin definitions for the guides feature; every get() below is resolved at runtime by
 * the constructor's parameter type, so a missing binding fails only when the definition is first
 * created.
 */
object GuidesKoinModule {

    /**
     * Exposes the module to Java callers as a plain static field instead of through a getter.
     */
    @JvmField
    val guidesModule = module {
        // A factory definition asks ServiceFactory for a new service on every injection; Koin
        // keeps no instance.
        factory { ServiceFactory.newService(GuideBookApi::class.java) }
        factory { ServiceFactory.newService(PoiApi::class.java) }
        factory { ServiceFactory.newService(GuideTagApi::class.java) }

        // Both sizes are Int, so the named qualifiers are what tell them apart; an unqualified
        // get<Int>() could not pick one.
        factory(named("GuideImageWidth")) {
            get<Application>().resources.getDimensionPixelSize(R.dimen.guideImageWidth)
        }
        factory(named("GuideImageHeight")) {
            get<Application>().resources.getDimensionPixelSize(R.dimen.guideImageHeight)
        }

        // Kept as a single so every consumer of the concrete GuideRepository shares one DAO-backed
        // instance, with the Room database built from the container's Context.
        single { GuideRepository(GuidesRoomDatabase.getDatabase(get()).guidesDao()) }
        // Bound to the GuidesRepository interface, so code asking for that type gets the caching
        // wrapper, while code asking for GuideRepository gets the Room-backed one above.
        single<GuidesRepository> {
            // Being a single, it reads the two image sizes once, when it is first created.
            CachingGuideRepository(
                get(),
                get(),
                imageWidth = get(named("GuideImageWidth")),
                imageHeight = get(named("GuideImageHeight")),
            )
        }

        viewModel { GuidesFullScreenGalleryViewModel(get()) }

        viewModel { GuideMapViewModel(get(), get(), get(), get()) }

        viewModel { GuideDetailViewModel(get(), get(), get(), get(), get(), get(), get()) }

        viewModel { FrontDoorViewModel(get(), get(), get(), get(), get(), get()) }

        // Callers must pass two Boolean parameters in this order (isRoadTrip, then isEditMode), or
        // resolution fails.
        viewModel { (isRoadTrip: Boolean, isEditMode: Boolean) ->
            GuideEditViewModel(get(), get(), get(), get(), isRoadTrip, isEditMode)
        }

        viewModel { GuideReorderViewModel(get(), get(), get()) }

        viewModel { NoteEditViewModel(get(), get(), get()) }
        viewModel { PlaceEditViewModel(get(), get(), get()) }

        viewModel { GuideNoteViewModel(get(), get(), get()) }
        viewModel { GuidePlaceViewModel(get(), get(), get()) }

        // Adding or removing a constructor parameter needs a matching get() here; the mismatch is
        // caught at compile time, but a type with no binding in the container is not.
        viewModel { GuideDiscoveryViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }

        // A single, so every view model injected with it shares the same GuideDetailEvents
        // instance.
        single { GuideDetailEvents() }

        single { GuideDiscoveryTracker(get()) }

        viewModel { PoiFilterViewModel(get(), get()) }

        viewModel { RoadTripCarouselViewModel(get(), get(), get(), get(), get(), get()) }

        single { GuideTagPlaceSearcher(get(), get()) }

        // Registered under the PageViewTracker interface, so injection must request that type.
        single<PageViewTracker> { VestigoGuideTracker(get(), get()) }
    }

}
