/*
 * Runs the plugin end to end through the stub server's main, feeding typed command lines on
 * standard input and asserting on everything printed. A player argument is a name, an optional
 * /display name and optional :comma-separated permissions. An input line is a sender (console,
 * block or a player name), then a command and its arguments. Cleared lines are measured by
 * counting blank messages per receiver.
 */
package de.cyrinix.chatclear;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class ChatClearTest {
	private static final File CONFIG = new File("plugins/ChatClear/config.yml");

	@Before
	public void removeConfig() {
		// Deletes any config a previous test wrote, so each run starts from defaults; a missing
		// file is ignored.
		CONFIG.delete();
	}

	// Starts the stand-in server with the players, types the lines and answers what it printed.
	private static String run(String players, String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes(UTF_8)));
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			Server.main(players.split(" "));
		} finally {
			// Restores standard output even if main throws, so later output is not lost.
			System.setOut(out);
		}
		return printed.toString("UTF-8");
	}

	private static void assertPrinted(String text, String... lines) {
		for (String line : lines) {
			assertTrue(line, text.contains(line));
		}
	}

	private static int blankLines(String output, String receiver) {
		// Counts blank messages to the receiver. The -1 limit keeps trailing pieces, so two
		// matches give three pieces and a count of two.
		return output.split("\\[" + receiver + "\\] \n", -1).length - 1;
	}

	@Test
	public void ccClearsEveryChat() throws Exception {
		String output = run("Steve/Stevie:ChatClear.cc Alex", "console cc", "block cc", "Steve cc", "Alex cc");
		// Three permitted clears of 100 lines each; Alex lacks the permission, so his own cc adds
		// none.
		assertEquals(300, blankLines(output, "Alex"));
		assertPrinted(output, "[Alex] §3Der Chat wurde von der §6Konsole §3geleert!",
				"[console] §3Der Chat wurde von einem §6Befehlsblock §3geleert!",
				"[Alex] §3Der Chat wurde von §dSteve §3geleert!", "[Alex] §3§cDu hast nicht die n\ufffdtigen");
	}

	@Test
	public void pccClearsOwnChat() throws Exception {
		String output = run("Steve:ChatClear.pcc Alex", "Steve pcc", "Alex pcc", "console pcc", "console pcc Nobody");
		assertEquals(100, blankLines(output, "Steve"));
		assertEquals(0, blankLines(output, "Alex"));
		assertEquals(-1, output.indexOf("[console]"));
		assertPrinted(output, "[Steve] §3Du hast deinen Chat geleert!", "[Alex] §3§cDu hast nicht");
	}

	@Test
	public void pccClearsAnothersChat() throws Exception {
		String output = run("Steve:ChatClear.pcc.other Alex", "console pcc Alex", "block pcc Alex", "Alex pcc Steve",
				"Steve pcc Alex");
		assertEquals(0, blankLines(output, "Steve"));
		// Console, block and Steve each clear Alex's chat, while Alex's attempt on Steve is
		// refused.
		assertEquals(300, blankLines(output, "Alex"));
		assertPrinted(output, "[Alex] §3Dein Chat wurde von der §6Konsole §3geleert!",
				"[Alex] §3Dein Chat wurde von einem §6Befehlsblock §3geleert!", "[Alex] §3§cDu hast nicht",
				"[Alex] §3Dein Chat wurde von §dSteve §3geleert!", "[Steve] §3Du hast den Chat von §dAlex §3geleert!");
	}

	@Test
	public void configKeepsSetValuesAndGainsDefaults() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), "settings:\n  lines_to_clear: 2\n  playerDisplayName: true\n".getBytes(UTF_8));
		String output = run("Steve/Stevie:ChatClear.cc Alex", "Steve cc");
		// The file's value of 2 replaces the default line count.
		assertEquals(2, blankLines(output, "Alex"));
		assertPrinted(output, "[Alex] §3Der Chat wurde von §dStevie §3geleert!");
		assertPrinted(new String(Files.readAllBytes(CONFIG.toPath()), UTF_8), "# Spieler: %player%",
				"  lines_to_clear: 2\n  playerDisplayName: true", "  pcc: '&3Du hast deinen Chat geleert!'");
	}
}
