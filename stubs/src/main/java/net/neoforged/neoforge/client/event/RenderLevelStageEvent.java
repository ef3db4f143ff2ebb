// Stand-in for NeoForge's RenderLevelStageEvent; no registry serves NeoForge.
package net.neoforged.neoforge.client.event;

import net.minecraft.class_4184;
import net.minecraft.class_4604;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final class_4184 camera;
    private final class_4604 frustum;

    public RenderLevelStageEvent(Stage stage, class_4184 camera, class_4604 frustum) {
        this.stage = stage;
        this.camera = camera;
        this.frustum = frustum;
    }

    public Stage getStage() {
        return stage;
    }

    public class_4184 getCamera() {
        return camera;
    }

    public class_4604 getFrustum() {
        return frustum;
    }

    /**
     * Only two stages exist here; NeoForge defines many more.
     */
    public static final class Stage {
        public static final Stage AFTER_SKY = new Stage();
        public static final Stage AFTER_ENTITIES = new Stage();
    }
}
