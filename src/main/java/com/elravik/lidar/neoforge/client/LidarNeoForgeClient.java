/*
 * Sets up the client side. It loads client settings from a JSON file in the config directory,
 * installs the scan, hold-scan and sun-vision callbacks into the client hooks, and subscribes
 * tick, render, outline, logout and shutdown handlers. Each client tick marks the current player
 * active, opens the settings screen for each press of the menu key, and then advances the scan
 * manager and the auto-scan controller. Scan results are drawn after entities, and settings are
 * saved on both logout and shutdown.
 */
package com.elravik.lidar.neoforge.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.elravik.lidar.client.LidarAutoScanController;
import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarHudRenderer;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.client.LidarSettingsScreen;
import com.elravik.lidar.client.LidarVisibility;
import com.elravik.lidar.scan.ScanTrigger;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.event.RenderHighlightEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.GameShuttingDownEvent;

public final class LidarNeoForgeClient {
    /**
     * Menu key, bound to G by default, registered through registerKeys and polled in clientTick.
     */
    private static final KeyMapping MENU_KEY =
            new KeyMapping("key.lidar.menu", InputConstants.Type.KEYSYM, InputConstants.KEY_G, "key.categories.lidar");

    private LidarNeoForgeClient() {
    }

    public static void register(IEventBus modBus) {
        // State is initialized first so that holdDownMode is available to the handlers installed
        // below.
        LidarClientState.initialize(FMLPaths.CONFIGDIR.get().resolve("lidar-client.json"));
        // A scan is tagged HOLD only when the tier supports hold-down and the setting is on. For
        // example, a tier without hold support always scans as MANUAL, even with the setting
        // enabled.
        LidarClientHooks.installScanHandler(tier -> LidarScanManager.scan(tier, tier.supportsHoldDownMode() && LidarClientState.holdDownMode() ? ScanTrigger.HOLD : ScanTrigger.MANUAL));
        LidarClientHooks.installHoldScanHandler((tier, user) -> {
            // Hold scans from any entity other than the local player, or while hold-down mode is
            // off, are ignored.
            if (user == Minecraft.getInstance().player && LidarClientState.holdDownMode()) {
                LidarScanManager.scan(tier, ScanTrigger.HOLD);
            }
        });
        LidarClientHooks.installSunVisionHandler(unlocked -> {
            LidarClientState.setSunVision(unlocked);
            // Existing scan results are cleared whenever a sun-vision update arrives, after the
            // new flag is stored.
            LidarScanManager.clear();
        });
        modBus.addListener(LidarNeoForgeClient::registerKeys);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::clientTick);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::renderHud);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::renderLevel);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::hideBlockOutline);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::clientLoggingOut);
        NeoForge.EVENT_BUS.addListener(LidarNeoForgeClient::gameShuttingDown);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(MENU_KEY);
    }

    private static void clientTick(ClientTickEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null) {
            LidarClientState.activatePlayer(minecraft.player.getUUID());
        }
        // The while loop drains every queued press, and each press opens a settings screen that
        // receives the current screen.
        while (MENU_KEY.consumeClick()) {
            minecraft.setScreen(new LidarSettingsScreen(minecraft.screen));
        }
        LidarScanManager.tick(minecraft);
        LidarAutoScanController.tick(minecraft);
    }

    private static void renderHud(RenderGuiEvent.Post event) {
        LidarHudRenderer.render(event.getGuiGraphics(), event.getPartialTick());
    }

    private static void renderLevel(RenderLevelStageEvent event) {
        // The event fires once per render stage, so drawing only at AFTER_ENTITIES keeps the scan
        // from being rendered several times a frame.
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            return;
        }
        MultiBufferSource.BufferSource consumers = Minecraft.getInstance().renderBuffers().bufferSource();
        LidarScanManager.render(event.getCamera(), event.getFrustum(), consumers);
        // Flushing debugQuads here draws the buffered scan geometry within this stage.
        consumers.endBatch(RenderType.debugQuads());
    }

    private static void hideBlockOutline(RenderHighlightEvent.Block event) {
        // While the world is concealed, the block outline is cancelled.
        if (LidarVisibility.isWorldConcealed()) {
            event.setCanceled(true);
        }
    }

    private static void clientLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        LidarScanManager.clear();
        LidarClientState.save();
    }

    private static void gameShuttingDown(GameShuttingDownEvent event) {
        // Saving here as well as on logout means the settings are also written when the game
        // closes.
        LidarClientState.save();
    }
}
