/*
 * Stands in for the app's websocket push server (service/WebSocketService connects to
 * ws://host:port?uid=<uid>): a small RFC 6455 endpoint on a plain ServerSocket. It does the
 * handshake, answers pings and close frames, and sends text frames to every socket of a uid.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as a push server only as far as its own code goes: the handshake reads just the uid from
 * the request line and the Sec-WebSocket-Key header and checks no other header, and incoming text
 * or binary frames are read and dropped. Only a close frame, which is echoed before the socket
 * ends, and a ping, which is answered with a pong carrying the same payload, get a reply; server
 * messages go out only through send.
 */
class WsEndpoint {
    private static final Pattern UID = Pattern.compile("[?&]uid=([^ &]*)");
    private final ServerSocket server;
    private final Map<String, List<Socket>> peers = new ConcurrentHashMap<>();

    WsEndpoint(int port) throws IOException {
        server = new ServerSocket(port);
        Thread t = new Thread(this::acceptLoop, "stubserver-ws");
        t.setDaemon(true);
        t.start();
    }

    int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Thread t = new Thread(() -> talk(s), "stubserver-ws-peer");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void talk(Socket s) {
        String uid = "";
        try (Socket sock = s) {
            DataInputStream in = new DataInputStream(new BufferedInputStream(sock.getInputStream()));
            Matcher m = UID.matcher(line(in));
            if (m.find()) uid = m.group(1);
            String key = "";
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                if (h.toLowerCase().startsWith("sec-websocket-key:")) key = h.substring(18).trim();
            }
            byte[] sha = MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1));
            OutputStream out = sock.getOutputStream();
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha) + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            peers.computeIfAbsent(uid, k -> new CopyOnWriteArrayList<>()).add(sock);
            System.out.println("[stubserver] websocket open, uid=" + uid);
            while (true) {
                int b0 = in.read();
                if (b0 < 0) break;
                int b1 = in.readUnsignedByte();
                long len = b1 & 127;
                if (len == 126) len = in.readUnsignedShort();
                else if (len == 127) len = in.readLong();
                byte[] mask = new byte[4];
                if ((b1 & 128) != 0) in.readFully(mask);
                byte[] payload = new byte[(int) len];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) payload[i] ^= mask[i & 3];
                int op = b0 & 15;
                if (op == 8) {
                    frame(sock, 8, payload);
                    break;
                }
                if (op == 9) frame(sock, 10, payload);
            }
        } catch (Exception e) {
            // peer gone
        } finally {
            List<Socket> list = peers.get(uid);
            if (list != null) list.remove(s);
        }
    }

    private static String line(DataInputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') b.write(c);
        return b.toString("ISO-8859-1");
    }

    private static void frame(Socket s, int op, byte[] p) throws IOException {
        OutputStream out = s.getOutputStream();
        synchronized (s) {
            out.write(0x80 | op);
            if (p.length < 126) out.write(p.length);
            else if (p.length < 65536) out.write(new byte[]{126, (byte) (p.length >> 8), (byte) p.length});
            else {
                out.write(127);
                for (int i = 7; i >= 0; i--) out.write((int) ((long) p.length >> (8 * i)));
            }
            out.write(p);
            out.flush();
        }
    }

    /** Sends a text frame to every open socket of the uid; true when one was there. */
    boolean send(String uid, String text) {
        boolean sent = false;
        for (Socket s : peers.getOrDefault(uid, List.of())) {
            try {
                frame(s, 1, text.getBytes(StandardCharsets.UTF_8));
                sent = true;
            } catch (IOException e) {
                peers.get(uid).remove(s);
            }
        }
        return sent;
    }

    boolean open(String uid) {
        return !peers.getOrDefault(uid, List.of()).isEmpty();
    }

    void stop() {
        try {
            server.close();
            for (List<Socket> list : peers.values()) for (Socket s : list) s.close();
        } catch (IOException e) {
            // closing anyway
        }
    }
}
