/*
 * Mutable holder for the answers to one questionnaire.
 */
package de.alnevo.tracking.model

/**
 * Every answer is a nullable String that stays null until set.
 */
class WhoAreYouTrackingModel {
    var job: String? = null

    var taxes: String? = null

    var children: String? = null

    var family: String? = null

    var residence: String? = null

    var income: String? = null

    var incomeFromAbroad: String? = null

    var liveAbroad: String? = null

    var jointAssessment: String? = null

    var married: String? = null

    var other: String? = null
}
