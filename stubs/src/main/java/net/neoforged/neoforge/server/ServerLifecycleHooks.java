// Stand-in for NeoForge's ServerLifecycleHooks: the server that is running, if any.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static volatile MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    /** Host side: the integrated server of the world that opens, or null when it closes. */
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
