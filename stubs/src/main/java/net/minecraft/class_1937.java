// Stand-in for Minecraft's World (intermediary class_1937); no registry serves Minecraft.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Blocks by position (air elsewhere), entities, time and the sounds played, where the host reads them. */
public class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public long time;
    public long timeOfDay;
    class_5321<class_1937> dimension;
    final Map<class_2338, class_2680> blocks;

    public class_1937(boolean client, String dimension, Map<class_2338, class_2680> blocks) {
        this.field_9236 = client;
        this.dimension = class_5321.of("dimension", dimension);
        this.blocks = blocks == null ? new HashMap<>() : blocks;
    }

    public void setBlock(int x, int y, int z, class_2248 block) {
        blocks.put(new class_2338(x, y, z), block.method_9564());
    }

    public long method_8510() {
        return time;
    }

    public long method_8532() {
        return timeOfDay;
    }

    public class_5321<class_1937> method_27983() {
        return dimension;
    }

    public class_2680 method_8320(class_2338 pos) {
        // Any unset position reads as air, with no world height limit as in the game.
        return blocks.getOrDefault(pos, class_2248.AIR.method_9564());
    }

    public class_3610 method_8316(class_2338 pos) {
        return method_8320(pos).method_26227();
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        // Nothing is played here, only a text line is recorded, while the game sends the sound to
        // nearby players.
        sounds.add(sound.id() + " " + category + " " + volume + " " + pitch);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity != except && entity.method_5829().intersects(box) && predicate.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Walks the voxels from start to end and returns the first one the context stops at. */
    public class_3965 method_17742(class_3959 context) {
        double[] start = {context.start.field_1352, context.start.field_1351, context.start.field_1350};
        double[] delta = {context.end.field_1352 - start[0], context.end.field_1351 - start[1], context.end.field_1350 - start[2]};
        int[] cell = new int[3];
        int[] step = new int[3];
        double[] next = new double[3];
        double[] stride = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            cell[axis] = (int) Math.floor(start[axis]);
            step[axis] = delta[axis] > 0 ? 1 : -1;
            stride[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / delta[axis]);
            double edge = delta[axis] > 0 ? cell[axis] + 1 - start[axis] : start[axis] - cell[axis];
            next[axis] = delta[axis] == 0 ? Double.POSITIVE_INFINITY : edge * stride[axis];
        }
        double t = 0.0;
        class_2350 side = class_2350.entered(1, -step[1]);
        while (t <= 1.0) {
            class_2338 pos = new class_2338(cell[0], cell[1], cell[2]);
            class_2248 block = method_8320(pos).method_26204();
            // Every matching block counts as a full cube, so the hit lands on the cell's face, not
            // on the block's own shape as in the game.
            boolean solid = context.shape == class_3959.class_3960.field_17558 ? block.collides : block.shaped;
            if (solid || context.fluid == class_3959.class_242.field_1347 && block.fluid != null) {
                return new class_3965(context.start.method_1019(context.end.method_1020(context.start).method_1021(t)), side, pos, false);
            }
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += stride[axis];
            cell[axis] += step[axis];
            side = class_2350.entered(axis, step[axis]);
        }
        return new class_3965(context.end, side, class_2338.of(context.end), true);
    }
}
