// Stand-in for NeoForge's GameShuttingDownEvent; no registry serves NeoForge.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

public class GameShuttingDownEvent extends Event {
}
