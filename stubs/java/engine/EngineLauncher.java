package engine;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN for the native engines (Xray core libxray.so, sing-box libsingbox.so, tun2socks
 * libtun2socks.so), which are not part of this tree and cannot run on the host JVM.
 *
 * The runners start their engine through start(ProcessBuilder). A binary that exists and can be
 * executed is started for real. Otherwise the named engine is answered by an EngineProcess: the
 * Xray and sing-box stand-ins read the config file given with -c and accept it only when it is a
 * JSON object with "inbounds" and "outbounds" arrays; the tun2socks stand-in checks its arguments
 * (interface address, netmask, SOCKS server host:port, MTU, socket path) and its working directory.
 * A config or argument it refuses fails the start with an IOException, as a missing binary does.
 * While an Xray or sing-box stand-in runs, its socks/mixed inbounds answer SOCKS5 by relaying
 * straight to the requested host (SocksRelay); nothing is encrypted or tunnelled, and tun2socks
 * reads no packets. The last process of each engine is kept for inspection (last(name)).
 */
public final class EngineLauncher {
    public static final String XRAY = "libxray.so";
    public static final String SINGBOX = "libsingbox.so";
    public static final String TUN2SOCKS = "libtun2socks.so";

    private static final Map<String, EngineProcess> LAST = new HashMap<>();

    private EngineLauncher() {
    }

    public static Process start(ProcessBuilder builder) throws IOException {
        List<String> command = new ArrayList<>(builder.command());
        File binary = new File(command.get(0));
        if (binary.canExecute()) {
            return builder.start();
        }
        String name = binary.getName();
        String config = null;
        switch (name) {
            case XRAY:
                // A real engine would start and then exit with an error on a bad config; here
                // start itself throws.
                config = readConfig(command, command.indexOf("-c"), command.contains("run"));
                break;
            case SINGBOX:
                config = readConfig(command, command.indexOf("-c"), command.contains("run"));
                break;
            case TUN2SOCKS:
                checkTun2SocksArguments(command, builder.directory());
                break;
            default:
                throw new IOException("Cannot run program \"" + command.get(0) + "\": no such engine");
        }
        EngineProcess process = new EngineProcess(name, command, config);
        synchronized (LAST) {
            LAST.put(name, process);
        }
        return process;
    }

    /** The process last started for the engine (XRAY, SINGBOX or TUN2SOCKS), or null. */
    public static EngineProcess last(String name) {
        synchronized (LAST) {
            return LAST.get(name);
        }
    }

    public static void reset() {
        synchronized (LAST) {
            LAST.clear();
        }
    }

    private static String readConfig(List<String> command, int flag, boolean run) throws IOException {
        if (!run || flag < 0 || flag + 1 >= command.size()) {
            throw new IOException(command.get(0) + ": usage: run -c <config.json>");
        }
        File file = new File(command.get(flag + 1));
        if (!file.isFile()) {
            throw new IOException(command.get(0) + ": config file not found: " + file);
        }
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            JsonElement root = JsonParser.parseString(text);
            JsonObject object = root.getAsJsonObject();
            if (!object.get("inbounds").isJsonArray() || !object.get("outbounds").isJsonArray()) {
                throw new IllegalStateException("inbounds and outbounds must be arrays");
            }
        } catch (RuntimeException e) {
            throw new IOException(command.get(0) + ": invalid config " + file.getName() + ": " + e.getMessage());
        }
        return text;
    }

    private static void checkTun2SocksArguments(List<String> command, File directory) throws IOException {
        try {
            String address = value(command, "--netif-ipaddr");
            String netmask = value(command, "--netif-netmask");
            String socks = value(command, "--socks-server-addr");
            int mtu = Integer.parseInt(value(command, "--tunmtu"));
            String sockPath = value(command, "--sock-path");
            int port = Integer.parseInt(socks.substring(socks.lastIndexOf(':') + 1));
            if (!address.matches("\\d+\\.\\d+\\.\\d+\\.\\d+") || !netmask.matches("\\d+\\.\\d+\\.\\d+\\.\\d+")
                    || port <= 0 || port > 65535 || mtu <= 0 || sockPath.isEmpty()
                    || directory == null || !directory.isDirectory()) {
                throw new IllegalArgumentException("bad value");
            }
        } catch (RuntimeException e) {
            throw new IOException(command.get(0) + ": invalid arguments " + command + ": " + e.getMessage());
        }
    }

    private static String value(List<String> command, String option) {
        int index = command.indexOf(option);
        if (index < 0 || index + 1 >= command.size()) {
            throw new IllegalArgumentException("missing " + option);
        }
        return command.get(index + 1);
    }
}
