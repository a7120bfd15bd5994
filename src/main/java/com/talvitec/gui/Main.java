/*
 * Starts the program without a window. It fills the shared settings and records each argument as a
 * recently opened file, then blocks until the version check finishes. It prints a release only
 * when that release is newer than the last one announced, and saves the release so later starts
 * stay quiet.
 */
package com.talvitec.gui;

import unnamed.Theme;
import unnamed.VersionInfo;
import unnamed.VersionInfoRetriever;

public final class Main {
    public static final Theme[] themes = {new Theme("Light"), new Theme("Dark"), new Theme("GTK")};
    public static MainOptions mainOptions;

    /**
     * Loads the settings, records the files given as arguments, then tells of a newer release once.
     */
    public static void main(final String[] args) throws Exception {
        mainOptions = new MainOptions();
        for (final String filePath : args) {
            mainOptions.addRecentOpenedFile(filePath);
        }
        final var info = new VersionInfoRetriever().versionFuture.get();
        // A missing version or date skips the notice, so a failed check prints nothing.
        if (info.version != null && info.releaseDate != null
                && info.releaseDate.isAfter(VersionInfo.getNotifiedReleaseDate())) {
            System.out.println("New version " + info.version + ": " + info.message);
            mainOptions.latestKnownVersion = info.version;
            mainOptions.latestReleaseNotifiedDate = info.releaseDate;
            mainOptions.save();
        }
    }
}
