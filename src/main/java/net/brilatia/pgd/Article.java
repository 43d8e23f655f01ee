/*
 * Holds one article record as plain fields behind getters. id, title, type, barcode and typeart
 * also have setters, but last and company have only getters, so outside this class only
 * reflection, as LocalStoreTest's filled uses, can give them values other than null and 0.
 */
package net.brilatia.pgd;

/**
 * One row of ARTICLES, keyed by id and type.
 */
public class Article {

	private int id;
	private String title;
	private String type;
	private String barcode;
	private String typeart;
	private String last;
	private int company;

	public int getId() { return id; }

	public void setId(int id) { this.id = id; }

	public String getTitle() { return title; }

	public void setTitle(String title) { this.title = title; }

	public String getType() { return type; }

	public void setType(String type) { this.type = type; }

	public String getBarcode() { return barcode; }

	public void setBarcode(String barcode) { this.barcode = barcode; }

	public String getTypeart() { return typeart; }

	public void setTypeart(String typeart) { this.typeart = typeart; }

	public String getLast() { return last; }

	public int getCompany() { return company; }
}
