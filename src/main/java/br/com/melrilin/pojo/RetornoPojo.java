/*
 * Simple XML mapping of a reply whose child elements fill string fields: result code and text,
 * user, company, group and price table ids, database connection settings, sync mode and
 * integration key. Every element is optional, so a missing one leaves its field at the default,
 * which is null for every field except codigo_resultado. versao_servidor is a public static field
 * bound to the url_servidor element, so one value is shared by all instances, and it has no
 * accessor here.
 */
package br.com.melrilin.pojo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class RetornoPojo {

    /**
     * required = false lets the element be absent; the field then keeps its initializer, the empty
     * string rather than null.
     */
    @Element(name = "codigo_resultado", required = false)
    private String codigo_resultado = "";

    /**
     * These fields have no initializer, so they stay null when their element is missing, and
     * callers must check for null.
     */
    @Element(name = "resultado", required = false)
    private String resultado;

    @Element(name = "id_usuario", required = false)
    private String id_usuario;

    @Element(name = "id_empresa", required = false)
    private String id_empresa;

    @Element(name = "id_grupo", required = false)
    private String id_grupo;

    @Element(name = "id_tabela_preco", required = false)
    private String id_tabela_preco;

    @Element(name = "url_banco", required = false)
    private String url_banco;

    @Element(name = "nm_banco", required = false)
    private String nm_banco;

    @Element(name = "login_banco", required = false)
    private String login_banco;

    @Element(name = "senha_banco", required = false)
    private String senha_banco;

    @Element(name = "modo_sinc", required = false)
    private String modo_sinc;

    @Element(name = "chave_integracao", required = false)
    private String chave_integracao;

    /**
     * Being static, its value is shared by every instance and every parse, and code reads it
     * directly as RetornoPojo.versao_servidor.
     */
    @Element(name = "url_servidor", required = false)
    public static String versao_servidor = "";
    
    /**
     * Simple XML creates instances through this no-argument constructor before it fills the
     * fields.
     */
    public RetornoPojo() {
    }

    /**
     * Returns "" rather than null when the element was absent.
     */
    public String getCodigo_resultado() {
        return codigo_resultado;
    }

    public void setCodigo_resultado(String codigo_resultado) {
        this.codigo_resultado = codigo_resultado;
    }

    public String getResultado() {
        return resultado;
    }

    public void setResultado(String resultado) {
        this.resultado = resultado;
    }

    public String getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(String id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(String id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getId_grupo() {
        return id_grupo;
    }

    public void setId_grupo(String id_grupo) {
        this.id_grupo = id_grupo;
    }

    public String getId_tabela_preco() {
        return id_tabela_preco;
    }

    public void setId_tabela_preco(String id_tabela_preco) {
        this.id_tabela_preco = id_tabela_preco;
    }

    public String getUrl_banco() {
        return url_banco;
    }

    public void setUrl_banco(String url_banco) {
        this.url_banco = url_banco;
    }

    public String getNm_banco() {
        return nm_banco;
    }

    public void setNm_banco(String nm_banco) {
        this.nm_banco = nm_banco;
    }

    public String getLogin_banco() {
        return login_banco;
    }

    public void setLogin_banco(String login_banco) {
        this.login_banco = login_banco;
    }

    public String getSenha_banco() {
        return senha_banco;
    }

    public void setSenha_banco(String senha_banco) {
        this.senha_banco = senha_banco;
    }

    public String getModo_sinc() {
        return modo_sinc;
    }

    public void setModo_sinc(String modo_sinc) {
        this.modo_sinc = modo_sinc;
    }

    public String getChave_integracao() {
        return chave_integracao;
    }

    public void setChave_integracao(String chave_integracao) {
        this.chave_integracao = chave_integracao;
    }
    
}
