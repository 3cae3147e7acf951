package com.torrovia.main.gogofiles;

import java.io.Serializable;

/**
 * Un file allegato dell'evento.
 */
public class GoGoFile implements Serializable{

	private static final long serialVersionUID = 1L;

}
