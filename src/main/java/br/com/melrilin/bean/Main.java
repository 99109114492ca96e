/*
 * Starts the application by enabling decorated frames, which only affects frames created
 * afterwards, then shows the login window.
 */
package br.com.melrilin.bean;

import br.com.melrilin.tela.FLogin;

import javax.swing.JFrame;

public class Main {

	public static void main(String[] args) throws Exception { 
		JFrame.setDefaultLookAndFeelDecorated(true);
		
		FLogin frame = new FLogin();
		frame.setVisible(true); 
	}
	         
}
