package net.minecraft.stats;

/** Stand-in for the game's stat type. */
public class StatType<T> {
    public Stat<T> get(T value) {
        return new Stat<>(this, value);
    }
}
