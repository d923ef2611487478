/*
 * Each request is an image path, filled with the colour in the pin line's leading six hex digits
 * at width × 3/2 height, or a search whose first bookmark keys into given; each page's end offset
 * is stored under the next bookmark's quoted JSON text, so with 23 matches page20 yields matches
 * 20–22 and -end-, which maps to 23 and gives an empty page.
 */
package dil.heart.hd.gif;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stand-in for the search server: the search matches options.query against stubs/pins.txt (colour,
 * words) and answers 10 pins a page with the next bookmark, "-end-" after the last; a bookmark never
 * handed out gets 404. /img/{pin}/236x and /orig are solid-colour PNGs, 236 and 472 px wide.
 */
public class SearchServer extends Dispatcher {
    final MockWebServer server = new MockWebServer();
    final String base;
    private final List<String> pins;
    /** Each bookmark handed out, as JSON text, with its page's offset. */
    private final Map<String, Integer> given = new HashMap<>();

    SearchServer() throws IOException {
        pins = Files.readAllLines(Paths.get("stubs/pins.txt"));
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        base = server.url("/").toString();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        HttpUrl url = request.getRequestUrl();
        if (url.pathSegments().get(0).equals("img")) {
            int width = url.pathSegments().get(2).equals("236x") ? 236 : 472;
            BufferedImage image = new BufferedImage(width, width * 3 / 2, BufferedImage.TYPE_INT_RGB);
            Graphics graphics = image.getGraphics();
            graphics.setColor(new Color(Integer.parseInt(pins.get(Integer.parseInt(url.pathSegments().get(1))).substring(0, 6), 16)));
            graphics.fillRect(0, 0, width, width * 3 / 2);
            Buffer body = new Buffer();
            try {
                ImageIO.write(image, "png", body.outputStream());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return new MockResponse().setBody(body);
        }
        JsonObject options = new JsonParser().parse(url.queryParameter("data")).getAsJsonObject().getAsJsonObject("options");
        JsonArray bookmarks = options.getAsJsonArray("bookmarks");
        Integer offset = bookmarks.size() == 0 ? Integer.valueOf(0) : given.get(bookmarks.get(0).toString());
        if (offset == null) {
            return new MockResponse().setResponseCode(404);
        }
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < pins.size(); i++) {
            if (pins.get(i).substring(7).contains(options.get("query").getAsString())) {
                found.add(i);
            }
        }
        int end = Math.min(offset + 10, found.size());
        String next = end == found.size() ? "-end-" : "page" + end;
        given.put(new JsonPrimitive(next).toString(), end);
        StringBuilder results = new StringBuilder();
        for (int i = offset; i < end; i++) {
            String image = base + "img/" + found.get(i) + "/";
            results.append(i > offset ? "," : "").append("{\"images\":{\"236x\":{\"url\":\"").append(image)
                    .append("236x\"},\"orig\":{\"url\":\"").append(image).append("orig\"}}}");
        }
        return new MockResponse().setBody("{\"resource\":{\"options\":{\"bookmarks\":[\"" + next + "\"]}},"
                + "\"resource_response\":{\"data\":{\"results\":[" + results + "]}}}");
    }
}
