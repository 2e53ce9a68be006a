/*
 * Translates goal type names into short legacy id strings using two lookup tables that are filled
 * once in a static initializer. JAVA_TO_LEGACY holds one fixed id per known goal type. COLOR_GOALS
 * holds a three-character prefix for the few goal types whose id also carries a color, and
 * convertColor turns that color into two digits. toLegacyId first requires the goal type to be a
 * JAVA_TO_LEGACY key, then returns the fixed id, a prefix-plus-color id, or the fixed id with a
 * logged warning, depending on the data string. hasLegacyId and getFullMap expose only the fixed
 * table, and both maps are written only inside the static block, so every later lookup sees the
 * complete tables.
 */
package me.marin.lockout.lockout;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import me.marin.lockout.Lockout;

/**
 * Every member is static. Lookups are keyed by exact, case-sensitive goal type strings, so a
 * caller's spelling must match an entry here character for character or the goal is treated as
 * unknown.
 */
public class LegacyGoalMap {

    /**
     * Fixed id for each goal type. Its key set is also the gate that toLegacyId checks first, so a
     * type listed only in COLOR_GOALS would never reach the color branch. Every value put here is
     * a non-null five-character string, and hasLegacyId relies on values being non-null.
     */
    private static final Map<String, String> JAVA_TO_LEGACY = new HashMap<>();
    /**
     * Three-character prefixes that toLegacyId joins with a two-digit color code. Every key here
     * also has a JAVA_TO_LEGACY entry whose fixed id equals prefix plus "01", for example "K10" +
     * "01" = "K1001". That is the same code convertColor gives for an unlisted color.
     */
    private static final Map<String, String> COLOR_GOALS = new HashMap<>();

    static {
        // Color based goal prefixes
        COLOR_GOALS.put("KILL_COLORED_SHEEP", "K10");
        COLOR_GOALS.put("OBTAIN_64_COLORED_CONCRETE", "I20");
        COLOR_GOALS.put("OBTAIN_COLORED_GLAZED_TERRACOTTA", "I30");
        COLOR_GOALS.put("OBTAIN_COLORED_STAINED_GLASS", "I50");

        // Ids within a group share a leading letter but are not numbered in the order of the
        // names. GET_10_ADVANCEMENTS maps to "A0040" while GET_15_ADVANCEMENTS maps to "A0001", so
        // an id cannot be inferred from neighbouring entries and must be copied exactly.
        JAVA_TO_LEGACY.put("GET_10_ADVANCEMENTS", "A0040");
        JAVA_TO_LEGACY.put("GET_15_ADVANCEMENTS", "A0001");
        JAVA_TO_LEGACY.put("GET_20_ADVANCEMENTS", "A0041");
        JAVA_TO_LEGACY.put("GET_25_ADVANCEMENTS", "A0002");
        JAVA_TO_LEGACY.put("GET_30_ADVANCEMENTS", "A0042");
        JAVA_TO_LEGACY.put("GET_35_ADVANCEMENTS", "A0003");
        JAVA_TO_LEGACY.put("GET_BULLSEYE_ADVANCEMENT", "A0004");
        JAVA_TO_LEGACY.put("USE_ENCHANTING_TABLE", "A0006");
        JAVA_TO_LEGACY.put("GET_OH_SHINY_ADVANCEMENT", "A0007");
        JAVA_TO_LEGACY.put("GET_SNIPER_DUEL_ADVANCEMENT", "A0008");
        JAVA_TO_LEGACY.put("GET_ANY_SPYGLASS_ADVANCEMENT", "A0009");
        JAVA_TO_LEGACY.put("GET_THIS_BOAT_HAS_LEGS_ADVANCEMENT", "A0011");
        JAVA_TO_LEGACY.put("GET_WHAT_A_DEAL_ADVANCEMENT", "A0012");
        JAVA_TO_LEGACY.put("GET_NOT_QUITE_NINE_LIVES_ADVANCEMENT", "A0014");
        JAVA_TO_LEGACY.put("GET_HIRED_HELP_ADVANCEMENT", "A0017");
        JAVA_TO_LEGACY.put("GET_HOT_TOURIST_DESTINATIONS_ADVANCEMENT", "A0019");
        JAVA_TO_LEGACY.put("GET_A_TERRIBLE_FORTRESS_ADVANCEMENT", "A0020");
        JAVA_TO_LEGACY.put("GET_THOSE_WERE_THE_DAYS_ADVANCEMENT", "A0021");
        JAVA_TO_LEGACY.put("GET_THE_CITY_AT_THE_END_OF_THE_GAME_ADVANCEMENT", "A0022");
        JAVA_TO_LEGACY.put("ENTER_END", "A0023");
        JAVA_TO_LEGACY.put("ENTER_NETHER", "A0024");
        JAVA_TO_LEGACY.put("GET_EYE_SPY_ADVANCEMENT", "A0025");
        JAVA_TO_LEGACY.put("GET_STAY_HYDRATED_ADVANCEMENT", "A0032");
        JAVA_TO_LEGACY.put("GET_WAX_ON_ADVANCEMENT", "A0033");
        JAVA_TO_LEGACY.put("GET_WAX_OFF_ADVANCEMENT", "A0034");
        JAVA_TO_LEGACY.put("GET_COUNTRY_LODE_TAKE_ME_HOME_ADVANCEMENT", "A0035");
        JAVA_TO_LEGACY.put("SKEWER_MOBS", "A0036");
        JAVA_TO_LEGACY.put("GET_HEART_TRANSPLANTER_ADVANCEMENT", "A0037");
        JAVA_TO_LEGACY.put("ENTER_A_TRIAL_CHAMBER", "A0038");
        JAVA_TO_LEGACY.put("PUT_WOLF_ARMOR_ON_WOLF", "A0039");

        JAVA_TO_LEGACY.put("BREED_AXOLOTL", "B0001");
        JAVA_TO_LEGACY.put("BREED_CAT", "B0002");
        JAVA_TO_LEGACY.put("BREED_CHICKEN", "B0003");
        JAVA_TO_LEGACY.put("BREED_COW", "B0004");
        JAVA_TO_LEGACY.put("BREED_FOX", "B0005");
        JAVA_TO_LEGACY.put("BREED_GOAT", "B0006");
        JAVA_TO_LEGACY.put("BREED_HOGLIN", "B0007");
        JAVA_TO_LEGACY.put("BREED_HORSE", "B0008");
        JAVA_TO_LEGACY.put("BREED_PIG", "B0012");
        JAVA_TO_LEGACY.put("BREED_RABBIT", "B0013");
        JAVA_TO_LEGACY.put("BREED_SHEEP", "B0014");
        JAVA_TO_LEGACY.put("BREED_STRIDER", "B0015");
        JAVA_TO_LEGACY.put("BREED_TURTLE", "B0016");
        JAVA_TO_LEGACY.put("BREED_WOLF", "B0017");
        JAVA_TO_LEGACY.put("BREED_FROGS", "B0022");
        JAVA_TO_LEGACY.put("BREED_ARMADILLO", "B0024");
        JAVA_TO_LEGACY.put("BREED_4_UNIQUE_ANIMALS", "B0018");
        JAVA_TO_LEGACY.put("BREED_6_UNIQUE_ANIMALS", "B0019");
        JAVA_TO_LEGACY.put("BREED_8_UNIQUE_ANIMALS", "B0020");

        JAVA_TO_LEGACY.put("BREW_SWIFTNESS_POTION", "I0091");
        JAVA_TO_LEGACY.put("BREW_HEALING_POTION", "I0092");
        JAVA_TO_LEGACY.put("BREW_INVISIBILITY_POTION", "I0093");
        JAVA_TO_LEGACY.put("BREW_JUMP_BOOST_POTION", "I0094");
        JAVA_TO_LEGACY.put("BREW_POISON_POTION", "I0113");
        JAVA_TO_LEGACY.put("BREW_WEAKNESS_POTION", "I0114");
        JAVA_TO_LEGACY.put("BREW_WATER_BREATHING_POTION", "I0115");
        JAVA_TO_LEGACY.put("BREW_LINGERING_POTION", "I0116");

        JAVA_TO_LEGACY.put("EAT_CAKE", "E0018");
        JAVA_TO_LEGACY.put("EAT_COOKIE", "E0004");
        JAVA_TO_LEGACY.put("EAT_GLOW_BERRY", "E0006");
        JAVA_TO_LEGACY.put("EAT_POISONOUS_POTATO", "E0007");
        JAVA_TO_LEGACY.put("EAT_PUMPKIN_PIE", "E0008");
        JAVA_TO_LEGACY.put("EAT_RABBIT_STEW", "E0009");
        JAVA_TO_LEGACY.put("EAT_SUSPICIOUS_STEW", "E0010");
        JAVA_TO_LEGACY.put("EAT_BEETROOT_SOUP", "E0011");
        JAVA_TO_LEGACY.put("EAT_CHORUS_FRUIT", "E0012");
        JAVA_TO_LEGACY.put("EAT_5_UNIQUE_FOOD", "E0015");
        JAVA_TO_LEGACY.put("EAT_10_UNIQUE_FOOD", "E0016");
        // The numbering does not follow the food count. EAT_15_UNIQUE_FOOD gets "E0019" while
        // EAT_20_UNIQUE_FOOD gets the lower "E0017".
        JAVA_TO_LEGACY.put("EAT_15_UNIQUE_FOOD", "E0019");
        JAVA_TO_LEGACY.put("EAT_20_UNIQUE_FOOD", "E0017");
        JAVA_TO_LEGACY.put("EAT_25_UNIQUE_FOOD", "E0020");
        JAVA_TO_LEGACY.put("DRINK_HONEY_BOTTLE", "E0021");
        JAVA_TO_LEGACY.put("DRINK_WATER_BOTTLE", "E0022");

        JAVA_TO_LEGACY.put("DIE_BY_BEE_STING", "D0001");
        JAVA_TO_LEGACY.put("DIE_BY_IRON_GOLEM", "D0003");
        JAVA_TO_LEGACY.put("DIE_TO_POLAR_BEAR", "D0007");
        JAVA_TO_LEGACY.put("DIE_BY_BERRY_BUSH", "D0010");
        JAVA_TO_LEGACY.put("DIE_BY_CACTUS", "D0011");
        JAVA_TO_LEGACY.put("DIE_BY_FALLING_OFF_VINE", "D0012");
        JAVA_TO_LEGACY.put("DIE_BY_FALLING_STALACTITE", "D0013");
        JAVA_TO_LEGACY.put("DIE_BY_FIREWORK", "D0014");
        JAVA_TO_LEGACY.put("DIE_BY_INTENTIONAL_GAME_DESIGN", "D0015");
        JAVA_TO_LEGACY.put("DIE_BY_ANVIL", "D0016");
        JAVA_TO_LEGACY.put("DIE_BY_MAGIC", "D0017");
        JAVA_TO_LEGACY.put("DIE_BY_TNT_MINECART", "D0018");
        JAVA_TO_LEGACY.put("DIE_BY_DROWNING", "D0019");
        JAVA_TO_LEGACY.put("FREEZE_TO_DEATH", "D0020");

        JAVA_TO_LEGACY.put("GET_ABSORPTION_STATUS_EFFECT", "X1025");
        JAVA_TO_LEGACY.put("GET_GLOWING_STATUS_EFFECT", "X1026");
        JAVA_TO_LEGACY.put("GET_POISON_STATUS_EFFECT", "X1027");
        JAVA_TO_LEGACY.put("GET_NAUSEA_STATUS_EFFECT", "X1028");
        JAVA_TO_LEGACY.put("GET_JUMP_BOOST_STATUS_EFFECT", "X1029");
        JAVA_TO_LEGACY.put("GET_WITHER_STATUS_EFFECT", "X1030");
        JAVA_TO_LEGACY.put("GET_MINING_FATIGUE_STATUS_EFFECT", "X1031");
        JAVA_TO_LEGACY.put("GET_BLINDNESS_STATUS_EFFECT", "X1032");
        JAVA_TO_LEGACY.put("GET_STRENGTH_STATUS_EFFECT", "X1033");
        JAVA_TO_LEGACY.put("GET_FIRE_RESISTANCE_STATUS_EFFECT", "X1034");
        JAVA_TO_LEGACY.put("GET_WATER_BREATHING_STATUS_EFFECT", "X1035");
        JAVA_TO_LEGACY.put("GET_NIGHT_VISION_STATUS_EFFECT", "X1036");
        JAVA_TO_LEGACY.put("GET_WEAKNESS_STATUS_EFFECT", "X1037");
        JAVA_TO_LEGACY.put("GET_LEVITATION_STATUS_EFFECT", "X1038");
        JAVA_TO_LEGACY.put("GET_BAD_OMEN_STATUS_EFFECT", "X1039");
        JAVA_TO_LEGACY.put("REMOVE_STATUS_EFFECT_USING_MILK", "X1040");
        // The ids for three, four and six effects come from different numeric ranges ("X0018",
        // "X1041", "X0019"). Sharing a prefix letter says nothing about adjacency.
        JAVA_TO_LEGACY.put("GET_3_STATUS_EFFECTS_AT_ONCE", "X0018");
        JAVA_TO_LEGACY.put("GET_4_STATUS_EFFECTS_AT_ONCE", "X1041");
        JAVA_TO_LEGACY.put("GET_6_STATUS_EFFECTS_AT_ONCE", "X0019");

        JAVA_TO_LEGACY.put("KILL_BAT", "K0001");
        JAVA_TO_LEGACY.put("KILL_BEE", "K0002");
        JAVA_TO_LEGACY.put("KILL_BLAZE", "K0003");
        JAVA_TO_LEGACY.put("KILL_CAVE_SPIDER", "K0004");
        JAVA_TO_LEGACY.put("KILL_DROWNED", "K0005");
        JAVA_TO_LEGACY.put("KILL_ELDER_GUARDIAN", "K0006");
        JAVA_TO_LEGACY.put("KILL_ENDER_DRAGON", "K0007");
        JAVA_TO_LEGACY.put("KILL_ENDERMITE", "K0008");
        JAVA_TO_LEGACY.put("KILL_EVOKER", "K0009");
        JAVA_TO_LEGACY.put("KILL_GHAST", "K0010");
        JAVA_TO_LEGACY.put("KILL_GUARDIAN", "K0011");
        JAVA_TO_LEGACY.put("KILL_HUSK", "K0012");
        JAVA_TO_LEGACY.put("KILL_MAGMA_CUBE", "K0013");
        JAVA_TO_LEGACY.put("KILL_PIGLIN_BRUTE", "K0014");
        JAVA_TO_LEGACY.put("KILL_PILLAGER", "K0015");
        JAVA_TO_LEGACY.put("KILL_OTHER_PLAYER", "K0016");
        JAVA_TO_LEGACY.put("KILL_RAVAGER", "K0017");
        JAVA_TO_LEGACY.put("KILL_SHULKER", "K0018");
        JAVA_TO_LEGACY.put("KILL_SILVERFISH", "K0019");
        JAVA_TO_LEGACY.put("KILL_SLIME", "K0020");
        JAVA_TO_LEGACY.put("KILL_SNOW_GOLEM", "K0021");
        // This id sits outside the run of neighbouring kill ids ("K0039" between "K0021" and
        // "K0022"), another case where the position in this list does not determine the id.
        JAVA_TO_LEGACY.put("KILL_SNOW_GOLEM_IN_NETHER", "K0039");
        JAVA_TO_LEGACY.put("KILL_SPIDER", "K0022");
        JAVA_TO_LEGACY.put("KILL_STRAY", "K0023");
        JAVA_TO_LEGACY.put("KILL_VEX", "K0024");
        JAVA_TO_LEGACY.put("KILL_WITCH", "K0025");
        JAVA_TO_LEGACY.put("KILL_WITHER_SKELETON", "K0026");
        JAVA_TO_LEGACY.put("KILL_ZOGLIN", "K0027");
        JAVA_TO_LEGACY.put("KILL_ZOMBIE_VILLAGER", "K0028");
        JAVA_TO_LEGACY.put("KILL_ZOMBIE", "K0029");
        JAVA_TO_LEGACY.put("KILL_ZOMBIFIED_PIGLIN", "K0030");
        JAVA_TO_LEGACY.put("KILL_WARDEN", "K0041");
        JAVA_TO_LEGACY.put("KILL_BOGGED", "K0042");
        JAVA_TO_LEGACY.put("KILL_BREEZE", "K0043");
        JAVA_TO_LEGACY.put("KILL_100_MOBS", "K0032");
        JAVA_TO_LEGACY.put("KILL_30_UNDEAD_MOBS", "K0033");
        JAVA_TO_LEGACY.put("KILL_20_ARTHROPOD_MOBS", "K0034");
        JAVA_TO_LEGACY.put("KILL_ALL_RAID_MOBS", "K0040");
        JAVA_TO_LEGACY.put("KILL_BLAZE_WITH_SNOWBALL", "K0045");
        JAVA_TO_LEGACY.put("KILL_BREEZE_USING_WIND_CHARGE", "K0044");
        // This fixed id is returned only when the data is null or "null". With a color string,
        // toLegacyId builds the id from the COLOR_GOALS prefix instead. The key must stay in this
        // map for the color branch to be reached at all.
        JAVA_TO_LEGACY.put("KILL_COLORED_SHEEP", "K1001");
        JAVA_TO_LEGACY.put("KILL_10_UNIQUE_HOSTILE_MOBS", "K0035");
        JAVA_TO_LEGACY.put("KILL_13_UNIQUE_HOSTILE_MOBS", "K0036");
        JAVA_TO_LEGACY.put("KILL_7_UNIQUE_HOSTILE_MOBS", "K0037");
        JAVA_TO_LEGACY.put("KILL_15_UNIQUE_HOSTILE_MOBS", "K0038");

        JAVA_TO_LEGACY.put("REACH_BEDROCK", "X0014");
        JAVA_TO_LEGACY.put("REACH_HEIGHT_LIMIT", "X0015");
        JAVA_TO_LEGACY.put("REACH_NETHER_ROOF", "X0016");
        JAVA_TO_LEGACY.put("VISIT_ICE_SPIKES_BIOME", "X0029");
        JAVA_TO_LEGACY.put("VISIT_BADLANDS_BIOME", "X0028");
        JAVA_TO_LEGACY.put("VISIT_MUSHROOM_BIOME", "X0030");
        JAVA_TO_LEGACY.put("VISIT_10_UNIQUE_BIOMES", "X0031");
        JAVA_TO_LEGACY.put("VISIT_15_UNIQUE_BIOMES", "X0032");
        JAVA_TO_LEGACY.put("VISIT_20_UNIQUE_BIOMES", "X0033");

        JAVA_TO_LEGACY.put("MINE_DIAMOND_ORE", "X0004");
        JAVA_TO_LEGACY.put("MINE_EMERALD_ORE", "X0005");
        JAVA_TO_LEGACY.put("MINE_MOB_SPAWNER", "X0006");
        JAVA_TO_LEGACY.put("MINE_TURTLE_EGG", "X0034");
        JAVA_TO_LEGACY.put("MINE_CRAFTER", "X0035");

        JAVA_TO_LEGACY.put("WEAR_CARVED_PUMPKIN_FOR_5_MINUTES", "X0009");
        JAVA_TO_LEGACY.put("USE_JUKEBOX", "X0013");

        JAVA_TO_LEGACY.put("HAVE_YOUR_SHIELD_DISABLED", "X0036");
        JAVA_TO_LEGACY.put("ITEM_FRAME_IN_ITEM_FRAME", "X0037");
        JAVA_TO_LEGACY.put("PUT_FLOWER_IN_POT", "X0038");
        JAVA_TO_LEGACY.put("FILL_CAMPFIRE", "X0039");
        JAVA_TO_LEGACY.put("FILL_CHISELED_BOOKSHELF", "X0040");
        JAVA_TO_LEGACY.put("FILL_ARMOR_STAND", "X0041");
        JAVA_TO_LEGACY.put("FILL_SHELF", "X0042");
        JAVA_TO_LEGACY.put("FILL_BUNDLE", "X0043");
        JAVA_TO_LEGACY.put("LIGHT_CANDLE", "X0044");

        JAVA_TO_LEGACY.put("ENRAGE_ZOMBIFIED_PIGLIN", "X0045");
        JAVA_TO_LEGACY.put("USE_BRUSH_ON_SUSPICIOUS_BLOCK", "X0046");
        JAVA_TO_LEGACY.put("USE_GLOW_INK", "X0047");
        JAVA_TO_LEGACY.put("USE_LOOM", "X0048");
        JAVA_TO_LEGACY.put("USE_BREWING_STAND", "X0049");
        JAVA_TO_LEGACY.put("USE_SMITHING_TABLE", "X0050");
        JAVA_TO_LEGACY.put("USE_CAULDRON", "X0051");
        JAVA_TO_LEGACY.put("USE_COMPOSTER", "X0052");
        JAVA_TO_LEGACY.put("USE_STONECUTTER", "X0053");
        JAVA_TO_LEGACY.put("USE_ANVIL", "X0054");
        JAVA_TO_LEGACY.put("USE_GRINDSTONE", "X0055");

        JAVA_TO_LEGACY.put("TUNE_NOTE_BLOCK", "X0056");
        JAVA_TO_LEGACY.put("PLACE_PAINTING", "X0057");
        JAVA_TO_LEGACY.put("BREAK_TOOL", "X0058");
        JAVA_TO_LEGACY.put("PUT_BANNER_ON_SHIELD", "X0059");
        JAVA_TO_LEGACY.put("MAP_BANNER_WAYPOINT", "X0060");
        JAVA_TO_LEGACY.put("CONSTRUCT_COPPER_GOLEM", "X0061");
        JAVA_TO_LEGACY.put("SHOOT_FIREWORK_FROM_CROSSBOW", "X0062");
        JAVA_TO_LEGACY.put("PLACE_END_CRYSTAL", "X0063");
        JAVA_TO_LEGACY.put("WEAR_COLORED_LEATHER_ARMOR_PIECE", "X0064");

        JAVA_TO_LEGACY.put("HAVE_MOST_ADVANCEMENTS", "M0007");
        JAVA_TO_LEGACY.put("HAVE_MOST_HOPPERS", "M0013");
        JAVA_TO_LEGACY.put("HAVE_MORE_XP_LEVELS", "M0014");
        JAVA_TO_LEGACY.put("HAVE_MORE_UNIQUE_CRAFTS", "M0015");
        JAVA_TO_LEGACY.put("HAVE_MOST_PLAYER_KILLS", "M0016");
        JAVA_TO_LEGACY.put("HAVE_MOST_LEAFLITTER", "M0017");
        JAVA_TO_LEGACY.put("HAVE_MOST_DIAMOND_BLOCKS", "M0018");

        JAVA_TO_LEGACY.put("OBTAIN_COBWEB", "I0040");
        JAVA_TO_LEGACY.put("OBTAIN_REDSTONE_COMPARATOR", "I0041");
        JAVA_TO_LEGACY.put("OBTAIN_REDSTONE_REPEATER", "I0042");
        JAVA_TO_LEGACY.put("OBTAIN_REDSTONE_LAMP", "I0043");
        JAVA_TO_LEGACY.put("OBTAIN_END_ROD", "I0045");
        JAVA_TO_LEGACY.put("OBTAIN_ENDER_CHEST", "I0046");
        JAVA_TO_LEGACY.put("OBTAIN_MOSSY_STONE_BRICK_WALL", "I0050");
        JAVA_TO_LEGACY.put("OBTAIN_RED_NETHER_BRICK_STAIRS", "I0051");
        JAVA_TO_LEGACY.put("OBTAIN_SMOOTH_QUARTZ_STAIRS", "I0117");
        JAVA_TO_LEGACY.put("OBTAIN_RESIN_BRICK_STAIR", "I0107");
        JAVA_TO_LEGACY.put("OBTAIN_POWDER_SNOW_BUCKET", "I0053");
        JAVA_TO_LEGACY.put("OBTAIN_SCAFFOLDING", "I0054");
        JAVA_TO_LEGACY.put("OBTAIN_SOUL_LANTERN", "I0055");
        JAVA_TO_LEGACY.put("OBTAIN_TROPICAL_FISH_BUCKET", "I0056");
        JAVA_TO_LEGACY.put("OBTAIN_WITHER_SKELETON_SKULL", "I0057");
        JAVA_TO_LEGACY.put("OBTAIN_HEART_OF_THE_SEA", "I0060");
        JAVA_TO_LEGACY.put("OBTAIN_WRITTEN_BOOK", "I0065");
        JAVA_TO_LEGACY.put("OBTAIN_BOOKSHELF", "I0066");
        JAVA_TO_LEGACY.put("OBTAIN_SEA_LANTERN", "I0067");
        JAVA_TO_LEGACY.put("OBTAIN_FLOWERING_AZALEA", "I0068");
        JAVA_TO_LEGACY.put("OBTAIN_BELL", "I0069");
        JAVA_TO_LEGACY.put("OBTAIN_ANCIENT_DEBRIS", "I0070");
        JAVA_TO_LEGACY.put("OBTAIN_SPONGE", "I0072");
        JAVA_TO_LEGACY.put("OBTAIN_TNT", "I0073");
        JAVA_TO_LEGACY.put("TOOT_GOAT_HORN", "I0074");
        JAVA_TO_LEGACY.put("OBTAIN_DAYLIGHT_DETECTOR", "I0075");
        JAVA_TO_LEGACY.put("OBTAIN_OBSERVER", "I0076");
        JAVA_TO_LEGACY.put("OBTAIN_PISTON", "I0077");
        JAVA_TO_LEGACY.put("OBTAIN_TINTED_GLASS", "I0079");
        JAVA_TO_LEGACY.put("OBTAIN_CLOCK", "I0090");
        JAVA_TO_LEGACY.put("OBTAIN_DRAGON_EGG", "I0119");
        JAVA_TO_LEGACY.put("OBTAIN_MUD_BRICK_WALL", "I0096");
        JAVA_TO_LEGACY.put("OBTAIN_ANY_NAUTILUS_ARMOR", "I0112");
        JAVA_TO_LEGACY.put("OBTAIN_ACTIVATOR_RAIL", "I0121");
        JAVA_TO_LEGACY.put("OBTAIN_DETECTOR_RAIL", "I0122");
        JAVA_TO_LEGACY.put("OBTAIN_POWERED_RAIL", "I0123");
        JAVA_TO_LEGACY.put("OBTAIN_DISPENSER", "I0124");

        JAVA_TO_LEGACY.put("OBTAIN_CALIBRATED_SCULK_SENSOR", "I0125");
        JAVA_TO_LEGACY.put("OBTAIN_SOUL_CAMPFIRE", "I0126");
        JAVA_TO_LEGACY.put("OBTAIN_BRICK_WALL", "I0127");
        JAVA_TO_LEGACY.put("OBTAIN_DEAD_BUSH", "I0128");
        JAVA_TO_LEGACY.put("OBTAIN_ENCHANT_BOTTLE", "I0129");
        JAVA_TO_LEGACY.put("OBTAIN_64_ARROWS", "I0130");

        // As with the colored sheep goal, these three fixed ids are the no-color fallback. Each
        // equals its COLOR_GOALS prefix plus "01", so "I20" + "01" gives "I2001".
        JAVA_TO_LEGACY.put("OBTAIN_64_COLORED_CONCRETE", "I2001");
        JAVA_TO_LEGACY.put("OBTAIN_COLORED_GLAZED_TERRACOTTA", "I3001");
        JAVA_TO_LEGACY.put("OBTAIN_COLORED_STAINED_GLASS", "I5001");

        JAVA_TO_LEGACY.put("WEAR_LEATHER_ARMOR", "I0006");
        JAVA_TO_LEGACY.put("WEAR_CHAIN_ARMOR_PIECE", "I0007");
        JAVA_TO_LEGACY.put("WEAR_IRON_ARMOR", "I0009");
        JAVA_TO_LEGACY.put("WEAR_GOLDEN_ARMOR", "I0010");
        JAVA_TO_LEGACY.put("WEAR_DIAMOND_ARMOR_PIECE", "I0011");
        JAVA_TO_LEGACY.put("WEAR_DIAMOND_ARMOR", "I0012");
        JAVA_TO_LEGACY.put("WEAR_NETHERITE_ARMOR_PIECE", "I0013");
        JAVA_TO_LEGACY.put("OBTAIN_WOODEN_TOOLS", "I0015");
        JAVA_TO_LEGACY.put("OBTAIN_STONE_TOOLS", "I0016");
        JAVA_TO_LEGACY.put("OBTAIN_IRON_TOOLS", "I0017");
        JAVA_TO_LEGACY.put("OBTAIN_GOLDEN_TOOLS", "I0018");
        JAVA_TO_LEGACY.put("OBTAIN_DIAMOND_TOOLS", "I0019");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_RAIL_TYPES", "I0023");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_RAW_ORE_BLOCKS", "I0024");
        JAVA_TO_LEGACY.put("OBTAIN_4_UNIQUE_HORSE_ARMOR", "I0030");
        JAVA_TO_LEGACY.put("OBTAIN_4_UNIQUE_SEEDS", "I0031");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_MINECARTS", "I0032");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_FURNACE_VARIANTS", "I0033");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_MUSHROOMS", "I0034");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_PUMPKINS", "I0035");
        JAVA_TO_LEGACY.put("OBTAIN_4_UNIQUE_SAPLINGS", "I0131");
        JAVA_TO_LEGACY.put("OBTAIN_COPPER_TOOLS", "I0108");
        JAVA_TO_LEGACY.put("WEAR_COPPER_ARMOR", "I0109");
        JAVA_TO_LEGACY.put("OBTAIN_6_UNIQUE_FLOWERS", "I0132");
        // This goal is not in COLOR_GOALS, so color data never changes its id. toLegacyId returns
        // "I0133" for it through a dedicated branch that comes before the warning.
        JAVA_TO_LEGACY.put("OBTAIN_64_COLORED_WOOL", "I0133");
        JAVA_TO_LEGACY.put("OBTAIN_5_UNIQUE_PRESSURE_PLATES", "I0134");
        JAVA_TO_LEGACY.put("OBTAIN_8_UNIQUE_BRICKS", "I0135");
        JAVA_TO_LEGACY.put("OBTAIN_6_UNIQUE_BUCKETS", "I0136");
        JAVA_TO_LEGACY.put("OBTAIN_7_UNIQUE_WORKSTATIONS", "I0137");
        JAVA_TO_LEGACY.put("OBTAIN_ALL_DYES", "I0138");
        JAVA_TO_LEGACY.put("WEAR_UNIQUE_COLORED_LEATHER_ARMOR", "I0139");
        JAVA_TO_LEGACY.put("WEAR_FULL_ENCHANTED_ARMOR", "I0140");
        JAVA_TO_LEGACY.put("FILL_INVENTORY_UNIQUE_ITEMS", "I0141");

        JAVA_TO_LEGACY.put("OPPONENT_OBTAINS_CRAFTING_TABLE", "N0001");
        JAVA_TO_LEGACY.put("OPPONENT_OBTAINS_OBSIDIAN", "N0002");
        JAVA_TO_LEGACY.put("OPPONENT_OBTAINS_SEEDS", "N0003");
        JAVA_TO_LEGACY.put("OPPONENT_EATS_FOOD", "N0004");
        JAVA_TO_LEGACY.put("OPPONENT_OBTAINS_ADVANCEMENT", "N0005");
        JAVA_TO_LEGACY.put("OPPONENT_GETS_5_LEVELS", "N0006");
        JAVA_TO_LEGACY.put("OPPONENT_TOUCHES_WATER", "N0007");
        JAVA_TO_LEGACY.put("OPPONENT_STANDS_ON_NETHERRACK", "N0008");
        JAVA_TO_LEGACY.put("OPPONENT_STANDS_ON_STONE", "N0009");
        JAVA_TO_LEGACY.put("OPPONENT_WEARS_ARMOR", "N0010");
        JAVA_TO_LEGACY.put("OPPONENT_DIES", "N0011");
        JAVA_TO_LEGACY.put("OPPONENT_DIES_3_TIMES", "N0012");
        JAVA_TO_LEGACY.put("OPPONENT_TAKES_100_DAMAGE", "N0013");
        JAVA_TO_LEGACY.put("OPPONENT_TAKES_FALL_DAMAGE", "N0014");
        JAVA_TO_LEGACY.put("OPPONENT_CATCHES_ON_FIRE", "N0015");
        JAVA_TO_LEGACY.put("OPPONENT_HIT_BY_EGG", "N0016");
        JAVA_TO_LEGACY.put("OPPONENT_HIT_BY_SNOWBALL", "N0017");
        JAVA_TO_LEGACY.put("OPPONENT_HIT_BY_ARROW", "N0018");

        JAVA_TO_LEGACY.put("RIDE_HORSE", "R0001");
        JAVA_TO_LEGACY.put("RIDE_NAUTILUS", "R0002");
        JAVA_TO_LEGACY.put("RIDE_MINECART", "R0003");
        JAVA_TO_LEGACY.put("RIDE_PIG", "R0004");

        JAVA_TO_LEGACY.put("SPRINT_1_KM", "X0008");
        JAVA_TO_LEGACY.put("TAKE_200_DAMAGE", "X0010");
        JAVA_TO_LEGACY.put("EMPTY_HUNGER_BAR", "X0011");
        JAVA_TO_LEGACY.put("DEAL_400_DAMAGE", "X0065");
        JAVA_TO_LEGACY.put("BOAT_2_KM", "X0066");

        JAVA_TO_LEGACY.put("TAME_CAT", "T0001");
        JAVA_TO_LEGACY.put("TAME_WOLF", "T0002");
        JAVA_TO_LEGACY.put("TAME_HORSE", "T0003");
        JAVA_TO_LEGACY.put("TAME_DONKEY", "T0004");
        JAVA_TO_LEGACY.put("TAME_MULE", "T0005");
        JAVA_TO_LEGACY.put("TAME_PARROT", "T0006");

        JAVA_TO_LEGACY.put("REACH_EXP_LEVEL_15", "X0002");
        JAVA_TO_LEGACY.put("REACH_EXP_LEVEL_30", "X0003");
    }

    /**
     * Maps a lowercase color name to the two-digit code appended to a COLOR_GOALS prefix, keeping
     * the result at five characters like the fixed ids. Matching is exact: "red" gives "04" but
     * "Red" falls to the default. A null argument would make the string switch throw
     * NullPointerException, but toLegacyId returns before calling this when data is null.
     */
    private static String convertColor(String color) {
        return switch (color) {
            case "pink" -> "02";
            case "magenta" -> "03";
            case "red" -> "04";
            case "orange" -> "05";
            case "yellow" -> "06";
            case "lime" -> "07";
            case "green" -> "08";
            case "cyan" -> "09";
            case "light_blue" -> "10";
            case "blue" -> "11";
            case "purple" -> "12";
            case "brown" -> "13";
            case "light_gray" -> "14";
            case "gray" -> "15";
            case "black" -> "16";
            // Any string not listed above lands here. The result then equals the fixed
            // JAVA_TO_LEGACY id for that goal, so an unrecognised color quietly produces the same
            // id as having no color.
            default -> "01";
        };
    }

    /**
     * Returns empty only for goal types that are not JAVA_TO_LEGACY keys; every other call yields
     * a present value. Traced examples: ("KILL_COLORED_SHEEP", "red") gives "K10" + "04" =
     * "K1004". ("KILL_COLORED_SHEEP", null) gives "K1001". ("KILL_BAT", "x") logs a warning and
     * gives "K0001". An unknown type gives empty whatever the data.
     */
    public static Optional<String> toLegacyId(String javaGoalType, String data) {
        // The unknown-type check runs before anything looks at data, so unknown goals return empty
        // without logging. A null goal type also ends here, because HashMap.containsKey(null) is
        // false when no null key was stored.
        if (!JAVA_TO_LEGACY.containsKey(javaGoalType)) {
            return Optional.empty();
        }

        // The literal text "null" is handled the same as a null reference. The Optional is always
        // present here because the key was just confirmed and no stored value is null.
        if (data == null || data.equals("null")) {
            return Optional.ofNullable(JAVA_TO_LEGACY.get(javaGoalType));
        }
        // This must come after the null check. A color goal without data then gets its fixed id,
        // and convertColor is never handed null.
        if (COLOR_GOALS.containsKey(javaGoalType)) {
            // The prefix and code are concatenated with no separator. For example, "I20" +
            // convertColor("lime") = "I20" + "07" = "I2007".
            String goal_id = COLOR_GOALS.get(javaGoalType) + convertColor(data);
            return Optional.of(goal_id);
        }

        // Checked before the warning so that wool goals carrying color data resolve silently. They
        // get the same id the map already holds for this key.
        if (javaGoalType.equals("OBTAIN_64_COLORED_WOOL")) {
            return Optional.of("I0133");
        }
        // Reached by every known, non-color goal other than wool whose data is non-null and not
        // "null". The data is only logged and has no effect on the returned id.
        Lockout.log("Goal ID conversion warning! " + javaGoalType + " " + data);
        return Optional.ofNullable(JAVA_TO_LEGACY.get(javaGoalType));
    }

    /**
     * Agrees with the gate in toLegacyId, since no stored value is null, so this is true for
     * exactly the keys toLegacyId accepts, color goals included. A null or unknown goal type gives
     * false.
     */
    public static boolean hasLegacyId(String javaGoalType) {
        return JAVA_TO_LEGACY.get(javaGoalType) != null;
    }

    /**
     * Returns a read-only view; calling put or remove on it throws UnsupportedOperationException.
     * It holds only the fixed ids, so color goals show their "01" form rather than a
     * color-specific id. The backing map is written only in the static block, so the view's
     * contents never change after class initialization.
     */
    public static Map<String, String> getFullMap() {
        return Collections.unmodifiableMap(JAVA_TO_LEGACY);
    }

}
