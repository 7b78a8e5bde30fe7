/*
 * Feeds hand-built MRZ text straight to MRZScanner.parseMRZ and checks the parsed result. The
 * tests cover the document type chosen from the line lengths, the check digits found and passed,
 * which checks fail on one changed digit, and the field values after OCR look-alikes are swapped
 * back. Since every line is typed out here, changing one character changes which check digits
 * pass.
 */
package io.gallero.sdk.mrzscanner

import io.gallero.mrzscanner.model.MRZCheckDigitType
import io.gallero.mrzscanner.model.MRZDocumentType
import io.gallero.mrzscanner.model.MRZFieldName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The MRZ rules beyond the passport that RecognitionJobsTest reads: TD2 and TD1, a failing check digit, OCR look-alikes put back. */
class MRZParseTest {

    @Test
    fun td2AndTd1IdCardsAreParsedByTheirLineLengths() {
        // Two lines of 36 characters each, the length that tells this layout apart from the
        // 30-character TD1 and the 44-character passport lines.
        val td2 = MRZScanner.parseMRZ("I<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<\nD231458907UTO7408122F1204159<<<<<<<6")
        assertTrue(td2.recognitionSuccessful)
        assertEquals(MRZDocumentType.IDCard, td2.travelDocType)
        assertEquals(4, td2.checkDigitsCount)
        assertEquals("D23145890", td2.fieldByName(MRZFieldName.DocumentCode).value)

        // Three lines of 30 characters each, with the dates and the name on other lines than in
        // TD2, yet the same fields and four check digits come out.
        val td1 = MRZScanner.parseMRZ(
            "I<UTOD231458907<<<<<<<<<<<<<<<\n7408122F1204159UTO<<<<<<<<<<<6\nERIKSSON<<ANNA<MARIA<<<<<<<<<<"
        )
        assertTrue(td1.recognitionSuccessful)
        assertEquals(MRZDocumentType.IDCard, td1.travelDocType)
        assertEquals(4 to 4, td1.validCheckDigitsCount to td1.checkDigitsCount)
        assertEquals("120415", td1.dateOfExpiryField().value)
        assertEquals("ANNA MARIA", td1.firstNameField().value)
    }

    @Test
    fun aWrongDigitFailsItsOwnCheckAndTheCompositeOne() {
        // The passport lines with the birth date changed from 740812 to 740813. Its own check
        // digit no longer matches, and the composite one over the second line fails too, so 3 of
        // the 5 checks pass.
        val result = MRZScanner.parseMRZ(
            "P<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UTO7408132F1204159ZE184226B<<<<<10"
        )
        assertFalse(result.recognitionSuccessful)
        assertEquals(3, result.validCheckDigitsCount)
        val failed = result.checkDigits.filter { !it.successfullyValidated }.map { it.type }
        assertEquals(listOf(MRZCheckDigitType.MRZCheckDigitTypeDateOfBirth, MRZCheckDigitType.MRZCheckDigitTypeGeneral), failed)
    }

    @Test
    fun lookAlikesArePutBackWhereOnlyLettersOrDigitsMayStand() {
        // OCR read the nationality's O as 0 and the birth date's 0 as O.
        val result = MRZScanner.parseMRZ(
            "noise above\nP<UTOERIKSSON<<ANNA<MARIA<<<<<<<<<<<<<<<<<<<\nL898902C36UT074O8122F1204159ZE184226B<<<<<10"
        )
        assertTrue(result.recognitionSuccessful)
        assertEquals("UTO", result.nationalityField().value)
        assertEquals("740812", result.dateOfBirthField().value)
    }

    @Test
    fun textWithoutMrzLinesIsNotRecognised() {
        // A line with no MRZ shape yields no check digits at all, rather than failing ones.
        val result = MRZScanner.parseMRZ("Hello OCR world 2024")
        assertFalse(result.recognitionSuccessful)
        assertEquals(0, result.checkDigitsCount)
        assertEquals(MRZDocumentType.Undefined, result.travelDocType)
    }
}
