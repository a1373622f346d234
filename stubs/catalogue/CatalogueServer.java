// Stand-in for the remote services the app reads: the YouTube Data API v3 (`search`,
// `playlistItems`) and the search-suggest endpoint, which these machines can't reach. A small
// HTTP server on loopback that computes every answer from its own catalogue file (catalogue.tsv:
// id, title, channel id, channel title, duration in seconds, playlist ids).
// Start: java stubs/catalogue/CatalogueServer.java [port] [catalogue file]
package catalogue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public final class CatalogueServer {

    private record Song(String id, String title, String channelId, String channelTitle, int seconds, List<String> playlists) {
    }

    private final List<Song> songs = new ArrayList<>();
    private final HttpServer server;

    private CatalogueServer(Path catalogue, int port) throws IOException {
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (line.isBlank() || line.startsWith("#") || f.length < 6) continue;
            songs.add(new Song(f[0], f[1], f[2], f[3], Integer.parseInt(f[4]), Arrays.asList(f[5].split(","))));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/search", this::search);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/complete/search", this::suggest);
        server.start();
    }

    /** Starts a server on loopback; port 0 takes a free one. */
    public static CatalogueServer start(Path catalogue, int port) throws IOException {
        return new CatalogueServer(catalogue, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Path.of(args.length > 1 ? args[1] : "stubs/catalogue/catalogue.tsv");
        CatalogueServer server = start(file, port);
        System.out.println("Catalogue on http://localhost:" + server.port());
    }

    private void search(HttpExchange exchange) throws IOException {
        // The key parameter is never read here, while the YouTube Data API rejects requests that
        // carry no key or authorization.
        Map<String, String> params = params(exchange);
        String channel = params.get("channelId");
        String query = params.get("q");
        if (channel == null && query == null) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Required parameter: q\"}}");
            return;
        }
        Predicate<Song> match = channel != null ? s -> s.channelId.equals(channel) : s -> matches(s, query);
        page(exchange, params, match, false);
    }

    private void playlistItems(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String playlist = params.get("playlistId");
        if (playlist == null) {
            send(exchange, 400, "{\"error\":{\"code\":400,\"message\":\"Required parameter: playlistId\"}}");
            return;
        }
        page(exchange, params, s -> s.playlists.contains(playlist), true);
    }

    /** Every word of the query is found in the title or the channel's name. */
    private static boolean matches(Song song, String query) {
        String text = (song.title + " " + song.channelTitle).toLowerCase(Locale.ROOT);
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) return false;
        }
        return true;
    }

    private void page(HttpExchange exchange, Map<String, String> params, Predicate<Song> match, boolean playlistShape) throws IOException {
        List<Song> found = songs.stream().filter(match).toList();
        // The YouTube Data API takes an opaque pageToken and caps maxResults at 50. This stub
        // reads pageToken as a decimal offset into the matches and puts no cap on maxResults.
        int size = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        int start = Integer.parseInt(params.getOrDefault("pageToken", "0"));
        StringBuilder json = new StringBuilder("{\"pageInfo\":{\"totalResults\":").append(found.size()).append("},");
        if (start + size < found.size()) json.append("\"nextPageToken\":\"").append(start + size).append("\",");
        json.append("\"items\":[");
        for (int i = start; i < Math.min(start + size, found.size()); i++) {
            Song s = found.get(i);
            if (i > start) json.append(',');
            String id = playlistShape
                    ? "\"resourceId\":{\"kind\":\"youtube#video\",\"videoId\":" + quote(s.id) + "},"
                    : "";
            // In the YouTube Data API, search items carry no contentDetails and playlistItems
            // contentDetails has no duration, since durations come from videos.list. This stub
            // adds a duration to every item of both endpoints, and its thumbnails point back at
            // this server.
            json.append("{").append(playlistShape ? "" : "\"id\":{\"kind\":\"youtube#video\",\"videoId\":" + quote(s.id) + "},")
                    .append("\"snippet\":{").append(id)
                    .append("\"title\":").append(quote(s.title))
                    .append(",\"channelId\":").append(quote(s.channelId))
                    .append(",\"channelTitle\":").append(quote(s.channelTitle))
                    .append(",\"thumbnails\":{\"high\":{\"url\":").append(quote("http://localhost:" + port() + "/vi/" + s.id + "/hq.jpg")).append("}}}")
                    .append(",\"contentDetails\":{\"duration\":\"PT").append(s.seconds / 60).append('M').append(s.seconds % 60).append("S\"}}");
        }
        send(exchange, 200, json.append("]}").toString());
    }

    /** The suggest answer: [query, [completions]], completions being titles and channels that start with a word of the query. */
    private void suggest(HttpExchange exchange) throws IOException {
        String query = params(exchange).get("q");
        if (query == null) {
            send(exchange, 400, "[]");
            return;
        }
        String prefix = query.toLowerCase(Locale.ROOT).trim();
        Set<String> completions = new LinkedHashSet<>();
        for (Song s : songs) {
            for (String text : List.of(s.channelTitle, s.title)) {
                String lower = text.toLowerCase(Locale.ROOT);
                if (!prefix.isEmpty() && (lower.startsWith(prefix) || lower.contains(" " + prefix))) completions.add(lower);
            }
        }
        StringBuilder json = new StringBuilder("[").append(quote(query)).append(",[");
        int n = 0;
        for (String c : completions) {
            if (n == 10) break;
            json.append(n++ > 0 ? "," : "").append(quote(c));
        }
        send(exchange, 200, json.append("]]").toString());
    }

    private static Map<String, String> params(HttpExchange exchange) {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
