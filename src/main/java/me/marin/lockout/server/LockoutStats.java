/*
 * Ids of the custom stats that Lockout awards a player on taking a goal and on failing one.
 */
package me.marin.lockout.server;

import net.minecraft.resources.ResourceLocation;

/** The mod's custom player stats. */
public class LockoutStats {
    public static final ResourceLocation GOALS_COMPLETED = ResourceLocation.fromNamespaceAndPath("lockout", "goals_completed");
    public static final ResourceLocation GOALS_FAILED = ResourceLocation.fromNamespaceAndPath("lockout", "goals_failed");
}
