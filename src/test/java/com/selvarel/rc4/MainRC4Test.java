/*
 * Checks MainRC4.encrypt on three fixed ASCII key and plaintext pairs against their expected hex
 * cyphertexts.
 */
package com.selvarel.rc4;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;
import java.util.HexFormat;

import org.junit.Test;

public class MainRC4Test {

	@Test
	public void encryptGivesTheKnownResults() {
		assertEncrypts("Key", "Plaintext", "BBF316E8D940AF0AD3");
		assertEncrypts("Wiki", "pedia", "1021BF0420");
		assertEncrypts("Secret", "Attack at dawn", "459448701A190F4FA514250A38D4");
	}

	private static void assertEncrypts(String key, String plaintext, String cyphertext) {
		// The expected array holds one byte per two hex digits, so its length must equal the
		// plaintext's.
		assertArrayEquals(HexFormat.of().parseHex(cyphertext), new MainRC4().encrypt(
				plaintext.getBytes(StandardCharsets.US_ASCII), key.getBytes(StandardCharsets.US_ASCII)));
	}
}
