/*
 * Drives FLogin end to end: a valid login, empty or wrong credentials, a company without data, a
 * web service that is down, automatic login from a saved XML, and the startup download and version
 * check.
 */
package br.com.melrilin.tela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.melrilin.Ambiente;
import br.com.melrilin.util.XMLUtil;

import java.io.File;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class FLoginTest extends Ambiente {

	@After
	public void voltaAVersao() throws Exception {
		// Puts back version 2.9, which the last test changes to 3.0.
		versao("2.9");
	}

	@Test
	public void loginValidoSalvaOXmlEAbreAsJanelasDoAssinador() throws Exception {
		FLogin frame = acessa("maria", "1234");
		assertEquals("Login: maria", janela(FExecutando.class).jLabelLogin.getText());
		janela(FCertificado.class);
		assertFalse(frame.isVisible());
		assertTrue(frame.nfThread.isAlive());
		String xml = new String(Files.readAllBytes(xml().toPath()), "UTF-8");
		// The XML holds login and password reversed, so "maria"/"1234" is stored as
		// "airam"/"4321".
		assertTrue(xml, xml.contains("<Login>airam</Login>") && xml.contains("<Senha>4321</Senha>"));
		espera(() -> console().contains("Evento 1201 "));
	}

	@Test
	public void loginOuSenhaVaziosOuErradosSaoRecusados() throws Exception {
		FLogin frame = acessa("maria", "");
		assertEquals("É necessário informar a Senha!", mensagem());
		SwingUtilities.invokeAndWait(() -> frame.jSenhaUsuario.setText("errada"));
		SwingUtilities.invokeLater(frame.jButtonAcessar::doClick);
		assertEquals("Login ou senha invalidos!", mensagem());
		// A refused login writes no XML.
		assertFalse(xml().exists());
	}

	@Test
	public void semDadosDaEmpresaOuSemServidorOBotaoVoltaAAcessar() throws Exception {
		FLogin frame = acessa("joao", "1234");
		assertTrue(mensagem().startsWith("Dados da empresa não encontrados"));
		assertEquals("Acessar", frame.jButtonAcessar.getText());

		// With the web service stopped, only the message's presence is checked, then the button
		// must get its Acessar text back.
		webService.stop(0);
		try {
			SwingUtilities.invokeLater(frame.jButtonAcessar::doClick);
			mensagem();
			espera(() -> frame.jButtonAcessar.getText().equals("Acessar"));
		} finally {
			religaWebService();
		}
	}

	@Test
	public void loginSalvoEntraSozinhoComOCertificadoSalvo() throws Exception {
		XMLUtil xml = new XMLUtil();
		xml.salvarDadosXML("maria", "1234");
		xml.alterarDadosXML("aliasCertificado", "valido");
		// No click here: a saved XML alone makes the constructor log in and reach FExecutando.
		FLogin frame = new FLogin();
		janela(FExecutando.class);
		assertEquals("maria", frame.jLoginUsuario.getText());
		assertEquals("valido", frame.aliasCertificado);
	}

	@Test
	public void inicioBaixaOArquivoQueFaltaEConfereAVersao() throws Exception {
		// The path is relative to the working folder. The FLogin constructor fetches the missing
		// jar from the file server's 2.3/lib folder.
		File commonsIo = new File("lib/commons-io-2.6.jar");
		commonsIo.delete();
		FLogin frame = new FLogin();
		assertTrue(commonsIo.isFile());
		// With 2.9 published checkVersion gives false; with 3.0 it gives true.
		assertFalse(frame.checkVersion());
		versao("3.0");
		assertTrue(frame.checkVersion());
	}

}
