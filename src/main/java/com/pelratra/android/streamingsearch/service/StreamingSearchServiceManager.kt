package com.pelratra.android.streamingsearch.service

/**
 * The app-wide handle on the streaming searches, registered once in Koin. The flight and car
 * searches themselves run in their background jobs (StreamingFlightSearchBackgroundJob,
 * StreamingCarSearchBackgroundJob), which keep their state in static controllers; nothing in the
 * app asks this handle for more than its existence.
 */
class StreamingSearchServiceManager
