/*
 * Plays one short game as a host would: four players, the mod's entry point run through the
 * loader, a started server, then goals taken between bursts of ticks. Red holds UUIDs 1 and 2 and
 * blue holds 3 and 4. With five goals a team needs three to end the game, since 3 * 2 > 5.
 */
package example;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.marin.lockout.Lockout;
import me.marin.lockout.LockoutTeam;
import me.marin.lockout.lockout.Board;
import me.marin.lockout.lockout.Goal;
import me.marin.lockout.network.stats_api.LockoutStatsSiteAPI;
import me.marin.lockout.server.LockoutServer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;

/**
 * Plays the host's part in one short game: a server with four players, the mod loaded through its
 * entry point, and the operator's and the players' actions until a team wins.
 */
public class LockoutExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        List<ServerPlayer> players = new ArrayList<>();
        for (int i = 1; i <= 4; i++) {
            players.add(new ServerPlayer(new UUID(0, i)));
        }
        MinecraftServer server = new MinecraftServer(1234567890L, players);
        // Must run before server.start(), because it registers the started and tick listeners;
        // without them LockoutServer.server stays null and the game's tick count stays at zero.
        FabricLoader.getInstance().initializeMods();
        server.start();

        LockoutStatsSiteAPI.configureAPI(1, 1);
        Goal sheep = new Goal("KILL_COLORED_SHEEP", "red");
        Goal nether = new Goal("ENTER_NETHER", null);
        Goal dies = new Goal("OPPONENT_DIES", null);
        Goal bell = new Goal("OBTAIN_BELL", null);
        Goal cow = new Goal("BREED_COW", null);
        LockoutTeam red = new LockoutTeam(new LockoutTeam.Color(0xFF5555), List.of(new UUID(0, 1), new UUID(0, 2)));
        LockoutTeam blue = new LockoutTeam(new LockoutTeam.Color(0x5555FF), List.of(new UUID(0, 3), new UUID(0, 4)));
        LockoutServer.startLockout(new Board(List.of(sheep, nether, dies, bell, cow)), List.of(red, blue));
        Lockout lockout = LockoutServer.lockout;

        // The four bursts add up to 600 + 400 + 400 + 400 = 1800 ticks before the bell ends the
        // game, so the end log reports 1800 / 20 = 90 seconds.
        tick(server, 600);
        lockout.completeGoal(sheep, players.get(0));
        tick(server, 400);
        lockout.completeGoal(nether, players.get(2));
        tick(server, 400);
        // player 3 kills player 2, whose death completes "opponent dies" for blue
        players.get(2).awardStat(Stats.PLAYER_KILLS);
        players.get(1).awardStat(Stats.DEATHS);
        // Player 2 is on red, so failGoal gives the goal to the first other team, blue.
        lockout.failGoal(dies, players.get(1));
        tick(server, 400);
        lockout.completeGoal(bell, players.get(3));
        // Prints "Red 1, blue 3: blue wins.", because red's 1 point is below blue's 3.
        Lockout.log("Red " + red.getPoints() + ", blue " + blue.getPoints() + (lockout.isWinner(blue) ? ": blue wins." : "."));
    }

    /**
     * Each server tick fires the end-of-tick listener, which advances the game's tick count until
     * the game ends.
     */
    private static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }
}
