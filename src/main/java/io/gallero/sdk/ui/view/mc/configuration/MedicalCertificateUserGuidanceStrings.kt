package io.gallero.sdk.ui.view.mc.configuration

import java.io.Serializable

/**
 * Strings for different user hints displayed while Camera is open.
 *
 * @param startScanning hint text displayed to the user while camera is open and not scanning mc yet
 * @param scanning hint text displayed to the user while scanning is in progress
 * @param capturing hint text displayed to the user while capturing an mc
 * @param processing hint text displayed to the user while processing a mc
 */
class MedicalCertificateUserGuidanceStrings(val startScanning: String? = null,
                                        val scanning: String? = null,
                                        val capturing: String? = null,
                                        val processing: String? = null) : Serializable
