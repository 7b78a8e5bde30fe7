package io.gallero.sdk.process.compose

import io.gallero.sdk.docprocessing.compose.ComposerFactory
import javax.inject.Inject

/**
 * Composer factory of the documents with a text layer.
 */
class P2ComposerFactory @Inject constructor() : ComposerFactory
