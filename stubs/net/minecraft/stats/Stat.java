package net.minecraft.stats;

/** Stand-in for the game's stat: a stat type with a value of that type, such as a custom stat's id. */
public record Stat<T>(StatType<T> type, T value) {
}
