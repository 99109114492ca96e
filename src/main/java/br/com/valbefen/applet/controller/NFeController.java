/*
 * Checks the certificate chosen on the FCertificado screen and, in startService, asks a
 * CertificadoWindows to load web service certificates for it from the given URL. Both worker
 * methods start a new thread and return at once. Inside the thread they read the screen's
 * certificate list and table selection, and throw an exception for an empty list, no selected row
 * or a null entry, which is caught in the same run method and shown in a message. The selected
 * row number is used directly as the list position. The CertificadoWindows is built on first use
 * and kept for later calls.
 */
package br.com.valbefen.applet.controller;

import br.com.valbefen.applet.business.service.CertificadoWindows;
import br.com.valbefen.applet.entity.Certificado;
import br.com.melrilin.tela.FCertificado;

import java.net.URL;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Controller da tela de emissao da sefaz
 */
public class NFeController {

	/**
	 * Shared message for both an empty certificate list and a missing table selection.
	 */
	private static final String MSG_SELECIONE_UM_CERTIFICADO = "Selecione um certificado digital!";
	private FCertificado fCertificado;
	private CertificadoWindows certificadoWindows;

	/**
	 * construtor
	 * 
	 * @param fCertificado
	 */
	public NFeController(FCertificado fCertificado) {
		this.fCertificado = fCertificado;
	}

	public void dadosDoCertificado() {
		Thread processar = new Thread() {
			public void run() {

				try {
					// The null test runs first, so isEmpty is never called on a null list.
					if (getListaDeCertificados() == null || getListaDeCertificados().isEmpty()) {
						throw new Exception(MSG_SELECIONE_UM_CERTIFICADO);
					}

					int indexSelected = getView().getTabelaCertificados().getSelectedRow();
					// A value of -1 is treated as no row selected.
					if (indexSelected == -1) {
						throw new Exception(MSG_SELECIONE_UM_CERTIFICADO);
					}

					// The row index is used directly as the list position, so the table and the
					// list must stay in the same order.
					Certificado certificado = getListaDeCertificados().get(indexSelected);
					if (certificado == null) {
						throw new Exception("Certificado digital não localizado.");
					}

				} catch (Exception e) {
					JOptionPane.showMessageDialog(getView(), e.getMessage());
				}
			};
		};
		processar.start();
	}

	/**
	 * 
	 * @throws ClassNotFoundException
	 * @throws InstantiationException
	 * @throws IllegalAccessException
	 * @throws NoSuchMethodException
	 * @throws SecurityException
	 */
	public void startService(final String service, final URL url, final Object data) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException, NoSuchMethodException, SecurityException {

		Thread processar = new Thread() {
			public void run() {
				try {

					if ( getListaDeCertificados() == null ||  getListaDeCertificados().isEmpty()) {
						throw new Exception(MSG_SELECIONE_UM_CERTIFICADO);
					}

					int indexSelected = getView().getTabelaCertificados().getSelectedRow();
					if (indexSelected == -1) {
						throw new Exception(MSG_SELECIONE_UM_CERTIFICADO);
					}

					String senha = new String(getView().jSenhaCertificado.getPassword());
					if (senha == null || "".equals(senha)) {
						throw new Exception("Digite a senha do Certificado Digital.");
					}

					// seleciona o certificado
					Certificado certificado =  getListaDeCertificados().get(indexSelected);
					if (certificado == null) {
						throw new Exception("Certificado Digital Não localizado.");
					}
					
					// carrega os certificados do web service
					getCertificadoWindows().loadWsCertificates(url, certificado.getAlias(), senha);

				} catch (Exception e) {
					JOptionPane.showMessageDialog(getView(), e.getMessage());
				}
			};
		};
		processar.start();
	}

	public CertificadoWindows getCertificadoWindows() {
		if (certificadoWindows == null) {
			certificadoWindows = new CertificadoWindows();
		}
		return certificadoWindows;
	}

	/**
	 * Asks the view on every call, so a list replaced on the screen is seen the next time.
	 */
	public List<Certificado> getListaDeCertificados() {
		return fCertificado.getListaDeCertificados();
	}
	
	public FCertificado getView() {
		return fCertificado;
	}

}
