/*
 * Opt-in marker: using annotated APIs without opting in is a compile error.
 */
package io.gallero.core

@RequiresOptIn(level = RequiresOptIn.Level.ERROR)
@Retention(AnnotationRetention.RUNTIME)
annotation class GalleroSdkInternal
