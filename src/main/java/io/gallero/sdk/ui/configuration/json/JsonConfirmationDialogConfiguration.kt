package io.gallero.sdk.ui.configuration.json

/**
 * Represents the configuration for the confirmation dialog in a barcode scanner.
 */
data class JsonConfirmationDialogConfiguration(
    /** Indicates whether a confirmation dialog will be presented when a barcode with confirmation is detected. */
    var resultWithConfirmationEnabled: Boolean,

    /** Specifies what information from the barcode is shown in the dialog and how it is formatted. */
    var dialogTextFormat: JsonBarcodeDialogFormat,

    /** Configures the styling of the confirmation dialog. */
    var confirmationDialogStyle: JsonDialogStyle,

    /** The confirm button title displayed in the confirmation dialog. */
    var confirmButtonTitle: String,

    /** The style of the confirm button in the dialog. */
    var confirmationDialogConfirmButtonStyle: JsonDialogButtonStyle,

    /** The retry button title displayed in the confirmation dialog. */
    var retryButtonTitle: String,

    /** The style of the retry button in the dialog. */
    var confirmationDialogRetryButtonStyle: JsonDialogButtonStyle
)
