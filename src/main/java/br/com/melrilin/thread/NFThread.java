/*
 * Runs for as long as the program does after login: right away and then every INTERVALO, fetches
 * the company's NF events awaiting signature from the web service and reports them on the console.
 * A failed round is reported and the next round tries again; an interrupt ends the thread.
 */
package br.com.melrilin.thread;

import br.com.melrilin.pojo.NFPojo;
import br.com.melrilin.pojo.UsuarioPojo;
import br.com.melrilin.tela.FLogin;
import br.com.melrilin.webservice.MySEWS;

public class NFThread extends Thread{

    /**
     * Intervalo entre as buscas, em milissegundos.
     */
    public static final long INTERVALO = 60000;

    private UsuarioPojo usuarioPojo;
    private FLogin frameLogin;

    public NFThread(UsuarioPojo usuarioPojo, FLogin frameLogin){
        this.usuarioPojo = usuarioPojo;
        this.frameLogin = frameLogin;
    }

    @Override
    public void run() {
        MySEWS mySEWS = new MySEWS();
        while(true){
            try{
                System.out.println("Buscando eventos aguardando assinatura (" + this.frameLogin.LOGIN_USUARIO + ") ...");

                NFPojo eventos[] = mySEWS.getNFJson(this.usuarioPojo, "get_nfevento_aguardando_assinatura");

                System.out.println(eventos.length + " evento(s) aguardando assinatura.");
                for(NFPojo nfPojo : eventos){
                    System.out.println("Evento " + nfPojo.getId_nfevento() + " (" + nfPojo.getTp_evento() + " - " + nfPojo.getDs_evento() + ") NF " + nfPojo.getChave_acesso());
                }
            }catch (Exception erro){
                System.out.println("Falha ao buscar eventos: " + erro);
            }

            try{
                Thread.sleep(INTERVALO);
            }catch (InterruptedException erro){
                return;
            }
        }
    }

}
