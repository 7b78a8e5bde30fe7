/*
 * Keeps session data in memory: one workspace, answer requests keyed by surveyPointId, and one
 * SurveyCache per string id; clear resets all three. Nothing is persisted, so the data lasts only
 * as long as this instance.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest

internal class TalsanoSessionStore : SessionStore {

    private var workspace: Workspace? = null
    private var answers = mutableMapOf<Long, AnsweredSurveyStatusRequest>()
    private var samplings = mutableMapOf<String, SurveyCache>()

    override fun clear() {
        samplings.clear()
        answers.clear()
        workspace = null
    }

    /**
     * getOrPut stores the new SurveyCache, so repeated calls for an id return the same instance
     * and its markAs result lasts until clear.
     */
    override fun getCacheFor(id: String) =
            samplings.getOrPut(id) { SurveyCache() }

    override fun saveAnswer(answer: AnsweredSurveyStatusRequest) {
        // A later answer with the same surveyPointId replaces the earlier one; findAnswer looks up
        // by this same key.
        answers[answer.surveyPointId] = answer
    }

    override fun findAnswer(answerId: Long) = answers[answerId]

    override fun getWorkspace() = workspace

    override fun saveWorkspace(workspace: Workspace?) {
        this.workspace = workspace
    }
}
