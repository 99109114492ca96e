/*
 * Stand-in for a web service reached with the client's certificate (NFeController.startService):
 * a TLS server that asks for a client certificate, takes any, and prints the subject it was shown.
 */
package stubs;

import java.net.InetAddress;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class TlsService {

	public static volatile String ultimoSujeito;

	public static SSLServerSocket start(int porta) throws Exception {
		TrustManager[] qualquer = { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} };
		SSLServerSocket servidor = (SSLServerSocket) StandIns.contexto(qualquer).getServerSocketFactory()
				.createServerSocket(porta, 50, InetAddress.getLoopbackAddress());
		servidor.setNeedClientAuth(true);
		Thread atende = new Thread(() -> {
			while (!servidor.isClosed()) {
				try (SSLSocket conexao = (SSLSocket) servidor.accept()) {
					conexao.startHandshake();
					ultimoSujeito = conexao.getSession().getPeerPrincipal().getName();
					System.out.println("Serviço TLS: certificado apresentado: " + ultimoSujeito);
				} catch (Exception erro) {
					System.out.println("Serviço TLS: " + erro);
				}
			}
		});
		atende.setDaemon(true);
		atende.start();
		return servidor;
	}

}
