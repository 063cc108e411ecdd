/*
 * Runs DesktopLauncher in its own JVM with this test's classpath, discarding its output. Every 500
 * ms, for up to 60 seconds, it asks xwininfo about the "Odani Temizle" window. It then expects a
 * 1280 by 720 window and a game that is still running, which needs an X display and xwininfo on
 * the path.
 */
package com.valvotix.cleanupp.desktop;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class DesktopLauncherTest {

    @Test
    public void opensTheGameInA1280x720Window() throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-cp", System.getProperty("java.class.path"), DesktopLauncher.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        try {
            String window = "";
            long end = System.currentTimeMillis() + 60000;
            // Stops as soon as the width appears or the deadline passes.
            while (!window.contains("Width: 1280") && System.currentTimeMillis() < end) {
                Thread.sleep(500);
                Process info = new ProcessBuilder("xwininfo", "-name", "Odani Temizle").redirectErrorStream(true).start();
                window = new String(info.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                info.waitFor();
            }
            // Shows the last xwininfo output if the check fails.
            assertTrue(window, window.contains("Width: 1280") && window.contains("Height: 720"));
            assertTrue(game.isAlive());
        } finally {
            // Kills the game even when an assertion fails.
            game.destroy();
        }
    }
}
