// Stand-in for the Bukkit server API, not Bukkit: whoever runs a command.
package org.bukkit.command;

import org.bukkit.Server;

public interface CommandSender {

	void sendMessage(String message);

	boolean hasPermission(String permission);

	String getName();

	Server getServer();
}
