/*
 * Enumerates three scan outcomes: success, full memory, or scanner unavailable.
 */
package com.elravik.lidar.scan;

public enum ScanResult {
    SUCCESS,
    MEMORY_FULL,
    UNAVAILABLE
}
