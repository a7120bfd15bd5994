/*
 * Tests that settings kept by MainOptions survive a save followed by a fresh construction. Before
 * each test, the home folder is set to a new temporary folder, so no real settings are read or
 * written.
 */
package com.talvitec.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.FindPosition;

class MainOptionsTest {
    @BeforeEach
    void pointHomeAt(@TempDir final Path home) {
        System.setProperty("user.home", home.toString());
    }

    @Test
    void storedSettingsReplaceTheDefaults() {
        // Checked before any save, so this is the default.
        assertEquals(1.0F, new MainOptions().fontScale);
        final var options = new MainOptions();
        options.fontScale = 1.5F;
        options.currentDir = new File("/projects");
        options.latestReleaseNotifiedDate = LocalDate.parse("2024-03-01");
        options.save();
        final var loaded = new MainOptions();
        assertEquals(1.5F, loaded.fontScale);
        assertEquals(new File("/projects"), loaded.currentDir);
        assertEquals(LocalDate.parse("2024-03-01"), loaded.latestReleaseNotifiedDate);
        // A field never set keeps its default through save and load.
        assertEquals("JetBrains Mono", loaded.font_family);
    }

    @Test
    void recentFilesAreNewestFirstWithoutRepeatsAndBounded() {
        final var options = new MainOptions();
        for (int i = 0; i < 20; i++) {
            options.addRecentOpenedFile("file" + i);
        }
        // Adding a file that is already listed moves it to the front instead of repeating it.
        options.addRecentOpenedFile("file10");
        final var recent = new MainOptions().recentOpenedFiles;
        assertEquals(MainOptions.MAX_NUMBER_OF_FILES, recent.size());
        assertEquals(List.of("file10", "file19", "file18"), recent.subList(0, 3));
        // file10 was still in the list, so moving it forward dropped nothing. That leaves file5,
        // the oldest file kept, in last place.
        assertEquals("file5", recent.get(recent.size() - 1));
    }

    @Test
    void findThemeFallsBackToTheFirstTheme() {
        final var options = new MainOptions();
        options.themeName = Main.themes[1].name;
        assertEquals(Main.themes[1], options.findTheme());
        options.themeName = "unknown";
        assertEquals(Main.themes[0], options.findTheme());
    }

    @Test
    void findPositionSurvivesSaveAndLoad() {
        final var options = new MainOptions();
        options.setFindPosition(FindPosition.Top);
        options.save();
        // The stored field holds the ordinal, not the enum constant.
        assertEquals(FindPosition.getValue(FindPosition.Top), new MainOptions().findPosition);
    }
}
