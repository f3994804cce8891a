// Stand-in for the app's API server: answers speed_api.php from a data file and serves each
// station's stream as a WAV tone.
// Run from the project folder: java stubs/java/api/ApiServer.java [data file]
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.StringJoiner;

import static java.nio.charset.StandardCharsets.UTF_8;

public class ApiServer {

    public static void main(String[] args) throws IOException {
        start(8080, Path.of(args.length > 0 ? args[0] : "stubs/stations.tsv"));
        System.out.println("API stand-in on port 8080");
    }

    public static HttpServer start(int port, Path data) throws IOException {
        List<String[]> details = new ArrayList<>(), stations = new ArrayList<>();
        for (String line : Files.readAllLines(data)) {
            String[] fields = line.split("\t");
            (fields.length == 2 ? details : stations).add(fields);
        }
        stations.removeIf(fields -> fields.length != 3);
        stations.sort(Comparator.comparingLong((String[] fields) -> -Long.parseLong(fields[2])));

        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/speed_api.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            String method = form.replaceAll(".*method=(\\w*).*", "$1");
            StringJoiner items = new StringJoiner(",");
            if ("app_details".equals(method)) {
                StringJoiner about = new StringJoiner(",", "{", "}");
                details.forEach(d -> about.add("\"" + d[0] + "\":\"" + d[1] + "\""));
                items.add(about.toString());
            } else if ("most_viewed".equals(method)) {
                String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                int page = Integer.parseInt(form.replaceAll(".*page=(\\d+).*", "$1"));
                for (String[] s : stations.subList(Math.min((page - 1) * 10, stations.size()), Math.min(page * 10, stations.size()))) {
                    items.add("{\"radio_name\":\"" + s[0] + "\",\"radio_url\":\"" + host + s[1] + "\"}");
                }
            }
            send(exchange, ("{\"lantevik\":[" + items + "]}").getBytes(UTF_8));
        });
        byte[] tone = tone();
        server.createContext("/stream/", exchange -> send(exchange, tone));
        server.start();
        return server;
    }

    public static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** Two seconds of a 444 Hz square wave, 8-bit mono at 8 kHz. */
    static byte[] tone() {
        int n = 16000;
        ByteBuffer wav = ByteBuffer.allocate(44 + n).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        for (int i = 0; i < n; i++) {
            wav.put((byte) (i % 18 < 9 ? 60 : 196));
        }
        return wav.array();
    }
}
