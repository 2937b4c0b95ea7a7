/*
 * Runs the ban command, matched by its registered name so that any alias reaches it. With two or
 * more arguments it joins everything after the first into a reason and broadcasts the template
 * lines if the sender may. It then writes a Ban record through Banir and kicks the target when
 * online. An offline target gets only the record, which AoJoin enforces at login.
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

public class Ban2 extends evento implements CommandExecutor, Listener {

	public static Messagem messages;

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("ban")) {
			if (p.hasPermission(Main.lang.get("Ban.permission"))) {
				if (args.length == 0) {
					for (String texto : Main.getLang().getStringList("Ban.Incorrect-command")) {
						p.sendMessage(ChatColor
								.translateAlternateColorCodes('&',
										texto)
								.replace("&",
										"§"));
					}
					// Every line of the usage is sent.
					return true;

				}
				// Exactly one argument skips both branches and ends at return false.
				if (args.length >= 2) {
					Player player = p.getServer().getPlayer(args[0]);
					if (player != null) {
						// With the args "Alex spam spam" the reason is "spam spam".
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Ban"))) {
							for (String texto : Main.getLang().getStringList("Ban.broadcastMessage-Ban")) {
								Bukkit.broadcastMessage(ChatColor
										.translateAlternateColorCodes('&',
												texto)
										.replace("&",
												"§")
										.replace("{player}", player.getName()).replace("{staff}", p.getName())
										.replace("{reason}", msg).replace("{line}", "\n"));
							}
						}
						Banir(player, Modos.Ban, msg, p.getName(), "");
						// The kick text is a single lang string. {banner} takes the sender's name
						// and {line} becomes a line break.
						player.kickPlayer(Main.lang.get("Ban.you-are-banned").replace("&", "§")
								.replace("{reason}", msg).replace("{banner}", p.getName()).replace("{line}", "\n"));
						return true;

					} else {
						// Bukkit answers an offline lookup by name even for names never seen, so a
						// record is written either way.
						OfflinePlayer playeroff = p.getServer().getOfflinePlayer(args[0]);
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Ban"))) {
							for (String texto : Main.getLang().getStringList("Ban.broadcastMessage-Ban")) {
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', texto)

										.replace("&", "§").replace("{player}", playeroff.getName())
										.replace("{staff}", p.getName()).replace("{reason}", msg).replace("{line}",
												"\n"));
							}

						}
						Banir(playeroff, Modos.Ban, msg, p.getName(), "");
						return true;

					}
				}
			}
		}
		// Returning false lets Bukkit show the command's usage text.
		return false;
	}

}
