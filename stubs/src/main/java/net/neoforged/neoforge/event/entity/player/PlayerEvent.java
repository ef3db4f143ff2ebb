// Stand-in for NeoForge's PlayerEvent; no registry serves NeoForge.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.class_1657;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final class_1657 player;

    protected PlayerEvent(class_1657 player) {
        this.player = player;
    }

    public class_1657 getEntity() {
        return player;
    }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(class_1657 player) {
            super(player);
        }
    }

    public static class PlayerRespawnEvent extends PlayerEvent {
        public PlayerRespawnEvent(class_1657 player) {
            super(player);
        }
    }

    /** The new player entity made from the original, on death or on leaving the End. */
    public static class Clone extends PlayerEvent {
        private final class_1657 original;

        public Clone(class_1657 player, class_1657 original) {
            super(player);
            this.original = original;
        }

        public class_1657 getOriginal() {
            return original;
        }
    }
}
