package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Optional;
import net.fabricmc.api.ModInitializer;

/**
 * Stand-in for the Fabric loader. It knows the one mod on the class path, read from its
 * fabric.mod.json, and runs that mod's "main" entry points as the loader does at start.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final JsonObject mod;

    private FabricLoader() {
        mod = JsonParser.parseReader(new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The version of the stand-in game. */
    public String getRawGameVersion() {
        return "1.21.10";
    }

    public Path getConfigDir() {
        return Path.of("config");
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!mod.get("id").getAsString().equals(id)) {
            return Optional.empty();
        }
        String version = mod.get("version").getAsString();
        return Optional.of(() -> () -> () -> version);
    }

    /** Creates each "main" entry point named in fabric.mod.json and initializes it. */
    public void initializeMods() throws ReflectiveOperationException {
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }
}
