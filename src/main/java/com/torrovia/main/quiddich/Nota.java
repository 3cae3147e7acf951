/*
 * Serializable pairing of a note text, which defaults to the empty string, with its CellaTabella;
 * serialising a Nota that has a non-null cell also serialises that cell.
 */
package com.torrovia.main.quiddich;

import java.io.Serializable;

public class Nota implements Serializable{
		
	private String nota="";
	private CellaTabella cella;

	public Nota(){};
	

	public Nota(String nota, CellaTabella cella) {
		super();
		this.nota = nota;
		this.cella = cella;
	}


	public String getNota() {
		return nota;
	}

	public void setNota(String nota) {
		this.nota = nota;
	}

	public CellaTabella getCella() {
		return cella;
	}

	public void setCella(CellaTabella cella) {
		this.cella = cella;
	}
	
	
	
}
