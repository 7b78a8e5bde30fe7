package io.gallero.sdk.ui.view.camera.configuration

import java.io.Serializable

/** Accessibility texts (labels and hints) of the finder document scanner screen's controls. */
data class FinderDocumentScannerAccessibilityConfiguration(
    var cancelButtonAccessibilityLabel: String = "",
    var cancelButtonAccessibilityHint: String = "",
    var flashButtonAccessibilityLabel: String = "",
    var flashButtonAccessibilityHint: String = "",
    var shutterButtonAccessibilityLabel: String = "",
    var shutterButtonAccessibilityHint: String = ""
) : Serializable
