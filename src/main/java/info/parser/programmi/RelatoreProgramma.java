package info.parser.programmi;

import java.io.Serializable;

/**
 * Relatore di una relazione del programma.
 */
public class RelatoreProgramma implements Serializable{

	private static final long serialVersionUID = 1L;

}
