package br.com.melrilin.tela;

public class FrameAguarde extends javax.swing.JFrame {

    /** Creates new form FrameAguarde */
    public FrameAguarde() {
        setIconImage(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/notifique_wl.gif")).getImage());
        setResizable(false);
        
        initComponents();
        
    }

    
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {

        jLImagem = new javax.swing.JLabel();
        JAguarde = new javax.swing.JLabel();
        jPBProgressao = new javax.swing.JProgressBar();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setResizable(false);
        getContentPane().setLayout(null);

        jLImagem.setIcon(new javax.swing.ImageIcon(getClass().getResource("/br/com/melrilin/icons/gif_start.gif"))); // NOI18N
        getContentPane().add(jLImagem);
        jLImagem.setBounds(50, 20, 16, 16);

        JAguarde.setText("Aguarde, baixando atualização...");
        getContentPane().add(JAguarde);
        JAguarde.setBounds(70, 20, 161, 14);

        jPBProgressao.setStringPainted(true);
        getContentPane().add(jPBProgressao);
        jPBProgressao.setBounds(10, 50, 260, 21);

        setSize(new java.awt.Dimension(290, 119));
        setLocationRelativeTo(null);
    }// </editor-fold>//GEN-END:initComponents

    

    /**
     * @param args the command line arguments
     */
    public static void main(final String args[]) {
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                new FrameAguarde().setVisible(true);
            }
        });
    }
    
 

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JLabel JAguarde;
    private javax.swing.JLabel jLImagem;
    public javax.swing.JProgressBar jPBProgressao;
    // End of variables declaration//GEN-END:variables

}
