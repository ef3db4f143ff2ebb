// Stand-in for Minecraft's Entity (intermediary class_1297); no registry serves Minecraft.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class class_1297 {
    private static int nextId;

    public class_1937 world;
    public class_243 pos;
    public float yaw;
    public float pitch;
    public boolean removed;
    protected float width;
    protected float height;
    protected float eyeHeight;
    protected UUID uuid = UUID.randomUUID();
    private final int id = nextId++;
    private final Set<String> tags = new HashSet<>();

    public class_1297(class_1937 world, class_243 pos, float width, float height) {
        this.world = world;
        this.pos = pos;
        this.width = width;
        this.height = height;
        this.eyeHeight = height * 0.85F;
    }

    public int method_5628() {
        return id;
    }

    public UUID method_5667() {
        return uuid;
    }

    public UUID getUUID() {
        return method_5667();
    }

    public Set<String> method_5752() {
        return tags;
    }

    public Set<String> getTags() {
        return method_5752();
    }

    public boolean method_5780(String tag) {
        return tags.add(tag);
    }

    public boolean addTag(String tag) {
        return method_5780(tag);
    }

    public boolean method_5738(String tag) {
        return tags.remove(tag);
    }

    public boolean method_5805() {
        return !removed;
    }

    public class_238 method_5829() {
        return new class_238(pos.field_1352 - width / 2, pos.field_1351, pos.field_1350 - width / 2,
            pos.field_1352 + width / 2, pos.field_1351 + height, pos.field_1350 + width / 2);
    }

    public class_2338 method_24515() {
        return class_2338.of(pos);
    }

    /**
     * tickDelta is ignored; Minecraft interpolates the eye position between the previous and
     * current tick.
     */
    public class_243 method_5836(float tickDelta) {
        return pos.method_1019(new class_243(0, eyeHeight, 0));
    }

    /** Unit look vector from pitch and yaw in degrees; yaw 0 looks toward +z, pitch 90 straight down. */
    public class_243 method_5828(float tickDelta) {
        double p = Math.toRadians(pitch);
        double y = Math.toRadians(-yaw);
        return new class_243(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * Empty here, while Minecraft's Entity.tick runs the entity's base tick.
     */
    public void tick() {
    }
}
