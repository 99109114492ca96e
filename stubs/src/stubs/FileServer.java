/*
 * Stand-in for the update and downloads servers (https://updates.example and
 * https://downloads.example): serves the files under a folder over HTTPS; a missing file is a 404.
 */
package stubs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class FileServer {

	public static HttpsServer start(File raiz, int porta) throws Exception {
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(StandIns.contexto(null)));
		server.createContext("/", troca -> {
			File arquivo = new File(raiz, troca.getRequestURI().getPath());
			System.out.println("Arquivos: " + troca.getRequestURI().getPath() + (arquivo.isFile() ? "" : " (404)"));
			if (arquivo.isFile()) {
				troca.sendResponseHeaders(200, arquivo.length());
				try (OutputStream out = troca.getResponseBody()) {
					Files.copy(arquivo.toPath(), out);
				}
			} else {
				troca.sendResponseHeaders(404, -1);
			}
			troca.close();
		});
		server.start();
		return server;
	}

}
