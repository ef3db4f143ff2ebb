// Stand-in for Brigadier's ArgumentBuilder; no registry serves Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> args = new ArrayList<>();
    protected Predicate<S> requirement = s -> true;
    protected Command<S> command;

    protected abstract T getThis();

    public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }

    /**
     * Children are built only when build() runs, whereas Brigadier builds them in then().
     */
    public T then(ArgumentBuilder<S, ?> argument) { args.add(argument); return getThis(); }

    public T executes(Command<S> command) { this.command = command; return getThis(); }

    public abstract CommandNode<S> build();

    protected <N extends CommandNode<S>> N withChildren(N node) {
        for (ArgumentBuilder<S, ?> a : args) node.getChildren().add(a.build());
        return node;
    }
}
