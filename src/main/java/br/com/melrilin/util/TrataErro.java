/*
 * Reports an error by printing details to the console and showing the same generic modal error
 * dialog without a parent window.
 */
package br.com.melrilin.util;

import javax.swing.JOptionPane;

public class TrataErro {
    public static void imprimeErro(String msg, String msgErro){
        System.err.println(msg);
        // The second text goes to standard output, not standard error.
        System.out.println(msgErro);
        JOptionPane.showMessageDialog(null,"Ocorreu um Erro, entre em contato com o Administrador","Erro crítico",JOptionPane.ERROR_MESSAGE);
    }
    
    public static void imprimeErro(String msg){
        System.err.println(msg);
        JOptionPane.showMessageDialog(null,"Ocorreu um Erro, entre em contato com o Administrador","Erro crítico",JOptionPane.ERROR_MESSAGE);
    }
    
    public static void imprimeErro(String msg, Exception e){
        System.err.println(msg);
        // The full stack trace follows the message on standard error.
        e.printStackTrace();
        JOptionPane.showMessageDialog(null,"Ocorreu um Erro, entre em contato com o Administrador","Erro crítico",JOptionPane.ERROR_MESSAGE);
    }
}
