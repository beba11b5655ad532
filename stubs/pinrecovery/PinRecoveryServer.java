/*
 * Stand-in for the PIN recovery server of the private folder (the first commit names no host; the
 * app's setting R.string.pin_recovery_url points it at http://127.0.0.1:8765/).
 * POST /register with the form fields id, email and pin keeps the registration of one install.
 * POST /retrieve with id and email "mails" the registered PIN: the mail is added to the outbox
 * (and appended to the outbox file, when one is given) and the answer is 200; an unknown id or
 * another email gets 404.
 * Run: java pinrecovery.PinRecoveryServer [port] [outbox file]
 */
package pinrecovery;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Local HTTP server that keeps PIN registrations in memory and answers each connection with a
 * single status line; run() serves one client at a time on whichever thread calls it.
 */
public final class PinRecoveryServer implements Runnable {
    private final ServerSocket socket;
    private final File outboxFile;
    /**
     * Keyed by install id, each value is {email, pin}; registering the same id again replaces the
     * earlier entry.
     */
    private final Map<String, String[]> registrations = new ConcurrentHashMap<>();
    /**
     * Public so code in the same process can read the "sent" mails without the outbox file.
     */
    public final List<String> outbox = new CopyOnWriteArrayList<>();

    public PinRecoveryServer(int port, File outboxFile) throws IOException {
        // Binds only the loopback address, with a backlog of 50 pending connections.
        this.socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        this.outboxFile = outboxFile;
    }

    public static PinRecoveryServer start(int port, File outboxFile) throws IOException {
        PinRecoveryServer server = new PinRecoveryServer(port, outboxFile);
        // Daemon thread, so a caller's JVM can exit without calling close().
        Thread thread = new Thread(server, "pin-recovery-server");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    public void close() throws IOException {
        socket.close();
    }

    @Override
    public void run() {
        // Connections are handled one after another; try-with-resources closes each client socket
        // after its reply.
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                handle(client);
            } catch (IOException e) {
                // An IOException while the socket is still open only drops that connection; after
                // close(), accept() throws and the loop ends here.
                if (socket.isClosed()) return;
            }
        }
    }

    private void handle(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
        String requestLine = in.readLine();
        if (requestLine == null) return;
        int length = 0;
        // Headers are read up to the blank line; substring(15) skips the 15 characters of
        // "content-length:", matched case-insensitively.
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("content-length:")) {
                length = Integer.parseInt(line.substring(15).trim());
            }
        }
        char[] body = new char[length];
        int read = 0;
        // Stops early if the stream ends, so read may be less than length.
        while (read < length) {
            int n = in.read(body, read, length - read);
            if (n < 0) break;
            read += n;
        }
        Map<String, String> form = parseForm(new String(body, 0, read));
        String[] parts = requestLine.split(" ");
        // endsWith means a path such as "/api/register" also matches.
        String path = parts.length > 1 ? parts[1] : "";
        int status = 404;
        if (parts[0].equals("POST") && path.endsWith("/register")) {
            // Missing fields are stored as empty strings.
            registrations.put(form.getOrDefault("id", ""), new String[]{form.getOrDefault("email", ""), form.getOrDefault("pin", "")});
            status = 200;
        } else if (parts[0].equals("POST") && path.endsWith("/retrieve")) {
            String[] registration = registrations.get(form.getOrDefault("id", ""));
            // The email must match the registered one ignoring case, and the mail goes to the
            // registered spelling.
            if (registration != null && registration[0].equalsIgnoreCase(form.getOrDefault("email", ""))) {
                mail(registration[0], "Your PIN is " + registration[1]);
                status = 200;
            }
        }
        OutputStream out = client.getOutputStream();
        // A 200 reply or a 404 reply, always with an empty body.
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found")
                + "\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    private void mail(String to, String text) throws IOException {
        String message = "To: " + to + "\n" + text + "\n";
        outbox.add(message);
        if (outboxFile != null) {
            // Opened in append mode, so mails from earlier runs stay in the file.
            try (Writer writer = new FileWriter(outboxFile, true)) {
                writer.write(message);
            }
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' or with an empty name are skipped, so "id=a&x&=b" gives {id=a}; a
            // repeated name keeps the last value.
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        // With no arguments, the server listens on 8765 and keeps mails only in memory.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File outbox = args.length > 1 ? new File(args[1]) : null;
        // Runs on the main thread and blocks until the socket closes.
        new PinRecoveryServer(port, outbox).run();
    }
}
