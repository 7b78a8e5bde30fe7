/*
 * Records one sampling outcome: null until markAs sets it.
 */
package com.talsano.surveys.infrastructure.storage

internal class SurveyCache {
    var samplingFailed: Boolean? = null
        private set

    fun markAs(isFailed: Boolean) { samplingFailed = isFailed }
}
