/*
 * Covers decimal formatting, the line handling of downloadArquivo and the trim helpers, and how
 * XMLUtil reads and writes tags.
 */
package br.com.melrilin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import br.com.melrilin.Ambiente;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class UtilTest {

	@Test
	public void formataCasasDecimais() {
		assertEquals("5,00", DiversasBean.formataCasasDecimais("5", 2, ","));
		assertEquals("3,1", DiversasBean.formataCasasDecimais("3.14159", 1, ","));
		assertEquals("2.500", DiversasBean.formataCasasDecimais("2.5", 3, "."));
		// A comma as the input's separator is accepted too, so "12,5" becomes "12,50"; null gives
		// null.
		assertEquals("12,50", DiversasBean.formataCasasDecimais("12,5", 2, ","));
		assertNull(DiversasBean.formataCasasDecimais(null, 2, ","));
	}

	@Test
	public void downloadArquivoDescartaLinhasEmBrancoEAparaAsDemais() throws Exception {
		File origem = File.createTempFile("pedido", ".txt");
		Files.write(origem.toPath(), "  item 1  \n\n   \n*** TOTAL ***\n".getBytes("UTF-8"));
		DownloadArquivoUtil util = new DownloadArquivoUtil();
		String n = System.lineSeparator();

		File pedido = new File(util.downloadArquivo(origem.toURI().toString(), "pedido.txt", false, 7));
		// With false, the file opens with "---- ORDEM: 7", blank lines are dropped and the other
		// lines trimmed, then two extra line breaks and six more follow.
		assertEquals("---- ORDEM: 7" + n + "item 1" + n + "*** TOTAL ***" + n + n + n.repeat(6), new String(Files.readAllBytes(pedido.toPath()), "UTF-8"));
		File fechamento = new File(util.downloadArquivo(origem.toURI().toString(), "fechamento.txt", true, 7));
		// With true, the lines are copied as read, blank ones included, and followed by six extra
		// line breaks.
		assertEquals("  item 1  " + n + n + "   " + n + "*** TOTAL ***" + n + n.repeat(6), new String(Files.readAllBytes(fechamento.toPath()), "UTF-8"));
		pedido.delete();
		fechamento.delete();

		assertEquals("a b  ", util.ltrim("  a b  "));
		assertEquals("  a b", util.rtrim("  a b  "));
		assertEquals("a b", util.rltrim("\t a b \n"));
	}

	@Test(timeout = 20000)
	public void xmlAlteraERetornaTagsSoComOArquivoSalvo() throws Exception {
		// UtilTest does not extend Ambiente, so it starts the environment itself to get a
		// temporary user.home for the XML; sobe returns at once if it already ran.
		Ambiente.sobe();
		Ambiente.xml().delete();
		XMLUtil xml = new XMLUtil();
		xml.alterarDadosXML("aliasCertificado", "valido");
		// Before the file is saved, the change is lost and the tag reads as an empty string.
		assertEquals("", xml.retornaDadosXML("aliasCertificado"));

		xml.salvarDadosXML("joão", "1234");
		xml.alterarDadosXML("aliasCertificado", "valido");
		assertEquals("joão", xml.importarDadosXML().getLoginUsuario());
		assertEquals("", xml.retornaDadosXML("pinCertificado"));
		xml.alterarDadosXML("Login", "oir");
		assertEquals("valido", xml.retornaDadosXML("aliasCertificado"));
		// alterarDadosXML writes "oir" as given, and importarDadosXML reverses it back to "rio".
		assertEquals("rio", xml.importarDadosXML().getLoginUsuario());
		Ambiente.xml().delete();
	}

}
