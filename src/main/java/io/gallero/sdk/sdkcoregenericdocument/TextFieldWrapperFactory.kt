package io.gallero.sdk.sdkcoregenericdocument

import io.gallero.genericdocument.entity.Field
import io.gallero.genericdocument.entity.TextFieldWrapper

object TextFieldWrapperFactory {
    /**
     * A null field or value field throws NullPointerException before any wrapper is built.
     */
    @JvmStatic
    fun createTextFieldWrapper(field: Field?, valueField: Field?): TextFieldWrapper {
        // the source field must be present even though only the value field is wrapped
        field!!
        return TextFieldWrapper(valueField!!)
    }
}
