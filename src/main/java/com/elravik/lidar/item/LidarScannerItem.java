/*
 * Scanner item bound to one ScannerTier, which supplies its cooldown, sound pitch, level, range
 * and hold-down support. Using it starts the tier's cooldown. Then, on the side where
 * level.field_9236 is set, it asks LidarClientHooks to scan, and otherwise it plays a sound at the
 * player. Hold-down tiers stay in use, and each later use tick calls
 * LidarClientHooks.scanWhileHeld.
 */
package com.elravik.lidar.item;

import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.scan.ScannerTier;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public final class LidarScannerItem extends class_1792 {
    private final ScannerTier tier;

    public LidarScannerItem(ScannerTier tier, class_1792.class_1793 properties) {
        super(properties);
        this.tier = tier;
    }

    public ScannerTier tier() {
        return tier;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 usedHand) {
        class_1799 stack = player.method_5998(usedHand);
        // While this check is true, the item returns method_22431 at once, without resetting the
        // cooldown or scanning.
        if (player.method_7357().method_7904(this)) {
            return class_1271.method_22431(stack);
        }

        // The cooldown is set on both sides before branching, so a repeat use within
        // tier.cooldownTicks() stops at the check above.
        player.method_7357().method_7906(this, tier.cooldownTicks());
        if (level.field_9236) {
            LidarClientHooks.scan(tier);
        } else {
            level.method_8396(null, player.method_24515(), class_3417.field_28081, class_3419.field_15248, 0.7F, tier.soundPitch());
        }
        if (tier.supportsHoldDownMode()) {
            // Starting continuous use here is what lets method_7852 keep running for hold-down
            // tiers; other tiers finish in this single call.
            player.method_6019(usedHand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_29237(stack, level.field_9236);
    }

    // Tiers with hold-down mode can be used continuously
    @Override
    public int method_7881(class_1799 stack, class_1309 entity) {
        // 72,000 ticks is one hour at 20 ticks per second, so a hold rarely ends by timing out; 0
        // gives no continued use.
        return tier.supportsHoldDownMode() ? 72_000 : 0;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 livingEntity, class_1799 stack, int remainingUseDuration) {
        // Runs only on the field_9236 side, matching the side where method_7836 triggers its scan.
        if (level.field_9236 && tier.supportsHoldDownMode()) {
            LidarClientHooks.scanWhileHeld(tier, livingEntity);
        }
    }

    @Override
    public void method_7851(
        class_1799 stack,
        class_1792.class_9635 context,
        List<class_2561> tooltip,
        class_1836 tooltipFlag) {
        tooltip.add(class_2561.method_43469("tooltip.lidar.scanner.level", tier.level()).method_27692(class_124.field_1075));
        tooltip.add(class_2561.method_43469("tooltip.lidar.scanner.range", tier.range()).method_27692(class_124.field_1080));
        tooltip.add(class_2561.method_43471("tooltip.lidar.scanner.use").method_27692(class_124.field_1063));
    }
}
