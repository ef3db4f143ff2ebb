// Stand-in for Minecraft's MinecraftServer (never obfuscated); no registry serves Minecraft.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_3222;

/** The world, the players by name and the command dispatcher. */
public class MinecraftServer {
    public final class_1937 world = new class_1937(false, "overworld", null);
    public final List<class_3222> players = new ArrayList<>();
    public final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public int command(class_2168 source, String line) throws CommandSyntaxException {
        return dispatcher.execute(line, source);
    }
}
