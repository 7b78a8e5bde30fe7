/*
 * Converts between PDF, image and TIFF files using the SDK held by SBNWOperations.
 * extractImagesFromPdf turns a PDF path or content URI into a local file and has the SDK render
 * each page as an image in the plugin storage directory. createTIFF writes a list of image file
 * URIs into one new TIFF file there and returns its path.
 */
package io.gallero.sdk.sdk_native_wrapper.helpers

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.net.toUri
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.sdk_native_wrapper.SBNWOperations
import io.gallero.sdk.sdk_native_wrapper.errors.SBNWCommonExceptions
import io.gallero.sdk.sdk_native_wrapper.extensions.toFilePath
import io.gallero.sdk.sdk_native_wrapper.utils.SBNWStorageUtils
import io.gallero.sdk.tiff.model.TIFFImageWriterCompressionOptions
import io.gallero.sdk.tiff.model.TIFFImageWriterParameters
import java.io.File
import java.io.IOException
import java.util.UUID

object SBNWPdfHelper {

    @Throws(IOException::class, OperationCancelledException::class)
    fun extractImagesFromPdf(
        pdfFilePath: String,
        scaling: Float? = null,
        quality: Int? = null,
        bitmapConfig: Bitmap.Config? = null,
        compression: Bitmap.CompressFormat? = null,
        prefix: String? = null
    ): List<Uri> {
        // Unset options default to 2x scale, quality 90, ARGB_8888 and JPEG; a random UUID prefix
        // keeps file names from clashing between calls.
        val scalingFinal = scaling ?: 2f
        val filePrefix = prefix ?: UUID.randomUUID().toString()
        val qualityFinal = quality ?: 90
        val bitmapConfigFinal = bitmapConfig ?: Bitmap.Config.ARGB_8888
        val compressionFinal = compression ?: Bitmap.CompressFormat.JPEG

        val context = SBNWOperations.wrapper.application
        // Content URIs are first copied into a local pdf file, and any other path is opened as a
        // file; a null result from either raises SBSDKFunctionError.
        val file = when {
            pdfFilePath.startsWith("content:/") -> SBNWStorageUtils.loadContentFileByCopy(pdfFilePath, "pdf", context = context)
            else -> SBNWStorageUtils.loadFileFromUri(pdfFilePath)
        } ?: throw SBNWCommonExceptions.SBSDKFunctionError("Cannot process given PDF")

        return SBNWOperations
            .internalSdk
            .createPdfPagesExtractor()
            .imageUrlsFromPdf(
                pdfFile = file,
                outputDirectory = SBNWStorageUtils.getPluginStorageBaseDirectory(context),
                filePrefix = filePrefix,
                imageCompressFormat = compressionFinal,
                compressionQuality = qualityFinal,
                resolutionScale = scalingFinal,
                imageConfig = bitmapConfigFinal,
            )
    }

    fun createTIFF(
        imageFileUris: List<String>,
        isBinarized: Boolean,
        dpi: Int,
        compressionOptions: TIFFImageWriterCompressionOptions
    ): String {
        // URIs with no path are dropped, while a path that does not exist throws
        // SBSDKUriParsingError.
        val images = imageFileUris.mapNotNull {
            Uri.parse(it).path?.let { path -> File(path) }?.let { file ->
                if (file.exists()) file else throw SBNWCommonExceptions.SBSDKUriParsingError("File not found: $it")
            }
        }

        val tiffFile = SBNWStorageUtils.generateRandomPluginStorageFile(
            "tiff",
            context = SBNWOperations.wrapper.application
        )

        val filter = if (isBinarized) ImageFilterType.PURE_BINARIZED else ImageFilterType.NONE

        // Source files are read as encrypted when encryption is enabled, and a false result raises
        // SBSDKFunctionError.
        if (!SBNWOperations.internalSdk.createTiffWriter().writeTIFFFromFiles(
            sourceFiles = images,
            sourceFilesEncrypted = SBNWOperations.isEncryptionEnabled,
            targetFile = tiffFile,
            parameters = TIFFImageWriterParameters(
                filter,
                dpi,
                compressionOptions,
                emptyList()
            ))) {
            throw SBNWCommonExceptions.SBSDKFunctionError("Unable to write TIFF file.")
        }
        // Returns the new file's path, derived from its file URI.
        return tiffFile.toUri().toFilePath()
    }
}
