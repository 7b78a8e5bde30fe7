package io.gallero.sdk.barcode.ui

import io.gallero.sdk.ui.IFinderViewController

/**
 * This controller gives access to the "finder layout configuration" of the barcode
 * scanner view component.
 */
interface IBarcodeScannerFinderViewController : IFinderViewController
