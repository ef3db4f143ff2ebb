/*
 * Enumerates three ways a scan is started: manual press, hold, or automatic.
 */
package com.elravik.lidar.scan;

public enum ScanTrigger {
    MANUAL,
    HOLD,
    AUTO
}
