/*
 * Declares plain mutable holders for the batch screen's optional texts and colors. They stay null
 * until a JSON reader fills them. Nothing here checks, defaults or converts a value, so each
 * consumer decides what null means.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration.json

import io.gallero.sdk.ui.configuration.json.JsonColor

/**
 * The batch-only keys of the batch barcode scanner's JSON configuration (the common keys are read
 * as BarcodeScannerJsonConfiguration from the same text); an absent key stays null.
 */
class BatchBarcodeScannerJsonConfiguration {
    var barcodesCountText: String? = null
    var barcodesCountTextColor: JsonColor? = null
    var clearButtonTitle: String? = null
    var detailsActionColor: JsonColor? = null
    var detailsBackgroundColor: JsonColor? = null
    var detailsPrimaryColor: JsonColor? = null
    var fetchingStateText: String? = null
    var noBarcodesTitle: String? = null
    var submitButtonTitle: String? = null
    var topBarButtonsInactiveColor: JsonColor? = null
}
