/*
 * Handles the mute command for online and offline targets. The reason is built from every argument
 * after the name. An optional broadcast goes out when the sender holds the configured permission.
 * The target is then handed to the Mute method inherited from evento with Modos.Mute, the reason
 * and the staff name. An offline target is first checked by UUID and rejected if it already has a
 * mute entry; an online target is passed on directly and is also told why it was muted.
 */
package me.evmevik.comandos;

import java.util.Arrays;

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

@SuppressWarnings("deprecation")
public class Mute extends evento implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {
		// The command is matched by its registered name, so any alias of mute reaches this branch
		// as well.
		if (cmd.getName().equalsIgnoreCase("mute") 
				&& p.hasPermission(Main.lang.get("Mute.permission"))) {
			if (args.length == 0) {
				// /mute
				p.sendMessage(
						Main.lang.get("Mute.Incorrect-command").replace("&", "§"));
				return true; 
			}
			// A single argument gives no reason, so it falls past both checks and returns false.
			if (args.length >= 2) {
				// /mute <player> <reason>
				Player player = p.getServer().getPlayer(args[0]);
				// getPlayer finds only online players; any other name is resolved as an offline
				// player by its UUID.
				if (player == null) {
					//Player Offline
					OfflinePlayer playeroff = p.getServer().getOfflinePlayer(args[0]);
					// An existing mute entry is reported as already muted.
					if (Mute(playeroff.getUniqueId())) {
						// >> JA MUTADO <<
						p.sendMessage(
								Main.lang.get("Mute.player-already-mutated").replace("&", "§"));
						return true;
					}else {
						// << MUTADO COM SUCESSO >>
						String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
						if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Mute"))) {
							for (String texto : Main.getLang().getStringList("Mute.broadcastMessage-Mute")) {
								Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
										texto)
										.replace("&", "§")
										.replace("{player}", playeroff.getName())
										.replace("{staff}", p.getName()).replace("{reason}", msg)
										.replace("{line}", "\n"));
							}
						}
						
						// The broadcast above runs before this call, so the announcement is
						// already out when the mute is handed on.
						Mute(playeroff, Modos.Mute, msg, p.getName(), "");
						
						return true;
					}
			    //Se n for nulo
				}else{

					String msg = StringUtils.join(Arrays.copyOfRange(args, 1, args.length), " ");
					if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-Mute"))) {
						for (String texto : Main.getLang().getStringList("Mute.broadcastMessage-Mute")) {
							Bukkit.broadcastMessage(ChatColor.translateAlternateColorCodes('&',
									texto)
									.replace("&", "§")
									.replace("{player}",  player.getName())
									.replace("{staff}", p.getName()).replace("{reason}", msg)
									.replace("{line}", "\n"));
						}
					}
					
					// The online branch makes no mute-entry check before this call.
					Mute(player, Modos.Mute, msg, p.getName(), "");

					// Only an online target gets a direct notice, and each {line} becomes a line
					// break in it.
					player.sendMessage(
							Main.lang.get("Mute.Are-you-mutated").replace("&", "§").replace("{staff}", p.getName()).replace("{reason}", msg).replace("{line}", "\n"));
					
					return true;
				}
			}
			
		}
		return false;
	}
}
