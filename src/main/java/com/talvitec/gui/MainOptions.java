/*
 * Holds the main user settings with their defaults and loads stored values as soon as it is built.
 * The recent-files list is kept most-recent-first, capped at fifteen entries, and saved on every
 * change. The stored theme name is resolved against Main.themes.
 */
package com.talvitec.gui;

import com.talvitec.model.OSUtils;

import java.io.File;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.FindPosition;
import unnamed.Options;
import unnamed.Theme;

public class MainOptions extends Options {
    public static final int MAX_NUMBER_OF_FILES = 15;
    public String language = Locale.getDefault().getLanguage();
    public String font_family = "JetBrains Mono";
    /**
     * The default theme depends on the OS: Linux takes the third entry of Main.themes, and every
     * other OS takes the first.
     */
    public String themeName = OSUtils.getOS() == OSUtils.OS.LINUX ? Main.themes[2].name : Main.themes[0].name;
    public float fontScale = 1.0F;
    public File currentDir = new File(System.getProperty("user.dir"));
    public File exportDir = new File(System.getProperty("user.dir"));
    public File importDir = new File(System.getProperty("user.dir"));
    public boolean checkOverlaps = true;
    public int editorMode;
    public boolean jfreechart = false;
    public boolean autoOpenGanttChart = true;
    public List<String> recentOpenedFiles = new ArrayList<>();
    public String latestKnownVersion = "5.0.0-beta5";
    public LocalDate latestReleaseNotifiedDate = LocalDate.parse("2023-02-27");
    public int findPosition;

    public MainOptions() {
        super("main");
        findPosition = FindPosition.getValue(FindPosition.SeparateWindow);
        // Field initializers have already run by this point, so any values load() restores replace
        // the defaults instead of being overwritten by them.
        load();
    }

    public final Theme findTheme() {
        for (final Theme theme : Main.themes) {
            if (theme.name.equals(themeName)) {
                return theme;
            }
        }
        // This fallback covers a stored name that matches no theme, such as a theme that is no
        // longer offered.
        return Main.themes[0];
    }

    public final void addRecentOpenedFile(final String filePath) {
        // Removing an existing copy first moves a duplicate to the front. For example, adding b to
        // [a, b] gives [a], then [b, a].
        recentOpenedFiles.remove(filePath);
        recentOpenedFiles.add(0, filePath);
        // Entries are dropped from the oldest end, so a sixteenth distinct path evicts the last
        // entry.
        while (recentOpenedFiles.size() > MAX_NUMBER_OF_FILES) {
            recentOpenedFiles.remove(recentOpenedFiles.size() - 1);
        }
        save();
    }

    public final void setFindPosition(final FindPosition position) {
        findPosition = FindPosition.getValue(position);
    }
}
