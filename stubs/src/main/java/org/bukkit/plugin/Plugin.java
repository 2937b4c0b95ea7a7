// Stand-in for the Bukkit server API, not Bukkit: a loaded plugin.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {

	PluginDescriptionFile getDescription();

	FileConfiguration getConfig();

	File getDataFolder();

	InputStream getResource(String name);

	void saveResource(String path, boolean replace);

	boolean isEnabled();
}
