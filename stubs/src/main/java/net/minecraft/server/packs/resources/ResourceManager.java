// Stand-in for Minecraft's ResourceManager: reads the data packs of a folder laid out as data/<namespace>/<path>.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private final Path data;

    public ResourceManager(Path dataPackFolder) {
        this.data = dataPackFolder.resolve("data");
    }

    public Optional<Resource> getResource(ResourceLocation location) {
        Path file = data.resolve(location.getNamespace()).resolve(location.getPath());
        return Files.isRegularFile(file) ? Optional.of(new Resource(file)) : Optional.empty();
    }

    /** Every file under data/&lt;any namespace&gt;/&lt;path&gt;/ whose location passes the filter. */
    public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new HashMap<>();
        if (!Files.isDirectory(data)) return found;
        try (Stream<Path> namespaces = Files.list(data)) {
            for (Path namespace : namespaces.toList()) {
                Path root = namespace.resolve(path);
                if (!Files.isDirectory(root)) continue;
                List<Path> files;
                try (Stream<Path> walk = Files.walk(root)) {
                    files = walk.filter(Files::isRegularFile).toList();
                }
                for (Path file : files) {
                    String relative = root.relativize(file).toString().replace('\\', '/');
                    // Builds the location with no check of its characters, unlike Minecraft, which
                    // skips files whose names are not valid resource locations.
                    ResourceLocation location = new ResourceLocation(namespace.getFileName().toString(), path + "/" + relative);
                    if (filter.test(location)) found.put(location, new Resource(file));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
