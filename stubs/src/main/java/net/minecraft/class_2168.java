// Stand-in for Minecraft's ServerCommandSource (intermediary class_2168); no registry serves Minecraft.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

/** Who runs a command: a player or the console (player null), with a permission level; keeps its feedback. */
public class class_2168 {
    public final MinecraftServer server;
    public final List<String> feedback = new ArrayList<>();
    private final class_3222 player;
    private final int level;

    public class_2168(MinecraftServer server, class_3222 player, int level) {
        this.server = server;
        this.player = player;
        this.level = level;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        this.feedback.add(feedback.get().getString());
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }
}
