/*
 * Keeps the user's login, password and certificate settings in one XML file in the home folder.
 * Login and password are stored with their characters reversed and reversed back on import;
 * certificate values are stored as given. salvarDadosXML creates the file on first use and
 * afterwards delegates to alterarDadosXML, which rereads, edits and rewrites the whole file. Every
 * method catches its own errors and shows a dialog instead of throwing.
 */
package br.com.melrilin.util;

import br.com.melrilin.pojo.UsuarioPojo;

import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JOptionPane;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class XMLUtil {

    /**
     * Home folder with a trailing separator; every method appends FixedData.NOME_ARQUIVO_XML plus
     * ".xml" to it.
     */
    String path = System.getProperty("user.home")+System.getProperty("file.separator");

    public void salvarDadosXML(String Login, String Senha){
        try{
            File f = new File(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

            Element dadosUsuario = new Element("DadosUsuario");
            Element login = new Element("Login");
            Element senha = new Element("Senha");

            // A new file gets only Login and Senha. Later saves go through alterarDadosXML, so
            // tags added since then, such as the certificate ones, are kept.
            if(!f.exists()){

                // For example, "abc" is stored as "cba".
                login.setText(new StringBuffer(Login).reverse().toString());
                senha.setText(new StringBuffer(Senha).reverse().toString());

                dadosUsuario.setAttribute("id","dadosUsuario");

                dadosUsuario.addContent(login);
                dadosUsuario.addContent(senha);

                Document doc = new Document();
                doc.setRootElement(dadosUsuario);

                XMLOutputter saida = new XMLOutputter();

                FileOutputStream write = new FileOutputStream(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

                saida.setFormat(Format.getPrettyFormat().setIndent("     ").setEncoding("UTF-8"));

                saida.output(doc, write);

                write.close();

            }else{
                // Two separate read-modify-write passes over the file, one per tag.
                alterarDadosXML("Login", new StringBuffer(Login).reverse().toString());
                alterarDadosXML("Senha", new StringBuffer(Senha).reverse().toString());
            }
        }catch (Exception erro){
            JOptionPane.showMessageDialog(null, "Problemas ao salvar seus dados! "+erro.getMessage());
        }
    }

    /**
     * Always returns a pojo, with fields left unset when the file is missing. A missing Login or
     * Senha tag makes the StringBuffer constructor throw, so the catch shows a dialog and the pojo
     * comes back partly filled.
     */
    public UsuarioPojo importarDadosXML(){
    		UsuarioPojo usuarioPojo = new UsuarioPojo();

        try{
        	System.out.println(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

            File f = new File(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

            if(f.exists()){
                SAXBuilder sb = new SAXBuilder();
                // External entities are switched off, so parsing reads only this file's own
                // content.
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document d = sb.build(f);
                Element dadosUsuario = d.getRootElement();

                if(dadosUsuario.isRootElement()){
                    usuarioPojo.setLoginUsuario(new StringBuffer(dadosUsuario.getChildText("Login")).reverse().toString());
                    usuarioPojo.setSenhaUsuario(new StringBuffer(dadosUsuario.getChildText("Senha")).reverse().toString());

                    // Absent certificate tags become empty strings rather than null.
                    if(dadosUsuario.getChildText("aliasCertificado") != null){
                	    	usuarioPojo.setAliasCertificado(dadosUsuario.getChildText("aliasCertificado"));
	                }else{
	                	usuarioPojo.setAliasCertificado("");
	                }

                    if(dadosUsuario.getChildText("senhaCertificado") != null){
                	    	usuarioPojo.setSenhaCertificado(dadosUsuario.getChildText("senhaCertificado"));
	                }else{
	                	usuarioPojo.setSenhaCertificado("");
	                }
                    
                    if(dadosUsuario.getChildText("pinCertificado") != null){
                	    	usuarioPojo.setPinCertificado(dadosUsuario.getChildText("pinCertificado"));
	                }else{
	                	usuarioPojo.setPinCertificado("");
	                }
                }
            }
        }catch(Exception erro){
            JOptionPane.showMessageDialog(null, "Falhamos ao ler as configurações do XML! "+erro.getMessage());
        }
        return usuarioPojo;
    }

    /**
     * Does nothing when the file is missing. An existing tag is overwritten, and an absent one is
     * appended to the root.
     */
    public void alterarDadosXML(String nomeTag, String novoValor){
        try{
        	File f = new File(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

            if(f.exists()){
                SAXBuilder sb = new SAXBuilder();
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document d = sb.build(f);
                Element dadosUsuario = d.getRootElement();

                if(dadosUsuario.getChild(nomeTag) != null){
                    dadosUsuario.getChild(nomeTag).setText(novoValor);
                }else{
                    Element novaTag = new Element(nomeTag);
                    novaTag.setText(String.valueOf(novoValor));
                    dadosUsuario.addContent(novaTag);
                }

                XMLOutputter saida = new XMLOutputter();
                FileOutputStream write = new FileOutputStream(this.path+FixedData.NOME_ARQUIVO_XML+".xml");
                saida.setFormat(Format.getPrettyFormat().setIndent("     ").setEncoding("UTF-8"));
                // Writes the root element alone over the whole file, without an XML declaration
                // line.
                saida.output(dadosUsuario, write);
                write.close();
            }

        }catch(Exception erro){
            JOptionPane.showMessageDialog(null, "Não foi possível salvar configurações no XML"+erro.getMessage());
        }
    }

    /**
     * The parameter is reused to hold the result: the tag's text, or "" when the file or tag is
     * missing or reading fails. Login and Senha come back still reversed, since no reversal is
     * applied here.
     */
    public String retornaDadosXML(String nomeTag){
        try{

    			System.out.println(this.path+FixedData.NOME_ARQUIVO_XML+".xml");

            File f = new File(this.path+FixedData.NOME_ARQUIVO_XML+".xml");
            if(f.exists()){
                SAXBuilder sb = new SAXBuilder();
                sb.setFeature("http://xml.org/sax/features/external-general-entities", false);
                sb.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document d = sb.build(f);
                Element dadosUsuario = d.getRootElement();
                nomeTag= dadosUsuario.getChild(nomeTag) != null ? dadosUsuario.getChild(nomeTag).getText() : "";
            }else{
                nomeTag= "";
            }
        }catch (Exception erro){
            JOptionPane.showMessageDialog(null, "Problemas ao importar os dados! "+erro.getMessage());
            nomeTag= "";
        }
        return nomeTag;
    }



}
