package requests;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.io.Reader;

/**
 * The log server's answer to an upload.
 */
public abstract class ServerResponse {

    /**
     * Reads {"nextRequestWaitMillis": ...}, given as a number or a string; other fields are
     * skipped. A body without it is an IOException.
     */
    public static ServerResponse parse(Reader reader) throws IOException {
        JsonReader jsonReader = new JsonReader(reader);
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String name = jsonReader.nextName();
                if (name.equals("nextRequestWaitMillis")) {
                    if (jsonReader.peek() == JsonToken.STRING) {
                        return new ServerResponseData(Long.parseLong(jsonReader.nextString()));
                    }
                    return new ServerResponseData(jsonReader.nextLong());
                }
                jsonReader.skipValue();
            }
            throw new IOException("Response is missing nextRequestWaitMillis field.");
        } finally {
            jsonReader.close();
        }
    }
}
