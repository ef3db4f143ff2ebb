/*
 * Keeps per-player scanner settings and a transient sun-vision flag in static state, saved as
 * pretty-printed JSON. initialize must run first to record the file path and load existing
 * profiles. activatePlayer then selects or creates the profile keyed by the player's UUID, and
 * until it runs, every getter and setter works on a fallback profile that is never written out.
 * Setters mark the state dirty only on a real change, and save rewrites the whole file only when
 * dirty.
 */
package com.elravik.lidar.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.elravik.lidar.Constants;
import com.elravik.lidar.scan.ScannerTier;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_3532;

public final class LidarClientState {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * This profile is not in config.profiles, so edits made to it before any player is activated
     * are not persisted.
     */
    private static final Profile FALLBACK_PROFILE = new Profile();

    private static ConfigFile config = new ConfigFile();
    private static Profile profile = FALLBACK_PROFILE;
    private static Path configPath;
    /**
     * The current player's UUID string, or null until activatePlayer runs.
     */
    private static String activeProfileKey;
    /**
     * Set by a new profile, a schema upgrade or any changed setting, and cleared only by a
     * successful save.
     */
    private static boolean dirty;
    /**
     * Belongs to no profile and is never saved.
     */
    private static boolean sunVision;

    private LidarClientState() {
    }

    public static void initialize(Path path) {
        // The path is kept even when the file is missing or unreadable, so a later save can still
        // create it.
        configPath = path;
        if (!Files.exists(path)) {
            return;
        }
        try {
            // Gson returns null for empty input, which leaves the default config in place.
            ConfigFile loaded = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), ConfigFile.class);
            if (loaded == null) {
                return;
            }
            config = loaded;
            // profiles can be null after parsing; an empty map keeps activatePlayer's
            // computeIfAbsent working.
            if (config.profiles == null) {
                config.profiles = new LinkedHashMap<>();
            }
            // Clamps hand-edited values into the ranges the setters enforce.
            config.profiles.values().forEach(Profile::sanitize);
            // Older files are raised to schema 3 and marked dirty so the next save rewrites them.
            if (config.schema < 3) {
                config.schema = 3;
                dirty = true;
            }
        } catch (Exception exception) {
            Constants.LOG.warn("Could not load Lidar client settings from {}", path, exception);
        }
    }

    public static void activatePlayer(UUID playerId) {
        String key = playerId.toString();
        // Activating the same player again keeps the current profile without sanitizing it again.
        if (key.equals(activeProfileKey)) {
            return;
        }

        activeProfileKey = key;
        // Only a newly created profile marks the config dirty; an existing one is reused and then
        // sanitized.
        profile = config.profiles.computeIfAbsent(key, ignored -> {
            dirty = true;
            return new Profile();
        });
        profile.sanitize();
    }

    public static void save() {
        // Does nothing before initialize or when nothing has changed.
        if (!dirty || configPath == null) {
            return;
        }
        try {
            Files.createDirectories(configPath.getParent());
            // The data is written to a sibling file with .tmp appended and then moved over the
            // target, so a failed write does not cut short the existing settings file.
            Path temporary = configPath.resolveSibling(configPath.getFileName() + ".tmp");
            Files.writeString(temporary, GSON.toJson(config), StandardCharsets.UTF_8);
            try {
                Files.move(temporary, configPath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException ignored) {
                Files.move(temporary, configPath, StandardCopyOption.REPLACE_EXISTING);
            }
            // dirty is cleared only after the move succeeds, so a failed save is tried again on
            // the next call.
            dirty = false;
        } catch (IOException exception) {
            Constants.LOG.warn("Could not save Lidar client settings to {}", configPath, exception);
        }
    }

    public static boolean hasSunVision() {
        return sunVision;
    }

    public static void setSunVision(boolean enabled) {
        sunVision = enabled;
    }

    public static boolean retainScans() {
        return profile.retainScans;
    }

    /**
     * This and each boolean setter below change the profile and mark it dirty only when the value
     * differs, so repeated calls with the same value do not force a write.
     */
    public static void setRetainScans(boolean enabled) {
        if (profile.retainScans != enabled) {
            profile.retainScans = enabled;
            dirty = true;
        }
    }

    public static boolean distanceColor() {
        return profile.distanceColor;
    }

    public static void setDistanceColor(boolean enabled) {
        if (profile.distanceColor != enabled) {
            profile.distanceColor = enabled;
            dirty = true;
        }
    }

    public static boolean mobDetection() {
        return profile.mobDetection;
    }

    public static void setMobDetection(boolean enabled) {
        if (profile.mobDetection != enabled) {
            profile.mobDetection = enabled;
            dirty = true;
        }
    }

    public static boolean fullEntityHighlight() {
        return profile.fullEntityHighlight;
    }

    public static void setFullEntityHighlight(boolean enabled) {
        if (profile.fullEntityHighlight != enabled) {
            profile.fullEntityHighlight = enabled;
            dirty = true;
        }
    }

    public static boolean liquidDetection() {
        return profile.liquidDetection;
    }

    public static void setLiquidDetection(boolean enabled) {
        if (profile.liquidDetection != enabled) {
            profile.liquidDetection = enabled;
            dirty = true;
        }
    }

    public static boolean oreDetection() {
        return profile.oreDetection;
    }

    public static void setOreDetection(boolean enabled) {
        if (profile.oreDetection != enabled) {
            profile.oreDetection = enabled;
            dirty = true;
        }
    }

    public static boolean importantBlockDetection() {
        return profile.importantBlockDetection;
    }

    public static void setImportantBlockDetection(boolean enabled) {
        if (profile.importantBlockDetection != enabled) {
            profile.importantBlockDetection = enabled;
            dirty = true;
        }
    }

    public static boolean autoMemoryOptimization() {
        return profile.autoMemoryOptimization;
    }

    public static void setAutoMemoryOptimization(boolean enabled) {
        if (profile.autoMemoryOptimization != enabled) {
            profile.autoMemoryOptimization = enabled;
            dirty = true;
        }
    }

    public static boolean autoscan() {
        return profile.autoscan;
    }

    public static void setAutoscan(boolean enabled) {
        if (profile.autoscan != enabled) {
            profile.autoscan = enabled;
            dirty = true;
        }
    }

    public static boolean holdDownMode() {
        return profile.holdDownMode;
    }

    public static void setHoldDownMode(boolean enabled) {
        if (profile.holdDownMode != enabled) {
            profile.holdDownMode = enabled;
            dirty = true;
        }
    }

    public static double rayDensity() {
        return profile.rayDensity;
    }

    public static void setRayDensity(double value) {
        // Clamps to [0.1, 1.0] and then rounds to steps of 0.05; e.g. 0.43 gives 8.6, then 9, then
        // 0.45, and 5.0 becomes 1.0.
        double sanitized = Math.round(class_3532.method_15350(value, 0.1D, 1.0D) * 20.0D) / 20.0D;
        if (profile.rayDensity != sanitized) {
            profile.rayDensity = sanitized;
            dirty = true;
        }
    }

    public static int effectiveRayCount(ScannerTier tier) {
        if (!tier.supportsRayDensityControl()) {
            return tier.rayCount();
        }
        // The count scales by density and never drops below 1; e.g. a tier with 1000 rays at
        // density 0.45 gives 450.
        return Math.max(1, (int) Math.round(tier.rayCount() * profile.rayDensity));
    }

    public static int selectedDistance(ScannerTier tier) {
        // Only BIOSPHERE and HORIZON store a chosen distance; any other tier reports its full
        // range.
        return switch (tier) {
            case BIOSPHERE -> profile.biosphereDistance;
            case HORIZON -> profile.horizonDistance;
            default -> tier.range();
        };
    }

    public static void setSelectedDistance(ScannerTier tier, int value) {
        // Clamps to between 5 and the tier's range; for any tier other than BIOSPHERE or HORIZON
        // the value is discarded.
        int sanitized = class_3532.method_15340(value, 5, tier.range());
        if (tier == ScannerTier.BIOSPHERE && profile.biosphereDistance != sanitized) {
            profile.biosphereDistance = sanitized;
            dirty = true;
        } else if (tier == ScannerTier.HORIZON && profile.horizonDistance != sanitized) {
            profile.horizonDistance = sanitized;
            dirty = true;
        }
    }

    public static float selectedFov(ScannerTier tier) {
        return tier == ScannerTier.HORIZON ? profile.horizonFov : tier.coneDegrees();
    }

    public static float holdFov(ScannerTier tier) {
        // Hold scans use the HORIZON setting for HORIZON and a fixed 25.0 for every other tier.
        return tier == ScannerTier.HORIZON ? profile.horizonFov : 25.0F;
    }

    public static void setSelectedFov(float value) {
        // Rounds to a whole number and then clamps to 20..120; e.g. 67.6 gives 68, and 150 gives
        // 120.
        float sanitized = class_3532.method_15340(Math.round(value), 20, 120);
        if (profile.horizonFov != sanitized) {
            profile.horizonFov = sanitized;
            dirty = true;
        }
    }

    /**
     * Shape of the saved JSON. profiles is keyed by UUID string, and LinkedHashMap writes the
     * profiles in insertion order.
     */
    private static final class ConfigFile {
        private int schema = 3;
        private Map<String, Profile> profiles = new LinkedHashMap<>();
    }

    /**
     * The field initializers are the defaults for a new player, and Gson uses the field names as
     * JSON keys.
     */
    private static final class Profile {
        private boolean retainScans = true;
        private boolean distanceColor = false;
        private boolean mobDetection = true;
        private boolean fullEntityHighlight = false;
        private boolean liquidDetection = true;
        private boolean oreDetection = true;
        private boolean importantBlockDetection = true;
        private boolean autoMemoryOptimization = false;
        private boolean autoscan = false;
        private boolean holdDownMode = true;
        private double rayDensity = 1.0D;
        private int biosphereDistance = ScannerTier.BIOSPHERE.range();
        private int horizonDistance = ScannerTier.HORIZON.range();
        private float horizonFov = ScannerTier.HORIZON.coneDegrees();

        /**
         * Applies the same rounding and clamping as the setters, so values loaded from disk stay
         * in range.
         */
        private void sanitize() {
            rayDensity = Math.round(class_3532.method_15350(rayDensity, 0.1D, 1.0D) * 20.0D) / 20.0D;
            biosphereDistance = class_3532.method_15340(biosphereDistance, 5, ScannerTier.BIOSPHERE.range());
            horizonDistance = class_3532.method_15340(horizonDistance, 5, ScannerTier.HORIZON.range());
            horizonFov = class_3532.method_15340(Math.round(horizonFov), 20, 120);
        }
    }
}
