// Stand-in for Fabric Loader's ClientModInitializer; no registry serves Fabric.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
