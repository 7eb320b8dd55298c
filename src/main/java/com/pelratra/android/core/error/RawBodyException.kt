/*
 * Exception holding the HTTP status, with the unparsed response body as its message.
 */
package com.pelratra.android.core.error

class RawBodyException(val httpCode: Int, rawBody: String) : RuntimeException(rawBody)
