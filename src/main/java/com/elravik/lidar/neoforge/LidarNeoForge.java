/*
 * Wires the mod into NeoForge on both sides: the constructor subscribes handlers to the mod bus
 * for registration-time work and to the game bus for commands and the player lifecycle, and on a
 * client it also passes the mod bus to the client setup. Item setup runs during the item registry
 * pass. One play-to-client payload carries the sun-vision flag. Login and respawn each make sure
 * the player holds a scanner and then push their sun-vision state. That state lives as an entity
 * tag, which the clone handler copies onto the replacement player entity.
 */
package com.elravik.lidar.neoforge;

import com.elravik.lidar.Constants;
import com.elravik.lidar.Lidar;
import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.command.LidarCommands;
import com.elravik.lidar.neoforge.client.LidarNeoForgeClient;
import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.platform.Services;
import com.elravik.lidar.registry.LidarItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod(Constants.MOD_ID)
public final class LidarNeoForge {
    public LidarNeoForge(IEventBus modBus) {
        modBus.addListener(this::registerItems);
        modBus.addListener(this::registerPayloads);
        modBus.addListener(this::addCreativeEntries);
        NeoForge.EVENT_BUS.addListener(this::registerCommands);
        NeoForge.EVENT_BUS.addListener(this::playerLoggedIn);
        NeoForge.EVENT_BUS.addListener(this::playerCloned);
        NeoForge.EVENT_BUS.addListener(this::playerRespawned);

        // The client-only setup is skipped on a dedicated server, so the client classes are only
        // wired up on a client distribution.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            LidarNeoForgeClient.register(modBus);
        }
    }

    private void registerItems(RegisterEvent event) {
        // RegisterEvent fires once per registry, so this check limits Lidar.init to the item pass.
        if (event.getRegistryKey().equals(Registries.ITEM)) {
            Lidar.init();
        }
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The registrar is versioned "1"; the handler only forwards the payload's unlocked flag to
        // the client hooks.
        event.registrar("1").playToClient(
                SunVisionPayload.TYPE,
                SunVisionPayload.CODEC,
                (payload, context) -> LidarClientHooks.setSunVision(payload.unlocked())
        );
    }

    private void addCreativeEntries(BuildCreativeModeTabContentsEvent event) {
        // Every scanner goes to the tools tab, and the sun and black hole items go to food and
        // drinks; any other tab gets nothing from this handler.
        if (event.getTabKey().equals(CreativeModeTabs.TOOLS_AND_UTILITIES)) {
            LidarItems.SCANNERS.forEach(event::accept);
        } else if (event.getTabKey().equals(CreativeModeTabs.FOOD_AND_DRINKS)) {
            event.accept(LidarItems.SUN);
            event.accept(LidarItems.BLACK_HOLE);
        }
    }

    private void registerCommands(RegisterCommandsEvent event) {
        LidarCommands.register(event.getDispatcher());
    }

    private void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureScanner(player);
            syncSunVision(player);
        }
    }

    private void playerCloned(PlayerEvent.Clone event) {
        // The sun-vision tag is copied from the old player entity to the new one, so a later sync
        // in playerRespawned reads the same flag.
        if (event.getOriginal().getTags().contains(Constants.SUN_VISION_TAG)) {
            event.getEntity().addTag(Constants.SUN_VISION_TAG);
        }
    }

    private void playerRespawned(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            ensureScanner(player);
            syncSunVision(player);
        }
    }

    /**
     * Gives one pulse scanner only when hasScanner reports none, so repeated logins or respawns do
     * not stack extra copies.
     */
    private static void ensureScanner(ServerPlayer player) {
        if (LidarItems.hasScanner(player)) {
            return;
        }

        // Drop the scanner at the player's feet when the inventory is full
        ItemStack scanner = new ItemStack(LidarItems.PULSE_SCANNER);
        if (!player.getInventory().add(scanner)) {
            player.drop(scanner, false);
        }
    }

    /**
     * The flag is sent whether or not the tag is present, so a player without the tag gets an
     * explicit false.
     */
    private static void syncSunVision(ServerPlayer player) {
        Services.PLATFORM.syncSunVision(player, player.getTags().contains(Constants.SUN_VISION_TAG));
    }
}
