/*
 * Lifts a mute for the unmute command. The name is looked up online first, then as an offline
 * player. For an offline player, the inherited Mute check by UUID stops early with a notice when
 * no mute entry exists. Otherwise an announcement goes out if the sender holds the configured
 * broadcast permission, and desmutar from evento is called with Modos.Mute.
 */
package me.evmevik.comandos;

import me.evmevik.Eventos.evento;
import me.evmevik.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

@SuppressWarnings("deprecation")
public class UnMute extends evento implements CommandExecutor, Listener {
                  
	@Override
	public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {
		// The command is matched by its registered name, so aliases enter here as well.
		if (cmd.getName().equalsIgnoreCase("unmute") 
				&& p.hasPermission(Main.lang.get("UnMute.permission"))) {
			if (args.length == 0) {
				// /unmute
				p.sendMessage(Main.lang.get("UnMute.Incorrect-command").replace("&", "§"));
				return true;
			}
			// Two or more arguments skip this branch and return false, so Bukkit prints the usage.
			if (args.length == 1) {
				// /unmute <player>
				Player player = p.getServer().getPlayer(args[0]);
				if (player == null) {
					
				   //PlayerOffline
					OfflinePlayer playeroff = p.getServer().getOfflinePlayer(args[0]);
					
					// Without a mute entry the player is not muted, and nothing is changed.
					if (!Mute(playeroff.getUniqueId())) {
						p.sendMessage(Main.lang.get("UnMute.Player-Not-Unmuted").replace("&", "§"));
						return true;
					}

					// The announcement is optional; desmutar runs whether or not the sender may
					// broadcast.
					if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-UnMute"))) {
						Bukkit.broadcastMessage(Main.lang.get("UnMute.Player-UnMute-Message").replace("&", "§")
								.replace("{player}", playeroff.getName())
								.replace("{staff}", p.getName())
								.replace("{line}", "\n"));
					}
					desmutar(playeroff, Modos.Mute);
					return true;
				}else{
					//Player Online
				  if (p.hasPermission(Main.plugin.getConfig().getString("Perm.broadcastMessage-UnMute"))) {
					  Bukkit.broadcastMessage(Main.lang.get("UnMute.Player-UnMute-Message").replace("&", "§")
							.replace("{player}", player.getName())
							.replace("{staff}", p.getName())
							.replace("{line}", "\n"));
					}
				  
				  // The online branch calls desmutar without first checking for a mute entry.
				  desmutar(player, Modos.Mute);
				  return true;
				}
			}
		}
		return false;
	}

}
