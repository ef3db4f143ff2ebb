/*
 * Defines four scanner tiers, each fixing range, ray count, cone width, cooldown, sound pitch,
 * memory capacity and full-memory policy. Capability checks compare this tier's level with a
 * reference tier's level, so each feature unlocks at one tier and stays on for every higher tier.
 */
package com.elravik.lidar.scan;

public enum ScannerTier {
    /**
     * Arguments follow the constructor order: level, range, ray count, cone degrees, cooldown
     * ticks, sound pitch, memory capacity, policy. Higher tiers raise every number except
     * cooldown, which falls from 50 to 18.
     */
    PULSE(1, 15, 2800, 44.0f, 50, 0.82f, 10, MemoryFullPolicy.MANUAL_CLEAR),
    SPECTRUM(2, 20, 4800, 52.0f, 40, 0.94f, 15, MemoryFullPolicy.RESET_ALL),
    BIOSPHERE(3, 42, 6800, 92.0f, 28, 1.08f, 20, MemoryFullPolicy.ROLLING_OPTIONAL),
    HORIZON(4, 60, 9000, 120.0f, 18, 1.22f, 30, MemoryFullPolicy.ROLLING_OPTIONAL);

    /**
     * Gating compares this number rather than ordinal(), so the levels must stay distinct and
     * ascending for thresholds to hold.
     */
    private final int level;
    private final int range;
    private final int rayCount;
    private final float coneDegrees;
    private final int cooldownTicks;
    private final float soundPitch;
    private final int memoryCapacity;
    private final MemoryFullPolicy memoryFullPolicy;

    ScannerTier(int level, int range, int rayCount, float coneDegrees, int cooldownTicks, float soundPitch, int memoryCapacity, MemoryFullPolicy memoryFullPolicy) {
        this.level = level;
        this.range = range;
        this.rayCount = rayCount;
        this.coneDegrees = coneDegrees;
        this.cooldownTicks = cooldownTicks;
        this.soundPitch = soundPitch;
        this.memoryCapacity = memoryCapacity;
        this.memoryFullPolicy = memoryFullPolicy;
    }

    public int level() {
        return level;
    }

    public int range() {
        return range;
    }

    public int rayCount() {
        return rayCount;
    }

    public float coneDegrees() {
        return coneDegrees;
    }

    public int cooldownTicks() {
        return cooldownTicks;
    }

    public float soundPitch() {
        return soundPitch;
    }

    public int memoryCapacity() {
        return memoryCapacity;
    }

    public MemoryFullPolicy memoryFullPolicy() {
        return memoryFullPolicy;
    }

    /**
     * For example, SPECTRUM's level 2 is below BIOSPHERE's 3, so this returns false, while
     * BIOSPHERE and HORIZON return true.
     */
    public boolean supportsDistanceColor() {
        return level >= BIOSPHERE.level;
    }

    /**
     * With a threshold at SPECTRUM, only PULSE lacks this feature.
     */
    public boolean supportsMobDetection() {
        return level >= SPECTRUM.level;
    }

    public boolean supportsLiquidDetection() {
        return level >= BIOSPHERE.level;
    }

    public boolean supportsOreDetection() {
        return level >= SPECTRUM.level;
    }

    public boolean supportsImportantBlockDetection() {
        return level >= BIOSPHERE.level;
    }

    public boolean supportsRayDensityControl() {
        return level >= SPECTRUM.level;
    }

    public boolean supportsDistanceControl() {
        return level >= BIOSPHERE.level;
    }

    public boolean supportsExactClock() {
        return level >= BIOSPHERE.level;
    }

    public boolean supportsMemoryOptimization() {
        return level >= BIOSPHERE.level;
    }

    /**
     * Only HORIZON passes, since no tier's level exceeds 4.
     */
    public boolean supportsFovControl() {
        return level >= HORIZON.level;
    }

    public boolean supportsHoldDownMode() {
        return level >= BIOSPHERE.level;
    }

    public boolean supportsFullEntityHighlight() {
        return level >= HORIZON.level;
    }

    public boolean supportsAutoscan() {
        return level >= HORIZON.level;
    }
}
