package io.gallero.sdk.ui.configuration.json

/** Types of available checksum algorithms for the MSI Plessey symbology configuration. */
enum class JsonMSIPlesseyChecksumAlgorithm {
    /**
     * Renaming a constant changes the string that valueOf accepts for it.
     */
    None,
    Mod10,
    Mod11IBM,
    Mod11NCR,
    Mod1010,
    Mod1110IBM,
    Mod1110NCR
}
