// Stand-in for the Bukkit API: a written book's title, author and pages.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class BookMeta {
	private String title;
	private String author;
	private List<String> pages = new ArrayList<>();

	public BookMeta() {
	}

	public BookMeta(BookMeta other) {
		this.title = other.title;
		this.author = other.author;
		this.pages = new ArrayList<>(other.pages);
	}

	public void setPages(List<String> pages) {
		this.pages = new ArrayList<>(pages);
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Returns nothing here; Bukkit's setTitle returns whether the title was accepted.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "(title: " + title + ", author: " + author + ", pages: " + pages + ")";
	}
}
