// Stand-in for Brigadier's LiteralCommandNode; no registry serves Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.Map;
import java.util.function.Predicate;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String name, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
    }

    public boolean parse(String token, Map<String, Object> args) { return getName().equals(token); }
}
