/*
 * Gives DistinctLiveData a named type for holding ServerConfig values.
 */
package com.pelratra.android.common.models

import com.pelratra.android.core.command.DistinctLiveData

class ServerDomainList : DistinctLiveData<ServerConfig>()
