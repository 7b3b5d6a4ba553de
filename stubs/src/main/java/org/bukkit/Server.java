// Stand-in for a Minecraft server: it enables the plugin that plugin.yml names and hands it the
// commands typed on standard input (see README.md).
package org.bukkit;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit's Server is an interface that the server software implements. This stub is a class that
 * builds players and runs the plugin itself from main.
 */
public class Server {
	final Map<String, Player> players = new LinkedHashMap<>();
	final ConsoleCommandSender console = message -> System.out.println("[console] " + message);

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		Server server = Bukkit.server = new Server();
		for (String arg : args) {
			String[] parts = arg.split(":", 2), names = parts[0].split("/", 2);
			server.players.put(names[0].toLowerCase(), new Player(names[0], names[names.length - 1],
					Arrays.asList((parts.length > 1 ? parts[1] : "").split(","))));
		}
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		CommandSender block = message -> System.out.println("[block] " + message);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String line = in.nextLine();
			String[] words = line.trim().split("\\s+");
			CommandSender sender = words[0].equals("console") ? server.console
					: words[0].equals("block") ? block : server.getPlayer(words[0]);
			if (sender == null || words.length < 2 || !commands.containsKey(words[1])) {
				System.out.println("Unknown command: " + line);
				continue;
			}
			try {
				plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
			} catch (RuntimeException e) {
				sender.sendMessage("An internal error occurred while attempting to perform this command");
			}
		}
	}
}
