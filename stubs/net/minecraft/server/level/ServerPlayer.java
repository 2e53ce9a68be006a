package net.minecraft.server.level;

import java.util.UUID;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

/** Stand-in for the game's player on the server, who keeps their own stats. */
public class ServerPlayer extends Player {
    private final ServerStatsCounter stats = new ServerStatsCounter();

    public ServerPlayer(UUID uuid) {
        super(uuid);
    }

    public ServerStatsCounter getStats() {
        return stats;
    }

    @Override
    public void awardStat(ResourceLocation stat) {
        stats.increment(Stats.CUSTOM.get(stat), 1);
    }
}
