/*
 * Bans through the server's own ban list rather than the YAML records of evento. For an online
 * target, the current IP is banned and the account is marked banned before the kick. An offline
 * target has only its account marked. The login listener rewrites the kick text for any banned
 * account.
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
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class BanIP extends evento implements CommandExecutor, Listener {

	public static Messagem messages;

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String label, String[] args) {
		if (cmd.getName().equalsIgnoreCase("banip")) {
			if (p.hasPermission(Main.lang.get("BanIp.permission"))) {
				if (args.length == 0) {
					// The usage here is one lang string rather than a list of lines.
					p.sendMessage(Main.lang.get("BanIp.Incorrect-command").replace("&", "§"));
					return true;
				}

				if (args.length >= 2) {
					Player player = p.getServer().getPlayer(args[0]);
					if (player != null) {
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");

						if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-BanIp"))) {
							for (String texto : Main.getLang().getStringList("BanIp.broadcastMessage-BanIp")) {
								// These lines get only colour-code translation, with no extra "&"
								// to "§" pass.
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', texto)
										.replace("{player}", player.getName()).replace("{staff}", p.getName())
										.replace("{reason}", msg).replace("{line}", "\n"));
							}
						}
						// getAddress gives the socket the player joined from, and getHostAddress
						// turns its IP into the text form that banIP takes.
						Bukkit.getServer().banIP(player.getAddress().getAddress().getHostAddress());
						// Marking the account as well means joining from another address does not
						// escape the ban.
						player.setBanned(true);
						player.kickPlayer(Main.lang.get("BanIp.you-are-banned").replace("&", "§")
								.replace("{reason}", msg).replace("{banner}", p.getName()).replace("{line}", "\n"));
						return true;
					} else {
						OfflinePlayer playeroff = p.getServer().getOfflinePlayer(args[0]);
						final String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-BanIp"))) {
							for (String texto : Main.getLang().getStringList("BanIp.broadcastMessage-BanIp")) {
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&', texto)
										.replace("{player}", playeroff.getName()).replace("{staff}", p.getName())
										.replace("{reason}", msg).replace("{line}", "\n"));
							}
						}
						// An offline player has no known address, so only the account is banned
						playeroff.setBanned(true);
						return true;
					}
				}
			}

		}
		return false;
	}

	@EventHandler
	public void aoEntrar(PlayerLoginEvent e) {
		Player p = e.getPlayer();
		if (p.isBanned() == true) {
			e.setKickMessage(Main.lang.get("BanIp.player-kick-banned").replace("&", "§").replace("{line}", "\n")
					.replace("{staff}", p.getName()));
		}
	}

}
