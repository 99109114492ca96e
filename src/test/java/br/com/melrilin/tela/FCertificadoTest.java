/*
 * Exercises the certificate window opened by a first login: confirming without a selection, the
 * choice reaching FLogin and the XML, presenting the chosen key to the TLS service on 8443, and
 * rejecting a wrong password.
 */
package br.com.melrilin.tela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import br.com.melrilin.Ambiente;
import br.com.melrilin.util.XMLUtil;
import br.com.valbefen.applet.business.service.CertificadoWindows;
import br.com.valbefen.applet.controller.NFeController;

import java.net.URL;

import javax.swing.SwingUtilities;

import org.junit.Test;

import stubs.TlsService;

public class FCertificadoTest extends Ambiente {

	/** Picks the valid certificate on the window that a first login opens, and types its password. */
	private void escolheOValido(FCertificado tela) {
		// The store's alias order is not fixed, so the test finds the row of "valido"; it takes
		// for granted that exactly two certificates are listed.
		int linha = tela.getListaDeCertificados().get(0).getAlias().equals("valido") ? 0 : 1;
		assertEquals("Sim", tela.getTabelaCertificados().getValueAt(linha, 0));
		assertEquals("Não", tela.getTabelaCertificados().getValueAt(1 - linha, 0));
		tela.getTabelaCertificados().setRowSelectionInterval(linha, linha);
		tela.jSenhaCertificado.setText("senha123");
	}

	@Test
	public void certificadoEscolhidoVaiParaOLoginEOXml() throws Exception {
		FLogin frame = acessa("maria", "1234");
		FCertificado tela = janela(FCertificado.class);
		// invokeLater rather than invokeAndWait, because the modal message dialog would block the
		// event thread until mensagem closes it.
		SwingUtilities.invokeLater(tela.jButtonConfirmar::doClick);
		assertEquals("Selecione um certificado digital!", mensagem());

		escolheOValido(tela);
		SwingUtilities.invokeLater(tela.jButtonConfirmar::doClick);
		espera(() -> !tela.isDisplayable());
		assertEquals("valido", frame.aliasCertificado);
		assertEquals("senha123", frame.senhaCertificado);
		assertEquals("valido", new XMLUtil().retornaDadosXML("aliasCertificado"));
		assertEquals("senha123", new XMLUtil().retornaDadosXML("senhaCertificado"));
	}

	@Test
	public void startServiceApresentaOCertificadoEscolhidoAoServico() throws Exception {
		acessa("maria", "1234");
		FCertificado tela = janela(FCertificado.class);
		new NFeController(tela).startService("servico", new URL("https://localhost:8443/ws"), null);
		assertEquals("Selecione um certificado digital!", mensagem());
		escolheOValido(tela);
		new NFeController(tela).startService("servico", new URL("https://localhost:8443/ws"), null);
		// The TLS service records the subject of the client certificate it received; the wait
		// passes once that subject is the chosen certificate's.
		espera(() -> String.valueOf(TlsService.ultimoSujeito).contains("EMPRESA TESTE LTDA"));
	}

	@Test
	public void senhaErradaNaoAbreOCertificado() {
		assertThrows(Exception.class, () -> new CertificadoWindows().loadWsCertificates(new URL("https://localhost:8443/ws"), "valido", "errada"));
	}

}
