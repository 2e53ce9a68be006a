package me.marin.lockout.lockout;

import java.util.List;
import java.util.stream.Collectors;

/** The goals of a game, in board order. */
public class Board {
    private final List<Goal> goals;

    public Board(List<Goal> goals) {
        this.goals = goals;
    }

    public List<Goal> getGoals() {
        return goals;
    }

    /** Each goal's legacy id in board order, concatenated; a goal with none adds nothing. */
    public String toLegacyString() {
        return goals.stream()
                .map(goal -> LegacyGoalMap.toLegacyId(goal.type(), goal.data()).orElse(""))
                .collect(Collectors.joining());
    }
}
