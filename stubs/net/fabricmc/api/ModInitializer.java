package net.fabricmc.api;

/** Stand-in for the Fabric loader's entry point type: a mod's "main" entry point implements it. */
public interface ModInitializer {
    void onInitialize();
}
