/*
 * Checks that LookAndFeelBean switches the global look and feel by its name and applies it to the
 * given frame, and that an unknown name throws.
 */
package br.com.melrilin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class LookAndFeelBeanTest {

	private final JFrame janela = new JFrame();

	@After
	public void volta() throws Exception {
		janela.dispose();
		// The UIManager setting is global to the JVM, so it is reset to keep later tests on the
		// default look.
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
	}

	@Test
	public void aplicaOLookAndFeelPeloNomeNaJanela() throws Exception {
		new LookAndFeelBean(janela, "Nimbus");
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		// Nimbus is built on Synth, so a Synth root pane UI shows the frame itself was updated,
		// not only the UIManager.
		assertTrue(janela.getRootPane().getUI().getClass().getName().startsWith("javax.swing.plaf.synth."));
	}

	@Test
	public void nomeNaoInstaladoFalha() {
		assertThrows(Exception.class, () -> new LookAndFeelBean(janela, "Inexistente"));
	}

}
