// Stand-in for NeoForge's RenderGuiEvent; no registry serves NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_332;
import net.minecraft.class_9779;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiEvent extends Event {
    private final class_332 graphics;
    private final class_9779 partialTick;

    protected RenderGuiEvent(class_332 graphics, class_9779 partialTick) {
        this.graphics = graphics;
        this.partialTick = partialTick;
    }

    public class_332 getGuiGraphics() {
        return graphics;
    }

    public class_9779 getPartialTick() {
        return partialTick;
    }

    public static class Post extends RenderGuiEvent {
        public Post(class_332 graphics, class_9779 partialTick) {
            super(graphics, partialTick);
        }
    }
}
