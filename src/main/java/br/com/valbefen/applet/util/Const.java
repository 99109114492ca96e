/*
 * Holds shared constants, here the standard HTTPS port 443.
 */
package br.com.valbefen.applet.util;

public class Const {

	/*
	 * atributos estaticos
	 */

	/**
	 * Porta SSL
	 */
	public static final int SSL_PORT = 443;

}
