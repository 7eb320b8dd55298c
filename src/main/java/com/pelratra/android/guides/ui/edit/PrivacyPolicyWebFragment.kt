package com.pelratra.android.guides.ui.edit

import com.pelratra.android.appbase.ui.component.UrlSpan
import com.pelratra.android.core.config.AppConfig
import org.koin.java.KoinJavaComponent

/**
 * The URL is read from AppConfig each time an instance is constructed.
 */
class PrivacyPolicyWebFragment : UrlSpan(KoinJavaComponent.get<AppConfig>(AppConfig::class.java).privacyPolicyUrl, false)
