/*
 * Checks that NFThread prints the events found for company 2848 (two, one of them 902). It also
 * checks that, with the web service stopped, a failed round is logged and the thread stays alive
 * for the next one.
 */
package br.com.melrilin.thread;

import static org.junit.Assert.assertTrue;

import br.com.melrilin.Ambiente;
import br.com.melrilin.pojo.UsuarioPojo;
import br.com.melrilin.tela.FLogin;

import org.junit.Test;

public class NFThreadTest extends Ambiente {

	@Test
	public void buscaOsEventosDaEmpresaEUmaFalhaNaoEncerraABusca() throws Exception {
		FLogin frame = new FLogin();
		UsuarioPojo usuarioPojo = new UsuarioPojo();
		usuarioPojo.setIDEmpresa(2848);
		new NFThread(usuarioPojo, frame).start();
		espera(() -> console().contains("2 evento(s) aguardando assinatura."));
		espera(() -> console().contains("Evento 902 "));

		webService.stop(0);
		try {
			// Stored in frame.nfThread so that Ambiente.fecha interrupts it after the test.
			frame.nfThread = new NFThread(usuarioPojo, frame);
			frame.nfThread.start();
			espera(() -> console().contains("Falha ao buscar eventos"));
			// Half a second after the failure, the thread must still be running, that is, sleeping
			// until its next round instead of having ended.
			Thread.sleep(500);
			assertTrue(frame.nfThread.isAlive());
		} finally {
			religaWebService();
		}
	}

}
