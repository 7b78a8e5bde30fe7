/*
 * Holds a document's id, name and OCR state; a new document starts with empty id and name and OCR
 * pending.
 */
package io.gallero.sdk.entity

/**
 * A document file (e.g. a PDF) that the SDK writes into its document storage.
 */
class Document {
    var id: String = ""
    var name: String = ""
    var ocrStatus: OcrStatus = OcrStatus.PENDING
}
