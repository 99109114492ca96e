/*
 * Login window of a desktop signing app. Construction takes a single-instance lock and builds the
 * form. It then checks a remote version file, and on the user's consent hands off to an updater
 * and exits. Otherwise it downloads any listed file that is missing locally, then shows itself.
 * When the window first opens, saved credentials from XML fill the fields, and a LoginThread is
 * started with this frame if a login is present. The Acessar button starts one after validating
 * both fields, unless controlaLogin is true; disposing the frame fires windowClosed, which
 * releases the lock.
 */
package br.com.melrilin.tela;

import br.com.melrilin.bean.AppLock;
import br.com.melrilin.pojo.UsuarioPojo;
import br.com.melrilin.thread.LoginThread;
import br.com.melrilin.thread.NFThread;
import br.com.melrilin.util.DiversasBean;
import br.com.melrilin.util.FixedData;
import br.com.melrilin.util.XMLUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class FLogin extends javax.swing.JFrame {


    public NFThread nfThread;
    /**
     * Replaced each time a login starts, from windowOpened or the button; the new reference does
     * not stop a LoginThread started earlier.
     */
    public LoginThread loginThread;
    
    public String IDUSUARIO;
    public String IDGRUPO;
    /**
     * Nothing in this class assigns it; conectar parses it as an integer.
     */
    public String IDEMPRESA;
    public String IDTABELAPRECO;
    public String LOGIN_USUARIO;
    
    public String SENHA_USUARIO;
    public String URLBANCO;
    public String LOGINBANCO;
    public String NOMEBANCO;
    public String SENHABANCO;
    public String MODOSINC;
    public String AMBIENTE;
    public String CHAVE_INTEGRACAO;
    
 
    
    /**
     * Starts at 0 and is read and written only through getOrdem and setOrdem here.
     */
    public int ordem = 0 ;
    /**
     * Empty until formWindowOpened copies the stored alias and password from the XML data.
     */
    public String aliasCertificado = "";
    public String senhaCertificado = "";
    public String pinCertificado = "";
    
  
    
  
  
  
  
    /**
     * Set by checkVersion only when the server's first line parses as a number.
     */
    public double VERSAO_SERVIDOR;
    /**
     * Nothing in this class sets it; while it is true, pressing Acessar starts no new LoginThread.
     */
    public boolean controlaLogin = false;
    public boolean controlaSincVenda = false;

  
    /** Creates new form FLogin */
    public FLogin() {
        super("AssinadorA3");
        
        try {
            
            // A false return means another process holds the lock; the throw skips all UI setup
            // and lands in the outer catch, which shows the message and exits.
            if(!AppLock.setLock("assinadorA3")) {throw new RuntimeException("Outra instância deste aplicativo já esta rodando no momento!"); }
            
            setIconImage(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/notifique_wl.gif")).getImage());
            setResizable(false);
            // Must run before the frame becomes displayable; setVisible comes only at the end of
            // the constructor.
            setUndecorated(true);
  
            initComponents();
            
           
            //logotipo do sistema
            jLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/logo_wl.png")));

            
            // Failures in the update check, the prompt or the downloads are only printed, so the
            // login window still appears.
            try {

                // checkVersion catches its own errors and returns false, so an unreachable server
                // just skips the update prompt.
                if (checkVersion()) {
                    
                    checkPathAutorization();
                                  
                    // Index 0 is "Não" and index 1 is "Sim", which is also the default button.
                    Object[] options = {"Não", "Sim"}; //Cria o array de botões
                    int opcao = javax.swing.JOptionPane.showOptionDialog(this,"Uma nova versão está disponível, deseja atualizar o software?", "Confirmar ação",javax.swing.JOptionPane.DEFAULT_OPTION,javax.swing.JOptionPane.WARNING_MESSAGE,null,options,options[1]);

                    // Only "Sim" (1) updates; closing the dialog returns -1 and is treated as no.
                    if (opcao == 1) {

                        String nm_jar = "AssinadorA3_wl";
                        // Yields the arguments ./update.jar "software" "assinador-a3"
                        // "AssinadorA3_wl", with the jar path resolved against the working
                        // directory.
                        String instrucoes_atualizacao = " ./update.jar " + "\"" + "software" + "\" " + "\"" + "assinador-a3" + "\" " + "\"" + nm_jar + "\" ";
                        System.out.println("Abrindo atualizador " + instrucoes_atualizacao);
                        // exec returns without waiting for the updater; the exit right after ends
                        // this JVM.
                        Runtime.getRuntime().exec("java -jar " + instrucoes_atualizacao);

                        //Encerra a aplicação.
                        System.out.println("Fechando versão atual do software");
                        System.exit(0);

                    }

                }

                // Fills FixedData.arquivos_download with maps whose "nome_local" key is the local
                // path; only entries whose file does not exist are downloaded, and a failing
                // download ends the loop through the catch, skipping the rest.
                FixedData.instanciaArquivosDownload();
                if (FixedData.arquivos_download.size() > 0) {
                    for (int c = 0; c < FixedData.arquivos_download.size(); c++) {
                        Map<String, String> arq = FixedData.arquivos_download.get(c);
                        File f = new File(arq.get("nome_local"));
                        if(!f.exists()){  
                             DiversasBean.downloadFile( arq, "assinador-a3");
                        }

                    }
                }


            } catch (Exception e) {
                System.out.println("Falha ao abrir atualizador: " + e.getMessage());
            }

            
    
            // Showing the frame fires windowOpened, which may start the automatic login, and only
            // happens after updates and downloads finish.
            setVisible(true);
            
            
        }
        catch(Exception erro) {
            javax.swing.JOptionPane.showMessageDialog(this, erro.getMessage());
            // System.exit does not return normally, so the throw below is not reached.
            System.exit(0);
            throw new RuntimeException(erro.getMessage());
        }
    }
  
    private static final String[] toolTips = {
    "AssinadorA3"
    };

 
    
    
    /**
     * Disposing the frame fires windowClosed, whose handler releases the single-instance lock.
     */
    public void desconectar() {
      try {
          this.dispose();
      }
      catch(Exception erro) {
          javax.swing.JOptionPane.showMessageDialog(null, "Opss falha ao desconectar: " + erro.getMessage());
      }
    }
 
    
    
    public void conectar() {
      try {
          
            //Atribuindo valores ao objeto usuário
            UsuarioPojo usuarioPojo = new UsuarioPojo();
          
          
            // A null or non-numeric IDEMPRESA makes parseInt throw, and the catch reports it in a
            // dialog.
            usuarioPojo.setIDEmpresa(Integer.parseInt(IDEMPRESA));
            usuarioPojo.setLoginUsuario(LOGIN_USUARIO);
          
          
      }
      catch(Exception erro) {
          javax.swing.JOptionPane.showMessageDialog(null, "Opss: " + erro.getMessage());
      }
    }
    
    
    
    //Verificando se tem nova versão disponível.
    public boolean checkVersion() throws Exception
    {
        
        try {
            // Only the first line of the response is read, and it must be a plain number such as
            // "1.5".
            URL input = new URL("https://updates.example/dd/assinador-a3/version.txt");
            BufferedReader in = new BufferedReader(new InputStreamReader(input.openStream()));
            String inputLine = in.readLine();
            in.close();

            System.out.println("Versão do sistema disponível para atualização: " + inputLine);
            // A missing line or non-numeric text throws here, and the catch turns it into false.
            VERSAO_SERVIDOR = Double.parseDouble(inputLine);

            // Strictly newer only: local 1.4 and server 1.5 gives true, while equal versions give
            // false.
            if (FixedData.VERSAO_SOFTWARE < VERSAO_SERVIDOR) {
                return true;
            } else {
                return false;
            }
            
        } catch(Exception e) {
            return false;
        }
            
    }
    
    
    
    //Chama o navegador padrão do sistema operacional para carregar uma URL
    public void openBrowser(String endereco)
    {
        //É um comando, portanto será suportado apenas no Windows.
        try
        {
            // rundll32 exists only on Windows; elsewhere exec throws and the dialog is shown
            // instead.
            Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + endereco);
        }
        catch(Exception erro)
        {
            javax.swing.JOptionPane.showMessageDialog(null, "Opção desabilitada para este sistema operacional!");
        }
    }
    
    
    
    public int getOrdem()
    {
        return this.ordem;
    }
    
    
    
    
    
    public void setOrdem(int ordem)
    {
        this.ordem = ordem;
    }
    
    
    
    
    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLoginUsuario = new javax.swing.JTextField();
        jButtonAcessar = new javax.swing.JButton();
        jSenhaUsuario = new javax.swing.JPasswordField();
        jlGiraIcone = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();

        // Closing through the window system exits the JVM; the frame is undecorated, so it has no
        // title-bar close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);
        addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                formFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                formFocusLost(evt);
            }
        });
        addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseExited(java.awt.event.MouseEvent evt) {
                formMouseExited(evt);
            }
        });
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentShown(java.awt.event.ComponentEvent evt) {
                formComponentShown(evt);
            }
        });
        addWindowFocusListener(new java.awt.event.WindowFocusListener() {
            public void windowGainedFocus(java.awt.event.WindowEvent evt) {
                formWindowGainedFocus(evt);
            }
            public void windowLostFocus(java.awt.event.WindowEvent evt) {
                formWindowLostFocus(evt);
            }
        });
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        // With a null layout every child is placed by the absolute pixel bounds below, inside the
        // fixed 502x188 frame.
        getContentPane().setLayout(null);

        jLabel1.setText("Login:");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(210, 30, 100, 14);

        jLoginUsuario.setName("jLoginUsuario"); // NOI18N
        getContentPane().add(jLoginUsuario);
        jLoginUsuario.setBounds(250, 20, 230, 30);
        jLoginUsuario.getAccessibleContext().setAccessibleName("jLoginUsuario");

        jButtonAcessar.setText("Acessar");
        jButtonAcessar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonAcessarActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonAcessar);
        jButtonAcessar.setBounds(250, 110, 230, 30);

        jSenhaUsuario.setName("jSenhaUsuario"); // NOI18N
        getContentPane().add(jSenhaUsuario);
        jSenhaUsuario.setBounds(250, 70, 230, 30);
        jSenhaUsuario.getAccessibleContext().setAccessibleName("jSenhaUsuario");

        jlGiraIcone.setText("Aguarde, conectando...");
        getContentPane().add(jlGiraIcone);
        // Zero width keeps the "conectando" text hidden until other code resizes this public
        // label.
        jlGiraIcone.setBounds(20, 140, 0, 40);
        getContentPane().add(jLabel3);
        jLabel3.setBounds(20, 30, 170, 70);

        jLabel4.setText("Senha:");
        getContentPane().add(jLabel4);
        jLabel4.setBounds(210, 80, 130, 10);

        setSize(new java.awt.Dimension(502, 188));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    private void formWindowLostFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowLostFocus
    }//GEN-LAST:event_formWindowLostFocus

    private void formWindowGainedFocus(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowGainedFocus
    }//GEN-LAST:event_formWindowGainedFocus

    private void formFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusLost
    }//GEN-LAST:event_formFocusLost

    private void formFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_formFocusGained
    }//GEN-LAST:event_formFocusGained

    private void formComponentShown(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentShown
    }//GEN-LAST:event_formComponentShown

    private void formMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_formMouseExited
    }//GEN-LAST:event_formMouseExited

    /**
     * Runs once, on the first show. A null result from importarDadosXML raises an exception that
     * is caught and shown. The automatic login checks only the login text, not the password or
     * controlaLogin.
     */
    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
       
        try {
           
            XMLUtil xml = new XMLUtil();
            UsuarioPojo usuarioPojo = xml.importarDadosXML();
            
            jLoginUsuario.setText(usuarioPojo.getLoginUsuario());
            jSenhaUsuario.setText(usuarioPojo.getSenhaUsuario());
            aliasCertificado = usuarioPojo.getAliasCertificado();
            senhaCertificado = usuarioPojo.getSenhaCertificado();

            // Whitespace-only logins count as empty, so no thread starts for them.
            if (jLoginUsuario.getText().trim().length() > 0) {
                loginThread = new LoginThread(this);
                loginThread.start();
            }
            
                    
        } catch (Exception erro) {
            javax.swing.JOptionPane.showMessageDialog(this, "Erro ao efetuar login " + erro.getMessage());
        }
        
       
    }//GEN-LAST:event_formWindowOpened

    private void jButtonAcessarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonAcessarActionPerformed
        
        try {
            
            // Login is checked before password, so only the first missing field is reported and
            // focused.
            if (jLoginUsuario.getText().trim().length() == 0) {

                javax.swing.JOptionPane.showMessageDialog(this, "É necessário informar o Login!");
                jLoginUsuario.requestFocus();

            } else if (jSenhaUsuario.getText().trim().length() == 0) {

                javax.swing.JOptionPane.showMessageDialog(this, "É necessário informar a Senha!");
                jSenhaUsuario.requestFocus();

            } else {

                // Prevents a second login thread from being started while controlaLogin is true.
                if (!controlaLogin) {

                    loginThread = new LoginThread(this);
                    loginThread.start();

                }

            }
            
            
        } catch(Exception erro) {
        }
     
        
        
    }//GEN-LAST:event_jButtonAcessarActionPerformed

    private void formWindowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosed
       // Frees the lock taken in the constructor so a new instance can start.
       AppLock.releaseLock();

    }//GEN-LAST:event_formWindowClosed
    
    
   
    
    
    
    

    /**
     * @param args the command line arguments
     * @throws java.lang.Exception
     */
    public static void main(String args[]) throws Exception {
        
        // The frame is built on the event dispatch thread, and its constructor makes it visible
        // itself.
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                 
                new FLogin();

            }
        });

    }
    
  
    /**
     * Runs before the update prompt, on the current working directory. It grants read, write and
     * execute to the owner only; the boolean results are ignored, so failures pass silently.
     */
    private void checkPathAutorization () {
      
        Path currentRelativePath = Paths.get("");
        String path = currentRelativePath.toAbsolutePath().toString();
        System.out.println(path);

        File folder = new File(path);
        folder.setExecutable(true, true);
        folder.setReadable(true, true);
        folder.setWritable(true, true);


    }
    
    

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton jButtonAcessar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    /**
     * Public, like the other input fields, so code holding this frame can read or fill the
     * credentials.
     */
    public javax.swing.JTextField jLoginUsuario;
    public javax.swing.JPasswordField jSenhaUsuario;
    public javax.swing.JLabel jlGiraIcone;
    // End of variables declaration//GEN-END:variables

}
