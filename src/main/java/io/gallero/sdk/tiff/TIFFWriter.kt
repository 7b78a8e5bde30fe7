/*
 * Builds TIFF data with a native writer and stores it through a FileIOProcessor. Unencrypted
 * source files go to the native writer by path, while encrypted ones are first read into bitmaps
 * by the processor and sent through the bitmap path. A null result from the native writer is
 * treated as the license lacking TIFF support and turned into an IOException; the Boolean methods
 * log such failures and return false, while the ByteArray variant lets them propagate.
 */
package io.gallero.sdk.tiff

import android.graphics.Bitmap

import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import io.gallero.sdk.tiff.model.toNative
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import io.gallero.tiffwriter.NativeTIFFWriter

import java.io.File
import java.io.IOException

class TIFFWriter(val fileIOProcessor: FileIOProcessor) {

    private val nativeWriter = NativeTIFFWriter()
    private val logger: Logger = LoggerProvider.getLogger()

    fun writeTIFFFromFiles(sourceFiles: List<File>, sourceFilesEncrypted: Boolean, targetFile: File, parameters: TIFFImageWriterParameters): Boolean {
        try {
            if (sourceFilesEncrypted) {
                // Reading stops at the first file the processor cannot return, which fails the
                // whole call before any TIFF is written.
                return writeTIFFFromImages(
                    sourceFiles.map { file -> fileIOProcessor.readImage(file) ?: throw IOException("TIFF generation failed! One of the source images files not found.") }.toTypedArray(),
                    targetFile,
                    parameters
                )
            } else {
                val tiffBytes = nativeWriter.writeTIFFFromFiles(sourceFiles, parameters.toNative()) ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
                fileIOProcessor.write(tiffBytes, targetFile)
            }

            return true
        } catch (e: IOException) {
            logger.logException(e)
            return false
        }
    }

    fun writeTIFFFromImages(images: Array<Bitmap>, targetFile: File, parameters: TIFFImageWriterParameters): Boolean {
        try {
            val tiffBytes = nativeWriter.writeTIFFFromImages(images, parameters.toNative()) ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
            fileIOProcessor.write(tiffBytes, targetFile)
            return true
        } catch (e: IOException) {
            logger.logException(e)
            return false
        }
    }

    @Throws(IOException::class)
    fun writeTIFFFromImages(images: Array<Bitmap>, parameters: TIFFImageWriterParameters): ByteArray {
        return nativeWriter.writeTIFFFromImages(images, parameters.toNative()) ?: throw IOException("TIFF generation failed! Initialized SDK license doesn't support TIFF generation feature.")
    }
}
