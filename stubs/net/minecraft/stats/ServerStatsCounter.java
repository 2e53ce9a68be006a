package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the game's stats of one player: a count per stat, zero until awarded. */
public class ServerStatsCounter {
    private final Map<Stat<?>, Integer> values = new HashMap<>();

    public int getValue(Stat<?> stat) {
        return values.getOrDefault(stat, 0);
    }

    public void increment(Stat<?> stat, int amount) {
        values.merge(stat, amount, Integer::sum);
    }
}
