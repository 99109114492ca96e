/*
 * Base of the tests of the program's windows, and what they run against: the stand-ins of stubs/ in this JVM (web service, the update and
 * downloads server over a temporary folder, the TLS service), a temporary home for
 * assinador-a3.xml, and ways to read the console, the program's windows and its message dialogs.
 */
package br.com.melrilin;

import static org.junit.Assert.assertTrue;

import br.com.melrilin.bean.AppLock;
import br.com.melrilin.tela.FLogin;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;

import com.sun.net.httpserver.HttpServer;

import stubs.FileServer;
import stubs.TlsService;
import stubs.WebService;

public abstract class Ambiente {

	public static HttpServer webService;
	private static Path www;
	private static final ByteArrayOutputStream console = new ByteArrayOutputStream();

	@BeforeClass
	public static synchronized void sobe() throws Exception {
		if (www != null) {
			return;
		}
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
		www = Files.createTempDirectory("www");
		Path jar = www.resolve("dd/assinador-a3/2.3/lib/commons-io-2.6.jar");
		Files.createDirectories(jar.getParent());
		Files.copy(Paths.get("../stubs/www/dd/assinador-a3/2.3/lib/commons-io-2.6.jar"), jar);
		versao("2.9");
		religaWebService();
		FileServer.start(www.toFile(), 443);
		TlsService.start(8443);
		final PrintStream original = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				original.write(b);
				synchronized (console) {
					console.write(b);
				}
			}
		}, true));
	}

	public static void religaWebService() throws Exception {
		webService = WebService.start(new File("../stubs/data"));
	}

	public static void versao(String versao) throws Exception {
		Files.write(www.resolve("dd/assinador-a3/version.txt"), versao.getBytes());
	}

	public static File xml() {
		return new File(System.getProperty("user.home"), "assinador-a3.xml");
	}

	public static String console() {
		synchronized (console) {
			return console.toString();
		}
	}

	public static void espera(BooleanSupplier condicao) throws Exception {
		for (int i = 0; i < 100 && !condicao.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condicao.getAsBoolean());
	}

	public static <T extends Window> T janela(Class<T> tipo) throws Exception {
		espera(() -> aberta(tipo) != null);
		return aberta(tipo);
	}

	private static <T extends Window> T aberta(Class<T> tipo) {
		for (Window janela : Window.getWindows()) {
			if (tipo.isInstance(janela) && janela.isShowing()) {
				return tipo.cast(janela);
			}
		}
		return null;
	}

	/** Opens the login window as Main does, types the login and presses Acessar. */
	public static FLogin acessa(String login, String senha) throws Exception {
		FLogin frame = new FLogin();
		SwingUtilities.invokeAndWait(() -> {
			frame.jLoginUsuario.setText(login);
			frame.jSenhaUsuario.setText(senha);
		});
		SwingUtilities.invokeLater(frame.jButtonAcessar::doClick);
		return frame;
	}

	/** Reads and closes the message dialog that the program shows. */
	public static String mensagem() throws Exception {
		JDialog dialogo = janela(JDialog.class);
		String texto = String.valueOf(((JOptionPane) dialogo.getContentPane().getComponent(0)).getMessage());
		dialogo.dispose();
		return texto;
	}

	/** Closes every window, stops NFThread and gives the single-instance lock back. */
	@After
	public void fecha() throws Exception {
		for (Window janela : Window.getWindows()) {
			if (janela instanceof FLogin && ((FLogin) janela).nfThread != null) {
				((FLogin) janela).nfThread.interrupt();
			}
			janela.dispose();
		}
		SwingUtilities.invokeAndWait(() -> {
		});
		AppLock.releaseLock();
		xml().delete();
	}

}
