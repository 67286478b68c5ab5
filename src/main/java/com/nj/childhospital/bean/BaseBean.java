/*
 * Base type for parsed responses. It declares a shared HEADER shape and requires subclasses to
 * expose the two status codes from their parsed body.
 */
package com.nj.childhospital.bean;

import org.simpleframework.xml.Element;

public abstract class BaseBean {

	/**
	 * HEADER
	 */
	@Element(name = "HEADER")
	public static class Header{
		@Element
		public String CZLX;
		@Element
		public String TYPE;
	}

	/**
	 * Subclasses read this from their parsed body.
	 */
	public abstract String getCLJG();
	public abstract String getCLBZ();
}
