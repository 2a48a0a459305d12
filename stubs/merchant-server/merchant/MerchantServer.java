/*
 * Stand-in for the outside services that the payment modules call and that can't be had here: the
 * merchant's checksum service and the Pine Labs status service (for PelnenixPayment), and the
 * merchant's RSA key service (for CcavenuePayment). One small HTTP server on 127.0.0.1, on a port
 * of the caller's choice (0 takes a free one), doing the real work:
 *   POST /hash    JSON fields -> hex HMAC-SHA256 of "key=value&..." (keys sorted), keyed by the
 *                 merchant key given at start.
 *   POST /status  form fields -> checks ppc_DIA_SECRET against the HMAC of the other fields and
 *                 answers JSON of the posted fields with ppc_TxnResponseCode and
 *                 ppc_TxnResponseMessage: 1/SUCCESS, or -1/CHECKSUM MISMATCH.
 *   POST /rsakey  form with access_code and order_id -> Base64 X.509 public key of an RSA key pair
 *                 made at start; decrypt() reads back what was encrypted with it.
 * Any other path answers 404.
 */
package merchant;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class MerchantServer implements AutoCloseable {
    private final HttpServer server;
    private final byte[] merchantKey;
    private final KeyPair rsaKeys;

    public MerchantServer(int port, String merchantKey) throws Exception {
        this.merchantKey = merchantKey.getBytes(StandardCharsets.UTF_8);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        rsaKeys = generator.generateKeyPair();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/hash", exchange -> handle(exchange, this::hash));
        server.createContext("/status", exchange -> handle(exchange, this::status));
        server.createContext("/rsakey", exchange -> handle(exchange, this::rsaKey));
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, rsaKeys.getPrivate());
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private String hash(String body) throws Exception {
        JSONObject json = new JSONObject(body);
        Map<String, String> fields = new HashMap<>();
        for (String key : (Iterable<String>) json::keys) {
            fields.put(key, json.getString(key));
        }
        return hmac(fields);
    }

    private String status(String body) throws Exception {
        Map<String, String> fields = formFields(body);
        String secret = fields.remove("ppc_DIA_SECRET");
        fields.remove("ppc_DIA_SECRET_TYPE");
        boolean valid = hmac(fields).equalsIgnoreCase(secret);
        JSONObject answer = new JSONObject(fields);
        answer.put("ppc_TxnResponseCode", valid ? "1" : "-1");
        answer.put("ppc_TxnResponseMessage", valid ? "SUCCESS" : "CHECKSUM MISMATCH");
        return answer.toString();
    }

    private String rsaKey(String body) {
        Map<String, String> fields = formFields(body);
        if (!fields.containsKey("access_code") || !fields.containsKey("order_id")) {
            throw new IllegalArgumentException("access_code and order_id are required");
        }
        return Base64.getEncoder().encodeToString(rsaKeys.getPublic().getEncoded());
    }

    private String hmac(Map<String, String> fields) throws Exception {
        StringBuilder message = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            message.append(message.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(merchantKey, "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(message.toString().getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static Map<String, String> formFields(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private interface Handler {
        String answer(String body) throws Exception;
    }

    // A handler's exception answers 400 with its message.
    private static void handle(HttpExchange exchange, Handler handler) throws IOException {
        int status = 200;
        String answer;
        try {
            answer = handler.answer(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            status = 400;
            answer = String.valueOf(e.getMessage());
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
