// Stand-in for the Bukkit server API, not Bukkit: a player known by name, online or not.
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OfflinePlayer {

	protected final Server server;
	private final String name;
	private final UUID uniqueId;

	/**
	 * The UUID comes from the name alone, as on a server in offline mode, so a name keeps it
	 * whether the player is online or not.
	 */
	public OfflinePlayer(Server server, String name) {
		this.server = server;
		this.name = name;
		this.uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name.toLowerCase()).getBytes(StandardCharsets.UTF_8));
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public boolean isBanned() {
		return server.isBanned(name);
	}

	public void setBanned(boolean banned) {
		server.setBanned(name, banned);
	}
}
