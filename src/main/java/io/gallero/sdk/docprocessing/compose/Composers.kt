package io.gallero.sdk.docprocessing.compose

import android.content.Context
import io.gallero.sdk.persistence.DocumentStoreStrategy
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.fileio.FileIOProcessor

/**
 * Hands out the composer that writes a document's file.
 */
interface ComposerFactory

/**
 * Composer factory of the plain (image) documents.
 */
class BaseComposerFactory(val simpleComposer: SimpleComposer, val jpegComposer: JpegComposer) : ComposerFactory

/**
 * Cache directory of the composers.
 */
class ComposerCache(context: Context)

/**
 * Composes a document out of page images.
 */
class SimpleComposer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val composerCache: ComposerCache,
    private val fileIOProcessor: FileIOProcessor
)

/**
 * Composes JPEG documents out of page images.
 */
class JpegComposer(private val documentStoreStrategy: DocumentStoreStrategy, private val pageFileStorage: PageFileStorage)
