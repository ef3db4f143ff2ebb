/*
 * Lists the three ways a scanner tier can handle full memory.
 */
package com.elravik.lidar.scan;

public enum MemoryFullPolicy {
    MANUAL_CLEAR,
    RESET_ALL,
    ROLLING_OPTIONAL
}
