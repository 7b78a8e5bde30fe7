package io.gallero.sdk.barcode.ui

import io.gallero.sdk.ui.ICameraViewConfiguration

/**
 * This controller gives access to the configuration of the currently used camera.
 */
interface IBarcodeScannerViewCameraConfiguration : ICameraViewConfiguration
