// Stand-in for the Bukkit server API, not Bukkit: an online player.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class Player extends OfflinePlayer implements CommandSender {

	private final InetSocketAddress address;

	public Player(Server server, String name, InetSocketAddress address) {
		super(server, name);
		this.address = address;
	}

	public InetSocketAddress getAddress() {
		return address;
	}

	public void kickPlayer(String message) {
		server.log(getName() + " was kicked: " + message);
		server.quit(getName());
	}

	@Override
	public void sendMessage(String message) {
		server.log("[" + getName() + "] " + message);
	}

	/**
	 * An operator has every permission, anyone else none.
	 */
	@Override
	public boolean hasPermission(String permission) {
		return server.isOp(getName());
	}

	@Override
	public Server getServer() {
		return server;
	}

	/**
	 * Text that starts with / runs a command, other text is chat and is broadcast unless a
	 * listener cancels it.
	 */
	public void chat(String text) {
		if (text.startsWith("/")) {
			server.dispatchCommand(this, text.substring(1));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			server.broadcastMessage("<" + getName() + "> " + text);
		}
	}
}
