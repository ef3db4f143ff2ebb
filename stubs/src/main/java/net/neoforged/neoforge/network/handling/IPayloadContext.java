// Stand-in for NeoForge's IPayloadContext; no registry serves NeoForge.
package net.neoforged.neoforge.network.handling;

import net.minecraft.class_1657;

public interface IPayloadContext {
    class_1657 player();
}
