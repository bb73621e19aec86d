// Stand-in for the user's own RC4 implementation (the "scheme") that RC4Tester checks: outside code
// that can't be had here. It hands on to the project's reference RC4, which is its own inverse.
// Not part of the main jar: compile it against target/classes and give its folder to RC4Tester.

import com.selvarel.rc4.MainRC4;

public class RC4Scheme {

	public static byte[] encrypt(byte[] plaintext, byte[] key){
		return new MainRC4().encrypt(plaintext, key);
	}

	public static byte[] decrypt(byte[] cyphertext, byte[] key){
		return new MainRC4().encrypt(cyphertext, key);
	}
}
