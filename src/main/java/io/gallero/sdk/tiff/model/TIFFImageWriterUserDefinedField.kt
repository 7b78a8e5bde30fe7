/*
 * Holds one user-defined TIFF field, made of a name, a tag and a value that is an Int, a Double or
 * a String. The constructors are private, so instances come only from the companion factories.
 * Each constructor fills one value property, sets the other two to null and sets fieldType to
 * match, so fieldType tells which value is present.
 */
package io.gallero.sdk.tiff.model

class TIFFImageWriterUserDefinedField {
    /**
     * Only the value property that matches fieldType is non-null; the other two are null.
     */
    val intValue: Int?
    val doubleValue: Double?
    val stringValue: String?
    val fieldType: TIFFImageWriterUserDefinedFieldType
    val fieldName: String
    val fieldTag: Int

    private constructor(value: Int, name: String, tag: Int) {
        intValue = value
        doubleValue = null
        stringValue = null
        fieldType = TIFFImageWriterUserDefinedFieldType.NumericInteger
        fieldName = name
        fieldTag = tag
    }

    private constructor(value: Double, name: String, tag: Int) {
        intValue = null
        doubleValue = value
        stringValue = null
        fieldType = TIFFImageWriterUserDefinedFieldType.NumericDouble
        fieldName = name
        fieldTag = tag
    }

    private constructor(value: String, name: String, tag: Int) {
        stringValue = value
        intValue = null
        doubleValue = null
        fieldType = TIFFImageWriterUserDefinedFieldType.String
        fieldName = name
        fieldTag = tag
    }

    /**
     * Each factory reaches the constructor whose parameter type matches value, so
     * fieldWithIntValue(5, name, tag) yields NumericInteger with intValue 5.
     */
    companion object {
        @JvmStatic
        fun fieldWithDoubleValue(value: Double, fieldName: String, fieldTag: Int) =
            TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)

        @JvmStatic
        fun fieldWithIntValue(value: Int, fieldName: String, fieldTag: Int) =
            TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)

        @JvmStatic
        fun fieldWithStringValue(value: String, fieldName: String, fieldTag: Int) =
            TIFFImageWriterUserDefinedField(value, fieldName, fieldTag)
    }
}
