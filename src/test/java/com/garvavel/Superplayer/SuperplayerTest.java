/*
 * Runs the plugin end to end through the stub server's main loop. Each test feeds script lines
 * such as 'A join perms', 'A /superplayer', 'A break x y z' or 'A damage CAUSE amount' on standard
 * input. It then matches the captured standard output against an exact string or a regular
 * expression. Each run builds a new server and plugin instance, and a sender named console issues
 * commands as the server itself.
 */
package com.garvavel.Superplayer;

import static org.junit.Assert.*;

import java.io.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.junit.Test;

public class SuperplayerTest {
	Logger log = Logger.getLogger("Superplayer");
	
	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out));
		Server.main(null);
		return out + "";
	}
	
	@Test
	public void logsEnableAndDisable() throws Exception {
		StringBuilder text = new StringBuilder();
		// The filter appends each record's message and, since append never returns null, rejects
		// the record, so log output is gathered here rather than printed.
		log.setFilter(r -> text.append(r.getMessage()) == null);
		run("");
		assertEquals("Superplayer version 1.0 has been enabled!Superplayer version 1.0 has been disabled!", text + "");
	}
	
	@Test
	public void togglesOwnPowers() throws Exception {
		assertTrue(run("A join superplayer.toggle\nA /superplayer\nA /superplayer\nB join\nB /superplayer\nconsole /superplayer\n")
			.matches("\\[A] GOLD.*ACTIVATED!\n.*DISABLED!\n\\[B] RED.*permission.*\n"));
	}
	
	@Test
	public void togglesOthersPowers() throws Exception {
		assertTrue(run("A join superplayer.admin\nB join\nA /superplayer b\nA /superplayer B\nB /superplayer A\nconsole /superplayer C\nconsole /superplayer A B\n")
			.matches("\\[A] .* b have .*enabled!\n.* B .*disabled!\n\\[B] RED.*\n.*offline!\n.*Incorrect args!\n"));
	}
	
	@Test
	public void blockCraterSkipsAir() throws Exception {
		// Blocks below y 64 start as stone. The break at 0 9 0 happens before powers are enabled
		// and prints nothing. The later break at 0 63 0 prints the centre and five neighbours,
		// omitting 0 64 0, which is air.
		assertEquals("[console] GOLD[Superplayer] a have had there superpowers enabled!\nBroke STONE at 0 63 0\nBroke STONE at -1 63 0\nBroke STONE at 1 63 0\nBroke STONE at 0 62 0\nBroke STONE at 0 63 -1\nBroke STONE at 0 63 1\n",
			run("A join superplayer.powers.blockcrater\nA break 0 9 0\nconsole /superplayer a\nA break 0 63 0\n"));
	}
	
	@Test
	public void fallMakesCraterOrExplosion() throws Exception {
		assertTrue(run("A join superplayer.toggle superplayer.powers.fallcrater\nA /superplayer\nA damage FALL 14\nA damage FALL 15\n")
			.matches("(?s).*0 62 0\n.*A takes 14.0 damage\nExplosion of power 5.0 at 0 63 0\nA takes 15.0 damage\n"));
	}
	
	@Test
	public void noDamageFromAnyCause() throws Exception {
		assertTrue(run("A join superplayer.toggle superplayer.powers.nodamage\nA damage FIRE 4\nA /superplayer\nA damage FIRE 4\n")
			.matches("A takes 4.0 damage\n.*ACTIVATED!\nA takes 0.0 damage\n"));
	}
}
