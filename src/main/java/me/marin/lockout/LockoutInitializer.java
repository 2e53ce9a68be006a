/*
 * Runs once when the loader starts the mod. The version is read when the class loads, and loading
 * throws if no mod has the id "lockout". One listener records the started server for
 * LockoutServer, and the other moves the running game forward on each tick, if a game exists.
 */
package me.marin.lockout;

import me.marin.lockout.network.stats_api.LockoutStatsSiteAPI;
import me.marin.lockout.server.LockoutServer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.Version;

/** The mod's entry point, named in fabric.mod.json. */
public class LockoutInitializer implements ModInitializer {
    public static final Version MOD_VERSION = FabricLoader.getInstance().getModContainer("lockout")
            .orElseThrow().getMetadata().getVersion();

    @Override
    public void onInitialize() {
        new LockoutStatsSiteAPI();
        ServerLifecycleEvents.SERVER_STARTED.register(server -> LockoutServer.server = server);
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (LockoutServer.lockout != null) {
                LockoutServer.lockout.tick();
            }
        });
    }
}
