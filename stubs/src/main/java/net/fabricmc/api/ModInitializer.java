// Stand-in for Fabric Loader's ModInitializer; no registry serves Fabric.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
