/*
 * Holds one serializable test case: a key, a plaintext and the expected ciphertext. The getters
 * return the stored arrays themselves, not copies.
 */
package com.selvarel.rc4;

import java.io.Serializable;

/**
 * {@link RC4TestRecord} objects contains the data used in the tests.
 */
public class RC4TestRecord implements Serializable {
	
	private byte[] key;
	private byte[] plaintext;
	private byte[] cyphertext;
	
	/**
	 * Keeps the references passed in, without copying the arrays.
	 */
	public RC4TestRecord(byte[] key, byte[] plaintext, byte[] cyphertext) {
		this.key = key;
		this.plaintext = plaintext;
		this.cyphertext = cyphertext;
	}

	public byte[] getKey() {
		return key;
	}

	public byte[] getPlaintext() {
		return plaintext;
	}

	public byte[] getCyphertext() {
		return cyphertext;
	}
}
