/*
 * Combines workspace, answer and sampling-cache storage behind one session contract, with clear,
 * which TalsanoSessionStore implements by emptying all three.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.infrastructure.storage.interfaces.AnswersStore
import com.talsano.surveys.infrastructure.storage.interfaces.SurveySamplingCacheStore
import com.talsano.surveys.infrastructure.storage.interfaces.WorkspaceStore

internal interface SessionStore :
        WorkspaceStore,
        AnswersStore,
        SurveySamplingCacheStore {

    fun clear()
}
