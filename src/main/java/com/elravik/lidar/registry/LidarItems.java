/*
 * Creates and registers four tiered scanners plus the sun and black hole items as static fields,
 * each passing through register(id, item) during class initialization. It also offers inventory
 * queries on a player's scanner tiers: bestTier searches the whole inventory, heldTier only the
 * two hands, and hasTier looks for one exact tier.
 */
package com.elravik.lidar.registry;

import com.elravik.lidar.Constants;
import com.elravik.lidar.item.BlackHoleItem;
import com.elravik.lidar.item.LidarScannerItem;
import com.elravik.lidar.item.SunItem;
import com.elravik.lidar.scan.ScannerTier;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2378;
import net.minecraft.class_4174;
import net.minecraft.class_7923;

public final class LidarItems {
    public static final LidarScannerItem PULSE_SCANNER = scanner("pulse_scanner", ScannerTier.PULSE);
    public static final LidarScannerItem SPECTRUM_SCANNER = scanner("spectrum_scanner", ScannerTier.SPECTRUM);
    public static final LidarScannerItem BIOSPHERE_SCANNER = scanner("biosphere_scanner", ScannerTier.BIOSPHERE);
    public static final LidarScannerItem HORIZON_SCANNER = scanner("horizon_scanner", ScannerTier.HORIZON);
    /**
     * SUN and BLACK_HOLE share every property except the two numbers passed to the
     * class_4174.class_4175 builder.
     */
    public static final class_1792 SUN = register(
        "sun",
        new SunItem(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8904)
            .method_24359()
            .method_19265(new class_4174.class_4175().method_19238(20).method_19237(1.0F).method_19240().method_19242())));
    public static final class_1792 BLACK_HOLE = register(
        "black_hole",
        new BlackHoleItem(new class_1792.class_1793()
            .method_7889(1)
            .method_7894(class_1814.field_8904)
            .method_24359()
            .method_19265(new class_4174.class_4175().method_19238(0).method_19237(0.0F).method_19240().method_19242())));

    /**
     * Static fields initialize in textual order, so the four scanners above are already registered
     * and non-null when this list is built.
     */
    public static final List<LidarScannerItem> SCANNERS = List.of(
        PULSE_SCANNER,
        SPECTRUM_SCANNER,
        BIOSPHERE_SCANNER,
        HORIZON_SCANNER);

    private LidarItems() {
    }

    /**
     * Has no body; calling it still triggers initialization of this class, which runs the static
     * registrations above if they have not run yet.
     */
    public static void register() {
    }

    public static boolean hasScanner(class_1657 player) {
        return bestTier(player) != null;
    }

    /**
     * Returns the highest-level tier in any inventory slot, or null when no slot holds a scanner;
     * the strict comparison keeps the first slot found among equal levels, so levels 2, 3, 3 give
     * the tier from the second slot.
     */
    public static ScannerTier bestTier(class_1657 player) {
        ScannerTier best = null;
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_7909() instanceof LidarScannerItem scanner
                && (best == null || scanner.tier().level() > best.level())) {
                best = scanner.tier();
            }
        }
        return best;
    }

    /**
     * The off-hand tier wins only when it is strictly higher than the main hand's, so equal
     * levels, such as 2 and 2, return the main-hand tier; the result is null when neither hand
     * holds a scanner.
     */
    public static ScannerTier heldTier(class_1657 player) {
        ScannerTier best = tierOf(player.method_6047());
        ScannerTier offHand = tierOf(player.method_6079());
        return offHand != null && (best == null || offHand.level() > best.level()) ? offHand : best;
    }

    /**
     * Compares enum identity and returns on the first slot holding exactly this tier, so a higher
     * tier does not count as a match.
     */
    public static boolean hasTier(class_1657 player, ScannerTier tier) {
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            if (tierOf(player.method_31548().method_5438(slot)) == tier) {
                return true;
            }
        }
        return false;
    }

    private static ScannerTier tierOf(class_1799 stack) {
        return stack.method_7909() instanceof LidarScannerItem scanner ? scanner.tier() : null;
    }

    private static LidarScannerItem scanner(String id, ScannerTier tier) {
        return register(
            id,
            new LidarScannerItem(
                tier,
                new class_1792.class_1793()
                    .method_7889(1)
                    .method_7894(rarity(tier))));
    }

    /**
     * The switch expression has no default, so it compiles only while it covers every ScannerTier
     * constant; a new tier needs a case here.
     */
    private static class_1814 rarity(ScannerTier tier) {
        return switch (tier) {
            case PULSE -> class_1814.field_8906;
            case SPECTRUM -> class_1814.field_8907;
            case BIOSPHERE -> class_1814.field_8903;
            case HORIZON -> class_1814.field_8904;
        };
    }

    /**
     * Adds the item to the class_7923.field_41178 registry under Constants.id(id) and returns the
     * value from that call, typed as the item's own class, so each field above keeps its specific
     * type.
     */
    private static <T extends class_1792> T register(String id, T item) {
        return class_2378.method_10230(class_7923.field_41178, Constants.id(id), item);
    }
}
