package com.selvarel.rc4;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

/**
 * This class generates, stores and loads the test records used for testing other RC4 implementations. 
 */
public class RC4TestGenerator {
	
	private static final int SBOX_LENGTH = 256;
	private static final int KEY_MIN_LENGTH = 5;
	private static final int MIN_INPUT_LENGTH = 128;
	private static final int MAX_INPUT_LENGTH = 4096;
	
	private static final String DEFAULT_RECORDS_PATH = "records.lst";

	public static ArrayList<RC4TestRecord> loadRecords(){
		return RC4TestGenerator.loadRecords(RC4TestGenerator.DEFAULT_RECORDS_PATH);
	}
	
	public static ArrayList<RC4TestRecord> loadRecords(String recordsPath){
		ArrayList<RC4TestRecord> records;
		try {
			FileInputStream in = new FileInputStream(recordsPath);
			ObjectInputStream ois = new ObjectInputStream(in);
			records = (ArrayList<RC4TestRecord>) ois.readObject();
		} catch (Exception e) {
			// Any failure opening or reading the file, including its absence, regenerates the
			// records, which are then stored at the default path even when another path was given.
			records = generateRecords();
		}
		return records;
	}
	public static void storeRecords(ArrayList<RC4TestRecord> records){
		RC4TestGenerator.storeRecords(records, RC4TestGenerator.DEFAULT_RECORDS_PATH);
	}
	public static void storeRecords(ArrayList<RC4TestRecord> records, String recordsPath){
		// Write failures are discarded, so callers get no signal that the file was not written.
		try {
			FileOutputStream out = new FileOutputStream(recordsPath);
			ObjectOutputStream oos = new ObjectOutputStream(out);
			oos.writeObject(records);
			oos.flush();
		} catch (Exception e) {
			
		}
	}

	/**
	 * This method is for test data generation. It uses the SecureRandom class to produce random keys
	 * with lengths from KEY_MIN_LENGTH up to below SBOX_LENGTH in steps of 5, and random inputs
	 * with lengths from MIN_INPUT_LENGTH up to below MAX_INPUT_LENGTH in steps of 128.
	 * Records with the minimum input length are not kept. The records are stored before returning.
	 * @return a list of tests with different input lengths, key lengths and cyphertexts,
	 * used to test other RC4 implementations
	 */
	public static ArrayList<RC4TestRecord> generateRecords(){
		ArrayList<RC4TestRecord> records = new ArrayList<RC4TestRecord>();
		MainRC4 rc4 = new MainRC4();
		SecureRandom sr = new SecureRandom();
		System.out.println("Generating test records");
		// Key lengths 5, 10, ..., 255 give 51 sizes; with 5 keys each that is 255 keys.
		for (int keyLength = KEY_MIN_LENGTH; keyLength < SBOX_LENGTH; keyLength+=5) {
			System.out.print(".");
			for (int keyInstance = 0; keyInstance < 5; keyInstance++) {
				byte[] key = new byte[keyLength];
				sr.nextBytes(key);
				// Input lengths run 128, 256, ..., 3968; 30 are kept, times 20 inputs gives 600
				// records per key, 153000 in all.
				for (int inputLength = MIN_INPUT_LENGTH; inputLength < MAX_INPUT_LENGTH; inputLength+=128) {
					for (int inputInstance = 0; inputInstance < 20; inputInstance++) {
						byte[] input = new byte[inputLength];
						sr.nextBytes(input);
						RC4TestRecord record = 
								new RC4TestRecord(key, input, rc4.encrypt(input, key));
						// 128-byte inputs are still generated and encrypted but never added.
						if (inputLength != MIN_INPUT_LENGTH)
							records.add(record);
					}
				}
			}
		}
		System.out.println(".");
		RC4TestGenerator.storeRecords(records);
		return records;
	}

	/**
	 * auxiliary method for testing and debugging
	 */
	public static void printByteArray(byte[] array){
		StringBuilder sb = new StringBuilder();
		for(byte b : array){
			// A negative byte prints as its unsigned value, so -1 becomes FF.
			sb.append(String.format("%02X ", b));
		}
		System.out.println(sb.toString());
	}

}
