/*
 * Registers the permission-gated lidar vision command and applies it on the server. Each branch
 * resolves its target players, either the source's own player or a selector. setVision then adds
 * or removes the sun vision tag on each target, pushes the new state to that player's client
 * through the platform service, and reports the count back to the source.
 */
package com.elravik.lidar.command;

import com.mojang.brigadier.CommandDispatcher;
import com.elravik.lidar.Constants;
import com.elravik.lidar.platform.Services;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class LidarCommands {
    private LidarCommands() {
    }

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Both "normal" and "dark" take no argument, acting on the source's own player, or a
        // targets selector. Only sources with permission level 2 may run it.
        dispatcher.register(class_2170.method_9247("lidar")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("vision")
                        .then(class_2170.method_9247("normal")
                                .executes(context -> setVision(context.getSource(), List.of(context.getSource().method_9207()), true))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(context -> setVision(context.getSource(), class_2186.method_9312(context, "targets"), true))))
                        .then(class_2170.method_9247("dark")
                                .executes(context -> setVision(context.getSource(), List.of(context.getSource().method_9207()), false))
                                .then(class_2170.method_9244("targets", class_2186.method_9308())
                                        .executes(context -> setVision(context.getSource(), class_2186.method_9312(context, "targets"), false))))));
    }

    /**
     * Returns the number of targets as the command result. An empty collection changes nobody but
     * still sends a message with a count of 0.
     */
    private static int setVision(class_2168 source, Collection<class_3222> targets, boolean normal) {
        for (class_3222 player : targets) {
            // Normal vision is marked by the "lidar.sun_vision" tag, which both loaders read back
            // on join and respawn.
            if (normal) {
                player.method_5780(Constants.SUN_VISION_TAG);
            } else {
                player.method_5738(Constants.SUN_VISION_TAG);
            }
            // Syncing right after the tag change lets the client switch vision at once, without
            // waiting for a rejoin or respawn.
            Services.PLATFORM.syncSunVision(player, normal);
        }
        // The message key follows the same normal flag as the tag change, and the count comes from
        // the collection size.
        source.method_9226(() -> class_2561.method_43469(normal ? "commands.lidar.vision.normal" : "commands.lidar.vision.dark", targets.size()), true);
        return targets.size();
    }
}
