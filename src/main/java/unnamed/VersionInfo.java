/*
 * Gson-mapped description of a release fetched by VersionInfoRetriever, plus a helper that gives
 * the last-notified release date.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.talvitec.gui.Main;

import java.time.LocalDate;

public class VersionInfo {
    @SerializedName("version")
    public String version;
    @SerializedName("message")
    public String message = "";
    @SerializedName("releaseDate")
    public LocalDate releaseDate;
    /**
     * Package-private because VersionInfoRetriever sets it directly to chain lookups.
     */
    @SerializedName("redirectVersion")
    String redirectVersion;

    VersionInfo() {
    }

    public static LocalDate getNotifiedReleaseDate() {
        final LocalDate original = LocalDate.parse("2023-02-27");
        final LocalDate latestReleaseNotifiedDate = Main.mainOptions.latestReleaseNotifiedDate;
        // Returns the later of the two dates, so a stored date that is earlier than or equal to
        // the built-in floor yields the floor.
        return latestReleaseNotifiedDate.isAfter(original) ? latestReleaseNotifiedDate : original;
    }
}
