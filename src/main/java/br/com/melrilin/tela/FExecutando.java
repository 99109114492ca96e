/*
 * Shown after login for as long as the signer runs: says that it is running and for which login.
 * Closing it ends the program.
 */
package br.com.melrilin.tela;

public class FExecutando extends javax.swing.JFrame {

    public FExecutando(FLogin frameLogin) {
        super("AssinadorA3");

        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/notifique_wl.gif")).getImage());

        initComponents();

        jLabelLogin.setText("Login: " + frameLogin.LOGIN_USUARIO);

        setVisible(true);
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jLabelLogin = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(null);

        jLabel1.setText("O assinador está em execução.");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(20, 20, 380, 20);

        getContentPane().add(jLabelLogin);
        jLabelLogin.setBounds(20, 50, 380, 20);

        setSize(new java.awt.Dimension(420, 130));
        setLocationRelativeTo(null);
    }

    // Variables declaration
    private javax.swing.JLabel jLabel1;
    public javax.swing.JLabel jLabelLogin;
    // End of variables declaration

}
