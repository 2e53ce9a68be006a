/*
 * Runs uploads against a StatsSite on a free loopback port, so the requests the mod sends can be
 * read back from the site's collections. The site is shared by every test and its collections keep
 * growing, so checks read the newest objects or compare counts, and ids are stripped before
 * comparing. Players with UUIDs 1 to 3 are registered first and get site ids 1 to 3, so red's
 * player is 1 and blue's is 2.
 */
package me.marin.lockout.network.stats_api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;

import me.marin.lockout.Lockout;
import me.marin.lockout.LockoutConfig;
import me.marin.lockout.LockoutTeam;
import me.marin.lockout.lockout.Board;
import me.marin.lockout.lockout.Goal;
import me.marin.lockout.server.LockoutServer;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import site.StatsSite;

class LockoutStatsSiteAPITest {
    private static final String KEY = "test-key";
    private static StatsSite site;
    private final ServerPlayer redPlayer = new ServerPlayer(new UUID(0, 1));
    private final ServerPlayer bluePlayer = new ServerPlayer(new UUID(0, 2));
    private final MinecraftServer server = new MinecraftServer(42L, List.of(redPlayer, new ServerPlayer(new UUID(0, 3)), bluePlayer));
    private final LockoutTeam red = new LockoutTeam(new LockoutTeam.Color(0x12FF8000), List.of(redPlayer.getUUID()));
    private final LockoutTeam blue = new LockoutTeam(new LockoutTeam.Color(0x0000FF), List.of(bluePlayer.getUUID()));
    private final Goal sheep = new Goal("KILL_COLORED_SHEEP", "light_blue");
    private final Goal nether = new Goal("ENTER_NETHER", null);
    private final Goal dies = new Goal("OPPONENT_DIES", null);

    @BeforeAll
    static void startHostAndSite() throws Exception {
        site = new StatsSite(0, KEY);
        for (int i = 1; i <= 3; i++) {
            JsonObject registration = new JsonObject();
            registration.addProperty("uuid", new UUID(0, i).toString());
            site.add("players", registration);
        }
        // Runs the entry point once, so the started and tick listeners exist before any test
        // starts a server.
        FabricLoader.getInstance().initializeMods();
        // Changes the cached config object, which the mod reads through the same getInstance.
        LockoutConfig.getInstance().apiURL = "http://127.0.0.1:" + site.getPort() + "/api/";
    }

    @AfterAll
    static void stopSite() {
        site.stop();
    }

    /**
     * Starting the server points LockoutServer.server at this test's server with seed 42. The key
     * and the game's no and league are set before startLockout begins the upload.
     */
    private Lockout start(String key, Goal... goals) {
        server.start();
        LockoutConfig.getInstance().apiKey = key;
        LockoutStatsSiteAPI.configureAPI(7, 3);
        LockoutServer.startLockout(new Board(List.of(goals)), List.of(red, blue));
        return LockoutServer.lockout;
    }

    private static JsonObject last(String collection) {
        List<JsonObject> objects = site.collections.get(collection);
        return objects.get(objects.size() - 1);
    }

    /**
     * The copy keeps the stored object's id intact; ids depend on what earlier tests added.
     */
    private static String text(JsonObject object) {
        JsonObject copy = object.deepCopy();
        copy.remove("id");
        return copy.toString();
    }

    @Test
    void aGameIsUploadedAsItIsPlayed() {
        Lockout lockout = start(KEY, sheep, nether, dies);
        JsonObject game = last("games");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The board is the three goals' legacy ids in board order, the seed is this server's, and
        // no and league are the 7 and 3 given to configureAPI.
        assertEquals("{\"no\":7,\"league\":3,\"board\":\"K1010A0024N0011\",\"board_size\":3,\"date\":\"" + today
                + "\",\"start_time\":\"" + game.get("start_time").getAsString() + "\",\"end_type\":\"in_prog\",\"seed\":42,"
                + "\"lk_version\":\"1.0.0\",\"mc_version\":\"1.21.10\"}", text(game));
        assertTrue(game.get("start_time").getAsString().matches("\\d\\d:\\d\\d"));
        int gameId = game.get("id").getAsInt();
        // The newest team is blue, and its color is sent as six upper-case hex digits.
        assertEquals("{\"game\":" + gameId + ",\"score\":0,\"color\":\"0000FF\",\"outcome\":\"in_prog\"}", text(last("teams")));
        assertEquals(blue.teamId, last("teams").get("id").getAsInt());
        List<JsonObject> gamePlayers = site.collections.get("game_players");
        // The two newest game_players rows belong to red's player and then blue's.
        assertEquals("{\"game\":" + gameId + ",\"player\":1,\"team\":" + red.teamId
                + ",\"completed_goals\":0,\"failed_goals\":0,\"kills\":0,\"deaths\":0}", text(gamePlayers.get(gamePlayers.size() - 2)));
        assertEquals(blue.teamId, last("game_players").get("team").getAsInt());
        assertEquals(2, last("game_players").get("player").getAsInt());

        // 1250 ticks at 20 a second is 62.5 seconds, which the goal event reports as 62.
        for (int i = 0; i < 1250; i++) {
            server.tick();
        }
        lockout.completeGoal(sheep, redPlayer);
        assertEquals("{\"game\":" + gameId + ",\"player\":1,\"sec_since_start\":62,\"goal\":\"K1010\",\"did_fail\":false}",
                text(last("game_event")));
        // Team ids are list positions plus one, hence the minus one. Red's color 0x12FF8000 is
        // sent as FF8000, without its top byte.
        assertEquals("FF8000", site.collections.get("teams").get(red.teamId - 1).get("color").getAsString());
        assertEquals(1, site.collections.get("teams").get(red.teamId - 1).get("score").getAsInt());

        // The kill and the death are awarded before failGoal, whose goal gives red two of three
        // goals and ends the game. The final rows carry these counts and the outcomes.
        redPlayer.awardStat(Stats.PLAYER_KILLS);
        bluePlayer.awardStat(Stats.DEATHS);
        lockout.failGoal(dies, bluePlayer);
        assertEquals("{\"game\":" + gameId + ",\"player\":2,\"sec_since_start\":62,\"goal\":\"N0011\",\"did_fail\":true}",
                text(last("game_event")));
        assertEquals("{\"game\":" + gameId + ",\"score\":0,\"color\":\"0000FF\",\"outcome\":\"loss\"}", text(last("teams")));
        assertEquals("win", site.collections.get("teams").get(red.teamId - 1).get("outcome").getAsString());
        // The final rows replace the earlier ones and list team before player; text compares key
        // order too.
        assertEquals("{\"game\":" + gameId + ",\"team\":" + red.teamId + ",\"player\":1,\"completed_goals\":1,\"failed_goals\":0,"
                + "\"kills\":1,\"deaths\":0}", text(gamePlayers.get(gamePlayers.size() - 2)));
        assertEquals("{\"game\":" + gameId + ",\"team\":" + blue.teamId + ",\"player\":2,\"completed_goals\":0,\"failed_goals\":1,"
                + "\"kills\":0,\"deaths\":1}", text(last("game_players")));
    }

    @Test
    void aWrongKeyTurnsUploadsOffAtTheFirstFailedRequest() {
        // With the wrong key the first request gets 401. Only one call reaches the site across the
        // start and both goals, so no later request was made.
        int calls = site.calls;
        Lockout lockout = start("wrong-key", sheep, nether, dies);
        lockout.completeGoal(sheep, redPlayer);
        lockout.completeGoal(nether, redPlayer);
        assertEquals(calls + 1, site.calls);
    }

    @Test
    void aGoalWithNoLegacyIdIsSkippedAndUploadsStayOn() {
        // The unknown goal posts no event, yet the next goal's event is still sent.
        Goal unknown = new Goal("NO_SUCH_GOAL", null);
        Lockout lockout = start(KEY, unknown, sheep, nether, dies);
        int events = site.collections.get("game_event").size();
        lockout.completeGoal(unknown, redPlayer);
        assertEquals(events, site.collections.get("game_event").size());
        lockout.completeGoal(nether, bluePlayer);
        assertEquals("A0024", last("game_event").get("goal").getAsString());
        assertFalse(last("game_event").get("did_fail").getAsBoolean());
    }
}
