/*
 * Holds a ver string and a url string, nothing more.
 */
package com.dalrotix.and.data;

public class Update {
	public String ver;
	public String url;
}
