/*
 * Runs one login attempt on its own thread. The name and password typed in the login frame are
 * checked through the web service. On success, the returned ids and credentials are copied onto
 * the frame and saved to the XML settings file, an NFThread is started with the filled user
 * object, and the running window opens, plus the certificate chooser when no alias is set. A
 * rejection or any error restores the button text and shows a dialog.
 */
package br.com.melrilin.thread;

import br.com.melrilin.pojo.LoginPojo;
import br.com.melrilin.pojo.UsuarioPojo;
import br.com.melrilin.tela.FCertificado;
import br.com.melrilin.tela.FExecutando;
import br.com.melrilin.tela.FLogin;
import br.com.melrilin.util.XMLUtil;
import br.com.melrilin.webservice.MySEWS;

import javax.swing.JOptionPane;

public class LoginThread extends Thread{

    /**
     * Frame whose text fields supply the credentials and whose public fields receive the ids,
     * credentials and the started NFThread.
     */
    private FLogin frameLogin;
    /**
     * Loop guard, set true both on success and in the inner catch, so the loop body runs at most
     * once per thread.
     */
    private boolean logado = false;

    public LoginThread(FLogin frameLogin){
        this.frameLogin = frameLogin;
    }

    @Override
    public void run() {
        try{
            MySEWS mySEWS = new MySEWS();
            UsuarioPojo usuarioPojo = new UsuarioPojo();
            usuarioPojo.setLoginUsuario(this.frameLogin.jLoginUsuario.getText());
            usuarioPojo.setSenhaUsuario(this.frameLogin.jSenhaUsuario.getText());

            this.frameLogin.jButtonAcessar.setText("Conectando...");

            while(!this.logado){
                try{
                    System.out.println("Autenticando ...");

                    // An empty response array makes the index below throw, and the inner catch
                    // reports that like any other failure.
                    LoginPojo pojo[] = mySEWS.loginJson(usuarioPojo); //Verifica no webservice se o usuário e senha informado é válido!

                    LoginPojo loginPojo = pojo[0];

                    // Only the exact value "S" counts as authenticated; a null flag throws and
                    // lands in the inner catch.
                    if(loginPojo.getLogado().equals("S")){

                        System.out.println("Autenticado!");

                        if(loginPojo.getId_empresa() == null || loginPojo.getId_usuario() == null){
                            throw new Exception("Dados da empresa não encontrados, verifique se existem pendências em sua conta.");
                        }
                        this.frameLogin.IDUSUARIO = loginPojo.getId_usuario();
                        this.frameLogin.IDEMPRESA = loginPojo.getId_empresa();

                        this.logado = true;

                        this.frameLogin.LOGIN_USUARIO = this.frameLogin.jLoginUsuario.getText();
                        this.frameLogin.SENHA_USUARIO = this.frameLogin.jSenhaUsuario.getText();

                        // The frame is hidden before the remaining steps; if parsing the company
                        // id or any later step throws, the inner catch shows it again.
                        this.frameLogin.setVisible(false);

                        // IDEMPRESA arrives as text and must parse as an int; IDGRUPO is taken
                        // from the frame as it stands, since the response does not set it here.
                        usuarioPojo.setIDEmpresa(Integer.parseInt(this.frameLogin.IDEMPRESA));
                        usuarioPojo.setIDGrupo(this.frameLogin.IDGRUPO);
                        usuarioPojo.setIDUsuario(this.frameLogin.IDUSUARIO);

                        System.out.println("Tentando salvar dados de acesso no XML ...");
                        XMLUtil xml = new XMLUtil();
                        // Saved before the worker starts; importarDadosXML in XMLUtil reads these
                        // values back.
                        xml.salvarDadosXML(this.frameLogin.LOGIN_USUARIO, this.frameLogin.SENHA_USUARIO);

                        System.out.println("Salvo com sucesso!");

                        this.frameLogin.nfThread = new NFThread(usuarioPojo, this.frameLogin);
                        this.frameLogin.nfThread.start();

                        new FExecutando(this.frameLogin);

                        // The certificate chooser opens only when the frame's alias is null or
                        // empty.
                        if(this.frameLogin.aliasCertificado == null || this.frameLogin.aliasCertificado.isEmpty()){
                            System.out.println("Abrindo tela para escolher certificado padrão ...");
                            FCertificado fCertificado = new FCertificado(this.frameLogin);
                            fCertificado.setLocationRelativeTo(null);
                            fCertificado.setVisible(true);
                        }
                        
                    }else{
                        JOptionPane.showMessageDialog(this.frameLogin, "Login ou senha invalidos!");
                        this.frameLogin.jButtonAcessar.setText("Acessar");
                        // Ends this thread after a rejection, so the loop is not retried with the
                        // same credentials.
                        this.stop();
                    }
                }catch (Exception erro){
                    this.frameLogin.jButtonAcessar.setText("Acessar");
                    this.frameLogin.setVisible(true);
                    System.out.println(erro);
                    JOptionPane.showMessageDialog(this.frameLogin, erro.getMessage());
                    // Set true only to leave the loop after an error; a Thread cannot be
                    // restarted, so a new attempt needs a new LoginThread.
                    this.logado = true;
                }
            }
        }catch (Exception erro){
            System.out.println(erro);
            JOptionPane.showMessageDialog(this.frameLogin, erro.getMessage());
        }
    }


}
