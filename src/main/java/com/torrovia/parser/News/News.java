/*
 * Serializable holder for one news item. NewsParser fills it from the tags of the same names and
 * saves it in lists to internal storage.
 */
package com.torrovia.parser.News;

import java.io.Serializable;

/**
 * Una notizia dell'evento.
 */
public class News implements Serializable{

	/**
	 * A fixed version id keeps saved news lists readable. Changing it breaks reading files already
	 * written.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Fields start as "", so an unset getter returns an empty string, not null.
	 */
	private String code = "";
	private String title = "";
	private String author = "";
	private String date = "";
	private String category = "";
	private String image = "";
	private String text = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
