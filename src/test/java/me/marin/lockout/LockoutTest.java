/*
 * Checks Lockout's rules directly, with no server or loader. JUnit builds a fresh instance for
 * each test, so the teams start with no goals. On the three-goal board a team ends the game with
 * two goals, since 2 * 2 > 3, or the game ends once all three goals are held.
 */
package me.marin.lockout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import me.marin.lockout.lockout.Board;
import me.marin.lockout.lockout.Goal;
import me.marin.lockout.server.LockoutStats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import org.junit.jupiter.api.Test;

class LockoutTest {
    private final ServerPlayer redPlayer = new ServerPlayer(new UUID(0, 1));
    private final ServerPlayer bluePlayer = new ServerPlayer(new UUID(0, 2));
    private final LockoutTeam red = new LockoutTeam(new LockoutTeam.Color(0xFF0000), List.of(redPlayer.getUUID()));
    private final LockoutTeam blue = new LockoutTeam(new LockoutTeam.Color(0x0000FF), List.of(bluePlayer.getUUID()));
    private final Goal nether = new Goal("ENTER_NETHER", null);
    private final Goal sheep = new Goal("KILL_COLORED_SHEEP", "red");
    private final Goal dies = new Goal("OPPONENT_DIES", null);
    private final Lockout lockout = new Lockout(new Board(List.of(nether, sheep, dies)), List.of(red, blue));

    private static int stat(ServerPlayer player, ResourceLocation stat) {
        return player.getStats().getValue(Stats.CUSTOM.get(stat));
    }

    @Test
    void aHeldGoalIsNotTakenAgain() {
        lockout.completeGoal(nether, redPlayer);
        // Red already holds nether, so takeGoal refuses it and the blue player gets no
        // completed-goal stat.
        lockout.completeGoal(nether, bluePlayer);

        assertEquals(1, red.getPoints());
        assertEquals(0, blue.getPoints());
        assertEquals(1, stat(redPlayer, LockoutStats.GOALS_COMPLETED));
        assertEquals(0, stat(bluePlayer, LockoutStats.GOALS_COMPLETED));
    }

    @Test
    void aFailedGoalGoesToTheOpposingTeam() {
        // Blue's player fails, so the goal goes to red, while the failure is counted against the
        // blue player.
        lockout.failGoal(dies, bluePlayer);

        assertEquals(1, red.getPoints());
        assertEquals(0, blue.getPoints());
        assertEquals(1, stat(bluePlayer, LockoutStats.GOALS_FAILED));
        assertEquals(0, stat(bluePlayer, LockoutStats.GOALS_COMPLETED));
    }

    @Test
    void moreThanHalfOfTheGoalsEndsTheGameAndWins() {
        lockout.completeGoal(nether, redPlayer);
        // This tick counts, since red's single point has not ended the game.
        lockout.tick();
        assertFalse(lockout.isWinner(blue));
        // Red's second point ends the game, so the tick and blue's goal that follow are ignored:
        // ticks stay at 1 and blue stays at 0.
        lockout.completeGoal(sheep, redPlayer);

        assertTrue(lockout.isWinner(red));
        assertFalse(lockout.isWinner(blue));
        lockout.tick();
        lockout.completeGoal(dies, bluePlayer);
        assertEquals(1, lockout.getTicks());
        assertEquals(0, blue.getPoints());
    }

    @Test
    void noGoalLeftEndsTheGameAndATieHasNoWinner() {
        // Two goals: after one each, the total reaches the board size and ends the game, and
        // neither team has strictly more points.
        Lockout tied = new Lockout(new Board(List.of(nether, sheep)), List.of(red, blue));
        tied.completeGoal(nether, redPlayer);
        tied.completeGoal(sheep, bluePlayer);

        tied.tick();
        assertEquals(0, tied.getTicks());
        assertFalse(tied.isWinner(red));
        assertFalse(tied.isWinner(blue));
    }
}
