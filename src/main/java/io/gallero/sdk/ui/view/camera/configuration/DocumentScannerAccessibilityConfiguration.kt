package io.gallero.sdk.ui.view.camera.configuration

import java.io.Serializable

/** Accessibility texts (labels and hints) of the document scanner screen's controls. */
data class DocumentScannerAccessibilityConfiguration(
    var cancelButtonAccessibilityLabel: String = "",
    var cancelButtonAccessibilityHint: String = "",
    var flashButtonAccessibilityLabel: String = "",
    var flashButtonAccessibilityHint: String = "",
    var multiPageButtonAccessibilityLabel: String = "",
    var multiPageButtonAccessibilityHint: String = "",
    var autoSnappingButtonAccessibilityLabel: String = "",
    var autoSnappingButtonAccessibilityHint: String = "",
    var shutterButtonAccessibilityLabel: String = "",
    var shutterButtonAccessibilityHint: String = "",
    var pageCounterButtonAccessibilityLabel: String = "",
    var pageCounterAccessibilityHint: String = ""
) : Serializable
