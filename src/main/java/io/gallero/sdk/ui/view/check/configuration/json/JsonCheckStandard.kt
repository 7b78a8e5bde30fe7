/*
 * Lists the check standards that a JSON configuration can name.
 */
package io.gallero.sdk.ui.view.check.configuration.json

enum class JsonCheckStandard {
    USA,
    FRA,
    KWT,
    AUS,
    IND,
}
