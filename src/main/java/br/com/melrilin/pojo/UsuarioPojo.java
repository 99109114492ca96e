/*
 * Mutable holder for a user's data: the company id and name, the user and group ids, the login and
 * password, the certificate alias, password and PIN, and a server base address. servidor starts
 * with a default address for each instance, while endereco_myse is a single static value shared by
 * the whole program.
 */
package br.com.melrilin.pojo;

public class UsuarioPojo {
	
	/**
	 * Declared as int, so an unset company id reads as 0, while the String fields stay null.
	 */
	private int IDEmpresa;
	private String IDUsuario;
	private String IDGrupo;
	private String NMEmpresa;
	private String LoginUsuario;
	private String SenhaUsuario;
	private String aliasCertificado;
	private String senhaCertificado;
	private String pinCertificado;
	/**
	 * Default server base address; setServidor replaces it for this instance only.
	 */
	private String servidor = "http://ws.empresa.example:8080/api/";
        /**
         * Public and static, so a change made anywhere is seen by every instance and by all code
         * that reads it.
         */
        public static String endereco_myse = "http://ws.empresa.example:7070/";
	
	public UsuarioPojo(){}

	
	public String getLoginUsuario() {
		return LoginUsuario;
	}

	/**
	 * Declares throws Exception even though the body only assigns, so callers must still catch it
	 * or declare it.
	 */
	public void setLoginUsuario(String LoginUsuario) throws Exception {

		this.LoginUsuario = LoginUsuario;

	}
	
	public String getServidor() {
		return servidor;
	}

	public void setServidor(String servidor) {
		this.servidor = servidor;
	}
	
	public String getSenhaUsuario() {
		return SenhaUsuario;
	}

	public void setSenhaUsuario(String SenhaUsuario) {
		this.SenhaUsuario = SenhaUsuario;
	}
	
	public int getIDEmpresa() {
		return IDEmpresa;
	}

	public void setIDEmpresa(int IDEmpresa) {
		this.IDEmpresa = IDEmpresa;
	}

	public String getNMEmpresa() {
		return NMEmpresa;
	}

	public void setNMEmpresa(String NMEmpresa) {
		this.NMEmpresa = NMEmpresa;
	}

	public String getIDUsuario() {
		return IDUsuario;
	}

	public void setIDUsuario(String IDUsuario) {
		this.IDUsuario = IDUsuario;
	}
	
	public String getIDGrupo() {
		return IDGrupo;
	}

	public void setIDGrupo(String IDGrupo) {
		this.IDGrupo = IDGrupo;
	}

  public String getAliasCertificado() {
    return aliasCertificado;
  }

  public void setAliasCertificado(String aliasCertificado) {
    this.aliasCertificado = aliasCertificado;
  }

  public String getSenhaCertificado() {
    return senhaCertificado;
  }

  public void setSenhaCertificado(String senhaCertificado) {
    this.senhaCertificado = senhaCertificado;
  }

  public String getPinCertificado() {
    return pinCertificado;
  }

  public void setPinCertificado(String pinCertificado) {
    this.pinCertificado = pinCertificado;
  }
	
}
