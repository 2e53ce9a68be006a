package me.marin.lockout;

import java.util.List;
import java.util.UUID;

import me.marin.lockout.lockout.Board;
import me.marin.lockout.lockout.Goal;
import me.marin.lockout.network.stats_api.LockoutStatsSiteAPI;
import me.marin.lockout.server.LockoutStats;

import net.minecraft.world.entity.player.Player;

/**
 * A running game: teams race for the goals of a board, and a goal held by one team is locked out
 * for the others.
 */
public class Lockout {
    private final Board board;
    private final List<LockoutTeam> teams;
    private long ticks;
    private boolean ended;

    public Lockout(Board board, List<LockoutTeam> teams) {
        this.board = board;
        this.teams = teams;
    }

    public static void log(String message) {
        System.out.println("[Lockout] " + message);
    }

    public static void error(Throwable throwable) {
        System.err.println("[Lockout] " + throwable);
    }

    public Board getBoard() {
        return board;
    }

    public List<LockoutTeam> getTeams() {
        return teams;
    }

    public long getTicks() {
        return ticks;
    }

    public boolean isLockoutPlayer(Player player) {
        return getPlayerTeam(player.getUUID()) != null;
    }

    public LockoutTeam getPlayerTeam(UUID uuid) {
        return teams.stream().filter(team -> team.getPlayers().contains(uuid)).findFirst().orElse(null);
    }

    /** A team wins with more points than every other team. */
    public boolean isWinner(LockoutTeam team) {
        return teams.stream().allMatch(other -> other == team || other.getPoints() < team.getPoints());
    }

    public void tick() {
        if (!ended) {
            ticks++;
        }
    }

    /** The player's team takes the goal, unless a team holds it already. */
    public void completeGoal(Goal goal, Player player) {
        if (takeGoal(goal, getPlayerTeam(player.getUUID()))) {
            player.awardStat(LockoutStats.GOALS_COMPLETED);
            LockoutStatsSiteAPI.sendGoalUpdate(goal.type(), goal.data(), player);
            checkEnd();
        }
    }

    /** The player set off an opponent goal, so the opposing team takes it. */
    public void failGoal(Goal goal, Player player) {
        LockoutTeam team = getPlayerTeam(player.getUUID());
        if (takeGoal(goal, teams.stream().filter(other -> other != team).findFirst().orElseThrow())) {
            player.awardStat(LockoutStats.GOALS_FAILED);
            LockoutStatsSiteAPI.sendGoalUpdate(goal.type(), goal.data(), player, true);
            checkEnd();
        }
    }

    private boolean takeGoal(Goal goal, LockoutTeam team) {
        if (ended || teams.stream().anyMatch(other -> other.getGoals().contains(goal))) {
            return false;
        }
        team.getGoals().add(goal);
        return true;
    }

    /** The game ends when a team holds more than half of the goals, or when no goal is left. */
    private void checkEnd() {
        int size = board.getGoals().size();
        if (teams.stream().anyMatch(team -> team.getPoints() * 2 > size)
                || teams.stream().mapToInt(LockoutTeam::getPoints).sum() == size) {
            ended = true;
            log("Game over after " + ticks / 20 + " seconds.");
            LockoutStatsSiteAPI.sendGameStats();
        }
    }
}
