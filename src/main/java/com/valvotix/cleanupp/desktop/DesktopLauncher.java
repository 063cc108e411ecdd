package com.valvotix.cleanupp.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.valvotix.cleanupp.OdaniTemizle;

/**
 * Starts the game in a desktop window, standing in for the phone.
 */
public class DesktopLauncher {
	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Odani Temizle");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new OdaniTemizle(), config);
		// The screens' timers would keep the process alive after the window closes.
		System.exit(0);
	}
}
