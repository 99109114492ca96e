/*
 * A certificate of the user's store: its alias, the name it was issued to, its validity dates and
 * whether it is valid today.
 */
package br.com.valbefen.applet.entity;

import java.util.Date;

public class Certificado {

	private String alias;
	private String emitidoPara;
	private Date validoDe;
	private Date validoAte;
	private boolean valido;

	public Certificado(String alias, String emitidoPara, Date validoDe, Date validoAte, boolean valido) {
		this.alias = alias;
		this.emitidoPara = emitidoPara;
		this.validoDe = validoDe;
		this.validoAte = validoAte;
		this.valido = valido;
	}

	public String getAlias() {
		return alias;
	}

	public String getEmitidoPara() {
		return emitidoPara;
	}

	public Date getValidoDe() {
		return validoDe;
	}

	public Date getValidoAte() {
		return validoAte;
	}

	public boolean isValido() {
		return valido;
	}

}
