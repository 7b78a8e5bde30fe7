package io.gallero.sdk.barcode.document

import io.gallero.sap.SapManager

/**
 * Parser of the documents that barcodes carry. No document format has a parser in this SDK, so
 * detection results carry no parsed document.
 */
class BarcodeDocumentParser(private val sapManager: SapManager)
