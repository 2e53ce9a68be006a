package me.marin.lockout.lockout;

/**
 * A goal of the board: a type name such as "KILL_COLORED_SHEEP", with optional data such as
 * "red".
 */
public record Goal(String type, String data) {
}
