/*
 * Fetches release information in the background. The constructor starts a daemon thread that
 * requests the JSON for the built-in version, follows redirectVersion hops to other files, and
 * completes versionFuture with the final result. An IO or runtime failure completes it with an
 * empty VersionInfo, so waiters still receive a value.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.talvitec.engine.SwingFuture;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.LocalDate;

public final class VersionInfoRetriever {
    private Thread worker;
    public final SwingFuture<VersionInfo> versionFuture = new SwingFuture<>();

    public VersionInfoRetriever() {
        worker = new Thread(this::fetchLatestVersion, "VersionInformationRetriever");
        // As a daemon, the thread does not keep the JVM alive if the check is slow.
        worker.setDaemon(true);
        worker.start();
    }

    private static URL buildUrl(final String version) throws MalformedURLException {
        // The versioncheck.url system property can override the base. An empty version selects
        // version.txt, and any other version selects version-<version>.txt.
        final var base = System.getProperty("versioncheck.url", "https://versioncheck.example/");
        if (version.isEmpty())
            return new URL(base + "version.txt");
        return new URL(base + "version-" + version + ".txt");
    }

    private void fetchLatestVersion() {
        try {
            // If this versioned file cannot be read, the redirect is set to "". Because "" differs
            // from the old version, the loop then fetches the generic version.txt.
            var versionInfo = fetchVersionInfo("5.0.0-beta5");
            String oldVersion = "5.0.0-beta5";
            // Follow redirects until none is given or a version redirects to itself
            while (versionInfo.redirectVersion != null && !versionInfo.redirectVersion.equals(oldVersion))
                versionInfo = requestVersionInfo(oldVersion = versionInfo.redirectVersion);
            versionFuture.complete(versionInfo);
        } catch (final IOException | RuntimeException e) {
            System.err.println("Failed to fetch new version info: " + e);
            // The empty instance has a null version and releaseDate and an empty message.
            versionFuture.complete(new VersionInfo());
        }
    }

    private static VersionInfo fetchVersionInfo(final String version) {
        try {
            return requestVersionInfo(version);
        } catch (final IOException e) {
            var versionInfo = new VersionInfo();
            versionInfo.redirectVersion = "";
            return versionInfo;
        }
    }

    private static VersionInfo requestVersionInfo(final String version) throws IOException {
        try (var reader = new JsonReader(new InputStreamReader(buildUrl(version).openStream()))) {
            var json = JsonParser.parseReader(reader);
            // The LocalDate adapter lets releaseDate parse. A JSON object without redirectVersion
            // leaves it null, which ends the redirect loop.
            return new GsonBuilder().registerTypeAdapter(LocalDate.class, new LocalDateAdapter()).serializeSpecialFloatingPointValues().create().fromJson(json, VersionInfo.class);
        } catch (final Throwable throwable) {
            // sneakyThrow rethrows the throwable unwrapped, so IOExceptions and Gson's runtime
            // exceptions both reach the caller's catch blocks as they are.
            throw lombok.Lombok.sneakyThrow(throwable);
        }
    }
}
