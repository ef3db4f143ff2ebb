// Stand-in for Brigadier's ArgumentCommandNode; no registry serves Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import java.util.Map;
import java.util.function.Predicate;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;

    public ArgumentCommandNode(String name, ArgumentType<T> type, Predicate<S> requirement, Command<S> command) {
        super(name, requirement, command);
        this.type = type;
    }

    public boolean parse(String token, Map<String, Object> args) {
        try {
            args.put(getName(), type.parse(token));
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
