/*
 * Checks the session store: a later answer for a point replaces the earlier one, the workspace and
 * each survey's cache come back as the same instances, and clear drops all of them.
 */
package com.talsano.surveys.infrastructure.storage

import com.talsano.surveys.entities.survey.Workspace
import com.talsano.surveys.infrastructure.network.AnsweredSurveyStatusRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class TalsanoSessionStoreTest {

    @Test
    fun keepsTheLastAnswerPerPointTheWorkspaceAndOneCachePerSurveyUntilCleared() {
        val store = TalsanoSessionStore()
        store.saveAnswer(AnsweredSurveyStatusRequest(5, emptyList()))
        val later = AnsweredSurveyStatusRequest(5, emptyList())
        store.saveAnswer(later)
        assertSame(later, store.findAnswer(5))
        assertNull(store.findAnswer(6))

        val workspace = Workspace()
        store.saveWorkspace(workspace)
        assertSame(workspace, store.getWorkspace())

        val cache = store.getCacheFor("s")
        cache.markAs(true)
        // The same cache object comes back for a survey id, so a mark made through one reference
        // is seen by all.
        assertSame(cache, store.getCacheFor("s"))

        store.clear()
        assertNull(store.findAnswer(5))
        assertNull(store.getWorkspace())
        // After clear a fresh cache is made for the id, so its flag reads null again.
        assertEquals(null, store.getCacheFor("s").samplingFailed)
    }
}
