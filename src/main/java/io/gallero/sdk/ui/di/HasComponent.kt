/*
 * Generic accessor through which hosted parts fetch the host's Dagger component.
 */
package io.gallero.sdk.ui.di

/** A screen that hands its Dagger component to the fragments and views it hosts. */
interface HasComponent<C> {
    fun getComponent(): C
}
