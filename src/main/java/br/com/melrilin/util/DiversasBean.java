/*
 * Mixed helpers. They write text to uniquely numbered files in the downloads folder under the
 * working directory, pick those numbers, empty that folder, compare the clock with an hour and
 * minute, fetch a remote file, and format dates and decimal strings.
 */
package br.com.melrilin.util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class DiversasBean {

	/**
	 * Shared day/month/four-digit-year formatter behind dateToUserFormat.
	 */
	private static SimpleDateFormat dfbUser = new SimpleDateFormat("dd/MM/yyyy");

	/**
	 * Returns the new file's full path. Its number comes from geraNomeAleatorio, checked with the
	 * same .txt extension it is saved under. Any failure is rethrown as a plain Exception carrying
	 * only the message.
	 */
	public String gravaTXT(String texto) throws Exception{
		
		try{ 
            System.out.println("opening connection");
            InputStream in = new ByteArrayInputStream(texto.getBytes(StandardCharsets.UTF_8));

            String nome = System.getProperty("user.dir")+"\\downloads\\"+geraNomeAleatorio(".txt")+".txt";
            
            FileOutputStream fos = new FileOutputStream(new File(nome));
            System.out.println("reading file...");
            int length = -1;
            byte[] buffer = new byte[1024];
            
            while ((length = in.read(buffer)) > -1) {
                fos.write(buffer, 0, length);
            }
            fos.close();
            in.close();
            System.out.println("file was saved");
            return nome;
        } catch(Exception ex){
            throw new Exception(ex.getMessage());
        }
	}

	public int geraNomeAleatorio(String ext){
		
	    	int nomeAleatorio = 0;
	    	boolean arquivoExiste = true;
	    	
	    	// sorteia nomes até achar um arquivo que ainda não existe
	    	while(arquivoExiste){
	    		// Math.random() lies in [0,1), so the cast yields 0 to 15884845 and the name falls
	    		// in 1 to 15884846.
	    		nomeAleatorio = 1+(int)(Math.random()*15884846);
	    		File arquivo = new File(System.getProperty("user.dir")+"\\downloads\\"+nomeAleatorio+ext);
	    		
	    		if(!arquivo.exists()){
	    			arquivoExiste = false;
	    		}
	    	}

	    	return nomeAleatorio;
	    }
	
	/**
	 * The delete results are ignored, so a subfolder that is not empty silently stays.
	 */
	public void limpaDownloads(){
		File file = new File(System.getProperty("user.dir")+"\\downloads\\");
		
		if(file.isDirectory()==true){
		    String[] myFiles;   
		    myFiles = file.list();
		    for (int i=0; i<myFiles.length; i++) {
		        File myFile = new File(file, myFiles[i]); 
		        myFile.delete();
		    }
		}
	}
	
	/**
	 * Matches to the minute in the default time zone: isHorario(14, 30) is true for any call from
	 * 14:30:00 to 14:30:59.
	 */
	public static boolean isHorario(int hora, int minuto) throws Exception{

		try{
			Calendar cal = Calendar.getInstance();
			cal.setTime(new Date());
			int hour = cal.get(Calendar.HOUR_OF_DAY);
			int minute = cal.get(Calendar.MINUTE);

			if(hour == hora && minute == minuto){
				return true;
			}else{
				return false;
			}
		}catch (Exception ex){
			throw new Exception(ex.getMessage());
		}
	  }
	
	/**
	 * The key nome_remoto names the file under pasta_remota, and nome_local is the path relative
	 * to the working directory. An existing local file is replaced, but its parent folder must
	 * already exist or Files.copy throws.
	 */
	public static void downloadFile(Map<String, String> file, String pasta_remota) throws MalformedURLException, IOException {
		
        Path destino = Paths.get("./", file.get("nome_local"));
        URL website = new URL("https://downloads.example/dd/"+pasta_remota+"/"+file.get("nome_remoto"));
        
        try (InputStream in = website.openStream()) {
            Files.copy(in, destino, StandardCopyOption.REPLACE_EXISTING);
        }
	}
	
	public static String dateToUserFormat(Date value) {
        return dfbUser.format(value);
    }
	
	/**
	 * Truncates without rounding to casas digits after the first dot, or after the comma when
	 * there is no dot, and joins with separador; null comes back unchanged. ("12", 2, ",") gives
	 * "12,00", ("3,5", 3, ".") gives "3.500", and ("1.239", 2, ",") gives "1,23".
	 */
	public static String formataCasasDecimais(String st, int casas, String separador){

        if (st != null){

            if (st.indexOf(",") == -1 && st.indexOf(".") == -1){
                st = st + ".00";
            }

            String antes = "";
            String depois = "";

            if (st.indexOf(".") > - 1){
                antes = st.substring(0, st.indexOf("."));
                depois = st.substring(st.indexOf(".") + 1);
            }else{
                antes = st.substring(0, st.indexOf(","));
                depois = st.substring(st.indexOf(",") + 1);
            }

            // Padding with casas zeros keeps the substring below within bounds.
            for (int i = 1; i <= casas; i++){
                depois = depois + "0";
            }

            depois = depois.substring(0, casas);

            st = antes + separador + depois;

        }

        return st;

    }
	
}
