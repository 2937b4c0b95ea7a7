/*
 * Handles the kick command. After a permission check it joins every argument after the player name
 * into a reason, may broadcast the configured kick lines, then disconnects the online target with
 * a templated message. The message text and the command's permission node come from the lang
 * settings, while the broadcast permission comes from the plugin config.
 */
package me.evmevik.comandos;

import java.util.Arrays;

import me.evmevik.main.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

@SuppressWarnings("deprecation")
public class Kick implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (commandLabel.equalsIgnoreCase("kick") 
				&& sender.hasPermission(Main.lang.get("Kick.permission"))) {
			if (args.length == 0) {
				// /kick
				sender.sendMessage(
						Main.lang.get("Kick.Incorrect-command").replace("&", "§"));
				return true;
			}
			// With exactly one argument neither branch runs and false is returned, so Bukkit shows
			// the command's usage.
			if (args.length >= 2) {
				// /kick <player> <reason>
				Player player = sender.getServer().getPlayer(args[0]);
				if (player != null) {
					// For /kick Steve spam bots the reason becomes "spam bots".
					String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
					// Only senders holding the config's broadcast permission announce the kick,
					// but the kick happens either way.
					if (sender.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Kick"))) {
						for (String texto : Main.getLang().getStringList("Kick.broadcastMessage-kick")) {
							// Colour codes are converted before {reason} is filled in, so any &
							// codes typed in the reason stay as plain text.
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
									texto)
									.replace("&", "§")
									.replace("{player}", player.getName())
									.replace("{reason}", msg)
									.replace("{line}", "\n"));
						}
					}
					
					player.kickPlayer(
							Main.lang.get("Kick.player-kick").replace("&", "§")
								.replace("{staff}", sender.getName())
								.replace("{reason}", msg)
								.replace("{line}", "\n"));
					
					return true;
				}else {
					//Jogador Offline
					sender.sendMessage(
							Main.lang.get("Kick.Player-Offline").replace("&", "§"));
				}
			}
			
		}
		return false;
	}

}
