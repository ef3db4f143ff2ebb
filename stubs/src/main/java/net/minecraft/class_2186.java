// Stand-in for Minecraft's EntityArgumentType (intermediary class_2186); no registry serves Minecraft.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;

/** Players by name, @s, @a or @p. */
public class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9308() {
        return new class_2186();
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, class_2300.class).method_9813(context.getSource());
    }

    @Override
    public class_2300 parse(String token) throws CommandSyntaxException {
        // Only @s, @a, @p and names parse here, while the game also accepts other selectors and
        // bracketed options.
        if (token.startsWith("@") && !token.matches("@[sap]")) {
            throw new CommandSyntaxException("Unknown selector type '" + token + "'");
        }
        return new class_2300(token);
    }
}
