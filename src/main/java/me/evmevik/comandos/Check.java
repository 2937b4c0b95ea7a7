/*
 * Shows details about an online player from the Check_Message lines, filling {ip} and {player}.
 * For a name that is not online it replies with the Player-Offline message instead.
 */
package me.evmevik.comandos;

import me.evmevik.Eventos.evento;
import me.evmevik.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Check extends evento implements CommandExecutor, Listener {
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("check")) {
			if (p.hasPermission(Main.lang.get("Check.permission"))) {
				if (args.length == 0) {
					for (String texto : Main.getLang().getStringList("Check.Incorrect-command")) {
						p.sendMessage(ChatColor
								.translateAlternateColorCodes('&',
										texto)
								.replace("&", "§"));
					}
					return true;
				}
				// Two or more arguments skip this branch and return false, which prints the
				// command's usage.
				if (args.length == 1) {
					Player player = p.getServer().getPlayer(args[0]);
					if (player != null) {
						for (String texto : Main.getLang().getStringList("Check.Check_Message")) {
							p.sendMessage(ChatColor.translateAlternateColorCodes('&', texto).replace("&", "§")
									.replace("{ip}", player.getAddress().getHostName()).replace("{player}", player.getName()));
						}
						return true;
					} else {
						p.getServer().getOfflinePlayer(args[0]);
						p.sendMessage(Main.lang.get("Check.Player-Offline").replace("&", "§"));
						return true;
					}
				}
			}

		}
		return false;
	}

}
