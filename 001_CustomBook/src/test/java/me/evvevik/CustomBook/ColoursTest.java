/*
 * Runs the CustomBook plugin compiled in target/classes on the console Server, one fresh server
 * per test in a temporary folder. Each test types joins and commands through say and compares the
 * captured output. Because start and say drain that output, every check sees only what its own
 * lines printed. The plugin's config.yml is read with SnakeYAML to build the expected book lines,
 * and is edited on disk before a restart or a reload.
 */
package me.evvevik.CustomBook;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.yaml.snakeyaml.Yaml;

// Part 001 run on the stand-in server, loaded by its plugin.yml, with typed joins and commands.
public class ColoursTest {
	/**
	 * GIVEN follows each book handed out by a command, and HELP opens the help of any player
	 * allowed to see it.
	 */
	private static final String GIVEN = "[Steve] §e[CustomBook] §9You have been given a book\n";
	private static final String HELP = "[Steve] §6CustomBook§b help\n[Steve] §e/b§f - §7Commands you are allowed to use\n";

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	/**
	 * Collects everything the server, its players and its log print, and is emptied by say after
	 * each read.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	/**
	 * Returns what enabling printed, which is the enable log line.
	 */
	private String start() throws Exception {
		server = new Server(dir.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.start(new File("target/classes"));
		return say();
	}

	/**
	 * Called with no lines, it only drains the output, which is how the disable log line is read
	 * after a stop.
	 */
	private String say(String... lines) throws Exception {
		for (String line : lines) {
			server.handle(line);
		}
		String said = out.toString("UTF-8");
		out.reset();
		return said;
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * The plugin's data folder is the server folder plus plugins/ and the plugin name, so the file
	 * appears here once the plugin saves it.
	 */
	private Path config() {
		return dir.getRoot().toPath().resolve("plugins/CustomBook/config.yml");
	}

	private Map<String, Object> saved() throws Exception {
		return new Yaml().load(Files.readString(config()));
	}

	/**
	 * Plain String.replace, so every occurrence changes, and a text that is not found leaves the
	 * file as it was without failing.
	 */
	private void edit(String from, String to) throws Exception {
		Files.writeString(config(), Files.readString(config()).replace(from, to));
	}

	// The line printed when PLAYER is given the book of the config keys PREFIX-title, -author and -content.
	private String book(String player, String prefix) throws Exception {
		// Reads the file the plugin itself wrote, so a prefix of join-1 expects the values of
		// join-1-title, join-1-author and join-1-content as the inventory prints them.
		Map<String, Object> config = saved();
		return player + " got WRITTEN_BOOK (title: " + config.get(prefix + "-title") + ", author: " + config.get(prefix + "-author")
				+ ", pages: [" + config.get(prefix + "-content") + "])\n";
	}

	@Test
	public void enableWritesEveryDefaultKeepingValuesAndDisableIsLogged() throws Exception {
		// A file that already holds one key must keep its value while start adds every other
		// default.
		Files.createDirectories(config().getParent());
		Files.writeString(config(), "book-title: Mine\n");
		assertEquals("CustomBook Has been enabled!on version1.0\n", start());
		// Compares with the packaged defaults, so a key added to the resource file is checked
		// without changing this test.
		Map<String, Object> defaults = new Yaml().load(Files.readString(Path.of("src/main/resources/config.yml")));
		assertEquals(defaults.keySet(), saved().keySet());
		assertEquals("Mine", saved().get("book-title"));
		server.stop();
		assertEquals("CustomBook Has been disabled!on version1.0\n", say());
	}

	@Test
	public void bookCommandGivesTheDefaultBook() throws Exception {
		start();
		assertEquals(book("Steve", "book") + GIVEN, say("join Steve books.default", "Steve /book"));
		assertEquals("§6Server book", saved().get("book-title"));
	}

	@Test
	public void firstJoinGivesTheJoinBookOnceAndRemembersThePlayer() throws Exception {
		start();
		// The second join of Steve gives nothing, and Alex, who lacks books.join.1, is given
		// nothing either.
		assertEquals(book("Steve", "join-1") + "[Steve] §eYou have been given a welcome book\n", say("join Steve books.join.1"));
		assertEquals("", say("join Steve books.join.1", "join Alex"));
		server.stop();
		// After the restart Steve is still known, and Alex gets the book but no welcome line since
		// the message is now off.
		edit("join-1-message-enable: true", "join-1-message-enable: false");
		start();
		assertEquals("", say("join Steve books.join.1"));
		assertEquals(book("Alex", "join-1"), say("join Alex books.join.1"));
		assertEquals(List.of("Steve", "Alex"), saved().get("players"));
	}

	@Test
	public void helpListsWhatThePlayerMayUseUnderEveryLabel() throws Exception {
		start();
		// With books.custom.2 the help shows guide, and with books.reload it shows reload, under
		// each label in any letter case.
		say("join Steve books.help books.custom.2 books.reload");
		for (String label : new String[] { "b", "CB", "custombook", "books" }) {
			assertEquals(HELP + "[Steve] §e/b guide§f - §7How to get started\n[Steve] §e/b reload§f - §7Reload the plugin\n",
					say("Steve /" + label));
		}
		// Joining again replaces Steve's permissions, so books.user alone lists all five custom
		// books and /book but no reload.
		assertEquals(HELP + "[Steve] §e/b rules§f - §7The server rules\n[Steve] §e/b guide§f - §7How to get started\n"
				+ "[Steve] §e/b news§f - §7What is new on the server\n[Steve] §e/b shop§f - §7What the shop sells\n"
				+ "[Steve] §e/b staff§f - §7Who runs the server\n[Steve] §e/book§f - §7Default book\n",
				say("join Steve books.user", "Steve /b"));
	}

	@Test
	public void reloadReadsTheEditedFile() throws Exception {
		start();
		say("join Steve books.user books.reload");
		edit("§6Server book", "§6Edited");
		// A player and the console are told of a reload in different words, and each reload reads
		// the edited title.
		assertEquals("[Steve] §aCustomBook successfuly reloaded!\n", say("Steve /b reload"));
		assertEquals(book("Steve", "book") + GIVEN, say("Steve /book"));
		edit("§6Edited", "§6Again");
		assertEquals("CustomBook successfully reloaded!\n", say("/b reload"));
		assertEquals(book("Steve", "book") + GIVEN, say("Steve /book"));
		// Reloading does not write the defaults back over the edited title.
		assertEquals("§6Again", saved().get("book-title"));
	}

	@Test
	public void customBooksAreGivenByNameInAnyCase() throws Exception {
		start();
		say("join Steve books.custom.1 books.custom.2 books.custom.3 books.custom.4 books.custom.5");
		for (int n = 1; n <= 5; n++) {
			// The name is upper-cased to show that custom books are found in any letter case.
			assertEquals(book("Steve", "custom-" + n) + GIVEN, say("Steve /b " + saved().get("custom-" + n + "-name").toString().toUpperCase()));
		}
	}

	@Test
	public void refusesPlayersWithoutPermissionTheConsoleAndTooManyArguments() throws Exception {
		start();
		// Alex holds only books.custom.1, so each of the four commands, guide among them, is
		// refused.
		assertEquals("[Alex] §4You have no permission to perform this command\n".repeat(4),
				say("join Alex books.custom.1", "Alex /book", "Alex /b", "Alex /b reload", "Alex /b guide"));
		// The console cannot take a book, but /b alone gives it the console help.
		assertEquals("You can't perform this command bcause you ain't a player\n".repeat(2), say("/book", "/b rules"));
		assertEquals("CustomBook help\n/b - Display this\n/b reload - Reload the config.yml\n"
				+ "You can't view book commands or use them because you ain't a player\n", say("/b"));
		assertEquals("[Alex] §4Too many arguments, /b\nToo many arguments, /b\n", say("Alex /b rules now", "/b rules now"));
	}
}
