package com.pelratra.android.guides.ui.edit

import com.pelratra.android.appbase.ui.component.UrlSpan
import com.pelratra.android.core.config.ApplicationSettings
import k.b.f.a

/**
 * The URL is read from ApplicationSettings each time an instance is constructed.
 */
class TermsOfUseWebFragment : UrlSpan((a.c(ApplicationSettings::class.java, null, null, 6, null) as ApplicationSettings).termsOfUseUrl, false)
