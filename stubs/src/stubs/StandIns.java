/*
 * Stand-in starter, run from the start folder target/ by stubs/start.sh: the company web service
 * (WebService, port 8080), the update and downloads servers (FileServer, HTTPS on 443) and the TLS
 * service that asks for a client certificate (TlsService, 8443). Also holds the stand-ins' TLS key.
 */
package stubs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class StandIns {

	static final String CHAVES = "stubs/servidor.p12";
	static final char[] SENHA = "stubs123".toCharArray();

	public static void main(String[] args) throws Exception {
		WebService.start(new File("../stubs/data"));
		FileServer.start(new File("../stubs/www"), 443);
		TlsService.start(8443);
		System.out.println("Stand-ins no ar: web service :8080, atualizações e downloads :443, serviço TLS :8443");
	}

	static SSLContext contexto(TrustManager[] confiaveis) throws Exception {
		KeyStore chaves = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(CHAVES)) {
			chaves.load(in, SENHA);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(chaves, SENHA);
		SSLContext contexto = SSLContext.getInstance("TLS");
		contexto.init(kmf.getKeyManagers(), confiaveis, null);
		return contexto;
	}

}
