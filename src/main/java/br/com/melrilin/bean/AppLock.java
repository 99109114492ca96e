/*
 * Keeps a second copy of the program from running: setLock takes an exclusive lock, seen by every
 * process, on a file named after the key in the temporary folder, and releaseLock gives it back.
 */
package br.com.melrilin.bean;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;

public class AppLock {

	private static FileLock lock;

	public static boolean setLock(String chave) {
		try {
			if (lock != null) {
				return false;
			}
			FileChannel canal = new RandomAccessFile(new File(System.getProperty("java.io.tmpdir"), chave + ".lock"), "rw").getChannel();
			lock = canal.tryLock();
			if (lock == null) {
				canal.close();
				return false;
			}
			return true;
		} catch (Exception erro) {
			return false;
		}
	}

	public static void releaseLock() {
		try {
			if (lock != null) {
				lock.release();
				lock.channel().close();
			}
		} catch (Exception erro) {
			System.out.println("Falha ao liberar o bloqueio: " + erro.getMessage());
		} finally {
			lock = null;
		}
	}

}
