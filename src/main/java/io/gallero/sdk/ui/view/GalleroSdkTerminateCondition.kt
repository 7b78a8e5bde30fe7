package io.gallero.sdk.ui.view

import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.ui.view.base.TerminateCondition

/**
 * Makes sure that [TerminateCondition.terminateOnCreate] tries to terminate every time if the SDK
 * is not initialized.
 */
class GalleroSdkTerminateCondition : TerminateCondition {

    /**
     * The check is not cached, so a later launch proceeds once the SDK is initialized.
     */
    override fun terminateOnCreate(): Boolean = !GalleroSDKInitializer.isInitialized()
}
