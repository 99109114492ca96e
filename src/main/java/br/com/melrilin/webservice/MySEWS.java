/*
 * Fetches JSON from a servlet on the user's server with an HTTP GET and maps it into pojo arrays
 * with Jackson. Both public methods build a query URL from UsuarioPojo fields, read the whole
 * response through readUrl, and rethrow any failure as a plain Exception that keeps only the
 * message.
 */
package br.com.melrilin.webservice;

import br.com.melrilin.pojo.LoginPojo;
import br.com.melrilin.pojo.NFPojo;
import br.com.melrilin.pojo.UsuarioPojo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import org.codehaus.jackson.map.ObjectMapper;

public class MySEWS {

	/**
	 * Reads the full body in 1024-char chunks using the platform default charset; finally closes
	 * the reader even if reading throws.
	 */
	private static String readUrl(String urlString) throws Exception {
		BufferedReader reader = null;
		try {
			URL url = new URL(urlString);
			reader = new BufferedReader(new InputStreamReader(url.openStream()));
			StringBuffer buffer = new StringBuffer();
			int read;
			char[] chars = new char[1024];
			while ((read = reader.read(chars)) != -1) {
				buffer.append(chars, 0, read);
			}

			return buffer.toString();
		} finally {
			if (reader != null)
				reader.close();
		}
	}

	// Encodes a query parameter value; null is kept so it still concatenates as "null"
	private static String encode(String value) throws Exception {
		return value == null ? null : URLEncoder.encode(value, "UTF-8");
	}

	public NFPojo[] getNFJson(UsuarioPojo usuarioPojo,String metodo) throws Exception {
		try {
			// metodo and the company id are appended unencoded, so they must already be URL-safe.
			String url = usuarioPojo.getServidor() + "/MyseAppJsonServlet?id_empresa=" + usuarioPojo.getIDEmpresa() + "&a=" + metodo;
			String json = readUrl(url);

			ObjectMapper mapper = new ObjectMapper();
			// Expects a top-level JSON array; a single object or malformed body throws, and the
			// rethrow drops the original type and stack trace.
			return mapper.readValue(json, NFPojo[].class);
		} catch (Exception erro) {
			throw new Exception(erro.getMessage());
		}
	}

	public LoginPojo[] loginJson(UsuarioPojo usuarioPojo) throws Exception {
		try {
			// Login and password pass through encode so reserved characters survive; the module id
			// is fixed at 35.
			String url = usuarioPojo.getServidor() + "/MyseAppJsonServlet?login=" + encode(usuarioPojo.getLoginUsuario()) + "&idmodulo=35&a=login&senha=" + encode(usuarioPojo.getSenhaUsuario());
			String json = readUrl(url);

			ObjectMapper mapper = new ObjectMapper();
			return mapper.readValue(json, LoginPojo[].class);
		} catch (Exception erro) {
			throw new Exception(erro.getMessage());
		}
	}

}
