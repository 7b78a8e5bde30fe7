/*
 * Finds and parses a machine-readable zone in an image. A bitmap, or the luminance plane of an
 * NV21 frame, is turned upright and read by TesseractReader as one block of MRZ characters.
 * parseMRZ keeps the lines that look like MRZ lines, picks the format from the count and length of
 * the last ones, and cuts or pads them to that length; correct then swaps look-alike characters by
 * position. Parse turns the fixed lines into named fields and check digits, each tested with
 * checkDigit, and builds the result from them.
 */
package io.gallero.sdk.mrzscanner

import android.graphics.Bitmap
import io.gallero.mrzscanner.model.MRZCheckDigit
import io.gallero.mrzscanner.model.MRZCheckDigitType
import io.gallero.mrzscanner.model.MRZDocumentType
import io.gallero.mrzscanner.model.MRZField
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.ocr.intelligence.TesseractReader
import java.io.File

/**
 * Reads the machine-readable zone of a passport, ID card or visa: OCR of the image (English data
 * from the OCR data directory, MRZ characters only), then the parse of the TD1 (3 x 30), TD2
 * (2 x 36) or TD3 (2 x 44) lines with their check digits. Returns null when the licence is not
 * valid, and an unsuccessful result when no MRZ is found.
 */
class MRZScanner(
    private val sapManager: SapManager,
    private val ocrDataDirectory: File
) {

    fun recognizeMRZBitmap(bitmap: Bitmap, frameOrientation: Int): MRZRecognitionResult? =
        recognizeGray(TesseractReader.gray(bitmap), bitmap.width, bitmap.height, frameOrientation)

    /**
     * Reads the luminance plane of an NV21 camera frame.
     */
    fun recognizeMRZNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): MRZRecognitionResult? =
        recognizeGray(nv21.copyOf(width * height), width, height, frameOrientation)

    private fun recognizeGray(gray: ByteArray, width: Int, height: Int, frameOrientation: Int): MRZRecognitionResult? {
        // The licence check runs before any OCR; when it fails, the caller gets null instead of a
        // result.
        if (!sapManager.checkLicenseStatus(SdkFeature.NoSdkFeature)) {
            return null
        }
        val (upright, uprightWidth, uprightHeight) = TesseractReader.upright(gray, width, height, frameOrientation)
        val (text, confidence) = TesseractReader.read(
            upright, uprightWidth, uprightHeight, ocrDataDirectory, listOf("eng"), PSM_SINGLE_BLOCK, 300, MRZ_CHARACTERS
        )
        // Tesseract's mean confidence of 0 to 100 is scaled to 0 to 1, so 87 becomes 0.87, and
        // Parse gives that same value to every field.
        return parseMRZ(text, confidence / 100.0)
    }

    companion object {
        private const val PSM_SINGLE_BLOCK = 6
        private const val MRZ_CHARACTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789<"
        /**
         * The weights cycle by index % 3, so the fourth character is weighted 7 again. For "AB2<",
         * checkDigit sums 10·7 + 11·3 + 2·1 + 0·7 = 105 and returns 5.
         */
        private val WEIGHTS = intArrayOf(7, 3, 1)

        /**
         * The check digit of an MRZ field: characters weighted 7, 3, 1 in turn (digits as
         * themselves, A-Z as 10-35, '<' as 0), summed modulo 10.
         */
        @JvmStatic
        fun checkDigit(value: String): Int =
            value.foldIndexed(0) { index, sum, c -> sum + charValue(c) * WEIGHTS[index % 3] } % 10

        /**
         * Any character outside 0-9 and A-Z, including the filler '<', counts as 0.
         */
        private fun charValue(c: Char): Int = when (c) {
            in '0'..'9' -> c - '0'
            in 'A'..'Z' -> c - 'A' + 10
            else -> 0
        }

        /**
         * Parses the MRZ lines found in OCR text. The last lines that look like MRZ lines decide
         * the format: three of about 30 characters (TD1), or two of about 36 (TD2) or 44 (TD3).
         */
        @JvmStatic
        fun parseMRZ(text: String, confidence: Double = 1.0): MRZRecognitionResult {
            // A line is kept when, after spaces are dropped and letters are uppercased, it has at
            // least 26 characters, uses only MRZ characters and contains at least one '<'.
            val lines = text.lines()
                .map { line -> line.replace(" ", "").uppercase() }
                .filter { line -> line.length >= 26 && line.all { it in MRZ_CHARACTERS } && line.count { it == '<' } > 0 }
            // TD1 is tried first, then TD3, then TD2, and only the last lines count, so text above
            // the zone is ignored. Three lines of 28-32 characters give 30, two of 40-48 give 44,
            // and two of 33-39 give 36. Last lines of 26, 27 or over 48 characters fit no case and
            // end in notRecognized.
            val format = when {
                lines.size >= 3 && lines.takeLast(3).all { it.length in 28..32 } -> 30
                lines.size >= 2 && lines.takeLast(2).all { it.length in 40..48 } -> 44
                lines.size >= 2 && lines.takeLast(2).all { it.length in 33..39 } -> 36
                else -> return notRecognized(text.trim())
            }
            // Each line is cut or padded with '<' to the format's length: a 42-character TD3 line
            // gains two fillers, and a 46-character one loses its last two. Parse relies on these
            // fixed lengths for its substrings.
            val mrz = lines.takeLast(if (format == 30) 3 else 2).map { it.take(format).padEnd(format, '<') }
            return Parse(correct(mrz), confidence).result()
        }

        private val TO_LETTER = mapOf('0' to 'O', '1' to 'I', '2' to 'Z', '5' to 'S', '8' to 'B')
        private val TO_DIGIT = mapOf('O' to '0', 'D' to '0', 'Q' to '0', 'I' to '1', 'L' to '1', 'Z' to '2', 'S' to '5', 'B' to '8')

        /**
         * OCR mixes up look-alike letters and digits (O/0, I/1, S/5...): where the format allows only
         * letters (codes, names) or only digits (dates, check digits), the look-alike is put back.
         */
        private fun correct(mrz: List<String>): List<String> {
            fun String.fix(alpha: IntRange?, digits: List<IntRange>): String {
                val chars = toCharArray()
                alpha?.forEach { chars[it] = TO_LETTER[chars[it]] ?: chars[it] }
                digits.forEach { range -> range.forEach { chars[it] = TO_DIGIT[chars[it]] ?: chars[it] } }
                return String(chars)
            }
            return if (mrz.size == 3) listOf(
                mrz[0].fix(2..4, listOf(14..14)),
                mrz[1].fix(15..17, listOf(0..6, 8..14, 29..29)),
                mrz[2].fix(0..29, emptyList())
            ) else {
                val last = mrz[0].length - 1
                listOf(
                    mrz[0].fix(2..last, emptyList()),
                    mrz[1].fix(10..12, listOf(9..9, 13..19, 21..27, last..last))
                )
            }
        }

        private fun notRecognized(raw: String) = MRZRecognitionResult(
            emptyList(), 0, 0, false, MRZDocumentType.Undefined, raw, emptyList()
        )
    }

    private class Parse(private val mrz: List<String>, private val confidence: Double) {
        private val fields = mutableListOf<MRZField>()
        private val checkDigits = mutableListOf<MRZCheckDigit>()

        private fun field(name: MRZFieldName, value: String) {
            // '<' fillers become spaces and the ends are trimmed, so "AB12<<" is stored as "AB12".
            fields += MRZField(value.replace('<', ' ').trim(), confidence, name)
        }

        private fun check(type: MRZCheckDigitType, value: String, digit: Char) {
            val expected = checkDigit(value)
            // A '<' check digit stands for 0. Any other non-digit fails through isDigit, whatever
            // digit - '0' gives.
            val actual = if (digit == '<') 0 else digit - '0'
            checkDigits += MRZCheckDigit(digit.code.toByte(), (digit.isDigit() || digit == '<') && actual == expected, type)
        }

        private fun names(value: String) {
            // The first "<<" separates the last name from the first names. Each single '<' later
            // becomes a space, so "AAA<<BB<CC<<<" gives "AAA" and "BB CC"; with no "<<", the first
            // name is empty.
            val parts = value.trimEnd('<').split("<<", limit = 2)
            field(MRZFieldName.LastName, parts[0])
            field(MRZFieldName.FirstName, parts.getOrElse(1) { "" })
        }

        fun result(): MRZRecognitionResult {
            val first = mrz[0]
            val second = mrz[1]
            field(MRZFieldName.TravelDocType, first.substring(0, 2))
            field(MRZFieldName.IssuingStateOrOrganization, first.substring(2, 5))
            if (mrz.size == 3) {
                // TD1: number and optional data on line 1, dates on line 2, names on line 3.
                field(MRZFieldName.DocumentCode, first.substring(5, 14))
                check(MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber, first.substring(5, 14), first[14])
                field(MRZFieldName.Optional1, first.substring(15, 30))
                field(MRZFieldName.DateOfBirth, second.substring(0, 6))
                check(MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth, second.substring(0, 6), second[6])
                field(MRZFieldName.Gender, second.substring(7, 8))
                field(MRZFieldName.DateOfExpiry, second.substring(8, 14))
                check(MRZCheckDigitType.MRZCheckDigitTypeExpirationDate, second.substring(8, 14), second[14])
                field(MRZFieldName.Nationality, second.substring(15, 18))
                field(MRZFieldName.Optional2, second.substring(18, 29))
                check(
                    MRZCheckDigitType.MRZCheckDigitTypeGeneral,
                    first.substring(5, 30) + second.substring(0, 7) + second.substring(8, 15) + second.substring(18, 29),
                    second[29]
                )
                names(mrz[2])
            } else {
                // TD2 and TD3: names on line 1, number and dates on line 2.
                val length = first.length
                names(first.substring(5))
                field(MRZFieldName.DocumentCode, second.substring(0, 9))
                check(MRZCheckDigitType.MRZCheckDigitTypeDocumentNumber, second.substring(0, 9), second[9])
                field(MRZFieldName.Nationality, second.substring(10, 13))
                field(MRZFieldName.DateOfBirth, second.substring(13, 19))
                check(MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth, second.substring(13, 19), second[19])
                field(MRZFieldName.Gender, second.substring(20, 21))
                field(MRZFieldName.DateOfExpiry, second.substring(21, 27))
                check(MRZCheckDigitType.MRZCheckDigitTypeExpirationDate, second.substring(21, 27), second[27])
                // Only TD3 has a personal number with its own check digit. TD2 keeps indices 28-34
                // as optional data, with no check digit.
                if (length == 44) {
                    field(MRZFieldName.PersonalNumber, second.substring(28, 42))
                    check(MRZCheckDigitType.MRZCheckDigitTypePersonalNumber, second.substring(28, 42), second[42])
                } else {
                    field(MRZFieldName.Optional1, second.substring(28, 35))
                }
                // For TD3 the composite covers indices 0-9, 13-19 and 21-42; for TD2 it covers
                // 0-9, 13-19 and 21-34.
                check(
                    MRZCheckDigitType.MRZCheckDigitTypeGeneral,
                    second.substring(0, 10) + second.substring(13, 20) + second.substring(21, length - 1),
                    second[length - 1]
                )
            }
            // An I, A or C code counts as an ID card only in the TD1 or TD2 layout; in the TD3
            // layout it counts as a travel document.
            val type = when (first[0]) {
                'P' -> MRZDocumentType.Passport
                'V' -> MRZDocumentType.Visa
                'I', 'A', 'C' -> if (mrz.size == 3 || first.length == 36) MRZDocumentType.IDCard else MRZDocumentType.TravelDocument
                else -> MRZDocumentType.TravelDocument
            }
            // The result gets the number of passing check digits, the number of all check digits,
            // and whether the two are equal.
            val valid = checkDigits.count { it.successfullyValidated }
            return MRZRecognitionResult(
                fields, valid, checkDigits.size, valid == checkDigits.size, type, mrz.joinToString("\n"), checkDigits
            )
        }
    }
}
