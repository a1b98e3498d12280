/* Small working replacement of the YouTube stream extractor, which no registry serves. */
package com.commit451.youtubeextractor;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Single;

/**
 * Fetches the video's page <base>/watch?v=<id>, where <base> is the system property
 * youtube.base.url (default https://www.youtube.com), and lists the url of each
 * streamingData.formats entry of the page's ytInitialPlayerResponse JSON.
 */
public class YouTubeExtractor {

    public static final Companion Companion = new Companion();

    private static final Pattern PLAYER_RESPONSE = Pattern.compile("ytInitialPlayerResponse\\s*=\\s*\\{");

    public static final class Companion {
        public YouTubeExtractor create() {
            return new YouTubeExtractor();
        }
    }

    /**
     * Fails with an IOException when the page cannot be fetched or lists no stream.
     */
    public Single<YouTubeExtraction> extract(final String videoId) {
        return Single.fromCallable(() -> new YouTubeExtraction(findStreams(fetchPage(videoId))));
    }

    /** An error response throws as getInputStream does. */
    private String fetchPage(String videoId) throws IOException {
        String base = System.getProperty("youtube.base.url", "https://www.youtube.com");
        URL page = new URL(base + "/watch?v=" + URLEncoder.encode(videoId, "UTF-8"));
        try (InputStream input = page.openStream()) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private List<VideoStream> findStreams(String page) throws IOException {
        Matcher matcher = PLAYER_RESPONSE.matcher(page);
        if (!matcher.find()) {
            throw new IOException("The page has no player response");
        }
        // The reader stops after the object, before the ";" and the rest of the page.
        JsonReader reader = new JsonReader(new StringReader(page.substring(matcher.end() - 1)));
        reader.setLenient(true);
        List<VideoStream> streams = new ArrayList<>();
        try {
            JsonObject streamingData = JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("streamingData");
            if (streamingData != null && streamingData.has("formats")) {
                for (JsonElement format : streamingData.getAsJsonArray("formats")) {
                    JsonElement url = format.getAsJsonObject().get("url");
                    if (url != null) {
                        streams.add(new VideoStream(url.getAsString()));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new IOException("The player response does not parse", e);
        }
        if (streams.isEmpty()) {
            throw new IOException("The page lists no stream");
        }
        return streams;
    }
}
