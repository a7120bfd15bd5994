/*
 * Tests the version check against local files by setting the versioncheck.url property to a file
 * URI before each retrieval. It also runs Main against the same stub folder. Each test gets a
 * fresh temporary home folder, so stored settings start empty.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.talvitec.gui.Main;
import com.talvitec.gui.MainOptions;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersionInfoRetrieverTest {
    @TempDir
    Path dir;

    @BeforeEach
    void pointHomeAt(@TempDir final Path home) {
        System.setProperty("user.home", home.toString());
    }

    private VersionInfo retrieve(final Path server) throws Exception {
        System.setProperty("versioncheck.url", server.toUri().toString());
        // get waits at most ten seconds, so a check that never completes fails the test instead of
        // hanging it.
        return new VersionInfoRetriever().versionFuture.get(10, TimeUnit.SECONDS);
    }

    @Test
    void redirectsAreFollowedToTheFinalVersion() throws Exception {
        final var info = retrieve(Path.of("stubs/versioncheck"));
        assertEquals("5.0.0", info.version);
        assertEquals(LocalDate.parse("2024-03-01"), info.releaseDate);
    }

    @Test
    void missingFilesFallBackToTheGenericFileThenToAnEmptyInfo() throws Exception {
        // An empty folder gives an info whose version is null rather than an exception.
        assertNull(retrieve(dir).version);
        Files.writeString(dir.resolve("version.txt"), "{\"version\": \"generic\"}");
        assertEquals("generic", retrieve(dir).version);
        Files.writeString(dir.resolve("version.txt"), "");
        // An empty generic file also yields an empty info.
        assertNull(retrieve(dir).version);
    }

    @Test
    void notifiedReleaseDateIsNeverBeforeTheBaseline() {
        // getNotifiedReleaseDate reads the stored date through Main.mainOptions, so that field is
        // set here directly.
        Main.mainOptions = new MainOptions();
        Main.mainOptions.latestReleaseNotifiedDate = LocalDate.parse("2020-01-01");
        // An older stored date gives the baseline, while a later one is returned as is.
        assertEquals(LocalDate.parse("2023-02-27"), VersionInfo.getNotifiedReleaseDate());
        Main.mainOptions.latestReleaseNotifiedDate = LocalDate.parse("2024-03-01");
        assertEquals(LocalDate.parse("2024-03-01"), VersionInfo.getNotifiedReleaseDate());
    }

    @Test
    void theStartTellsOfANewReleaseOnce() throws Exception {
        System.setProperty("versioncheck.url", Path.of("stubs/versioncheck").toUri().toString());
        final var out = new ByteArrayOutputStream();
        final var stdout = System.out;
        System.setOut(new PrintStream(out));
        try {
            Main.main(new String[] {"first.txt"});
            assertEquals("New version 5.0.0: The first stable release.", out.toString().strip());
            out.reset();
            // The first run stored the announced release date, so this run finds nothing newer and
            // prints nothing.
            Main.main(new String[0]);
            assertEquals("", out.toString());
        } finally {
            System.setOut(stdout);
        }
        // A fresh MainOptions reads the version saved by the first run.
        assertEquals("5.0.0", new MainOptions().latestKnownVersion);
    }
}
