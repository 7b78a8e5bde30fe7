package io.gallero.sdk.persistence.fileio

/**
 * Extends functionality from BaseFileIOProcessor and ImageFileIOProcessor.
 * Defines a strategy for image files IO operations such as saving/reading as well as generating Bitmap from stored data.
 */
interface FileIOProcessor : BaseFileIOProcessor, ImageFileIOProcessor
