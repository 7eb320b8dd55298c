/*
 * Builds view models by reflection: it looks up a public constructor taking an Application,
 * CurrencyRepository, SchedulerProvider, AppConfig and CurrencySiteTracker in that order, then
 * calls it with the stored app and the other four resolved from Koin.
 */
package com.pelratra.android.preferences.currency2

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.pelratra.android.appbase.tracking.CurrencySiteTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.preferences.currency.CurrencyRepository

import app.rx.SchedulerProvider

import org.koin.java.KoinJavaComponent

class CurrencyViewModelFactory(private val app: Application) : ViewModelProvider.AndroidViewModelFactory(app) {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // getConstructor throws NoSuchMethodException when modelClass has no public constructor
        // with exactly these parameter types.
        val constructor = modelClass.getConstructor(
            Application::class.java,
            CurrencyRepository::class.java,
            SchedulerProvider::class.java,
            AppConfig::class.java,
            CurrencySiteTracker::class.java,
        )
        return constructor.newInstance(
            app,
            KoinJavaComponent.get<CurrencyRepository>(CurrencyRepository::class.java),
            KoinJavaComponent.get<SchedulerProvider>(SchedulerProvider::class.java),
            KoinJavaComponent.get<AppConfig>(AppConfig::class.java),
            KoinJavaComponent.get<CurrencySiteTracker>(CurrencySiteTracker::class.java)
        )
    }
}
