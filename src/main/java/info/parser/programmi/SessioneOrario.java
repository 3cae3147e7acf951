package info.parser.programmi;

import java.io.Serializable;

/**
 * Fascia oraria del programma.
 */
public class SessioneOrario implements Serializable{

	private static final long serialVersionUID = 1L;

}
