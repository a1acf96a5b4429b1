package standin.tiles;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for a map tile server, written from the console's tile callers (SourceTilesPlugin's tile URL
 * templates and the map pages' Leaflet tile layers). On 127.0.0.1 it answers every GET of a path that ends
 * in {z}/{x}/{y}.png, such as /5/16/10.png or /osm/tile/5/16/10.png (any query, e.g. an access token, is
 * ignored), with a 256 x 256 PNG that shows the tile's edges and its z/x/y, so neighbouring tiles differ.
 * Anything else gets 404.
 *
 * <p>Start: {@code java -jar tile-server-1.0.jar [port]}, 8090 by default. It prints one READY line with
 * the URL template to give the console.
 */
public final class TileServer {
    private static final int DEFAULT_PORT = 8090;
    private static final int SIZE = 256;
    private static final Pattern TILE = Pattern.compile(".*/(\\d{1,2})/(\\d{1,9})/(\\d{1,9})\\.png");

    /** 3 x 5 pixel glyphs of the digits and '/', one row a string. */
    private static final String[] GLYPHS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
            "001001010100100"};
    private static final int SCALE = 4;

    private TileServer() {
    }

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", TileServer::handle);
        server.start();
        System.out.printf("READY tiles=http://127.0.0.1:%d/{z}/{x}/{y}.png%n", server.getAddress().getPort());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Matcher tile = TILE.matcher(exchange.getRequestURI().getPath());
            if (!"GET".equals(exchange.getRequestMethod()) || !tile.matches()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] png = tile(Integer.parseInt(tile.group(1)), Long.parseLong(tile.group(2)), Long.parseLong(tile.group(3)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(png);
            }
        }
    }

    static byte[] tile(int z, long x, long y) throws IOException {
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor((x + y) % 2 == 0 ? new Color(0xE8EEF2) : new Color(0xF4F1E8));
        g.fillRect(0, 0, SIZE, SIZE);
        g.setColor(new Color(0xB0B8C0));
        g.drawRect(0, 0, SIZE - 1, SIZE - 1);
        g.setColor(new Color(0x50606E));
        String text = z + "/" + x + "/" + y;
        int width = text.length() * 4 * SCALE - SCALE;
        int left = Math.max(2, (SIZE - width) / 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String glyph = GLYPHS[c == '/' ? 10 : c - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) == '1') {
                    g.fillRect(left + (i * 4 + p % 3) * SCALE, (SIZE - 5 * SCALE) / 2 + (p / 3) * SCALE, SCALE, SCALE);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
