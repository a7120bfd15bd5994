/*
 * Saves and loads the non-transient state of a subclass as pretty-printed JSON, in a file named
 * after the key under .talvitec in the home folder. save writes the whole object and creates the
 * folder first. load reads the file back into this same object rather than a new one, because the
 * Gson built for it hands this instance to the reader. Read and write failures are only printed,
 * so callers carry on with the values they already have.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;

/**
 * Stores the fields of a subclass under its key, as one JSON file in the user's home folder.
 */
public class Options {
    /**
     * transient keeps the key out of the JSON, so it is never overwritten on load.
     */
    private final transient String key;

    public Options(final String key) {
        this.key = key;
    }

    /**
     * Replaces each field that has a stored value; the others keep their defaults.
     */
    public void load() {
        final var path = getPath();
        if (!Files.exists(path))
            return;
        try (var reader = Files.newBufferedReader(path)) {
            // The returned object is this one, so the result is not needed.
            createGson().fromJson(reader, getClass());
        } catch (final IOException e) {
            System.err.println("Failed to load options: " + e);
        }
    }

    public void save() {
        final var path = getPath();
        try {
            Files.createDirectories(path.getParent());
            try (var writer = Files.newBufferedWriter(path)) {
                createGson().toJson(this, writer);
            }
        } catch (final IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }

    private Path getPath() {
        // user.home is read on each call, so tests can point it at a temporary folder.
        return Path.of(System.getProperty("user.home"), ".talvitec", key + ".json");
    }

    private Gson createGson() {
        // Loading fills this object, so fields missing from the file keep their values.
        return new GsonBuilder()
                .registerTypeAdapter(getClass(), (InstanceCreator<Options>) type -> this)
                .registerTypeAdapter(LocalDate.class, new LocalDateAdapter())
                .registerTypeAdapter(File.class, (JsonSerializer<File>) (file, type, context) -> new JsonPrimitive(file.getPath()))
                .registerTypeAdapter(File.class, (JsonDeserializer<File>) (json, type, context) -> new File(json.getAsString()))
                .setPrettyPrinting()
                .create();
    }
}
