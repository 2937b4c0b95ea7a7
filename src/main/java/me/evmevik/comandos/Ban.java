/*
 * Handles the ban command, where the first argument names the player and the rest form the reason.
 * An online target is recorded through Banir and kicked at once. An offline target is only
 * recorded, and AoJoin refuses it at its next login. When the sender also holds the broadcast
 * permission from the main config, the broadcast lines go out first.
 */
package me.evmevik.comandos;

import java.util.Arrays;

import me.evmevik.lang.Messagem;
import me.evmevik.Eventos.evento;
import me.evmevik.main.Main;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Ban extends evento implements CommandExecutor, Listener {

	public static Messagem messages;

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Matching the typed label means an alias of the command does not reach this code.
		if (commandLabel.equalsIgnoreCase("ban")) {
			if (sender.hasPermission(Main.lang.get("Ban.permission"))) {
				// Sends every line of the usage, then returns.
				if (args.length == 0) {
					for (String texto : Main.getLang().getStringList("Ban.Incorrect-command")) {
						sender.sendMessage(ChatColor
								.translateAlternateColorCodes('&',
										texto)
								.replace("&",
										"§"));
					}
					return true;

				}
				// A single argument falls through to return false.
				if (args.length >= 2) {
					Player player = sender.getServer().getPlayer(args[0]);
					if (player != null) {
						// For example, the args "Steve griefing at spawn" give msg "griefing at
						// spawn".
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (sender.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Ban"))) {
							for (String texto : Main.getLang().getStringList("Ban.broadcastMessage-Ban")) {
								// "&" becomes "§" before {reason} is filled, so an "&" typed in
								// the reason stays literal.
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', texto)

								.replace("&", "§").replace("{player}", player.getName())
										.replace("{staff}", sender.getName()).replace("{reason}", msg).replace("{line}",
												"\n"));
							}
						}
						// The record is saved before the kick, so the player is refused on
						// rejoining.
						Banir(player,Modos.Ban, msg, sender.getName(), "");
						player.kickPlayer(Main.lang.get("Ban.you-are-banned").replace("&", "§")
								.replace("{reason}", msg).replace("{banner}", sender.getName()).replace("{line}", "\n"));
						return true;

					} else {
						OfflinePlayer playeroff = sender.getServer().getOfflinePlayer(args[0]);
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (sender.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Ban"))) {
							for (String texto : Main.getLang().getStringList("Ban.broadcastMessage-Ban")) {
								Bukkit.broadcastMessage(ChatColor
										.translateAlternateColorCodes('&',
												texto)
										.replace("&",
												"§")
										.replace("{player}", playeroff.getName()).replace("{staff}", sender.getName())
										.replace("{reason}", msg).replace("{line}", "\n"));
							}

						}
						Banir(playeroff,Modos.Ban, msg, sender.getName(), "");
						return true;
					}

				}

			}

		}
		// Returning false makes Bukkit print the command's usage. This happens on a missing
		// permission, a single argument or a different label.
		return false;

	}

}
