// Stand-in for the licence status of the SDK maker's licence engine, which cannot be had here.
package io.gallero.sap;

import java.util.Date;

/**
 * State of the installed licence as the licence manager reports it.
 */
public class LicenseStatus {

    public enum Status {
        OKAY,
        NOT_SET,
        INVALID
    }

    private final Status status;
    private final Date expirationDate;

    LicenseStatus(Status status, Date expirationDate) {
        this.status = status;
        this.expirationDate = expirationDate;
    }

    public boolean isValid() {
        return status == Status.OKAY;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Null when the licence is not valid.
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    public String getLicenseStatusMessage() {
        switch (status) {
            case OKAY:
                return "License is valid.";
            case NOT_SET:
                return "No license key is set. The license is invalid.";
            default:
                return "License key is invalid.";
        }
    }
}
