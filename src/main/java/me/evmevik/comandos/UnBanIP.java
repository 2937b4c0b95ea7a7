/*
 * Lifts an address ban and a name ban for the unbanip command, announcing it to all players first.
 * An online target is unbanned by the address of its current connection, while an offline one uses
 * the typed argument for the address unban.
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
public class UnBanIP extends evento implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {
		// The permission node is read from the lang settings under UnBanIp, with that
		// capitalisation.
		if (cmd.getName().equalsIgnoreCase("unbanip") 
				&& p.hasPermission(Main.lang.get("UnBanIp.permission"))) {
			if (args.length == 0) {
				// /unbanip
				p.sendMessage(Main.lang.get("UnBanIp.Incorrect-command").replace("&", "§"));
				return true;
			}
			if (args.length == 1) {
				// /unbanip <player>
				Player player = p.getServer().getPlayer(args[0]);
				if (player == null) {
					// Player offline
					OfflinePlayer playeroff = p.getServer().getOfflinePlayer(args[0]);
					// This announcement is not gated by a broadcast permission, unlike those in
					// Kick, Mute and UnMute.
					Bukkit.broadcastMessage(Main.lang.get("UnBanIp.Player-Unban-Message").replace("&", "§")
							.replace("{player}", playeroff.getName())
							.replace("{staff}", p.getName())
							.replace("{line}", "\n"));
					// The server keeps no address for an offline player, so the argument is lifted
					// both as a name ban and as an address ban.
					Bukkit.getServer().unbanIP(args[0]);
					playeroff.setBanned(false);
				}else {
					// Player online
					Bukkit.broadcastMessage(Main.lang.get("UnBanIp.Player-Unban-Message").replace("&", "§")
							.replace("{player}", player.getName())
							.replace("{staff}", p.getName())
							.replace("{line}", "\n"));
					Bukkit.getServer().unbanIP(player.getAddress().getAddress().getHostAddress());
					player.setBanned(false);
				}
				// More than one argument skips this branch and returns false instead.
				return true;
			}
			
		}
		return false;
	}

}
