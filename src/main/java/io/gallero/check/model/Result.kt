package io.gallero.check.model

import io.gallero.genericdocument.entity.GenericDocument

/**
 * Result object which contains the recognition status and the extracted data from the check.
 */
class Result(
        /**
         * The recognition status of the check.
         * @see CheckRecognizerStatus
         */
        @JvmField val status: CheckRecognizerStatus,
        /**
         * Generic document created by Check Recognizer.
         */
        @JvmField val check: GenericDocument?
)
