package me.marin.lockout;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.marin.lockout.lockout.Goal;

/** A team of players and the goals it holds. */
public class LockoutTeam {
    /** A packed RGB color, such as 0xFF8000. */
    public record Color(int rgb) {
    }

    private final Color color;
    private final List<UUID> players;
    private final List<Goal> goals = new ArrayList<>();
    /** The team's ID on the stats site, set when the game is uploaded. */
    public int teamId;

    public LockoutTeam(Color color, List<UUID> players) {
        this.color = color;
        this.players = players;
    }

    public Color getColor() {
        return color;
    }

    public List<UUID> getPlayers() {
        return players;
    }

    public List<Goal> getGoals() {
        return goals;
    }

    public int getPoints() {
        return goals.size();
    }
}
