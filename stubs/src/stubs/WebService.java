/*
 * Stand-in for the company web service (http://ws.empresa.example:8080/api/MyseAppJsonServlet, also
 * reached as /api//MyseAppJsonServlet). a=login checks login and senha against data/usuarios.json;
 * a=get_nfevento_aguardando_assinatura answers the events of id_empresa from data/eventos.json.
 */
package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.map.ObjectMapper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebService {

	public static HttpServer start(File dados) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
		server.createContext("/api/", troca -> responde(troca, dados));
		server.start();
		return server;
	}

	@SuppressWarnings("unchecked")
	private static void responde(HttpExchange troca, File dados) throws IOException {
		ObjectMapper mapper = new ObjectMapper();
		Map<String, String> parametros = new HashMap<String, String>();
		String consulta = troca.getRequestURI().getRawQuery();
		for (String par : consulta == null ? new String[0] : consulta.split("&")) {
			String[] nomeValor = par.split("=", 2);
			parametros.put(nomeValor[0], nomeValor.length > 1 ? URLDecoder.decode(nomeValor[1], StandardCharsets.UTF_8) : "");
		}
		System.out.println("Web service: " + troca.getRequestURI().getPath() + " a=" + parametros.get("a"));

		Object resposta;
		if (!troca.getRequestURI().getPath().endsWith("/MyseAppJsonServlet")) {
			resposta = null;
		} else if ("login".equals(parametros.get("a"))) {
			Map<String, Object> login = new LinkedHashMap<String, Object>();
			login.put("logado", "N");
			for (Map<String, Object> usuario : (List<Map<String, Object>>) mapper.readValue(new File(dados, "usuarios.json"), List.class)) {
				if (usuario.get("login").equals(parametros.get("login")) && usuario.get("senha").equals(parametros.get("senha"))) {
					login.putAll(usuario);
					login.remove("login");
					login.remove("senha");
					login.put("logado", "S");
				}
			}
			resposta = List.of(login);
		} else if ("get_nfevento_aguardando_assinatura".equals(parametros.get("a"))) {
			Map<String, Object> eventos = mapper.readValue(new File(dados, "eventos.json"), Map.class);
			resposta = eventos.getOrDefault(parametros.get("id_empresa"), new ArrayList<Object>());
		} else {
			resposta = null;
		}

		if (resposta == null) {
			troca.sendResponseHeaders(404, -1);
		} else {
			byte[] corpo = mapper.writeValueAsBytes(resposta);
			troca.getResponseHeaders().set("Content-Type", "application/json");
			troca.sendResponseHeaders(200, corpo.length);
			try (OutputStream out = troca.getResponseBody()) {
				out.write(corpo);
			}
		}
		troca.close();
	}

}
