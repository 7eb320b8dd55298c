/*
 * Exposes a readable and writable client experiments response, which may be null.
 */
package com.pelratra.android.experiments.client

import com.pelratra.android.core.experiments.ClientExperimentsResponse

interface ClientExperimentsProvider {
    var clientExperimentsResponse: ClientExperimentsResponse?
}
