/*
 * Contract for copying, streaming, reading and writing files, with useEncryption telling whether
 * an implementation encrypts.
 */
package io.gallero.sdk.persistence.fileio

import java.io.File
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes the SDK's files, encrypted or plain.
 */
interface BaseFileIOProcessor {
    val useEncryption: Boolean

    fun copyRaw(source: File, destination: File)

    fun openFileInputStream(sourceFile: File): InputStream

    fun openFileOutputStream(destinationFile: File): OutputStream

    /**
     * The result is nullable, so callers must handle a null read.
     */
    fun read(source: File): ByteArray?

    fun write(byteArray: ByteArray, destination: File)
}
