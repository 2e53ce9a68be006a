package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's stats: the custom stat type and the two custom stats that the mod reads. */
public class Stats {
    public static final StatType<ResourceLocation> CUSTOM = new StatType<>();
    public static final ResourceLocation DEATHS = ResourceLocation.fromNamespaceAndPath("minecraft", "deaths");
    public static final ResourceLocation PLAYER_KILLS = ResourceLocation.fromNamespaceAndPath("minecraft", "player_kills");
}
