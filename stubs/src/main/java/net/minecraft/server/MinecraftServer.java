// Stand-in for the integrated server of a single-player world: its data packs and its server thread.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager;
    private final ExecutorService serverThread = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "Server thread");
        thread.setDaemon(true);
        return thread;
    });

    /** The world's data packs lie in the folder as data/<namespace>/<path>. */
    public MinecraftServer(Path dataPackFolder) {
        this.resourceManager = new ResourceManager(dataPackFolder);
    }

    public ResourceManager getResourceManager() { return resourceManager; }

    /** Runs the task on the server thread, after the tasks handed in before it. */
    public void execute(Runnable task) {
        serverThread.execute(task);
    }
}
