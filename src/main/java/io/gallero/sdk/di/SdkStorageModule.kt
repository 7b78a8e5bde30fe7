/*
 * Supplies the page persistence layer: the storage settings and file IO taken from
 * GalleroSDKInitializer, and page and draft storages that both sit under one pages directory.
 * Every binding is scoped, so within one component all page readers and writers share the same
 * storages and the same IO processor. PageFileStorage and DraftPageFileStorage also need the
 * storage processors that GalleroSdkModule provides, so the two modules only work when installed
 * together.
 */
package io.gallero.sdk.di

import android.app.Application
import dagger.Module
import dagger.Provides
import io.gallero.sdk.GalleroSDKInitializer
import io.gallero.sdk.persistence.DraftPageFileStorage
import io.gallero.sdk.persistence.DraftPageStorage
import io.gallero.sdk.persistence.DraftPageStorageProcessor
import io.gallero.sdk.persistence.PageFileStorage
import io.gallero.sdk.persistence.PageStorage
import io.gallero.sdk.persistence.PageStorageProcessor
import io.gallero.sdk.persistence.PageStorageSettings
import io.gallero.sdk.persistence.fileio.DefaultFileIOProcessor
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import java.io.File
import javax.inject.Singleton

/**
 * The page storages, with the settings given at initialisation.
 */
@Module
class SdkStorageModule(private val application: Application) {

    /**
     * Computed again on every access, but only the two scoped storage providers read it, so in
     * practice it is resolved twice per component. Both storages get the same "pages" directory.
     */
    private val pagesDirectory: File
        get() = File(GalleroSDKInitializer.filesDirectory(application), "pages")

    @Provides
    @Singleton
    fun providePageStorageSettings(): PageStorageSettings = GalleroSDKInitializer.pageStorageSettings

    /**
     * Uses the processor configured on the initializer when there is one, and
     * DefaultFileIOProcessor otherwise. Being scoped, this choice is made on first request and
     * kept from then on.
     */
    @Provides
    @Singleton
    fun provideFileIOProcessor(): FileIOProcessor = GalleroSDKInitializer.fileIOProcessor ?: DefaultFileIOProcessor(application)

    /**
     * Hands out the FileIOProcessor instance itself, so image IO and plain file IO always go
     * through the same object.
     */
    @Provides
    @Singleton
    fun provideImageFileIOProcessor(fileIOProcessor: FileIOProcessor): ImageFileIOProcessor = fileIOProcessor

    @Provides
    @Singleton
    fun providePageStorage(pageStorageSettings: PageStorageSettings) = PageStorage(pagesDirectory, pageStorageSettings)

    @Provides
    @Singleton
    fun provideDraftPageStorage(pageStorageSettings: PageStorageSettings) = DraftPageStorage(pagesDirectory, pageStorageSettings)

    /**
     * The PageStorageProcessor comes from GalleroSdkModule. It is unscoped there, but this
     * singleton keeps whichever instance it was given at creation.
     */
    @Provides
    @Singleton
    fun providePageFileStorage(pageStorageProcessor: PageStorageProcessor, pageStorage: PageStorage, fileIOProcessor: FileIOProcessor) =
        PageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor)

    @Provides
    @Singleton
    fun provideDraftPageFileStorage(
        draftPageStorageProcessor: DraftPageStorageProcessor, draftPageStorage: DraftPageStorage, fileIOProcessor: FileIOProcessor
    ) = DraftPageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor)
}
