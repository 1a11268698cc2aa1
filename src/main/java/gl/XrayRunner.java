package gl;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import engine.EngineLauncher;

import online.raltalix.vpn.android.client.App;

import util.LinkUtils;

/**
 * Runs the bundled Xray core binary as a child process on a JSON file in the app's files
 * directory, as SingBoxRunner does for sing-box.
 */
public final class XrayRunner {
    public String configName;
    public Process process;

    /**
     * Returns true once the process has started. Given no config (type 1), the file that
     * XrayConfigs.writeConfig wrote is run as it is.
     */
    public final boolean start(Context context, String original, String json, String configName) {
        final String builtConfig = LinkUtils.buildConfig(original, json);
        this.configName = configName;
        final String configPath = context.getFilesDir().toString() + "/" + configName + ".json";
        // An empty built config leaves the file on disk as it was, so the core runs whatever was
        // last written under this name.
        if (!builtConfig.isEmpty()) {
            try (PrintWriter printWriter = new PrintWriter(new File(configPath))) {
                printWriter.println(builtConfig);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ProcessBuilder processBuilder = new ProcessBuilder(
                context.getApplicationInfo().nativeLibraryDir + "/libxray.so", "run", "-c", configPath);
        // Merges stderr into stdout so the one reader thread drains both streams; an undrained
        // pipe can fill and block the child process.
        processBuilder.redirectErrorStream(true);
        try {
            LinkUtils.recordName(context, configName);
            this.process = EngineLauncher.start(processBuilder);
            // Held in a local so the reader thread keeps logging this process even if a later
            // start replaces the field.
            final Process started = this.process;
            new Thread(() -> logOutput(started)).start();
            return true;
        } catch (IOException e) {
            App.Logger.log("libxray error:" + e.getMessage());
            return false;
        }
    }

    public final void stop() {
        App.Logger.log("libxray stop:" + this.configName);
        // Null until a start has succeeded, so a stop before that only logs.
        if (this.process != null) {
            this.process.destroy();
        }
    }

    private static void logOutput(Process process) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            // readLine returns null at end of stream, so the thread ends once the process's output
            // closes.
            while ((line = reader.readLine()) != null) {
                App.Logger.log("libxray: " + line);
            }
        } catch (IOException ignored) {
        }
    }
}
