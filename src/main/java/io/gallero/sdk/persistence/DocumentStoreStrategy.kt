/*
 * Maps a document id to its own directory under documents/, which holds the named document file
 * and thumbnail.jpg.
 */
package io.gallero.sdk.persistence

import android.content.Context
import android.content.SharedPreferences
import io.gallero.sdk.GalleroSDKInitializer
import java.io.File

/**
 * Where documents (e.g. PDFs) and their thumbnails are kept.
 */
class DocumentStoreStrategy(private val context: Context, private val preferences: SharedPreferences) {

    /**
     * Created on every access.
     */
    val documentsDirectory: File
        get() = File(GalleroSDKInitializer.filesDirectory(context), "documents").apply { mkdirs() }

    /**
     * Not created here; getDocumentFile creates it.
     */
    fun getDocumentDirectory(documentId: String): File = File(documentsDirectory, documentId)

    fun getDocumentFile(documentId: String, documentName: String): File =
        File(getDocumentDirectory(documentId), documentName).apply { parentFile?.mkdirs() }

    /**
     * The name is fixed, so each document has at most one thumbnail.
     */
    fun getDocumentThumbnailFile(documentId: String): File = File(getDocumentDirectory(documentId), "thumbnail.jpg")

    /**
     * Deletes only the file and leaves the directory; the result of delete is ignored.
     */
    fun eraseDocument(documentId: String, documentName: String) {
        File(getDocumentDirectory(documentId), documentName).delete()
    }

    fun eraseDocumentThumbnail(documentId: String) {
        getDocumentThumbnailFile(documentId).delete()
    }
}
