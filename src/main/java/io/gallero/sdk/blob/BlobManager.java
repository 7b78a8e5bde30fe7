package io.gallero.sdk.blob;

import android.content.res.AssetManager;

import io.gallero.sdk.entity.Language;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.util.log.LoggerProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps the engines' data files (blobs); the OCR language data ("<language>.traineddata") lives in
 * {@link #getOcrBlobsDirectory()}.
 */
public class BlobManager {

    /** Extension of the OCR language data files. */
    public static final String OCR_BLOB_EXTENSION = ".traineddata";

    /** Folder of the app's assets that may ship OCR language data files. */
    public static final String OCR_BLOBS_ASSET_FOLDER = "ocr_blobs";

    /** System property naming a directory of OCR language data files to fill the blobs directory from. */
    public static final String OCR_DATA_DIRECTORY_PROPERTY = "gallero.ocr.data";

    /** Where the system's Tesseract keeps its language data, used when the property is not set. */
    public static final String SYSTEM_OCR_DATA_DIRECTORY = "/usr/share/tesseract-ocr/5/tessdata";

    private final BlobStoreStrategy blobStoreStrategy;
    private final AssetManager assetManager;
    private final BlobFactory blobFactory;

    public BlobManager(BlobStoreStrategy blobStoreStrategy, AssetManager assetManager, BlobFactory blobFactory) {
        this.blobStoreStrategy = blobStoreStrategy;
        this.assetManager = assetManager;
        this.blobFactory = blobFactory;
    }

    public File getOcrBlobsDirectory() throws IOException {
        File directory = blobStoreStrategy.getOcrBlobsDirectory();
        if (!directory.isDirectory()) {
            throw new IOException("Cannot create the OCR blobs directory " + directory);
        }
        return directory;
    }

    /**
     * The languages whose data file is in the OCR blobs directory.
     */
    public Set<Language> getAllLanguagesWithAvailableOcrBlobs() throws IOException {
        Set<Language> languages = new LinkedHashSet<>();
        File[] files = getOcrBlobsDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                if (name.endsWith(OCR_BLOB_EXTENSION) && !name.startsWith("osd")) {
                    languages.add(Language.fromOcrBlobTag(name.substring(0, name.length() - OCR_BLOB_EXTENSION.length())));
                }
            }
        }
        return languages;
    }

    /**
     * Copies the OCR language data that the app ships (assets/ocr_blobs) and that the system provides (see
     * {@link #OCR_DATA_DIRECTORY_PROPERTY}) into the OCR blobs directory; files already there are kept.
     */
    public void prepareOcrBlobs() throws IOException {
        File target = getOcrBlobsDirectory();
        String[] assets = null;
        try {
            assets = assetManager.list(OCR_BLOBS_ASSET_FOLDER);
        } catch (IOException e) {
            LoggerProvider.getLogger().logException(e);
        }
        if (assets != null) {
            for (String name : assets) {
                File file = new File(target, name);
                if (name.endsWith(OCR_BLOB_EXTENSION) && !file.exists()) {
                    try (InputStream in = assetManager.open(OCR_BLOBS_ASSET_FOLDER + "/" + name)) {
                        copy(in, file);
                    }
                }
            }
        }
        File system = new File(System.getProperty(OCR_DATA_DIRECTORY_PROPERTY, SYSTEM_OCR_DATA_DIRECTORY));
        File[] files = system.listFiles();
        if (files != null) {
            for (File source : files) {
                File file = new File(target, source.getName());
                if (source.getName().endsWith(OCR_BLOB_EXTENSION) && !file.exists()) {
                    try (InputStream in = new java.io.FileInputStream(source)) {
                        copy(in, file);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        File partial = new File(file.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(partial)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        if (!partial.renameTo(file)) {
            throw new IOException("Cannot write " + file);
        }
    }
}
