/*
 * Reads the certificates of the user's Windows store (KeyStore "Windows-MY", where an A3 token's
 * certificates appear) and, in loadWsCertificates, connects to a web service over TLS presenting the
 * chosen certificate, then installs that key and the service's certificates as the program's
 * default SSL context.
 */
package br.com.valbefen.applet.business.service;

import br.com.valbefen.applet.entity.Certificado;
import br.com.valbefen.applet.util.Const;

import java.net.URL;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class CertificadoWindows {

	/**
	 * KeyStore type of the current user's personal certificate store on Windows, read through the
	 * platform's crypto provider.
	 */
	private static final String TIPO_REPOSITORIO = "Windows-MY";

	public CertificadoWindows() {
	}

	private KeyStore getRepositorio() throws Exception {
		KeyStore repositorio = KeyStore.getInstance(TIPO_REPOSITORIO);
		// For this store type, load takes no stream and no password. Each call gives a fresh view
		// of what the OS store holds.
		repositorio.load(null, null);
		return repositorio;
	}

	public List<Certificado> getCertificados() throws Exception {
		KeyStore repositorio = getRepositorio();
		List<Certificado> certificados = new ArrayList<Certificado>();
		Date hoje = new Date();
		// Adds one Certificado per alias, in the order the store lists them, which the caller must
		// not assume is fixed.
		for (String alias : Collections.list(repositorio.aliases())) {
			X509Certificate certificado = (X509Certificate) repositorio.getCertificate(alias);
			String emitidoPara = certificado.getSubjectX500Principal().getName();
			// Parses the subject name into its parts and keeps the value of the CN part. If there
			// are several, the last one wins; if there is none, the whole name stays. For example,
			// "CN=A,OU=B" gives "A".
			for (Rdn rdn : new LdapName(emitidoPara).getRdns()) {
				if (rdn.getType().equalsIgnoreCase("CN")) {
					emitidoPara = rdn.getValue().toString();
				}
			}
			// Validity includes both ends: valid when notBefore <= today <= notAfter.
			certificados.add(new Certificado(alias, emitidoPara, certificado.getNotBefore(), certificado.getNotAfter(),
					!hoje.before(certificado.getNotBefore()) && !hoje.after(certificado.getNotAfter())));
		}
		return certificados;
	}

	public void loadWsCertificates(URL url, String alias, String senha) throws Exception {
		KeyStore repositorio = getRepositorio();
		// null means the alias has no private key. A wrong password makes getKey throw, as
		// FCertificadoTest checks.
		PrivateKey chave = (PrivateKey) repositorio.getKey(alias, senha.toCharArray());
		if (chave == null) {
			throw new Exception("Certificado digital não localizado.");
		}

		// só a chave escolhida é apresentada ao serviço
		KeyStore chaves = KeyStore.getInstance("PKCS12");
		chaves.load(null, null);
		chaves.setKeyEntry(alias, chave, senha.toCharArray(), repositorio.getCertificateChain(alias));
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(chaves, senha.toCharArray());

		// guarda os certificados que o serviço apresentar
		final List<X509Certificate> certificadosServico = new ArrayList<X509Certificate>();
		// Records every chain the server presents and throws nothing, so the handshake completes
		// whatever certificate the server shows.
		TrustManager coletor = new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
				Collections.addAll(certificadosServico, chain);
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		};

		SSLContext contexto = SSLContext.getInstance("TLS");
		contexto.init(kmf.getKeyManagers(), new TrustManager[] { coletor }, null);
		// getPort returns -1 when the URL names no port, and Const.SSL_PORT is used then.
		int porta = url.getPort() == -1 ? Const.SSL_PORT : url.getPort();
		SSLSocket socket = (SSLSocket) contexto.getSocketFactory().createSocket(url.getHost(), porta);
		try {
			// The handshake only serves to fill certificadosServico. The socket is closed even if
			// the handshake throws, and that exception leaves the method before the default
			// context is changed.
			socket.startHandshake();
		} finally {
			socket.close();
		}

		KeyStore confiaveis = KeyStore.getInstance("PKCS12");
		confiaveis.load(null, null);
		for (int i = 0; i < certificadosServico.size(); i++) {
			// Entries are named ws0, ws1, and so on, in the order of the chain received.
			confiaveis.setCertificateEntry("ws" + i, certificadosServico.get(i));
		}
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(confiaveis);

		SSLContext padrao = SSLContext.getInstance("TLS");
		padrao.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
		// Replaces the JVM-wide default. Later code that takes SSLContext.getDefault() presents
		// the chosen key and trusts only the collected certificates.
		SSLContext.setDefault(padrao);
	}

}
