/*
 * Hands out the SurveyCache for a string id, never null.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.infrastructure.storage.SurveyCache

internal interface SurveySamplingCacheStore {

    fun getCacheFor(id: String): SurveyCache
}
