/*
 * Stand-in for the XY platform server, used by the tests and the start command; it is not the
 * real service. This class is one HTTP request as the handlers see it: the host it was sent to,
 * its path, the parameters of the query string and of a form body (or a JSON body), and the ways
 * to answer it.
 */
package xyserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class Call {

    final HttpExchange exchange;
    final String method;
    final String scheme;
    final String host;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    /** The body as text when it is JSON (the statistics log of part 002), otherwise null. */
    String jsonBody;
    int status;

    Call(HttpExchange exchange, String scheme) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod().toUpperCase(Locale.ROOT);
        this.scheme = scheme;
        String h = exchange.getRequestHeaders().getFirst("Host");
        if (h == null) {
            h = "";
        }
        int colon = h.lastIndexOf(':');
        if (colon > 0 && h.indexOf(']') < colon) {
            h = h.substring(0, colon);
        }
        this.host = h.toLowerCase(Locale.ROOT);
        this.path = exchange.getRequestURI().getRawPath();
        parseForm(exchange.getRequestURI().getRawQuery());
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (body.length > 0) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            String text = new String(body, StandardCharsets.UTF_8);
            if ((type != null && type.contains("json")) || text.trim().startsWith("{")) {
                jsonBody = text;
            } else {
                parseForm(text);
            }
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            params.put(key, value);
        }
    }

    /**
     * Part 001 appends some query values without encoding them; a value that is no valid
     * encoding is kept as it came, and UTF-8 bytes read as Latin-1 are put back together.
     */
    private static String decode(String s) {
        String value;
        try {
            value = URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            value = s;
        }
        boolean latin = false;
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (ch > 0xff) {
                return value;
            }
            latin |= ch >= 0x80;
        }
        return latin ? new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : value;
    }

    /** The first of the given parameters that was sent, or "" when none was. */
    String get(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value.trim();
            }
        }
        return "";
    }

    /** The scheme and host this request was sent to, for links back to the same host. */
    String base() {
        return scheme + "://" + host;
    }

    void json(Object body) throws IOException {
        send(200, "application/json;charset=UTF-8", StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    void html(String title, String bodyHtml) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + bodyHtml + "</body></html>";
        send(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    void notFound() throws IOException {
        send(404, "text/plain;charset=UTF-8", ("not found: " + host + path).getBytes(StandardCharsets.UTF_8));
    }

    void send(int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        respond(code, data, 0, data.length);
    }

    /** Sends data[from, from + length) with its Content-Length; a HEAD request gets the headers only. */
    void respond(int code, byte[] data, int from, int length) throws IOException {
        status = code;
        if ("HEAD".equals(method)) {
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        if (length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(data, from, length);
            out.close();
        }
    }

    static String escape(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
