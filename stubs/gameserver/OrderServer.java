// Stand-in for the game's order server: on 127.0.0.1, an ephemeral port, it serves the config at /m/cfg.php and the
// endpoints that it names, answering from its own records.
package gameserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers a local fake of the order server from its own records, with a synchronized handler
 * serializing all requests; query and form pairs merge into params, with form values winning. A
 * uid-bearing get_code and a get_token_and_ts issue UUIDs that create_order must echo; it then
 * numbers orders CG1, CG2 and prices goods_num times 100. The google callback marks a known order
 * paid for the ext uid, and get_goods_report counts that uid's paid orders. Failures answer status
 * 0.
 */
public class OrderServer {
    private static final String FAILED = "{\"status\":0}";
    public final String url;
    private final HttpServer server;
    private final List<String> codes = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();
    private final Map<String, String> uidOfPaidOrder = new HashMap<>();

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
        for (String pair : (exchange.getRequestURI().getRawQuery() + "&" + form).split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                params.put(URLDecoder.decode(nameValue[0], UTF_8), URLDecoder.decode(nameValue[1], UTF_8));
            }
        }
        String answer = answer(exchange.getRequestURI().getPath(), params);
        byte[] body = answer.getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String path, Map<String, String> params) {
        switch (path) {
            case "/m/cfg.php":
                String cfg = "";
                for (String name : new String[]{"create_order", "get_code", "get_token_and_ts",
                        "android_huantv_callback", "get_goods_report", "android_google_callback"}) {
                    cfg += ",\"" + name + "\":\"" + url + "/" + name + "\"";
                }
                return "{" + cfg.substring(1) + "}";
            case "/get_code":
                if (params.getOrDefault("uid", "").isEmpty()) {
                    return FAILED;
                }
                codes.add(UUID.randomUUID().toString());
                return ok("{\"code\":\"" + codes.get(codes.size() - 1) + "\"}");
            case "/get_token_and_ts":
                tokens.add(UUID.randomUUID().toString());
                return ok("{\"token\":\"" + tokens.get(tokens.size() - 1) + "\",\"ts\":" + System.currentTimeMillis() / 1000 + "}");
            case "/create_order":
                if (!codes.contains(params.get("code")) || !tokens.contains(params.get("token"))) {
                    return FAILED;
                }
                int goodsNum = Integer.parseInt(params.get("goods_num"));
                orders.add("CG" + (orders.size() + 1));
                return ok(String.format("{\"order\":\"CG%d\",\"price\":%d,\"goods_name\":\"%d flowers\"}",
                        orders.size(), goodsNum * 100, goodsNum));
            case "/android_google_callback":
                if (!orders.contains(params.get("cg_order_id"))) {
                    return FAILED;
                }
                uidOfPaidOrder.put(params.get("cg_order_id"), params.get("ext"));
                return ok("{}");
            case "/get_goods_report":
                return ok("[" + Collections.frequency(uidOfPaidOrder.values(), params.get("uid")) + "]");
            default:
                return FAILED;
        }
    }

    private static String ok(String data) {
        return "{\"status\":1,\"data\":" + data + "}";
    }
}
