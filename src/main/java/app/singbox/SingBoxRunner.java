/*
 * Runs the engine binary as a child process for one config and copies its output into the app log.
 * start writes the built config to a file, launches the native library with it and starts a reader
 * thread; stop destroys the process that start stored, so it affects only the most recent start.
 */
package app.singbox;

import app.vpn.util.AppHelpers;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

import engine.EngineLauncher;

import online.raltalix.vpn.android.client.App;

import util.LinkUtils;

public final class SingBoxRunner {
    public String configName;
    /**
     * Set by a successful start and read by stop; it is never cleared.
     */
    public Process process;

    public final boolean start(Context context, String template, String config, String configName) {
        final String builtConfig = LinkUtils.buildConfig(template, config);
        this.configName = configName;
        // The name becomes the file name, so starting again with the same name overwrites the
        // earlier file.
        final String configPath = context.getFilesDir().toString() + "/" + configName + ".json";
        File file = new File(configPath);
        try {
            PrintWriter printWriter = new PrintWriter(file);
            printWriter.println(builtConfig);
            // A write failure is only printed; the launch below still runs.
            printWriter.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        ProcessBuilder processBuilder = new ProcessBuilder(new String[0]);
        StringBuilder sb = new StringBuilder();
        sb.append(context.getApplicationInfo().nativeLibraryDir);
        sb.append("/libsingbox.so");
        processBuilder.command(sb.toString(), "-c", configPath, "run");
        // stderr is merged into stdout so the single reader thread logs both.
        processBuilder.redirectErrorStream(true);
        try {
            Context context2 = App.context;
            if (context2 != null) {
                LinkUtils.recordName(context2, this.configName);
            }
            this.process = EngineLauncher.start(processBuilder);
            // The thread reads this local copy, so a later start replacing the field does not
            // change which stream it reads.
            final Process started = this.process;
            new Thread(() -> logOutput(started)).start();
            return true;
        } catch (IOException e) {
            App.Logger.log(AppHelpers.newBuilder("libsingbox error:").append(e.getMessage()).toString());
            return false;
        }
    }

    public final void stop() {
        App.Logger.log(AppHelpers.newBuilder("libsingbox stop:").append(this.configName).toString());
        Process process = this.process;
        if (process != null) {
            process.destroy();
        }
    }

    private static void logOutput(Process process) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            // Loops until end of stream, when the process exits or is destroyed; a read error ends
            // logging silently.
            while ((line = reader.readLine()) != null) {
                App.Logger.log("libsingbox: " + line);
            }
        } catch (IOException ignored) {
        }
    }
}
