package net.fabricmc.loader.api;

/** Stand-in for the Fabric loader's loaded mod. */
public interface ModContainer {
    ModMetadata getMetadata();

    /** Stand-in for the metadata read from a mod's fabric.mod.json. */
    interface ModMetadata {
        Version getVersion();
    }
}
