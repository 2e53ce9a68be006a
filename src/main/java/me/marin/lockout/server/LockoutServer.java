package me.marin.lockout.server;

import java.util.List;

import me.marin.lockout.Lockout;
import me.marin.lockout.LockoutTeam;
import me.marin.lockout.lockout.Board;
import me.marin.lockout.network.stats_api.LockoutStatsSiteAPI;

import net.minecraft.server.MinecraftServer;

/** The server side of the mod: the running game and the server it runs on. */
public class LockoutServer {
    public static Lockout lockout;
    public static MinecraftServer server;

    public static long getSeed() {
        return server.overworld().getSeed();
    }

    public static void startLockout(Board board, List<LockoutTeam> teams) {
        lockout = new Lockout(board, teams);
        LockoutStatsSiteAPI.initGame();
    }
}
