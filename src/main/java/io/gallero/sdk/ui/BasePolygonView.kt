package io.gallero.sdk.ui

/** Marker of the views that draw a detected polygon. */
interface BasePolygonView
