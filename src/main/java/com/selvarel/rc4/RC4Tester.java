/*
 * Checks an RC4 class that is loaded by name from a directory given on the command line. It loads
 * or generates the recorded test cases, runs the class's encrypt and decrypt on each one, and
 * counts matches and differences against the recorded outputs. Files in the working directory
 * whose names contain ".lst" are deleted before loading. This makes the default records file
 * absent, so fresh records are generated and stored on every run.
 */
package com.selvarel.rc4;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;

public class RC4Tester {

	public static void main(String[] args) {

		if (args.length != 4 && args.length != 2) {
			System.err.println("Usage: -sp <scheme implementation path> -sn <class name>  |\n" +
				"       -sn <class name>");
			return;
		}
		
		long startTime = System.currentTimeMillis();
		deleteRecordFiles();
		
		try {			
			String directoryName;
			String className;
			// With two arguments the class is looked up in the current directory; any other flag
			// order gets the usage message.
			if (args.length == 2 && args[0].equals("-sn")){
				directoryName = ".";
				className = args[1];
			} else if(args.length == 4 && args[0].equals("-sp") && args[2].equals("-sn")){
				directoryName = args[1];
				className = args[3];
			} else {
				System.err.println("Usage: -sp <scheme implementation path> -sn <class name>  |\n" +
						"       -sn <class name>");
				return;
			}

			ArrayList<RC4TestRecord> records = RC4TestGenerator
					.loadRecords();
			URLClassLoader urlClassLoader = URLClassLoader
					.newInstance(new URL[] { new File(directoryName).toURI().toURL() });
			// Both methods are invoked with a null target, so they must be public static methods
			// taking (data, key) byte arrays; otherwise the exception ends the loop in the catch
			// below.
			Class rc4Class = urlClassLoader
					.loadClass(className);
			int encryptionSuceeded = 0;
			int encryptionFailed = 0;
			int decryptionSuceeded = 0;
			int decryptionFailed = 0;
			for (RC4TestRecord record : records) {
				Method encryptMethod = rc4Class
						.getMethod("encrypt", byte[].class, byte[].class);
				byte[] cyphertext = (byte[]) encryptMethod.invoke(null,
						record.getPlaintext(), record.getKey());
				if (Arrays.equals(record.getCyphertext(), cyphertext))
					encryptionSuceeded++;
				else
					encryptionFailed++;

				Method decryptMethod = rc4Class
						.getMethod("decrypt", byte[].class, byte[].class);
				byte[] plaintext = (byte[]) decryptMethod.invoke(null,
						record.getCyphertext(), record.getKey());
				// Only decryption failures print the record's key and plaintext sizes.
				if (Arrays.equals(record.getPlaintext(), plaintext))
					decryptionSuceeded++;
				else {
					decryptionFailed++;
					System.out.println("key size: " + record.getKey().length);
					System.out.println("plaintext size: "
							+ record.getPlaintext().length);
				}
			}
			System.out.println("Encryption Matches: " + encryptionSuceeded);
			System.out.println("Encryption Differences: " + encryptionFailed);
			System.out.println("Decryption Matches: = " + decryptionSuceeded);
			System.out.println("Decryption Differences: = " + decryptionFailed);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// This still runs after an exception, because the catch only prints it.
		deleteRecordFiles();
		System.out.println("Duration: " + (System.currentTimeMillis() - startTime) + "ms");
	}
	
	public static void deleteRecordFiles(){
		File f = new File(".");
	    File[] matchingFiles = f.listFiles();
	   
	    for (File file : matchingFiles) {
			// This matches any name containing ".lst", not only the default records file.
			if (file.getName().contains(".lst"))
				file.delete();
	    }
	}

}
