// Stand-in for the Minecraft server: a plain console server that loads one plug-in jar (or classes folder) by its plugin.yml,
// enables it, and feeds it players' joins and commands read from standard input, one a line:
//   join NAME [PERMISSION ...]   player NAME comes online with exactly those permissions
//   NAME /LABEL [ARG ...]        that player types a command
//   /LABEL [ARG ...]             the console types a command
//   stop                         the plug-in is disabled and the server exits, as at the end of input
// What a player is sent is printed as [NAME] message, what the console is sent and logged as it is, and each item given as one line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final File workDir;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Logger logger = Logger.getLogger("minecraft");
	private final Handler console;
	private final CommandSender consoleSender;
	private JavaPlugin plugin;

	public Server(File workDir, PrintStream out) {
		this.workDir = workDir;
		this.out = out;
		this.console = new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			@Override
			public void flush() {
				out.flush();
			}

			@Override
			public void close() {
			}
		};
		this.consoleSender = new CommandSender() {
			@Override
			public void sendMessage(String message) {
				out.println(message);
			}

			@Override
			public boolean hasPermission(String permission) {
				return true;
			}
		};
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void start(File pluginFile) throws Exception {
		logger.setUseParentHandlers(false);
		logger.addHandler(console);
		ClassLoader loader = new URLClassLoader(new URL[] { pluginFile.toURI().toURL() }, getClass().getClassLoader());
		PluginDescriptionFile description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
			description = new PluginDescriptionFile(in);
		}
		for (List<String> labels : description.getCommands()) {
			Command command = new Command();
			for (String label : labels) {
				commands.put(label.toLowerCase(), command);
			}
		}
		plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(workDir, "plugins/" + description.getName()));
		plugin.onEnable();
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join") && words.length > 1) {
			Player player = new Player(words[1], Arrays.asList(words).subList(2, words.length), out);
			players.put(player.getName(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		} else if (words[0].startsWith("/")) {
			dispatch(consoleSender, words, 0);
		} else if (words.length > 1 && words[1].startsWith("/")) {
			if (players.containsKey(words[0])) {
				dispatch(players.get(words[0]), words, 1);
			} else {
				out.println(words[0] + " is not online");
			}
		} else if (!line.isBlank()) {
			out.println("Type: join NAME [PERMISSION ...], NAME /LABEL [ARG ...], /LABEL [ARG ...] or stop");
		}
	}

	private void dispatch(CommandSender sender, String[] words, int at) {
		String label = words[at].substring(1);
		Command command = commands.get(label.toLowerCase());
		if (command == null) {
			out.println("Unknown command: /" + label);
		} else {
			plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, at + 1, words.length));
		}
	}

	public void stop() {
		plugin.onDisable();
		logger.removeHandler(console);
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar stubs/target/stubs-1.0.jar PLUGIN.jar");
			System.exit(2);
		}
		Server server = new Server(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start(new File(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.handle(line);
		}
		server.stop();
	}
}
