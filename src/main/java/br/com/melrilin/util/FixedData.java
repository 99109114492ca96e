/*
 * Fixed application settings: feature flags, software name and version, resource and settings-file
 * names, and a list of extra files to fetch.
 */
package br.com.melrilin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FixedData {

    public static final boolean IS_WHITELABEL = true;
    public static final boolean ENABLE_LOG = false; //para habilitar o mecanismo de log
    
    /**
     * Not final, so unlike the flags above it can be switched at run time.
     */
    public static boolean IS_MFe = false;
    
    public static final String FLAG_WHITELABEL = "_wl";
    public static final double VERSAO_SOFTWARE = 2.9;
    public static final String NOME_SOFTWARE = "AssinadorA3";
    public static final String NOME_ASSINADOR = "AssinadorA3";
    
    public static final String NOME_ARQUIVO_XML = "assinador-a3";
    /**
     * These resolve to "logo_wl" and "notifique_wl" through FLAG_WHITELABEL.
     */
    public static final String NOME_LOGO = "logo"+FLAG_WHITELABEL;
    public static final String NOME_ICONE = "notifique"+FLAG_WHITELABEL;
    
    public static final List<Map<String,String>> arquivos_download = new ArrayList<Map<String,String>>(); //arquivos adicionais a baixar da pasta remota de downloads

    /**
     * Each call appends one more entry, so calling it twice lists the same file twice.
     */
    public static void instanciaArquivosDownload(){
    	
    	Map<String,String> arq;
    	
    	arq = new HashMap<String,String>();
    	arq.put("nome_remoto","2.3/lib/commons-io-2.6.jar");
    	arq.put("nome_local","lib/commons-io-2.6.jar");
    	arquivos_download.add(arq);
    	
    }

}
