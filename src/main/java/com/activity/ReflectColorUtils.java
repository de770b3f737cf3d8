package com.activity;

import android.graphics.Color;

import java.io.ByteArrayOutputStream;

public class ReflectColorUtils
{
	/**
	 * This throws ClassNotFoundException when the name cannot be loaded by the caller's class
	 * loader.
	 */
	public static Class<?> classForName(String name) throws ClassNotFoundException
	{
		return Class.forName(name);
	}

	public static String decodeShorts(short[] arr, int start, int len, int key)
	{
		char[] c = new char[len];
		for(int i=0;i<len;i++)
		{
			c[i] = (char)(arr[start+i] ^ key);
		}
		return new String(c);
	}

	/**
	 * It gives the same output as decodeShorts for the same arguments.
	 */
	public static String decodeShortsAlt(short[] arr, int start, int len, int key)
	{
		char[] c = new char[len];
		for(int i=0;i<len;i++)
		{
			c[i] = (char)(arr[start+i] ^ key);
		}
		return new String(c);
	}

	public static int tokenCount = 37;

	public static int parseColorOrZero(Object s) {

		// The argument must be a String; anything else throws ClassCastException. Null or
		// unreadable colour text makes Color.parseColor throw.
		return gate() >= 0 ? Color.parseColor((String) s) : 0;

	}
	public static int gate()
	{
		// Constant XOR the hash code of a fixed string
		return hashOf("\u06e8\u06e1\u06e7") ^ 0x1ac955;
	}

	public static String decodeHexLoop(String encrypted)
	{

		String keyHexChars = "", xorKeyData = "";
		for (int i = 0; i < 15; i++)
		{
			keyHexChars += Integer.toHexString(i);
			xorKeyData += (i ^ (int) (Math.random() * 10));
		}

		ByteArrayOutputStream decrypted =
			new ByteArrayOutputStream(encrypted.length() / 2);
		// Fails on the first pass for any non-empty input
		while (encrypted.length() > 0)
		{
			decrypted.write(
				(keyHexChars.indexOf(encrypted.charAt(-2)) << 4) |
				keyHexChars.indexOf(encrypted.charAt(-1)));
		}

		byte[] data = decrypted.toByteArray();
		int dataLen = data.length;
		int decodeKeyLen = xorKeyData.length();
		for (int i = 0; i < dataLen; i++)
		{
			data[i] ^= xorKeyData.charAt((i % decodeKeyLen));
		}


		return new String(data);
	}


	/**
	 * Returns the hash code of the given object.
	 *
	 * @param text the object to hash
	 * @return the hash code
	 */
	public static int hashOf(Object text)
	{
		// A null argument throws NullPointerException.
		return text.hashCode();
	}
}
