/*
 * Gives the string keys under which BatchBarcodeScannerConfiguration's setters store their values,
 * one constant for each setter.
 */
package io.gallero.sdk.ui.view.barcode.batch.configuration

enum class BatchBarcodeScannerConfigurationParams(val key: String) {
    CLEAR_BUTTON_TITLE("clearButtonTitle"),
    /**
     * The constant name is singular, but its key is the plural noBarcodesTitle, which matches
     * setNoBarcodesTitle.
     */
    NO_BARCODE_TITLE("noBarcodesTitle"),
    SUBMIT_BUTTON_TITLE("submitButtonTitle"),
    DETAILS_BACKGROUND_COLOR("detailsBackgroundColor"),
    DETAILS_PRIMARY_COLOR("detailsPrimaryColor"),
    DETAILS_ACTION_COLOR("detailsActionColor"),
    BARCODES_COUNT_TEXT("barcodesCountText"),
    BARCODES_COUNT_TEXT_COLOR("barcodesCountTextColor"),
    FETCHING_STATE_TEXT("fetchingStateText"),
    SUCCESSFUL_DETECTION_INTERVAL("successfulDetectionInterval")
}
