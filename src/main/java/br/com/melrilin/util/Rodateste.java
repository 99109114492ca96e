/*
 * Manual entry point that calls MySEWS.getNFJson with a fixed company id and the query name
 * get_nfevento_aguardando_assinatura, discarding whatever it returns.
 */
package br.com.melrilin.util;

import br.com.melrilin.pojo.UsuarioPojo;
import br.com.melrilin.webservice.MySEWS;

public class Rodateste {
    
    public static void main(String args[]) throws Exception{
        
        MySEWS mySEWS = new MySEWS();
        UsuarioPojo usuarioPojo = new UsuarioPojo();
        
        usuarioPojo.setIDEmpresa(2848);
        
        mySEWS.getNFJson(usuarioPojo, "get_nfevento_aguardando_assinatura"); //buscar DADOS
        
    }
    
}
