package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's player: its UUID, and custom stats awarded to it. */
public abstract class Player {
    private final UUID uuid;

    protected Player(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUUID() {
        return uuid;
    }

    /** Adds one to the custom stat with this id. */
    public abstract void awardStat(ResourceLocation stat);
}
