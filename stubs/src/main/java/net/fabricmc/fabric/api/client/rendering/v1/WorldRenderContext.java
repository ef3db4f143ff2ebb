// Stand-in for Fabric API's WorldRenderContext; no registry serves Fabric.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4184;
import net.minecraft.class_4597;
import net.minecraft.class_4604;

public record WorldRenderContext(class_4184 camera, class_4604 frustum, class_4597 consumers) {
}
