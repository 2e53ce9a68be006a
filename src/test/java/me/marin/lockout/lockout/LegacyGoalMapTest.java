/*
 * Pins LegacyGoalMap's mapping from a goal's type and data to a legacy id, and the order in which
 * Board joins those ids.
 */
package me.marin.lockout.lockout;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class LegacyGoalMapTest {

    @Test
    void plainTypeAndUnknownType() {
        assertEquals(Optional.of("A0024"), LegacyGoalMap.toLegacyId("ENTER_NETHER", null));
        // An unknown type gives an empty result, whatever its data.
        assertEquals(Optional.empty(), LegacyGoalMap.toLegacyId("NO_SUCH_GOAL", "red"));
    }

    @Test
    void colorGoals() {
        assertEquals(Optional.of("K1004"), LegacyGoalMap.toLegacyId("KILL_COLORED_SHEEP", "red"));
        assertEquals(Optional.of("I2010"), LegacyGoalMap.toLegacyId("OBTAIN_64_COLORED_CONCRETE", "light_blue"));
        // Null data, the text "null" and upper-case "RED" each still give an id rather than an
        // empty result.
        assertEquals(Optional.of("K1001"), LegacyGoalMap.toLegacyId("KILL_COLORED_SHEEP", null));
        assertEquals(Optional.of("I5001"), LegacyGoalMap.toLegacyId("OBTAIN_COLORED_STAINED_GLASS", "null"));
        assertEquals(Optional.of("I3001"), LegacyGoalMap.toLegacyId("OBTAIN_COLORED_GLAZED_TERRACOTTA", "RED"));
    }

    @Test
    void dataWithoutARuleKeepsTheBaseId() {
        // For types without a color rule, the data is ignored and the type's own id comes back.
        assertEquals(Optional.of("I0133"), LegacyGoalMap.toLegacyId("OBTAIN_64_COLORED_WOOL", "red"));
        assertEquals(Optional.of("X0013"), LegacyGoalMap.toLegacyId("USE_JUKEBOX", "red"));
    }

    @Test
    void hasLegacyIdTakesTypesNotIdsAndTheMapIsReadOnly() {
        // The map is keyed by goal type, so an id passed as a type is not found. The full map is
        // read-only, and put throws.
        assertTrue(LegacyGoalMap.hasLegacyId("BREED_COW"));
        assertFalse(LegacyGoalMap.hasLegacyId("B0004"));
        assertEquals("B0004", LegacyGoalMap.getFullMap().get("BREED_COW"));
        assertThrows(UnsupportedOperationException.class, () -> LegacyGoalMap.getFullMap().put("A", "B"));
    }

    @Test
    void boardLegacyStringKeepsBoardOrder() {
        Board board = new Board(List.of(new Goal("OBTAIN_BELL", null), new Goal("KILL_COLORED_SHEEP", "black"),
                new Goal("NO_SUCH_GOAL", null), new Goal("BREED_COW", null)));
        // Ids follow board order, and the unknown goal adds nothing because toLegacyString uses an
        // empty string for it.
        assertEquals("I0069K1016B0004", board.toLegacyString());
    }
}
