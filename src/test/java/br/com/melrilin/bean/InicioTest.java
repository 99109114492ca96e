/*
 * Tests the single-instance lock across real processes and that the waiting window can be built.
 * The lock is tried from a second JVM because, within one JVM, AppLock refuses again from its
 * static field before the file lock is even reached.
 */
package br.com.melrilin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.melrilin.tela.FrameAguarde;

import java.nio.file.Paths;

import org.junit.Test;

public class InicioTest {

	/** A second copy of the program, in its own process, asking for the lock. */
	public static void main(String[] args) {
		// Exit code 0 means the lock was taken and 1 means it was refused; the process ends right
		// after, which gives the lock back.
		System.exit(AppLock.setLock(args[0]) ? 0 : 1);
	}

	private int outraInstancia(String chave) throws Exception {
		return new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
				System.getProperty("java.class.path"), InicioTest.class.getName(), chave).inheritIO().start().waitFor();
	}

	@Test
	public void segundaInstanciaRecusadaEnquantoAPrimeiraRoda() throws Exception {
		// The pid in the key keeps concurrent runs from sharing one lock file.
		String chave = "inicio-teste-" + ProcessHandle.current().pid();
		assertTrue(AppLock.setLock(chave));
		assertEquals(1, outraInstancia(chave));
		AppLock.releaseLock();
		assertEquals(0, outraInstancia(chave));
	}

	@Test
	public void janelaDeEsperaAbreComSuaAnimacao() {
		new FrameAguarde().dispose();
	}

}
