package net.minecraft.resources;

/** Stand-in for the game's namespaced id, such as "minecraft:deaths". */
public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
