/*
 * Exercises RC4TestGenerator: generating the record set when no file exists, writing and reading
 * records back, and hex printing. Every generated cyphertext is checked against MainRC4, and
 * records are compared by position through assertSameRecords.
 */
package com.selvarel.rc4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RC4TestGeneratorTest {

	/**
	 * A relative path, so the file sits in the working directory, where the test expects
	 * loadRecords to write it.
	 */
	private static final File RECORDS_FILE = new File("records.lst");

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void deleteRecordsFile() {
		// Removes the file after each test so the next run starts from the generation path.
		RECORDS_FILE.delete();
	}

	@Test
	public void loadRecordsGeneratesAndStoresThemWhenThereIsNoFileThenReadsTheFile() {
		RECORDS_FILE.delete();
		ArrayList<RC4TestRecord> generated = RC4TestGenerator.loadRecords();
		// 153000 records split as 51 key lengths of 3000 each, and as 30 input lengths of 5100
		// each.
		assertEquals(153000, generated.size());
		assertTrue(RECORDS_FILE.isFile());
		Map<Integer, Integer> keyLengths = new TreeMap<>();
		Map<Integer, Integer> inputLengths = new TreeMap<>();
		HashSet<ByteBuffer> keys = new HashSet<>();
		MainRC4 rc4 = new MainRC4();
		for (RC4TestRecord record : generated) {
			keyLengths.merge(record.getKey().length, 1, Integer::sum);
			inputLengths.merge(record.getPlaintext().length, 1, Integer::sum);
			// Arrays compare by identity, so keys are wrapped in ByteBuffer to count distinct
			// contents.
			keys.add(ByteBuffer.wrap(record.getKey()));
			assertArrayEquals(rc4.encrypt(record.getPlaintext(), record.getKey()), record.getCyphertext());
		}
		assertEquals(255, keys.size());
		assertEquals(51, keyLengths.size());
		for (int length = 5; length <= 255; length += 5)
			assertEquals(Integer.valueOf(3000), keyLengths.get(length));
		assertEquals(30, inputLengths.size());
		// From 256 to 3968 in steps of 128 gives 30 lengths, matching the size check above.
		for (int length = 256; length <= 3968; length += 128)
			assertEquals(Integer.valueOf(5100), inputLengths.get(length));

		// The file now exists, so this second call must read back the same records in the same
		// order.
		assertSameRecords(generated, RC4TestGenerator.loadRecords());
	}

	@Test
	public void storeRecordsThenLoadRecordsGivesThemBack() {
		byte[] key = {1, 2, 3, 4, 5};
		byte[] plaintext = {6, 7, 8};
		ArrayList<RC4TestRecord> records = new ArrayList<>();
		records.add(new RC4TestRecord(key, plaintext, new MainRC4().encrypt(plaintext, key)));
		String path = new File(folder.getRoot(), "stored.lst").getPath();
		RC4TestGenerator.storeRecords(records, path);
		assertSameRecords(records, RC4TestGenerator.loadRecords(path));
	}

	@Test
	public void printByteArrayPrintsUpperCaseHexPairs() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			RC4TestGenerator.printByteArray(new byte[] {0x0A, (byte) 0xFF});
		} finally {
			System.setOut(out);
		}
		// Each byte prints as two upper-case digits and a space, even the negative byte 0xFF, then
		// a line separator.
		assertEquals("0A FF " + System.lineSeparator(), printed.toString());
	}

	private static void assertSameRecords(ArrayList<RC4TestRecord> expected, ArrayList<RC4TestRecord> actual) {
		assertEquals(expected.size(), actual.size());
		for (int i = 0; i < expected.size(); i++) {
			assertArrayEquals(expected.get(i).getKey(), actual.get(i).getKey());
			assertArrayEquals(expected.get(i).getPlaintext(), actual.get(i).getPlaintext());
			assertArrayEquals(expected.get(i).getCyphertext(), actual.get(i).getCyphertext());
		}
	}
}
