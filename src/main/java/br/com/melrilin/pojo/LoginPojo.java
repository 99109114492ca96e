/*
 * Holds id_empresa, logado, id_usuario and st_mfe as strings, filled by Jackson through the
 * setters.
 */
package br.com.melrilin.pojo;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * JSON properties with no matching field are skipped instead of making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginPojo {

	private String id_empresa;
	private String logado;
	private String id_usuario;
        private String st_mfe;
        
	/**
	 * Jackson needs this no-argument constructor to create the object before it calls the setters.
	 */
	public LoginPojo() {}

	public String getId_empresa() {
		return id_empresa;
	}

	public void setId_empresa(String id_empresa) {
		this.id_empresa = id_empresa;
	}

	public String getLogado() {
		return logado;
	}

	public void setLogado(String logado) {
		this.logado = logado;
	}

	public String getId_usuario() {
		return id_usuario;
	}

	public void setId_usuario(String id_usuario) {
		this.id_usuario = id_usuario;
	}

    public String getSt_mfe() {
        return st_mfe;
    }

    public void setSt_mfe(String st_mfe) {
        this.st_mfe = st_mfe;
    }
        
	
}
