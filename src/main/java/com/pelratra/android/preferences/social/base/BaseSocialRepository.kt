package com.pelratra.android.preferences.social.base

/**
 * Base type for all account linking repositories.
 */
interface BaseSocialRepository
