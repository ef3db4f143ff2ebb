/*
 * Checks the server side of the mod: what start registers (items, the sun vision payload, creative
 * tab entries and the vision command), how join and respawn hand out the pulse scanner and resend
 * the sun vision flag, the vision command's targets and permissions, and eating the sun and black
 * hole items. The flag reaches the client as a SunVisionPayload, so LidarClientState.hasSunVision
 * reflects what the server sent.
 */
package com.elravik.lidar.fabric;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.elravik.lidar.Constants;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.client.LidarVisibility;
import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.registry.LidarItems;
import com.elravik.lidar.scan.ScanResult;
import com.elravik.lidar.scan.ScanTrigger;
import com.elravik.lidar.scan.ScannerTier;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1268;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ServerJobsTest extends FabricGameTest {
    /**
     * Maps stacks to their items, keeping their order.
     */
    private static List<class_1792> items(List<class_1799> stacks) {
        return stacks.stream().map(class_1799::method_7909).toList();
    }

    private static List<class_1792> inventory(class_3222 player) {
        // Reads slots 0 to 36, skips empty stacks and returns the items in slot order.
        return items(IntStream.range(0, 37).mapToObj(player.method_31548()::method_5438).filter(stack -> !stack.method_7960()).toList());
    }

    @Test
    void startRegistersItemsPayloadCommandAndTabEntries() throws Exception {
        // The ids in the lidar namespace must appear in exactly this registration order.
        assertEquals(List.of("pulse_scanner", "spectrum_scanner", "biosphere_scanner", "horizon_scanner", "sun", "black_hole"),
            class_7923.field_41178.entries().keySet().stream().filter(id -> id.namespace().equals("lidar")).map(class_2960::method_12832).toList());
        assertNotNull(PayloadTypeRegistry.playS2C().get(SunVisionPayload.TYPE));
        assertEquals(List.copyOf(LidarItems.SCANNERS), items(game.tabs.get(class_7706.field_41060)));
        assertEquals(List.of(LidarItems.SUN, LidarItems.BLACK_HOLE), items(game.tabs.get(class_7706.field_41061)));
        // An operator at level 2 running the dark command affects 1 player, themself.
        assertEquals(List.of("Returned 1 player(s) to the dark"), game.command(join("Op"), 2, "lidar vision dark").feedback);
    }

    @Test
    void joinGivesOnePulseScannerToWhoHasNoneAndSendsTheFlag() throws Exception {
        class_3222 player = join("Alex");
        // A first join hands out exactly one pulse scanner.
        assertEquals(List.of(LidarItems.PULSE_SCANNER), inventory(player));
        player.method_5780(Constants.SUN_VISION_TAG);
        player.method_31548().method_5447(0, new class_1799(LidarItems.HORIZON_SCANNER));
        LidarClientState.setSunVision(false);
        // A player who already owns a scanner gets no extra pulse scanner, and a stored tag
        // resends sun vision even after the client turned it off.
        player = join("Alex");
        assertEquals(List.of(LidarItems.HORIZON_SCANNER), inventory(player));
        assertTrue(LidarClientState.hasSunVision());

        // With all 36 slots full, the pulse scanner is dropped as an item entity at the player's
        // position instead.
        for (int slot = 0; slot < 36; slot++) {
            player.method_31548().method_5447(slot, new class_1799(LidarItems.SUN));
        }
        player = join("Alex");
        class_3222 full = player;
        assertTrue(game.server.world.entities.stream().anyMatch(entity -> entity instanceof class_1542 drop
            && drop.stack.method_7909() == LidarItems.PULSE_SCANNER && drop.pos.equals(full.pos)));
    }

    @Test
    void respawnKeepsTheTagEnsuresTheScannerAndResendsTheFlag() throws Exception {
        // Respawning keeps the tag, leaves only a pulse scanner in the inventory and resends the
        // flag.
        game.command(join("Rae"), 2, "lidar vision normal");
        LidarClientState.setSunVision(false);
        class_3222 respawned = game.respawn();
        assertTrue(respawned.method_5752().contains(Constants.SUN_VISION_TAG));
        assertEquals(List.of(LidarItems.PULSE_SCANNER), inventory(respawned));
        assertTrue(LidarClientState.hasSunVision());
    }

    @Test
    void visionCommandTagsSyncsAndCountsItsTargets() throws Exception {
        class_3222 op = join("Ops");
        class_3222 other = join("Other");
        class_2168 source = new class_2168(game.server, null, 2);
        // A source with no entity targets @a, and the command returns the number of players
        // affected.
        assertEquals(game.server.players.size(), game.server.command(source, "lidar vision normal @a"));
        assertTrue(op.method_5752().contains(Constants.SUN_VISION_TAG) && LidarClientState.hasSunVision());
        assertEquals("Gave normal vision to " + game.server.players.size() + " player(s)", source.feedback.get(0));

        // Targeting Other by name affects 1 player and removes only Other's tag. The client
        // belongs to the last player who joined, which is Other, so its flag goes off.
        assertEquals(1, game.server.command(new class_2168(game.server, op, 2), "lidar vision dark Other"));
        assertFalse(other.method_5752().contains(Constants.SUN_VISION_TAG));
        assertFalse(LidarClientState.hasSunVision());
        assertTrue(op.method_5752().contains(Constants.SUN_VISION_TAG));

        // The command fails below level 2, fails without a target when the source has no player,
        // and fails for an unknown name.
        assertThrows(CommandSyntaxException.class, () -> game.command(op, 1, "lidar vision normal"));
        assertThrows(CommandSyntaxException.class, () -> game.command(null, 4, "lidar vision normal"));
        assertThrows(CommandSyntaxException.class, () -> game.command(op, 4, "lidar vision normal Nobody"));
    }

    @Test
    void sunVisionPayloadClearsScansAndShowsTheWorld() throws Exception {
        // Normal vision clears the stored points and shows the world, after which scans are
        // UNAVAILABLE. The final dark command puts vision back for later tests.
        class_3222 player = join("Sol");
        assertEquals(ScanResult.SUCCESS, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        game.command(player, 2, "lidar vision normal");
        assertTrue(LidarClientState.hasSunVision());
        assertEquals(0, LidarScanManager.pointCount());
        assertFalse(LidarVisibility.isWorldConcealed());
        assertEquals(ScanResult.UNAVAILABLE, LidarScanManager.scan(ScannerTier.PULSE, ScanTrigger.MANUAL));
        game.command(player, 2, "lidar vision dark");
    }

    @Test
    void eatingTheSunAndTheBlackHoleSetsVisionOnBothSides() {
        // Both foods can always be eaten, are fireproof, stack to 1 and have rarity field_8904.
        for (class_1792 food : List.of(LidarItems.SUN, LidarItems.BLACK_HOLE)) {
            assertTrue(food.settings.food.alwaysEdible() && food.settings.fireproof);
            assertEquals(1, food.settings.maxCount);
            assertEquals(class_1814.field_8904, food.settings.rarity);
        }
        class_3222 player = join("Eater");
        class_1799 sun = game.hold("sun");
        game.use(class_1268.field_5808);
        // Eating the sun takes 32 ticks. Only on the last tick are the tag and the client flag set
        // and the stack used up.
        game.tick(31);
        assertFalse(LidarClientState.hasSunVision());
        game.tick(1);
        assertTrue(player.method_5752().contains(Constants.SUN_VISION_TAG) && LidarClientState.hasSunVision());
        assertTrue(sun.method_7960());

        game.hold("black_hole");
        game.use(class_1268.field_5808);
        // Eating the black hole for 32 ticks clears both the tag and the client flag.
        game.tick(32);
        assertFalse(player.method_5752().contains(Constants.SUN_VISION_TAG) || LidarClientState.hasSunVision());
    }
}
