package com.itotem.xxtea;

import java.nio.charset.Charset;

import android.util.Base64;

/**
 * Replaces the itotem XXTEA encoder (no registry serves it), with a key of its own that the
 * replacement server (stubs/server) shares. getEncode: the UTF-8 bytes packed into little-endian
 * ints with the byte length as one extra last int, encrypted with XXTEA (Corrected Block TEA),
 * written back as little-endian bytes and given as Base64 (standard alphabet, no line breaks).
 */
public class BririVioXXTEA {

	public static final String KEY = "stub-xxtea-key16";

	private static final int DELTA = 0x9E3779B9;

	public String getEncode(String plain) {
		byte[] data = plain.getBytes(Charset.forName("UTF-8"));
		int[] v = toInts(data, true);
		encrypt(v, toInts(KEY.getBytes(Charset.forName("US-ASCII")), false));
		return Base64.encodeToString(toBytes(v), Base64.NO_WRAP);
	}

	private static void encrypt(int[] v, int[] k) {
		int n = v.length;
		int rounds = 6 + 52 / n;
		int sum = 0;
		int z = v[n - 1];
		int y;
		while (rounds-- > 0) {
			sum += DELTA;
			int e = (sum >>> 2) & 3;
			int p;
			for (p = 0; p < n - 1; p++) {
				y = v[p + 1];
				z = v[p] += mx(sum, y, z, p, e, k);
			}
			y = v[0];
			z = v[n - 1] += mx(sum, y, z, p, e, k);
		}
	}

	private static int mx(int sum, int y, int z, int p, int e, int[] k) {
		return (((z >>> 5) ^ (y << 2)) + ((y >>> 3) ^ (z << 4))) ^ ((sum ^ y) + (k[(p & 3) ^ e] ^ z));
	}

	/** Little-endian ints; with withLength the byte length is appended as one more int. */
	private static int[] toInts(byte[] data, boolean withLength) {
		int n = (data.length + 3) / 4;
		int[] v = new int[withLength ? n + 1 : n];
		for (int i = 0; i < data.length; i++) {
			v[i >>> 2] |= (data[i] & 0xff) << ((i & 3) << 3);
		}
		if (withLength) {
			v[n] = data.length;
		}
		return v;
	}

	private static byte[] toBytes(int[] v) {
		byte[] b = new byte[v.length * 4];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (v[i >>> 2] >>> ((i & 3) << 3));
		}
		return b;
	}
}
