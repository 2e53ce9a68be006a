package net.minecraft.server.players;

import java.util.List;
import net.minecraft.server.level.ServerPlayer;

/** Stand-in for the game's list of players online. */
public class PlayerList {
    private final List<ServerPlayer> players;

    public PlayerList(List<ServerPlayer> players) {
        this.players = players;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }
}
