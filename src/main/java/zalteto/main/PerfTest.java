/*
 * Times how long it takes to add LIMIT Integers to a Vector, an ArrayList and an ArrayBuffer, then
 * how long repeated indexed reads from each take. Results are printed in milliseconds on stderr.
 * writeLists must run before readLists, because the reads index 0 to LIMIT-1 in the filled lists.
 */
package zalteto.main;

import zalteto.core.util.ArrayBuffer;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Allgemeiner Performance-Test für Vector, ArrayList und ArrayBuffer (Schreiben und Lesen).
 * 
 */
public class PerfTest {

	static final int LIMIT = 2000000;

	public PerfTest() {
		super();
	}

	public static void main(String[] args) {
		// All three collections start at capacity 10, so the write timings include every growth
		// step. A capacity increment of 0 makes the Vector double its size when it grows.
		Vector vectTest = new Vector(10, 0);
		ArrayList arrlTest = new ArrayList(10);
		ArrayBuffer buffTest = new ArrayBuffer(10);

		writeLists(vectTest, arrlTest, buffTest);
		readLists(vectTest, arrlTest, buffTest);
	}

	private static void writeLists(Vector vectTest, ArrayList arrlTest, ArrayBuffer buffTest) {
		long nVectorMillis;
		long nArrayListMillis;
		long nArrayBufferMillis;

		System.err.println("Add " + LIMIT + " Integers:");

		nArrayBufferMillis = System.currentTimeMillis();
		for (int i = 0; i < LIMIT; i++) {
			buffTest.add(new Integer(i));
		}
		nArrayBufferMillis = System.currentTimeMillis() - nArrayBufferMillis;
		System.err.println("\tArrayBuffer: " + nArrayBufferMillis + " millis");

		nVectorMillis = System.currentTimeMillis();
		for (int i = 0; i < LIMIT; i++) {
			vectTest.addElement(new Integer(i));
		}
		nVectorMillis = System.currentTimeMillis() - nVectorMillis;
		System.err.println("\tVector     : " + nVectorMillis + " millis");

		nArrayListMillis = System.currentTimeMillis();
		for (int i = 0; i < LIMIT; i++) {
			arrlTest.add(new Integer(i));
		}
		nArrayListMillis = System.currentTimeMillis() - nArrayListMillis;
		System.err.println("\tArrayList  : " + nArrayListMillis + " millis");
	}

	private static void readLists(Vector vectTest, ArrayList arrlTest, ArrayBuffer buffTest) {
		long nVectorMillis;
		long nArrayListMillis;
		long nArrayBufferMillis;

		// 25 * 2,000,000 = 50,000,000 reads, well within int range.
		final int READS = 25 * LIMIT;

		System.err.println("Read " + READS + " Integers:");

		nArrayBufferMillis = System.currentTimeMillis();
		for (int i = 0; i < READS; i++) {
			// i % LIMIT cycles through every index 25 times. The returned value is discarded,
			// because only the access time is measured.
			buffTest.get(i % LIMIT);
		}
		nArrayBufferMillis = System.currentTimeMillis() - nArrayBufferMillis;
		System.err.println("\tArrayBuffer: " + nArrayBufferMillis + " millis");

		nVectorMillis = System.currentTimeMillis();
		for (int i = 0; i < READS; i++) {
			vectTest.get(i % LIMIT);
		}
		nVectorMillis = System.currentTimeMillis() - nVectorMillis;
		System.err.println("\tVector     : " + nVectorMillis + " millis");

		nArrayListMillis = System.currentTimeMillis();
		for (int i = 0; i < READS; i++) {
			arrlTest.get(i % LIMIT);
		}
		nArrayListMillis = System.currentTimeMillis() - nArrayListMillis;
		System.err.println("\tArrayList  : " + nArrayListMillis + " millis");
	}
}
