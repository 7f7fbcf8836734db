/*
 * Holds the Base64 alphabet and pad character shared by the stream encoder and decoder.
 */
package com.melrerex.gzmetrolite.crypto;

class Base64Constants {

	static String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	static char padChar = '=';

}
