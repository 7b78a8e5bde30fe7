/*
 * Defines the check-specific navigation event that carries a recognized result to the camera
 * activity.
 */
package io.gallero.sdk.ui.view.check

import io.gallero.sdk.check.entity.CheckRecognizerResult
import io.gallero.sdk.ui.result.ResultWrapper
import io.gallero.sdk.ui.utils.Event

sealed class CheckNavigationEvent : Event {
    data class CheckRecognized(val rtuResult: ResultWrapper<CheckRecognizerResult>) :
        CheckNavigationEvent()
}
