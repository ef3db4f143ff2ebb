// Stand-in for Brigadier's CommandSyntaxException; no registry serves Brigadier.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
