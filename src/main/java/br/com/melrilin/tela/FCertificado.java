/*
 * Lists the certificates of the user's store so that the one to sign with is picked and its
 * password typed; confirming hands the alias and password to FLogin and saves them in the XML.
 */
package br.com.melrilin.tela;

import br.com.melrilin.tabela.CertificadoItem;
import br.com.melrilin.util.XMLUtil;
import br.com.valbefen.applet.controller.NFeController;
import br.com.valbefen.applet.entity.Certificado;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick a certificate from the user's store and type its password. The list is read
 * once in the constructor, before the table is built. On confirm, the alias of the selected row
 * and the typed password go into the given FLogin's fields and into the XML, and then the window
 * closes.
 */
public class FCertificado extends javax.swing.JFrame {

    /**
     * Receives the chosen alias and password when Confirmar succeeds.
     */
    private FLogin frameLogin;
    private NFeController nfeController;
    /**
     * Starts empty so that, if reading the store fails, the table is built with zero rows instead
     * of failing on null.
     */
    private List<Certificado> listaDeCertificados = new ArrayList<Certificado>();

    public FCertificado(FLogin frameLogin) {
        super("AssinadorA3");
        this.frameLogin = frameLogin;
        this.nfeController = new NFeController(this);

        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/notifique_wl.gif")).getImage());

        try {
            // A failure to read the store only shows a dialog. Construction goes on and the window
            // opens with an empty table.
            listaDeCertificados = nfeController.getCertificadoWindows().getCertificados();
        } catch (Exception erro) {
            javax.swing.JOptionPane.showMessageDialog(this, "Não foi possível ler os certificados digitais: " + erro.getMessage());
        }

        // Must run after the list is read, because the table model at 141 is built from the list
        // as it stands at that moment.
        initComponents();
    }

    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        // The table has no row sorter, so row i of the table is element i of listaDeCertificados;
        // the confirm handler relies on this at 189.
        jTabelaCertificados = new javax.swing.JTable(new CertificadoItem(listaDeCertificados));
        jLabel2 = new javax.swing.JLabel();
        jSenhaCertificado = new javax.swing.JPasswordField();
        jButtonConfirmar = new javax.swing.JButton();

        // Closing only disposes this window; the other windows and the program keep running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        // With no layout manager, each setBounds below is an absolute pixel position inside the
        // fixed-size, non-resizable frame.
        getContentPane().setLayout(null);

        jLabel1.setText("Escolha o certificado digital para assinar:");
        getContentPane().add(jLabel1);
        jLabel1.setBounds(20, 10, 460, 20);

        jTabelaCertificados.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        jScrollPane1.setViewportView(jTabelaCertificados);
        getContentPane().add(jScrollPane1);
        jScrollPane1.setBounds(20, 40, 560, 150);

        jLabel2.setText("Senha:");
        getContentPane().add(jLabel2);
        jLabel2.setBounds(20, 210, 60, 20);

        getContentPane().add(jSenhaCertificado);
        jSenhaCertificado.setBounds(80, 205, 250, 30);

        jButtonConfirmar.setText("Confirmar");
        jButtonConfirmar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonConfirmarActionPerformed(evt);
            }
        });
        getContentPane().add(jButtonConfirmar);
        jButtonConfirmar.setBounds(350, 205, 230, 30);

        setSize(new java.awt.Dimension(600, 290));
        // Comes after setSize because centring on the screen uses the frame's size.
        setLocationRelativeTo(null);
    }

    private void jButtonConfirmarActionPerformed(java.awt.event.ActionEvent evt) {

        int linha = jTabelaCertificados.getSelectedRow();
        // -1 means no row is selected. The message is shown and the window stays open for another
        // try.
        if (linha == -1) {
            javax.swing.JOptionPane.showMessageDialog(this, "Selecione um certificado digital!");
            return;
        }

        nfeController.dadosDoCertificado();

        frameLogin.aliasCertificado = listaDeCertificados.get(linha).getAlias();
        // getPassword gives a char array, which is turned into a String to be stored.
        frameLogin.senhaCertificado = new String(jSenhaCertificado.getPassword());

        XMLUtil xml = new XMLUtil();
        // Each value replaces the content of its tag; UtilTest shows such changes only stick once
        // the XML file has been saved by salvarDadosXML.
        xml.alterarDadosXML("aliasCertificado", frameLogin.aliasCertificado);
        xml.alterarDadosXML("senhaCertificado", frameLogin.senhaCertificado);

        // Runs last, after FLogin and the XML hold the values; tests wait for isDisplayable to
        // turn false to know the choice is complete.
        dispose();
    }

    public javax.swing.JTable getTabelaCertificados() {
        return jTabelaCertificados;
    }

    public List<Certificado> getListaDeCertificados() {
        return listaDeCertificados;
    }

    // Variables declaration
    public javax.swing.JButton jButtonConfirmar;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane1;
    public javax.swing.JPasswordField jSenhaCertificado;
    private javax.swing.JTable jTabelaCertificados;
    // End of variables declaration

}
