/*
 * Lifts a ban for the unban command. With one argument it looks the name up online first, then as
 * an offline player. In the offline case the inherited Ban check by UUID stops early with a notice
 * when no ban entry exists. Otherwise the configured unban lines are broadcast to everyone and
 * DesBanir from evento is called with Modos.Ban.
 */
package me.evmevik.comandos;

import java.util.Iterator;

import me.evmevik.Eventos.evento;
import me.evmevik.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

@SuppressWarnings("deprecation")
public class UnBan extends evento implements CommandExecutor, Listener{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		// Here the typed label is matched, unlike Mute, which matches the registered name, so only
		// the label unban, in any letter case, enters.
		if (commandLabel.equalsIgnoreCase("unban") 
				&& sender.hasPermission(Main.lang.get("UnBan.permission"))) {
			if (args.length == 0) {
				// /unban
				for (String texto : Main.getLang().getStringList("UnBan.Incorrect-command")) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							texto).replace("&", "§"));
				}
				return true;
			}
			// Two or more arguments skip both branches and return false, which makes Bukkit print
			// the usage.
			if (args.length == 1) {
				// /unban <player>
				Player player = sender.getServer().getPlayer(args[0]);
				if (player == null) {
					// Player offline
					OfflinePlayer playeroff = sender.getServer().getOfflinePlayer(args[0]);
					
					// Without a ban entry the player is not banned, and nothing is changed.
					if (!Ban(playeroff.getUniqueId())) {
						sender.sendMessage(Main.lang.get("UnBan.Player-Not-Banned").replace("&", "§"));
						return true;
					}
					
					for (String texto : Main.getLang().getStringList("UnBan.broadcastMessage-UnBan")) {
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
								texto)
								.replace("&", "§")
								.replace("{player}", playeroff.getName())
								.replace("{staff}", sender.getName())
								.replace("{line}", "\n"));
					}
					DesBanir(playeroff, Modos.Ban);
				}else {
					// Player online
					for (String texto : Main.getLang().getStringList("UnBan.broadcastMessage-UnBan")) {
						Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
								texto)
								.replace("&", "§")
								.replace("{player}", player.getName())
								.replace("{staff}", sender.getName())
								.replace("{line}", "\n"));
					}
					DesBanir(player, Modos.Ban);
				}
				// Both the offline and the online paths end here with true.
				return true;
			}
			
		}
		return false;
	}

}
