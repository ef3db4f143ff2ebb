// Stand-in for Brigadier's CommandDispatcher; no registry serves Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new LiteralCommandNode<>("", null, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.getChildren().add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> args = new HashMap<>();
        CommandNode<S> node = root;
        // Each argument gets exactly one whitespace-separated token here; Brigadier's argument
        // types read a StringReader and may consume several words.
        for (String token : input.trim().split("\\s+")) {
            if (token.isEmpty()) continue;
            CommandNode<S> next = null;
            for (CommandNode<S> c : node.getChildren())
                if (c.canUse(source) && c.parse(token, args)) { next = c; break; }
            if ((node = next) == null) break;
        }
        if (node == null || node.getCommand() == null)
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, args));
    }
}
