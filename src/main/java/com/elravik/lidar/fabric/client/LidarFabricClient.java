/*
 * Wires the mod's client side into Fabric at startup: it initializes LidarClientState with
 * lidar-client.json in the loader's config directory, registers the menu key binding, and installs
 * the scan and sun-vision handlers that LidarClientHooks forwards to. At the end of each client
 * tick it marks the current player active, opens the settings screen for menu presses, and then
 * ticks LidarScanManager before LidarAutoScanController. Scan results are drawn after entities,
 * the HUD is drawn through LidarHudRenderer, and LidarClientState.save is called when the client
 * stops.
 */
package com.elravik.lidar.fabric.client;

import com.elravik.lidar.client.LidarAutoScanController;
import com.elravik.lidar.client.LidarClientHooks;
import com.elravik.lidar.client.LidarClientState;
import com.elravik.lidar.client.LidarHudRenderer;
import com.elravik.lidar.client.LidarScanManager;
import com.elravik.lidar.client.LidarSettingsScreen;
import com.elravik.lidar.client.LidarVisibility;
import com.elravik.lidar.network.SunVisionPayload;
import com.elravik.lidar.scan.ScanTrigger;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

public final class LidarFabricClient implements ClientModInitializer {
    private static final class_304 MENU_KEY = new class_304(
        "key.lidar.menu",
        class_3675.class_307.field_1668,
        class_3675.field_32021,
        "key.categories.lidar");

    @Override
    public void onInitializeClient() {
        LidarClientState.initialize(FabricLoader.getInstance().getConfigDir().resolve("lidar-client.json"));
        KeyBindingHelper.registerKeyBinding(MENU_KEY);
        // A tier scans in HOLD mode only when the tier supports hold-down and the player has
        // enabled hold-down mode; otherwise the same call counts as a MANUAL scan.
        LidarClientHooks.installScanHandler(tier -> LidarScanManager.scan(
            tier,
            tier.supportsHoldDownMode() && LidarClientState.holdDownMode() ? ScanTrigger.HOLD : ScanTrigger.MANUAL));
        LidarClientHooks.installHoldScanHandler((tier, user) -> {
            // Held scans fire only for the local player in field_1724 and only while hold-down
            // mode is on, so other living entities using a scanner trigger nothing here.
            if (user == class_310.method_1551().field_1724 && LidarClientState.holdDownMode()) {
                LidarScanManager.scan(tier, ScanTrigger.HOLD);
            }
        });
        LidarClientHooks.installSunVisionHandler(unlocked -> {
            LidarClientState.setSunVision(unlocked);
            LidarScanManager.clear();
        });
        // The server payload does the same as the sun-vision hook, but its work is deferred
        // through context.client().execute; the scan manager is cleared each time the flag is
        // applied.
        ClientPlayNetworking.registerGlobalReceiver(SunVisionPayload.TYPE, (payload, context) -> context.client().execute(() -> {
            LidarClientState.setSunVision(payload.unlocked());
            LidarScanManager.clear();
        }));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 != null) {
                LidarClientState.activatePlayer(client.field_1724.method_5667());
            }
            // This is a loop rather than an if, so it runs until method_1436 returns false and
            // opens a LidarSettingsScreen, given the current field_1755, on each pass.
            while (MENU_KEY.method_1436()) {
                client.method_1507(new LidarSettingsScreen(client.field_1755));
            }
            LidarScanManager.tick(client);
            LidarAutoScanController.tick(client);
        });
        ClientLifecycleEvents.CLIENT_STOPPING.register(client -> LidarClientState.save());

        HudRenderCallback.EVENT.register(LidarHudRenderer::render);
        WorldRenderEvents.AFTER_ENTITIES.register(context -> LidarScanManager.render(
            context.camera(),
            context.frustum(),
            context.consumers()));
        // Suppress the block outline while the world is concealed
        WorldRenderEvents.BEFORE_BLOCK_OUTLINE.register((context, hit) -> !LidarVisibility.isWorldConcealed());
    }
}
