// Stand-in for Minecraft's EntitySelector (intermediary class_2300); no registry serves Minecraft.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

public record class_2300(String token) {
    /** The players the selector names; none found fails as in the game. */
    public List<class_3222> method_9813(class_2168 source) throws CommandSyntaxException {
        List<class_3222> players = switch (token) {
            case "@s" -> List.of(source.method_9207());
            case "@a" -> List.copyOf(source.server.players);
            case "@p" -> source.server.players.stream().limit(1).toList();
            default -> source.server.players.stream().filter(player -> player.name.equals(token)).toList();
        };
        if (players.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return players;
    }
}
