package net.minecraft.server.level;

/** Stand-in for the game's world: only its seed. */
public class ServerLevel {
    private final long seed;

    public ServerLevel(long seed) {
        this.seed = seed;
    }

    public long getSeed() {
        return seed;
    }
}
