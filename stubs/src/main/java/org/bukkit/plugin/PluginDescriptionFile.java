// Stand-in for the Bukkit server API, not Bukkit: what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

	private final Map<String, Object> yaml;

	/**
	 * Nothing is checked here: a missing name, version or main yields the text null, where Bukkit
	 * throws InvalidDescriptionException.
	 */
	public PluginDescriptionFile(InputStream stream) {
		yaml = new Yaml().load(new InputStreamReader(stream, StandardCharsets.UTF_8));
	}

	public String getName() {
		return String.valueOf(yaml.get("name"));
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getDescription() {
		return String.valueOf(yaml.get("description"));
	}

	public String getMain() {
		return String.valueOf(yaml.get("main"));
	}

	public List<String> getAuthors() {
		List<String> authors = new ArrayList<>();
		if (yaml.get("author") != null) {
			authors.add(yaml.get("author").toString());
		}
		if (yaml.get("authors") instanceof List) {
			for (Object author : (List<?>) yaml.get("authors")) {
				authors.add(author.toString());
			}
		}
		return authors;
	}

	/**
	 * Each declared command with its usage text.
	 */
	public Map<String, String> getCommands() {
		Map<String, String> commands = new LinkedHashMap<>();
		if (yaml.get("commands") instanceof Map) {
			for (Map.Entry<?, ?> command : ((Map<?, ?>) yaml.get("commands")).entrySet()) {
				Object usage = command.getValue() instanceof Map ? ((Map<?, ?>) command.getValue()).get("usage") : null;
				commands.put(command.getKey().toString(), usage == null ? "/" + command.getKey() : usage.toString());
			}
		}
		return commands;
	}
}
