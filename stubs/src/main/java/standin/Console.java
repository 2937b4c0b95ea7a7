// Stand-in for the Bukkit server, not Bukkit: a console that starts the stand-in server with the plugin and plays its players.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Server;
import org.bukkit.entity.Player;

/**
 * Reads lines until the input ends: "join NAME ADDRESS", "quit NAME", "op NAME", "NAME TEXT" (chat,
 * or a command when TEXT starts with /) and "/COMMAND ARGS" (run by the console).
 */
public class Console {

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(System.out, true, "UTF-8");
		Server server = new Server(new File(args.length > 0 ? args[0] : "target/server"), out);
		server.load();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +", 2);
			try {
				if (words[0].startsWith("/")) {
					server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
				} else if (words.length < 2) {
					continue;
				} else if (words[0].equals("join")) {
					String[] player = words[1].split(" +");
					server.join(player[0], player[1]);
				} else if (words[0].equals("quit")) {
					server.quit(words[1]);
				} else if (words[0].equals("op")) {
					server.op(words[1]);
				} else {
					Player player = server.getPlayer(words[0]);
					if (player == null) {
						out.println(words[0] + " is not online");
					} else {
						player.chat(words[1]);
					}
				}
			} catch (Exception e) {
				out.println("error: " + e);
			}
		}
	}
}
