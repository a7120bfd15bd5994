/*
 * Converts dates to and from their ISO text for Gson, as used by the settings file.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;

/**
 * Reads and writes a LocalDate as yyyy-mm-dd.
 */
public final class LocalDateAdapter extends TypeAdapter<LocalDate> {
    @Override
    public void write(final JsonWriter out, final LocalDate date) throws IOException {
        out.value(date.toString());
    }

    @Override
    public LocalDate read(final JsonReader in) throws IOException {
        // Text in another form makes parse throw a DateTimeParseException, which is not an
        // IOException.
        return LocalDate.parse(in.nextString());
    }
}
