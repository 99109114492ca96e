/*
 * Stand-in for the Windows certificate store / A3 token: a JCA provider whose KeyStore type
 * "Windows-MY" serves, read-only, the PKCS12 file named by -Dstubs.windowsMy (made by keys.sh).
 * Loading needs no password, as on Windows; each key opens with its own password only.
 */
package stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

public class WindowsMyProvider extends Provider {

	public WindowsMyProvider() {
		super("WindowsMyStandIn", "1.0", "Stand-in: KeyStore Windows-MY from a PKCS12 file");
		put("KeyStore.Windows-MY", Repositorio.class.getName());
	}

	public static class Repositorio extends KeyStoreSpi {

		private KeyStore arquivo;

		private interface Leitura<T> {
			T le() throws KeyStoreException;
		}

		private static <T> T le(Leitura<T> leitura) {
			try {
				return leitura.le();
			} catch (KeyStoreException erro) {
				throw new IllegalStateException(erro);
			}
		}

		public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
			try (InputStream in = new FileInputStream(System.getProperty("stubs.windowsMy"))) {
				arquivo = KeyStore.getInstance("PKCS12");
				arquivo.load(in, null);
			} catch (KeyStoreException erro) {
				throw new IOException(erro);
			}
		}

		/**
		 * The JDK's own Windows-MY keystore (SunMSCAPI) ignores the password given here, but this
		 * stub passes it on to the PKCS12 file, so a wrong or null password fails where the real
		 * store would still return the key.
		 */
		public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
			try {
				return arquivo.getKey(alias, password);
			} catch (KeyStoreException erro) {
				throw new IllegalStateException(erro);
			}
		}

		public Certificate[] engineGetCertificateChain(String alias) {
			return le(() -> arquivo.getCertificateChain(alias));
		}

		public Certificate engineGetCertificate(String alias) {
			return le(() -> arquivo.getCertificate(alias));
		}

		public Date engineGetCreationDate(String alias) {
			return le(() -> arquivo.getCreationDate(alias));
		}

		public Enumeration<String> engineAliases() {
			return le(() -> arquivo.aliases());
		}

		public boolean engineContainsAlias(String alias) {
			return le(() -> arquivo.containsAlias(alias));
		}

		public int engineSize() {
			return le(() -> arquivo.size());
		}

		public boolean engineIsKeyEntry(String alias) {
			return le(() -> arquivo.isKeyEntry(alias));
		}

		public boolean engineIsCertificateEntry(String alias) {
			return le(() -> arquivo.isCertificateEntry(alias));
		}

		public String engineGetCertificateAlias(Certificate cert) {
			return le(() -> arquivo.getCertificateAlias(cert));
		}

		/**
		 * The JDK's Windows-MY keystore can add and delete entries in the Windows store, but every
		 * change method of this stub throws instead, from here down to engineStore.
		 */
		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
			throw new KeyStoreException("Somente leitura");
		}

		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
			throw new KeyStoreException("Somente leitura");
		}

		public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
			throw new KeyStoreException("Somente leitura");
		}

		public void engineDeleteEntry(String alias) throws KeyStoreException {
			throw new KeyStoreException("Somente leitura");
		}

		public void engineStore(OutputStream stream, char[] password) throws IOException {
			throw new IOException("Somente leitura");
		}

	}

}
