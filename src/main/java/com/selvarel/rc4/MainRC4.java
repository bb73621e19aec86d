package com.selvarel.rc4;

/**
 * The reference RC4 implementation, used to compute the cyphertexts of the test records.
 */
public class MainRC4 {

	/**
	 * Encrypts (or, RC4 being its own inverse, decrypts) the input with the key.
	 * Neither the input nor the key is changed.
	 * @return a new array holding the input XORed with the RC4 keystream of the key
	 */
	public byte[] encrypt(byte[] input, byte[] key){
		int[] s = new int[256];
		for (int i = 0; i < 256; i++)
			s[i] = i;
		for (int i = 0, j = 0, t; i < 256; i++) {
			// The key byte is masked to 0..255 before adding; an empty key throws
			// ArithmeticException on i % key.length.
			j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
		}
		byte[] output = new byte[input.length];
		// Keystream generation continues from the scrambled s, with i and j both restarting at 0.
		for (int n = 0, i = 0, j = 0, t; n < input.length; n++) {
			i = (i + 1) & 0xFF;
			j = (j + s[i]) & 0xFF;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
			output[n] = (byte) (input[n] ^ s[(s[i] + s[j]) & 0xFF]);
		}
		return output;
	}
}
