/*
 * Downloads remote content into randomly numbered files inside the downloads folder under the
 * working directory. downloadArquivo reads the response as UTF-8 text and rewrites it line by
 * line, either cleaned up behind an order header or copied verbatim. baixaPDF and baixaTXT copy
 * raw bytes. All three take their names from geraNomeAleatorio.
 */
package br.com.melrilin.util;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JOptionPane;

public class DownloadArquivoUtil {

    /**
     * Only the last four characters of enderecoLocalSalvar are used, as the extension. The file
     * always gets a new random name, and that path is returned even when the download failed and
     * the error was only shown in a dialog.
     */
    public String downloadArquivo(String enderecoArquivo, String enderecoLocalSalvar, boolean fechamento, int numero_pedido) {
        OutputStream out = null;
        URLConnection conn = null;
        InputStream in = null;

        // Drops a comma before an ampersand, so a query a=1,&b=2 becomes a=1&b=2.
        enderecoArquivo = enderecoArquivo.replace(",&","&");

        System.out.println(enderecoArquivo);

        // Needs at least four characters; otherwise substring throws before the try and the
        // exception reaches the caller. A value ending in ".txt" gives ext ".txt".
        String ext = enderecoLocalSalvar.substring(enderecoLocalSalvar.length()-4,enderecoLocalSalvar.length());
        enderecoLocalSalvar = System.getProperty("user.dir")+"\\downloads\\"+geraNomeAleatorio(ext)+ext;

        try{
           URL url = new URL(enderecoArquivo);
           out = new BufferedOutputStream(new FileOutputStream(enderecoLocalSalvar));
           conn = url.openConnection();
           in = conn.getInputStream();
           out = new BufferedOutputStream(new FileOutputStream(enderecoLocalSalvar));

           BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
           
           File file = new File(enderecoLocalSalvar);
           FileWriter fileWriter = new FileWriter(file);
           BufferedWriter bufferedWriter = new BufferedWriter(fileWriter);

           // The header line is written only when fechamento is false.
           if(!fechamento){
        	   bufferedWriter.write("---- ORDEM: " + numero_pedido);
               bufferedWriter.write(System.getProperty("line.separator"));
           }

           String line = bufferedReader.readLine();
           while (line != null) {
        	   
        	   if(!fechamento){

	        	    // The trimmed copy drives the blank and *** tests, while the original line is
	        	    // what gets written.
	        	    String lineTemp = line.trim();
	        	
		    		// linhas em branco são descartadas
		    		if(!lineTemp.equals("")){
		    			// Lines not starting with *** lose surrounding whitespace. Lines starting
		    			// with *** keep theirs and get an extra separator, which leaves a blank
		    			// line after them. For example, "  item 1  " becomes "item 1", and "  ***
		    			// TOTAL" stays as is, followed by an empty line.
		    			if(!lineTemp.startsWith("***")){
		    				line = rltrim(line);
		    			}
		    			
		    			if(lineTemp.startsWith("***")){
		    				bufferedWriter.write(line);
		    			}else{
		    				bufferedWriter.write(line.replace(System.getProperty("line.separator"), ""));
		    			}

		    			if(lineTemp.startsWith("***")){
		    				bufferedWriter.write(System.getProperty("line.separator"));
		    			}

		    			bufferedWriter.write(System.getProperty("line.separator"));
		        	}

        	   }else{
        		   // With fechamento true, every line, blank ones included, is copied unchanged.
        		   bufferedWriter.write(line);
        		   bufferedWriter.newLine();
        	   }

	           line = bufferedReader.readLine();
            }
           
				// Six empty lines always end the file, in both modes.
				bufferedWriter.newLine();
				bufferedWriter.newLine();
				bufferedWriter.newLine();
				bufferedWriter.newLine();
				bufferedWriter.newLine();
				bufferedWriter.newLine();

           bufferedReader.close();
           bufferedWriter.close();

        }catch (Exception e){
            e.printStackTrace();
            JOptionPane.showMessageDialog(null,"Erro ao baixar o arquivo! " + e.getMessage());
        }finally {
            try {
                if(in != null){
                    in.close();
                }
                if (out != null){
                    out.close();
                }
            } catch (IOException ignored) {
            }
        }
        return enderecoLocalSalvar;
    }

    public int geraNomeAleatorio(String ext){

    	int nomeAleatorio = 0;
    	boolean arquivoExiste = true;
    	
    	// sorteia nomes até achar um arquivo que ainda não existe
    	while(arquivoExiste){
    		// Same scheme as DiversasBean.geraNomeAleatorio: a value from 1 to 15884846, retried
    		// until no file with that number and extension exists.
    		nomeAleatorio = 1+(int)(Math.random()*15884846);
    		File arquivo = new File(System.getProperty("user.dir")+"\\downloads\\"+nomeAleatorio+ext);
    		
    		if(!arquivo.exists()){
    			arquivoExiste = false;
    		}
    	}

    	return nomeAleatorio;
    }
    
    /**
     * Streams the URL's bytes unchanged into a new .pdf file and returns its path; any failure is
     * rethrown with the message only.
     */
    public String baixaPDF(String URL1) throws Exception{
    
        try{ 
            System.out.println("opening connection");
            URL url = new URL(URL1);
            InputStream in = url.openStream();

            String nome = System.getProperty("user.dir")+"\\downloads\\"+geraNomeAleatorio(".pdf")+".pdf";
            
            FileOutputStream fos = new FileOutputStream(new File(nome));
            System.out.println("reading file...");
            int length = -1;
            byte[] buffer = new byte[1024];
            
            while ((length = in.read(buffer)) > -1) {
                fos.write(buffer, 0, length);
            }
            
            fos.close();
            in.close();
            
            System.out.println("file was downloaded");

            return nome;
        } catch(Exception ex){
            throw new Exception(ex.getMessage());
        }
    }
    
    /**
     * Same byte copy as baixaPDF but with a .txt name, so none of the line cleanup applies.
     */
    public String baixaTXT(String URL1) throws Exception{
        
    		try{ 
            System.out.println("opening connection");
            URL url = new URL(URL1);
            InputStream in = url.openStream();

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
            
            System.out.println("file was downloaded");

            return nome;
        } catch(Exception ex){
            throw new Exception(ex.getMessage());
        }
    }

    /**
     * Remove whitespace at start of String
     */
    public String ltrim(String source) {
        return source.replaceAll("^\\s+", "");
    }
 
    /**
     * Remove whitespace at end of String
     */
    public String rtrim(String source) {
        return source.replaceAll("\\s+$", "");
    }
 
    /**
     * Remove whitespace at both ends of String
     */
    public String rltrim(String source) throws Exception{
		try{
			// For example, "  a b  " becomes "a b"; a null source throws and is rethrown as a
			// plain Exception prefixed with "erro".
			return rtrim(source.replaceAll("^\\s+", ""));
		}catch(Exception ex){
			throw new Exception("erro" + ex);
		}
    }

}
