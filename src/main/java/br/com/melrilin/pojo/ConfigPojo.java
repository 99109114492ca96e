/*
 * Static, application-wide printer names and print type, each starting as an empty string.
 */
package br.com.melrilin.pojo;

public class ConfigPojo {

	public static String nmImpressoraFechamento = "";
    
	public static String nmImpressoraNFCE = "";
    
	public static String tp_impressao_fechamento ="";
}
