/*
 * Encrypts everything written to files and decrypts it again on read, using AES in CBC mode with
 * PKCS5 padding. The key is derived once, at construction, from the password with PBKDF2. Every
 * stream opened here gets a fresh Cipher built from that key and the initialization vector, and
 * every read and write method goes through these two stream factories. Images are compressed into
 * memory, then encrypted on write, and decoded directly from the decrypting stream on read.
 */
package io.gallero.sdk.persistence.fileio

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import io.gallero.sdk.exceptions.crypto.EncryptionArgumentsException
import io.gallero.sdk.exceptions.crypto.SourceFileDoesNotExistException
import io.gallero.sdk.util.copyToFileAndClose
import io.gallero.sdk.util.log.LoggerProvider
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/**
 * Implementation of FileIOProcessor which allows encrypting of all data that written to files
 * and decrypting image files (temporally loading in memory and returning a Bitmap instance).
 *
 * @param password Password used for encryption and decryption.
 * @param encrypterMode which mode to choose.
 */
class AESEncryptedFileIOProcessor(password: String, val encrypterMode: AESEncrypterMode = AESEncrypterMode.AES256) : FileIOProcessor {

    companion object {
        /**
         * Sizes are in bytes: 128 / 8 = 16 for AES128 and 256 / 8 = 32 for AES256.
         */
        const val kCCKeySizeAES128 = 128 / 8
        const val kCCKeySizeAES256 = 256 / 8

        /**
         * With PKCS5 padding the ciphertext is rounded up to the next multiple of 16 bytes, always
         * adding at least one byte. A 20-byte input therefore becomes 32 bytes, and a 16-byte
         * input also becomes 32.
         */
        const val DEFAULT_ENCRYPTION_ALGORITHM = "AES/CBC/PKCS5Padding"
        const val DEFAULT_KEY_GENERATION_ALGORITHM = "PBKDF2WithHmacSHA1"
        const val DEFAULT_KEY_ALGORITHM = "AES"
    }

    /**
     * keySize is in bytes and is multiplied by 8 when the key length in bits is requested from
     * PBKDF2.
     */
    enum class AESEncrypterMode(val keySize: Int) {
        AES128(kCCKeySizeAES128),
        AES256(kCCKeySizeAES256)
    }

    override val useEncryption = true

    /**
     * The getter returns a new copy on every access, so callers cannot change the stored bytes.
     * The same applies to the salt below.
     */
    val initializationVector = "GalleroSDK rocks".toByteArray()
        get() = field.copyOf()

    val salt = "GalleroSDK rocks".toByteArray()
        get() = field.copyOf()

    val iterationCount = 5000

    /**
     * Property initializers run in declaration order, so the salt and iterationCount must stay
     * above this line. If they were moved below it, deriveKey would see them uninitialized.
     */
    val key = deriveKey(password)

    /**
     * Runs after the key has been derived, because it follows the key in declaration order. It
     * enforces the 16-byte IV that the AES block size requires in CBC mode.
     */
    init {
        if (initializationVector.size != 16) {
            throw EncryptionArgumentsException("AESEncryptedImageFileIOProcessor: initialization vector length must be 16.")
        }
    }

    private fun deriveKey(password: String): SecretKey? {
        try {
            // The requested key length is keySize * 8 bits. For AES256 that is 32 * 8 = 256 bits.
            val keySpec = PBEKeySpec(password.toCharArray(), salt, iterationCount, encrypterMode.keySize * 8)
            val keyFactory = SecretKeyFactory.getInstance(DEFAULT_KEY_GENERATION_ALGORITHM)
            val keyBytes: ByteArray = keyFactory
                    .generateSecret(keySpec)
                    .encoded

            // The raw PBKDF2 output bytes are used as the key and labelled for the AES cipher.
            return SecretKeySpec(keyBytes, DEFAULT_KEY_ALGORITHM)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            // On NoSuchAlgorithmException the failure is logged and the stored key becomes null.
            return null
        }
    }

    override fun copyRaw(encryptedSource: File, destination: File) {
        if (!encryptedSource.exists()) {
            throw IOException("Source file does not exist")
        }
        try {
            // The stream decrypts as it is read, so the destination receives the plaintext.
            val cipherInputStream = openFileInputStream(encryptedSource)
            copyToFileAndClose(cipherInputStream, destination)
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    override fun openFileInputStream(sourceFile: File): InputStream {
        val fileInputStream = FileInputStream(sourceFile)
        // Decryption and encryption must use the same key and IV. Otherwise the stream yields
        // garbage or fails on padding.
        val ips = IvParameterSpec(initializationVector)

        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.DECRYPT_MODE, key, ips)
        return CipherInputStream(fileInputStream, cipher)
    }

    override fun openFileOutputStream(destinationFile: File): OutputStream {
        val fileOutputStream = FileOutputStream(destinationFile)
        val ips = IvParameterSpec(initializationVector)

        val cipher = Cipher.getInstance(DEFAULT_ENCRYPTION_ALGORITHM)
        cipher.init(Cipher.ENCRYPT_MODE, key, ips)
        // The final padded block is written only when this stream is closed, so callers must close
        // it.
        return CipherOutputStream(fileOutputStream, cipher)
    }

    override fun read(encryptedSource: File): ByteArray? {
        if (!encryptedSource.exists()) {
            throw SourceFileDoesNotExistException()
        }
        return try {
            // use closes the stream even if reading fails.
            openFileInputStream(encryptedSource).use {
                it.readBytes()
            }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            null
        }
    }

    /**
     * Decrypts the file and converts it to a bitmap.
     */
    override fun readImage(encryptedSource: File, options: BitmapFactory.Options?): Bitmap? {
        val fileUri = Uri.fromFile(encryptedSource)
        return readImage(fileUri, options)
    }

    override fun write(byteArray: ByteArray, destination: File) {
        if (destination.exists()) {
            // The existing file is removed first, so the old ciphertext is never mixed with the
            // new.
            destination.delete()
        }
        try {
            openFileOutputStream(destination).apply {
                write(byteArray)
                flush()
            }.close()
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
        }
    }

    override fun writeImage(bitmap: Bitmap, compressFormat: Bitmap.CompressFormat, quality: Int, destination: File) {
        if (destination.exists()) {
            destination.delete()
        }
        // The bitmap is compressed fully into memory first, and then that byte array is encrypted
        // through write.
        ByteArrayOutputStream().use {
            bitmap.compress(compressFormat, quality, it)
            write(it.toByteArray(), destination)
        }
    }

    override fun readImage(encryptedSourceUri: Uri, options: BitmapFactory.Options?): Bitmap? {
        // The existence check uses the uri's path, so only file-path uris work here. A missing
        // file throws instead of returning null.
        if (!File(encryptedSourceUri.path).exists()) {
            throw SourceFileDoesNotExistException()
        }
        return try {
            openFileInputStream(File(encryptedSourceUri.path)).use {
                // BitmapFactory reads straight from the decrypting stream, so the plaintext image
                // never touches disk. The result is null if the bytes cannot be decoded.
                BitmapFactory.decodeStream(it, null, options)
            }
        } catch (e: NoSuchAlgorithmException) {
            LoggerProvider.getLogger().logException(e)
            null
        }
    }
}
