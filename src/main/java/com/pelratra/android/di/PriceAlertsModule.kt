/*
 * Registers the price alert objects with Koin: a live data holder, a repository, a Retrofit
 * service whose Gson parses PriceAlert values with a dedicated deserializer, a display helper, a
 * tracker and two list item mappers. Every binding except the Retrofit service is a singleton, so
 * all consumers share one instance. Both mappers receive the same display helper, and the
 * read-only live data type resolves to the mutable instance. Context, configuration, formatting
 * and string dependencies are resolved from other modules loaded with this one.
 */
package com.pelratra.android.di

import android.content.Context
import com.google.gson.GsonBuilder
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.preferences.currency.PriceFormatter
import com.pelratra.android.pricealerts.MutablePriceAlertsLiveData
import com.pelratra.android.pricealerts.PriceAlertsLiveData
import com.pelratra.android.pricealerts.model.PriceAlert
import com.pelratra.android.pricealerts.model.PriceAlertDeserializer
import com.pelratra.android.pricealerts.newpricealerts.listitems.PriceAlertViewModelMapper
import com.pelratra.android.pricealerts.newpricealerts.listitems.SavedEventViewModelMapper
import com.pelratra.android.pricealerts.repo.PriceAlertsRepository
import com.pelratra.android.pricealerts.repo.PriceAlertsRepositoryImpl
import com.pelratra.android.pricealerts.repo.PriceAlertsRetrofitService
import com.pelratra.android.pricealerts.service.PriceAlertsAppUtils
import com.pelratra.android.pricealerts.service.display.PriceAlertServiceImpl
import com.pelratra.android.pricealerts.tracking.PriceAlertTracker
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

object PriceAlertsModule {
    /**
     * A Koin module providing the price alert dependencies.
     */
    val priceAlertsModule = module {

            single {
                MutablePriceAlertsLiveData()
            }

            // Bound to the mutable singleton rather than a new instance, so code that only reads
            // PriceAlertsLiveData observes values written through MutablePriceAlertsLiveData.
            single<PriceAlertsLiveData> {
                getPriceAlertsLiveData(get<MutablePriceAlertsLiveData>())
            }

            single<PriceAlertsRepository> {
                PriceAlertsRepositoryImpl(
                        applicationContext = get<Context>(),
                        applicationSettings = get<AppConfig>(),
                        sessionSettings = get<SessionSettings>(),
                )
            }

            single {
                PriceAlertDeserializer()
            }

            // A factory, so each lookup builds a fresh Retrofit service through ServiceFactory,
            // while the deserializer it is configured with stays the shared singleton.
            factory<PriceAlertsRetrofitService> {
                getPriceAlertsRetrofitService(get<PriceAlertDeserializer>())
            }

            single<PriceAlertsAppUtils> {
                PriceAlertServiceImpl(
                        applicationContext = get<Context>(),
                        priceFormatter = get<PriceFormatter>(),
                        i18NUtils = get<LocalizedStrings>(),
                )
            }

            single {
                PriceAlertTracker()
            }

            single {
                PriceAlertViewModelMapper(
                        appContext = get<Context>(),
                        priceAlertsAppUtils = get<PriceAlertsAppUtils>(),
                )
            }
            single{
                SavedEventViewModelMapper(
                    appContext = get<Context>(),
                    priceAlertUtils = get<PriceAlertsAppUtils>(),
                )
            }
    }

    /**
     * The Gson instance sends every PriceAlert in a response body through the given deserializer;
     * other types use Gson's default reflective mapping.
     */
    private fun getPriceAlertsRetrofitService(priceAlertDeserializer: PriceAlertDeserializer): PriceAlertsRetrofitService =
        ServiceFactory.newService(
            PriceAlertsRetrofitService::class.java,
            GsonConverterFactory.create(
                GsonBuilder()
                    .registerTypeAdapter(PriceAlert::class.java, priceAlertDeserializer)
                    .create(),
            ),
        )

    /**
     * Only upcasts the argument; returning it unchanged keeps the read-only and mutable bindings
     * on one object.
     */
    private fun getPriceAlertsLiveData(mutableLiveData: MutablePriceAlertsLiveData): PriceAlertsLiveData =
        mutableLiveData
}
