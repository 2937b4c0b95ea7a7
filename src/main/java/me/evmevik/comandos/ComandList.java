/*
 * Answers the banhelp command by refusing the console and, for senders holding the ban permission,
 * printing a fixed list of moderation commands.
 */
package me.evmevik.comandos;

import me.evmevik.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.Listener;

public class ComandList implements CommandExecutor, Listener {
	
	
	  /**
	   * Static, so each new instance overwrites the one Main shared by all.
	   */
	  public static Main plugin;

	  public ComandList(Main main) {
		plugin = main;
	  }

	 @Override
	public boolean onCommand(CommandSender p, Command cmd, String commandLabel, String[] args) {
		
		if (cmd.getName().equalsIgnoreCase("banhelp")) {

			
		if (p instanceof ConsoleCommandSender) {
			
			// Written to standard output, not sent to the sender.
			System.out.println("Console nao pode usar esse comando");
			return true;
		}
		// Reuses the /ban permission node from messages.yml, so only players allowed to ban see
		// this list.
		if (p.hasPermission(Main.lang.get("Ban.permission"))) {

			p.sendMessage("§7");
			p.sendMessage("            §cComandos             ");
			p.sendMessage("§7");
			p.sendMessage("§a/Ban <Jogador> <Motivo>");
			p.sendMessage("§a/Unban <Jogador>");
			p.sendMessage("§a/Banip <Jogador> <Motivo>");
			p.sendMessage("§a/UnBanip <Jogador>");
			p.sendMessage("§a/Kick <Jogador>");
			p.sendMessage("§a/Check <Jogador>");
			p.sendMessage("§7");

		}
		}
		// Returning true in every case, including denied or unmatched commands, means Bukkit never
		// shows the usage text.
		return true;
		
	}

}
