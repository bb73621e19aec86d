/*
 * Runs RC4Tester.main with captured output on a correct scheme compiled into a temporary folder, a
 * class-path scheme whose encryption is wrong, and a bad argument list.
 */
package com.selvarel.rc4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RC4TesterTest {

	/**
	 * Wrapping expected lines in line separators makes contains match whole lines only.
	 */
	private static final String NL = System.lineSeparator();

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A wrong scheme: its encryption gives the plaintext back. */
	public static class UnchangedScheme {
		public static byte[] encrypt(byte[] plaintext, byte[] key) {
			return plaintext;
		}

		public static byte[] decrypt(byte[] cyphertext, byte[] key) {
			// Decryption is correct, so only the encryption count should show differences.
			return new MainRC4().encrypt(cyphertext, key);
		}
	}

	@Test
	public void stubSchemeInAFolderOffTheClassPathMatchesEveryRecord() {
		File classes = folder.getRoot();
		// Compiles the scheme against target/classes into the temporary folder; zero means the
		// compiler succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", "target/classes", "-d", classes.getPath(), "stubs/RC4Scheme.java"));
		String[] printed = run("-sp", classes.getPath(), "-sn", "RC4Scheme");
		assertTrue(printed[0], printed[0].contains(NL + "Encryption Matches: 153000" + NL));
		assertTrue(printed[0], printed[0].contains(NL + "Decryption Differences: = 0" + NL));
		// Checks that no .lst file is left in the working directory.
		assertEquals(0, new File(".").list((dir, name) -> name.contains(".lst")).length);
	}

	@Test
	public void wrongSchemeGivenByNameDiffersOnEveryEncryption() {
		// No -sp is given, so the tester is expected to find the nested class by its binary name
		// on the class path.
		String[] printed = run("-sn", UnchangedScheme.class.getName());
		assertTrue(printed[0], printed[0].contains(NL + "Encryption Differences: 153000" + NL));
	}

	@Test
	public void wrongArgumentsPrintTheUsage() {
		String[] printed = run("-sp");
		assertTrue(printed[1], printed[1].startsWith("Usage: -sp <scheme implementation path> -sn <class name>"));
		assertEquals("", printed[0]);
	}

	/** Runs the tester and returns what it printed on System.out and System.err. */
	private static String[] run(String... args) {
		// The streams are restored in finally so a failing run does not leave later output
		// captured.
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream printedOut = new ByteArrayOutputStream();
		ByteArrayOutputStream printedErr = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printedOut, true));
		System.setErr(new PrintStream(printedErr, true));
		try {
			RC4Tester.main(args);
		} finally {
			System.setOut(out);
			System.setErr(err);
		}
		return new String[] {printedOut.toString(), printedErr.toString()};
	}
}
