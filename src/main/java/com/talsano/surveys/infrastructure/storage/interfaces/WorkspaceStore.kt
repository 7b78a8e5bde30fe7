/*
 * Store of the one Workspace: getWorkspace returns null when none is held, and saveWorkspace
 * accepts null.
 */
package com.talsano.surveys.infrastructure.storage.interfaces

import com.talsano.surveys.entities.survey.Workspace

internal interface WorkspaceStore {

    fun getWorkspace(): Workspace?

    fun saveWorkspace(workspace: Workspace?)
}
