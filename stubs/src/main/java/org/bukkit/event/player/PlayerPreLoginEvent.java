// Stand-in for the Bukkit server API, not Bukkit: fired before a player logs in.
package org.bukkit.event.player;

import java.util.UUID;

public class PlayerPreLoginEvent {

	public enum Result {
		ALLOWED,
		KICK_BANNED
	}

	private final UUID uniqueId;
	private Result result = Result.ALLOWED;
	private String kickMessage = "";

	public PlayerPreLoginEvent(UUID uniqueId) {
		this.uniqueId = uniqueId;
	}

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	public String getKickMessage() {
		return kickMessage;
	}

	public void setKickMessage(String kickMessage) {
		this.kickMessage = kickMessage;
	}
}
