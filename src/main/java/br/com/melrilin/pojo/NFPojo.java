/*
 * One NF event awaiting signature, as the web service lists it: event id, NF access key, event type
 * and description, as strings filled by Jackson through the setters.
 */
package br.com.melrilin.pojo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NFPojo {

	private String id_nfevento;
	private String chave_acesso;
	private String tp_evento;
	private String ds_evento;

	public NFPojo() {}

	public String getId_nfevento() {
		return id_nfevento;
	}

	public void setId_nfevento(String id_nfevento) {
		this.id_nfevento = id_nfevento;
	}

	public String getChave_acesso() {
		return chave_acesso;
	}

	public void setChave_acesso(String chave_acesso) {
		this.chave_acesso = chave_acesso;
	}

	public String getTp_evento() {
		return tp_evento;
	}

	public void setTp_evento(String tp_evento) {
		this.tp_evento = tp_evento;
	}

	public String getDs_evento() {
		return ds_evento;
	}

	public void setDs_evento(String ds_evento) {
		this.ds_evento = ds_evento;
	}

}
