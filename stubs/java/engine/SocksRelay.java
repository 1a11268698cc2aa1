/*
 * Each bound listener runs an accept thread that gives every client its own serve thread; close()
 * only stops accepting, so connections already being relayed keep running.
 */
package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN part of the engine stand-ins (see EngineLauncher): the local SOCKS inbounds of a running
 * Xray or sing-box. For each inbound of the config whose protocol (Xray) or type (sing-box) is
 * socks or mixed, it listens on its address and port and serves SOCKS5 without authentication,
 * CONNECT only, relaying the bytes straight to the requested host and port (no tunnelling through
 * the config's outbound). A port that cannot be bound is skipped.
 */
final class SocksRelay {
    private final List<ServerSocket> listeners = new ArrayList<>();

    SocksRelay(String config) {
        try {
            JsonElement inbounds = JsonParser.parseString(config).getAsJsonObject().get("inbounds");
            for (JsonElement element : inbounds.getAsJsonArray()) {
                JsonObject inbound = element.getAsJsonObject();
                String kind = inbound.has("protocol") ? inbound.get("protocol").getAsString()
                        : inbound.has("type") ? inbound.get("type").getAsString() : "";
                JsonElement port = inbound.has("port") ? inbound.get("port") : inbound.get("listen_port");
                if ((kind.equals("socks") || kind.equals("mixed")) && port != null) {
                    String host = inbound.has("listen") ? inbound.get("listen").getAsString() : "127.0.0.1";
                    listen(host, port.getAsInt());
                }
            }
        } catch (RuntimeException ignored) {
            // a config without readable inbounds opens no listener
        }
    }

    private void listen(String host, int port) {
        try {
            ServerSocket server = new ServerSocket();
            server.setReuseAddress(true);
            server.bind(new InetSocketAddress(InetAddress.getByName(host), port));
            listeners.add(server);
            Thread accept = new Thread(() -> {
                while (!server.isClosed()) {
                    try {
                        Socket client = server.accept();
                        Thread serving = new Thread(() -> serve(client), "socks-client");
                        serving.setDaemon(true);
                        serving.start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "socks-" + port);
            accept.setDaemon(true);
            accept.start();
        } catch (IOException ignored) {
            // port in use: this inbound is skipped
        }
    }

    void close() {
        for (ServerSocket server : listeners) {
            try {
                server.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void serve(Socket client) {
        try (Socket c = client) {
            DataInputStream in = new DataInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            // A first byte other than 5, such as an HTTP request sent to a mixed inbound, just
            // closes the connection, whereas sing-box's mixed inbound also serves HTTP and SOCKS4.
            if (in.readUnsignedByte() != 5) {
                return;
            }
            in.skipBytes(in.readUnsignedByte());
            // Method 0 is picked even when the client did not offer it, where RFC 1928 requires
            // replying 0xFF when no offered method is acceptable.
            out.write(new byte[] {5, 0});
            in.readUnsignedByte();
            int command = in.readUnsignedByte();
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            String host;
            if (type == 1 || type == 4) {
                byte[] address = new byte[type == 1 ? 4 : 16];
                in.readFully(address);
                host = InetAddress.getByAddress(address).getHostAddress();
            } else {
                byte[] name = new byte[in.readUnsignedByte()];
                in.readFully(name);
                host = new String(name, "US-ASCII");
            }
            int port = in.readUnsignedShort();
            if (command != 1) {
                out.write(new byte[] {5, 7, 0, 1, 0, 0, 0, 0, 0, 0});
                return;
            }
            try (Socket target = new Socket()) {
                try {
                    target.connect(new InetSocketAddress(host, port), 4000);
                } catch (IOException e) {
                    out.write(new byte[] {5, 5, 0, 1, 0, 0, 0, 0, 0, 0});
                    return;
                }
                out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
                Thread up = new Thread(() -> copy(in, target), "socks-up");
                up.setDaemon(true);
                up.start();
                copy(target.getInputStream(), c);
                up.join(1000);
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void copy(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
    }
}
