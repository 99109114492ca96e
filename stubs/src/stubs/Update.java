/*
 * Stand-in for the updater update.jar that FLogin runs on "Sim": prints the arguments it was given,
 * also into update.log in the folder it runs in, since the program that started it has ended.
 */
package stubs;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class Update {

	public static void main(String[] args) throws Exception {
		String linha = "update.jar " + String.join(" ", args) + System.lineSeparator();
		System.out.print(linha);
		Files.write(Paths.get("update.log"), linha.getBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
	}

}
