/*
 * Serializable type with no fields; only its version id is fixed.
 */
package com.torrovia.parser.notifiche;

import java.io.Serializable;

/**
 * Una notifica ricevuta.
 */
public class Notifica implements Serializable{

	private static final long serialVersionUID = 1L;

}
