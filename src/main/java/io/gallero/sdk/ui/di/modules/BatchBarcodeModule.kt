/*
 * Builds the batch screen's mapper by reflection, so a given mapper class must have a no-argument
 * constructor.
 */
package io.gallero.sdk.ui.di.modules

import dagger.Module
import dagger.Provides
import io.gallero.sdk.barcode.entity.FormattedBarcodeDataMapper

/** Provides the batch screen's formatted-data mapper: an instance of the given class, or none. */
@Module
class BatchBarcodeModule(private val formattedDataMapperClass: Class<out FormattedBarcodeDataMapper>?) {

    /**
     * Each call makes a new instance; NoSuchMethodException or an exception from the constructor
     * reaches the caller.
     */
    @Provides
    fun provideFormattedBarcodeDataMapper(): FormattedBarcodeDataMapper? =
        formattedDataMapperClass?.getDeclaredConstructor()?.newInstance()
}
