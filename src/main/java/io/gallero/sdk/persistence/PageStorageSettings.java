/*
 * Immutable settings for how page images are stored: the image format, its compression quality and
 * the longest side of the preview. Instances come only from Builder. Builder starts from defaults,
 * and its chained setters overwrite single fields. Each build copies the current values into a new
 * object, so one builder can produce several independent settings.
 */
package io.gallero.sdk.persistence;

/**
 * Format and quality of stored page images, and the longest side of their previews.
 */
public class PageStorageSettings {

    private final CameraImageFormat imageFormat;
    private final int imageQuality;
    private final int previewTargetMax;

    /**
     * Private, so Builder.build is the only way to create settings.
     */
    private PageStorageSettings(CameraImageFormat imageFormat, int imageQuality, int previewTargetMax) {
        this.imageFormat = imageFormat;
        this.imageQuality = imageQuality;
        this.previewTargetMax = previewTargetMax;
    }

    public CameraImageFormat getImageFormat() {
        return imageFormat;
    }

    public int getImageQuality() {
        return imageQuality;
    }

    public int getPreviewTargetMax() {
        return previewTargetMax;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is never called: JPG, quality 80, and previews capped at
         * 1000 on the longest side.
         */
        private CameraImageFormat imageFormat = CameraImageFormat.JPG;
        private int imageQuality = 80;
        private int previewTargetMax = 1000;

        public Builder imageFormat(CameraImageFormat imageFormat) {
            this.imageFormat = imageFormat;
            return this;
        }

        public Builder imageQuality(int imageQuality) {
            this.imageQuality = imageQuality;
            return this;
        }

        public Builder previewTargetMax(int previewTargetMax) {
            this.previewTargetMax = previewTargetMax;
            return this;
        }

        public PageStorageSettings build() {
            // Values pass through as given; later setter calls do not affect settings already
            // built.
            return new PageStorageSettings(imageFormat, imageQuality, previewTargetMax);
        }
    }
}
