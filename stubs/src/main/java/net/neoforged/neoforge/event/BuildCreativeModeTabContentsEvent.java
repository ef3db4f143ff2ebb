// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent; no registry serves NeoForge.
package net.neoforged.neoforge.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_5321;
import net.neoforged.bus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event implements class_1761.class_7704 {
    public final List<class_1799> stacks = new ArrayList<>();
    private final class_5321<class_1761> tabKey;

    public BuildCreativeModeTabContentsEvent(class_5321<class_1761> tabKey) {
        this.tabKey = tabKey;
    }

    public class_5321<class_1761> getTabKey() {
        return tabKey;
    }

    @Override
    public void add(class_1799 stack) {
        // Unchecked here; the game rejects duplicates and counts other than one.
        stacks.add(stack);
    }
}
