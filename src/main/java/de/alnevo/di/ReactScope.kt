package de.alnevo.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Annotation to be attached to instances scoped to {@link ReactPackageComponent}.
 */
@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ReactScope
