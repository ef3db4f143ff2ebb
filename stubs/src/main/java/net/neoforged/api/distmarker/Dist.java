// Stand-in for NeoForge's Dist; no registry serves NeoForge.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
