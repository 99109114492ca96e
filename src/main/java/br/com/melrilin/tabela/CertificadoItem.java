/*
 * Read-only Swing table model that shows a list of Certificado in four columns: validity as Sim or
 * Não, the issued-to name, and the start and end dates formatted by DiversasBean. The model keeps
 * the caller's list reference, so row indexes match list positions.
 */
package br.com.melrilin.tabela;

import br.com.valbefen.applet.entity.Certificado;
import br.com.melrilin.util.DiversasBean;

import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CertificadoItem extends AbstractTableModel{
	
	private List<Certificado> listaDeItens;
	/**
	 * The column order fixes the index used in getValueAt: 0 is validity, 1 is company, 2 is issue
	 * date and 3 is expiry.
	 */
	private final String[] colunas = {"Valido", "Empresa", "Emissão", "Validade"};

	public CertificadoItem(List<Certificado> listItem) {
		this.listaDeItens = listItem;

	}

	@Override
	public int getRowCount() {
		// Dereferences the list, so it must not be null.
		return listaDeItens.size();
	}

	@Override
	public int getColumnCount() {
		return colunas.length;
	}

	@Override
	public String getColumnName(int coluna) {
		return colunas[coluna];
	}

	@Override
	public Object getValueAt(int linha, int coluna) {
	
		switch (coluna) {
			case 0:
				return listaDeItens.get(linha).isValido() ? "Sim" : "Não";
			case 1:
				return listaDeItens.get(linha).getEmitidoPara();
			case 2:
				return DiversasBean.dateToUserFormat(listaDeItens.get(linha).getValidoDe());
			case 3:
				return DiversasBean.dateToUserFormat(listaDeItens.get(linha).getValidoAte());
			default:
				// Any other column index returns the whole Certificado object.
				return listaDeItens.get(linha);
		}
		
	}
	
	public Object getRowItem(int linha) {
		return listaDeItens.get(linha);
	}
	
	@Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

	public List<Certificado> getListaDeItens() {
		return listaDeItens;
	}

	/**
	 * Only swaps the reference; no table change event is fired here.
	 */
	public void setListaDeItens(List<Certificado> listaDeItens) {
		this.listaDeItens = listaDeItens;
	}

}
