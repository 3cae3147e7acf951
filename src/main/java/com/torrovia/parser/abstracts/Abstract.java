/*
 * Serializable type with no fields, only a fixed version id.
 */
package com.torrovia.parser.abstracts;

import java.io.Serializable;

/**
 * Un abstract dell'evento.
 */
public class Abstract implements Serializable{

	private static final long serialVersionUID = 1L;

}
