package com.pelratra.android.filter.entity

// Common interface for all filter entities.
sealed interface FilterEntity
