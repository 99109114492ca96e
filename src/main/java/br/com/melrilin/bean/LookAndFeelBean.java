/*
 * Building the bean passes the window and skin name straight to aplicaLookAndFeel.
 */
package br.com.melrilin.bean;

import javax.swing.JFrame;

public class LookAndFeelBean{
 
	public LookAndFeelBean(JFrame janela, String NomeSkin) throws Exception{
		aplicaLookAndFeel(janela, NomeSkin);
	}
	
public void aplicaLookAndFeel(JFrame janela, String NomeSkin) throws Exception {
    }

}
