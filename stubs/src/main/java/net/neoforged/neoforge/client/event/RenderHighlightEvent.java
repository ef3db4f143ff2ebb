// Stand-in for NeoForge's RenderHighlightEvent; no registry serves NeoForge.
package net.neoforged.neoforge.client.event;

import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class RenderHighlightEvent extends Event implements ICancellableEvent {
    /** Before the outline of the block under the crosshair is drawn; cancelled, none is drawn. */
    public static class Block extends RenderHighlightEvent {
    }
}
