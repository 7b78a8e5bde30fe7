package io.gallero.check.model

/**
 * Outcome of one check recognition run, as carried in Result.status.
 */
enum class CheckRecognizerStatus {
  /**
   * Data has been successfully extracted and validations have passed.
   */
  SUCCESS,

  /**
   * Data has been successfully extracted but any of validations has failed.
   */
  VALIDATION_FAILED,

  /**
   * Some issue occurred during data extraction.
   */
  FAIL
}
