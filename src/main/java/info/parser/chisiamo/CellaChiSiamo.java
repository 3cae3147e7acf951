package info.parser.chisiamo;

import java.io.Serializable;

/**
 * Una cella della pagina "chi siamo".
 */
public class CellaChiSiamo implements Serializable{

	private static final long serialVersionUID = 1L;

}
