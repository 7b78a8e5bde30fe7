/*
 * Final class that declares no fields, methods or constructors.
 */
package de.alnevo.di;

public final class EmptyMarkerC {

}
