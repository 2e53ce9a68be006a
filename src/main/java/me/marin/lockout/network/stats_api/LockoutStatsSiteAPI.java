/*
 * Reports a lockout game to an HTTP stats service as JSON over java.net.http, keeping all state in
 * static fields. configureAPI loads the key and URL and turns uploading on. initGame then creates
 * the game, team and game-player records, saving the ids the service returns into game_id, each
 * team's teamId, player_ids and gameplayer_ids. sendGoalUpdate and sendGameStats reuse those ids,
 * so they only work after initGame has succeeded. Every call goes through sendRequest, which
 * returns an empty JsonObject on failure; callers treat an empty result as an error and call
 * handleBadRequest, which turns uploading off.
 */
package me.marin.lockout.network.stats_api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import me.marin.lockout.Lockout;
import me.marin.lockout.LockoutConfig;
import me.marin.lockout.LockoutInitializer;
import me.marin.lockout.LockoutTeam;
import me.marin.lockout.lockout.LegacyGoalMap;
import me.marin.lockout.server.LockoutServer;
import me.marin.lockout.server.LockoutStats;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.player.Player;

/**
 * Site API. This uploads game data to an external site.
 */
public class LockoutStatsSiteAPI {
    /**
     * Paths such as "games/" are appended to this with plain string concatenation, so it must end
     * with a slash for the URIs to be correct.
     */
    private static String base_url;
    private static String api_key;
    /**
     * Set from the "id" of the games/ response in initGame and sent as "game" in every later
     * payload.
     */
    private static int game_id;
    private static int game_no;
    private static int league;
    /**
     * Starts false, is set true only by configureAPI and is cleared by handleBadRequest; each
     * public upload method returns at once while it is false.
     */
    private static boolean do_upload_stats = false;

    /**
     * Maps a Minecraft UUID to the service's player id, filled from the players/ listing; entries
     * are only ever added, so ids from an earlier initGame stay in the map.
     */
    private static Map<UUID, Integer> player_ids = new HashMap<>();
    /**
     * Holds the id of each player's per-game record, used to build the game_players/<id>/ PUT URL
     * in sendGameStats.
     */
    private static Map<UUID, Integer> gameplayer_ids = new HashMap<>();

    /**
     * The static methods read the key and URL only after configureAPI has reloaded them, so this
     * instance is not needed for uploading.
     */
    public LockoutStatsSiteAPI() {
        api_key = LockoutConfig.getInstance().apiKey;
        base_url = LockoutConfig.getInstance().apiURL;
    }

    /**
     * Configures the API to be used for this game and enables stats upload.
     * 
     * @param game_number Number of the game.
     * @param league_id   ID of the league.
     */
    public static void configureAPI(int game_number, int league_id) {
        api_key = LockoutConfig.getInstance().apiKey;
        base_url = LockoutConfig.getInstance().apiURL;
        game_no = game_number;
        league = league_id;
        do_upload_stats = true;
        Lockout.log("Configured API (" + base_url + ") for game " + game_no);
    }

    /**
     * Handles a bad request. If a request fails, the API is disabled.
     * 
     * @param payload Payload sent to API
     * @param message Description of the failed request
     */
    private static void handleBadRequest(String payload, String message) {
        Lockout.error(new Exception("Failed to get data from stats API. Disabling stats API. Request: " + payload +
                " Error: " + message));
        // Only the flag is reset; game_id, the id maps and team ids keep their values, and a later
        // configureAPI turns uploading back on with them.
        do_upload_stats = false;
    }

    /**
     * Initializes the stats upload to a website.
     */
    public static void initGame() {
        if (!do_upload_stats) {
            return;
        }

        Lockout.log("Initializing stats api for game " + game_no + " in league " + league);

        // Both formatters use the JVM's default time zone, so the date and start time sent depend
        // on the server's locale settings.
        SimpleDateFormat format_date = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat format_time = new SimpleDateFormat("HH:mm");
        
        JsonObject payload = new JsonObject();
        payload.addProperty("no", game_no);
        payload.addProperty("league", league);
        payload.addProperty("board", LockoutServer.lockout.getBoard().toLegacyString());
        payload.addProperty("board_size", LockoutServer.lockout.getBoard().getGoals().size());
        payload.addProperty("date", format_date.format(new Date()));
        payload.addProperty("start_time", format_time.format(new Date()));
        payload.addProperty("end_type", "in_prog");
        payload.addProperty("seed", LockoutServer.getSeed());
        payload.addProperty("lk_version", LockoutInitializer.MOD_VERSION.getFriendlyString());
        payload.addProperty("mc_version", FabricLoader.getInstance().getRawGameVersion());
        
        // A failed request comes back as an empty object, which is why emptiness is the failure
        // test here and at every later call.
        JsonObject game_data = sendRequest(postRequest(URI.create(base_url + "games/"), payload.toString())).getAsJsonObject();
        if (game_data.isEmpty()) {
            handleBadRequest(payload.toString(), "Games endpoint.");
            return;
        } else {
            // A successful response must contain an integer "id"; every team and player record
            // created below points to it.
            game_id = game_data.get("id").getAsInt();
            Lockout.log("Successfully initialized stats api for game " + game_no + " with ID " + game_id);
        }

        // init teams
        for (LockoutTeam team : LockoutServer.lockout.getTeams()) {
            JsonObject team_data = new JsonObject();
            team_data.addProperty("game", game_id);
            team_data.addProperty("score", 0);
            team_data.addProperty("color", rgbToHex(team.getColor().rgb()));
            team_data.addProperty("outcome", "in_prog");

            JsonObject team_response = sendRequest(postRequest(URI.create(base_url + "teams/"), team_data.toString())).getAsJsonObject();
            if (team_response.isEmpty()) {
                handleBadRequest(team_data.toString(), "Teams endpoint.");
                return;
            } else {
                // The id is stored on the team object itself, so the teams/<teamId>/ PUTs in later
                // methods use it.
                team.teamId = team_response.get("id").getAsInt();
            }
        }

        // map players to IDs; a failed request yields an empty object instead of an array
        JsonElement players_element = sendRequest(getRequest(URI.create(base_url + "players/")));
        JsonArray players_response = players_element.isJsonArray() ? players_element.getAsJsonArray() : new JsonArray();
        if (players_response.isEmpty()) {
            // The game payload is logged for context, because this GET has no body; an empty
            // player list counts as a failure, the same as a failed request.
            handleBadRequest(payload.toString(), "Players endpoint.");
            return;
        } else {
            for (JsonElement player : players_response) {
                int player_id = player.getAsJsonObject().get("id").getAsInt();
                String uuid = player.getAsJsonObject().get("uuid").getAsString();
                // UUID.fromString throws on a malformed uuid string, which would end initGame
                // partway through.
                player_ids.put(UUID.fromString(uuid), player_id);
            }
        }

        // init game players
        for (ServerPlayer serverPlayer : LockoutServer.server.getPlayerList().getPlayers()) {
            if (!LockoutServer.lockout.isLockoutPlayer(serverPlayer)) {
                continue;
            }
            JsonObject player_data = new JsonObject();
            player_data.addProperty("game", game_id);
            player_data.addProperty("player", player_ids.get(serverPlayer.getUUID()));
            player_data.addProperty("team", LockoutServer.lockout.getPlayerTeam(serverPlayer.getUUID()).teamId);
            player_data.addProperty("completed_goals", 0);
            player_data.addProperty("failed_goals", 0);
            player_data.addProperty("kills", 0);
            player_data.addProperty("deaths", 0);

            JsonObject player_response = sendRequest(
                    postRequest(URI.create(base_url + "game_players/"), player_data.toString())).getAsJsonObject();
            if (player_response.isEmpty()) {
                handleBadRequest(player_data.toString(), "Game players endpoint.");
                return;
            } else {
                int gameplayer_id = player_response.get("id").getAsInt();
                gameplayer_ids.put(serverPlayer.getUUID(), gameplayer_id);
            }
        }
    }

    /**
     * Converts a packed RGB color to a hex string.
     * 
     * @param color packed RGB color
     * @return hex string, e.g. "FF0000"
     */
    private static String rgbToHex(int color) {
        // Each channel is masked to 8 bits, so anything above bit 23 is dropped; for example
        // 0xFF8000 gives red 255, green 128, blue 0 and returns "FF8000".
        int blue = color & 0xff;
        int green = (color >> 8) & 0xff;
        int red = (color >> 16) & 0xff;
        return String.format("%02X%02X%02X", red, green, blue);
    }

    /**
     * Same as the four-argument form with did_fail set to false.
     */
    public static void sendGoalUpdate(String goal_id, String goal_data, Player player) {
        sendGoalUpdate(goal_id, goal_data, player, false);
    }

    /**
     * Updates the API with goal completion (or failure).
     * 
     * @param goal_id   Goal completed/failed
     * @param goal_data Goal data used to look up the legacy goal ID
     * @param player    Player who completed goal
     * @param did_fail  Failed goal
     */
    public static void sendGoalUpdate(String goal_id, String goal_data, Player player, boolean did_fail) {
        if (!do_upload_stats) {
            return;
        }

        URI endpoint = URI.create(base_url + "game_event/");
        // An empty result means the goal has no legacy id; that update is skipped and logged, but
        // unlike a failed request it leaves uploading on.
        Optional<String> legacy_goal_id = LegacyGoalMap.toLegacyId(goal_id, goal_data);

        if (legacy_goal_id.isEmpty()) {
            Lockout.error(new Exception("An error occurred sending goal update for " + goal_id));
            return;
        }

        JsonObject payload = new JsonObject();
        payload.addProperty("game", game_id);
        payload.addProperty("player", player_ids.get(player.getUUID()));
        // A second is 20 ticks and the division truncates: 1250 ticks gives 62 seconds.
        payload.addProperty("sec_since_start", LockoutServer.lockout.getTicks() / 20L);
        payload.addProperty("goal", legacy_goal_id.get());
        payload.addProperty("did_fail", did_fail);
        // The response is ignored, so a failed event post neither stops the team updates below nor
        // disables uploading.
        sendRequest(postRequest(endpoint, payload.toString()));

        // update teams
        for (LockoutTeam team : LockoutServer.lockout.getTeams()) {
            JsonObject team_data = new JsonObject();
            team_data.addProperty("game", game_id);
            team_data.addProperty("score", team.getPoints());
            team_data.addProperty("color", rgbToHex(team.getColor().rgb()));
            team_data.addProperty("outcome", "in_prog");

            // update using ID info
            JsonObject team_response = sendRequest(
                    putRequest(URI.create(base_url + "teams/" + team.teamId + "/"), team_data.toString()))
                    .getAsJsonObject();
            if (team_response.isEmpty()) {
                handleBadRequest(team_data.toString(), "Teams endpoint.");
                return;
            }
        }
    }

    /**
     * Sends all relevant game stats to the API. Also updates team scores and game
     * players.
     */
    public static void sendGameStats() {
        if (!do_upload_stats) {
            return;
        }

        // update teams info
        for (LockoutTeam team : LockoutServer.lockout.getTeams()) {
            JsonObject team_data = new JsonObject();
            team_data.addProperty("game", game_id);
            team_data.addProperty("score", team.getPoints());
            team_data.addProperty("color", rgbToHex(team.getColor().rgb()));
            // Each team that isWinner does not accept is marked "loss"; this payload has no
            // separate draw value.
            team_data.addProperty("outcome", LockoutServer.lockout.isWinner(team) ? "win" : "loss");

            JsonObject team_response = sendRequest(
                    putRequest(URI.create(base_url + "teams/" + team.teamId + "/"), team_data.toString()))
                    .getAsJsonObject();
            if (team_response.isEmpty()) {
                handleBadRequest(team_data.toString(), "Teams endpoint.");
                return;
            }
        }

        // update player game info
        for (ServerPlayer serverPlayer : LockoutServer.server.getPlayerList().getPlayers()) {
            if (!LockoutServer.lockout.isLockoutPlayer(serverPlayer)) {
                continue;
            }
            // These counters come from the player's server-side statistics: the two lockout goal
            // stats plus vanilla deaths and player kills.
            ServerStatsCounter stats = serverPlayer.getStats();
            int goals = stats.getValue(Stats.CUSTOM.get(LockoutStats.GOALS_COMPLETED));
            int failed_goals = stats.getValue(Stats.CUSTOM.get(LockoutStats.GOALS_FAILED));
            int deaths = stats.getValue(Stats.CUSTOM.get(Stats.DEATHS));
            int kills = stats.getValue(Stats.CUSTOM.get(Stats.PLAYER_KILLS));

            JsonObject payload = new JsonObject();
            payload.addProperty("game", game_id);
            payload.addProperty("team", LockoutServer.lockout.getPlayerTeam(serverPlayer.getUUID()).teamId);
            payload.addProperty("player", player_ids.get(serverPlayer.getUUID()));
            payload.addProperty("completed_goals", goals);
            payload.addProperty("failed_goals", failed_goals);
            payload.addProperty("kills", kills);
            payload.addProperty("deaths", deaths);

            // update using ID info
            sendRequest(putRequest(URI.create(base_url + "game_players/" + gameplayer_ids.get(serverPlayer.getUUID()) + "/"), payload.toString()));
        }

        Lockout.log("Completed upload of game stats.");
    }

    /**
     * Generates an HTTP GET request.
     * 
     * @param endpoint URL to request data from
     * @return HTTP request ready for the HTTP client to send
     */
    private static HttpRequest getRequest(URI endpoint) {
        // The service authenticates each request with an "Authorization: Token <key>" header, and
        // all three builders add it.
        return HttpRequest.newBuilder()
                .GET()
                .uri(endpoint)
                .header("Content-Type", "application/json")
                .header("Authorization", "Token " + api_key)
                .build();
    }

    /**
     * Same as getRequest, but sends the JSON string as a POST body to create a record.
     */
    private static HttpRequest postRequest(URI endpoint, String data) {
        return HttpRequest.newBuilder()
                .POST(HttpRequest.BodyPublishers.ofString(data))
                .uri(endpoint)
                .header("Content-Type", "application/json")
                .header("Authorization", "Token " + api_key)
                .build();
    }

    /**
     * Same as postRequest, but uses PUT, which the callers use to overwrite the record at an
     * id-specific URL.
     */
    private static HttpRequest putRequest(URI endpoint, String data) {
        return HttpRequest.newBuilder()
                .PUT(HttpRequest.BodyPublishers.ofString(data))
                .uri(endpoint)
                .header("Content-Type", "application/json")
                .header("Authorization", "Token " + api_key)
                .build();
    }

    private static JsonElement sendRequest(HttpRequest request) {
        try {
            // A new client is created for every call, and send blocks the calling thread until the
            // response arrives or an exception is thrown.
            HttpResponse<String> response = HttpClient.newHttpClient()
                    .send(request, HttpResponse.BodyHandlers.ofString());

            // check response code
            if (response.statusCode() == 200 || response.statusCode() == 202 || response.statusCode() == 201) {
                return JsonParser.parseString(response.body());
            } else {
                Lockout.log("HTTP request failed: [" + response.statusCode() + "] " + response.body());
            }
        } catch (IOException | InterruptedException e) {
            Lockout.error(e);
        }
        // An empty object is the failure signal for both a rejected status and a caught exception,
        // and callers test for it with isEmpty.
        return new JsonObject();
    }

}
