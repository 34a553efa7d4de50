/*
 * Answers for any model in the path and any non-empty key, and the reply only echoes the prompt
 * with a word count, where Gemini checks the key and generates text. For example, "hi there" is
 * answered as 2 words.
 */
package gemini;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Google's Gemini REST API, which these machines can't reach: a server on localhost
 * that answers POST .../models/&lt;model&gt;:generateContent?key=... in Gemini's JSON shape, with
 * a reply made from the prompt. GeminiActivity is pointed at it with the chatx.gemini.url property.
 */
public final class GeminiServer {
    private GeminiServer() {
    }

    /** Starts on a free port and returns the generateContent URL to put in chatx.gemini.url. */
    public static String start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", GeminiServer::answer);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/v1beta/models/gemini-1.5-flash:generateContent";
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        int status = 200;
        String body;
        if (!exchange.getRequestURI().getPath().endsWith(":generateContent")) {
            status = 404;
            body = error(status, "Not found");
        } else if (query == null || !query.matches("(.*&)?key=[^&]+.*")) {
            status = 403;
            body = error(status, "API key missing");
        } else {
            try {
                JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String prompt = request.getJSONArray("contents").getJSONObject(0)
                        .getJSONArray("parts").getJSONObject(0).getString("text");
                JSONObject content = new JSONObject().put("role", "model")
                        .put("parts", new JSONArray().put(new JSONObject().put("text", reply(prompt))));
                body = new JSONObject().put("candidates", new JSONArray()
                        .put(new JSONObject().put("content", content).put("finishReason", "STOP"))).toString();
            } catch (JSONException e) {
                status = 400;
                body = error(status, e.getMessage());
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String error(int status, String message) {
        return "{\"error\":{\"code\":" + status + ",\"message\":" + JSONObject.quote(message) + "}}";
    }

    private static String reply(String prompt) {
        int words = prompt.trim().isEmpty() ? 0 : prompt.trim().split("\\s+").length;
        return "You asked: \"" + prompt + "\" (" + words + (words == 1 ? " word" : " words") + ").";
    }
}
