package me.evmevik.Eventos;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * One YAML file in the plugin's data folder, such as messages.yml, bans.yml or mutes.yml. A file
 * that is missing is first copied from the jar when the jar has one, else it starts empty.
 */
public class SettingsManager {

	private final File file;
	private final FileConfiguration config;

	public SettingsManager(Plugin plugin, String name) {
		file = new File(plugin.getDataFolder(), name + ".yml");
		try (InputStream resource = plugin.getResource(name + ".yml")) {
			if (!file.exists() && resource != null) {
				plugin.saveResource(name + ".yml", false);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		config = YamlConfiguration.loadConfiguration(file);
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public String get(String path) {
		return config.getString(path);
	}

	public List<String> getStringList(String path) {
		return config.getStringList(path);
	}
}
