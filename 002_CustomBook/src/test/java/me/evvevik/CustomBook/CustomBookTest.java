/*
 * Checks a second CustomBook plugin, also loaded from target/classes, whose config.yml holds one
 * title, author and content written with slash colour codes. Each test starts a server in a
 * temporary folder and compares what typed joins and commands print.
 */
package me.evvevik.CustomBook;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Part 002 run on the stand-in server, loaded by its plugin.yml, with typed joins and commands.
public class CustomBookTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	private String start() throws Exception {
		server = new Server(dir.getRoot(), new PrintStream(out, true, "UTF-8"));
		server.start(new File("target/classes"));
		return say();
	}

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

	private Path config() {
		return dir.getRoot().toPath().resolve("plugins/CustomBook/config.yml");
	}

	@Test
	public void enableWritesTheDefaultsAndDisableIsLogged() throws Exception {
		assertEquals("CustomBook Has been enabled!on version1.0\n", start());
		// With no file present, enabling writes these three defaults, still in slash codes, since
		// translation happens only when the book is made.
		assertEquals("title: /6/lServer book\nauthor: /9Admin\ncontent: /0Welcome to the server! /cBe kind/r/0 and have fun.\n",
				Files.readString(config()));
		server.stop();
		assertEquals("CustomBook Has been disabled!on version1.0\n", say());
	}

	@Test
	public void bookTurnsEverySlashCodeIntoItsColour() throws Exception {
		Files.createDirectories(config().getParent());
		// Every slash code from /0 to /r must become the section sign with the same letter, as the
		// expected item line shows.
		Files.writeString(config(), "title: /6/lGold\nauthor: /9Ann\ncontent: /0/1/2/3/4/5/6/7/8/9/a/b/c/d/e/f/k/l/m/n/o/r end\n");
		start();
		assertEquals("Steve got WRITTEN_BOOK (title: §6§lGold, author: §9Ann, pages: [§0§1§2§3§4§5§6§7§8§9§a§b§c§d§e§f§k§l§m§n§o§r end])\n",
				say("join Steve books.user", "Steve /book"));
	}

	@Test
	public void refusesPlayersWithoutPermissionAndTheConsole() throws Exception {
		start();
		// books.default does not let Alex take the book here, unlike books.user, and the console
		// gets its own refusal.
		assertEquals("[Alex] §4You have no permission to preform this command!\nCan't give items to others than players\n",
				say("join Alex books.default", "Alex /book", "/book"));
	}
}
