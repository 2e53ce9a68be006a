/*
 * Loads the settings once and caches them, so a change to apiKey or apiURL on the returned object
 * is seen by every later caller of getInstance. An existing file is parsed with Gson. A missing
 * one is written with the defaults, and a read or write error is logged and the defaults are used.
 */
package me.marin.lockout;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fabricmc.loader.api.FabricLoader;

/** The mod's settings, read from config/lockout.json; a missing file is written with empty values. */
public class LockoutConfig {
    private static LockoutConfig instance;

    public String apiKey = "";
    public String apiURL = "";

    public static LockoutConfig getInstance() {
        if (instance == null) {
            instance = load(FabricLoader.getInstance().getConfigDir().resolve("lockout.json"));
        }
        return instance;
    }

    private static LockoutConfig load(Path path) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        try {
            if (Files.exists(path)) {
                return gson.fromJson(Files.readString(path), LockoutConfig.class);
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, gson.toJson(new LockoutConfig()));
        } catch (IOException e) {
            Lockout.error(e);
        }
        return new LockoutConfig();
    }
}
