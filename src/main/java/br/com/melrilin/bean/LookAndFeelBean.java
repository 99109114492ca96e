/*
 * Building the bean passes the window and skin name straight to aplicaLookAndFeel.
 */
package br.com.melrilin.bean;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class LookAndFeelBean{
 
	public LookAndFeelBean(JFrame janela, String NomeSkin) throws Exception{
		aplicaLookAndFeel(janela, NomeSkin);
	}
	
public void aplicaLookAndFeel(JFrame janela, String NomeSkin) throws Exception {
		for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			if (info.getName().equals(NomeSkin)) {
				UIManager.setLookAndFeel(info.getClassName());
				SwingUtilities.updateComponentTreeUI(janela);
				return;
			}
		}
		throw new Exception("Look and feel não instalado: " + NomeSkin);
    }

}
