/*
 * Base for one selectable filter option: it holds a code, a display label, an image flag and a
 * selected flag. Subclasses decide per result through keepResult and supply their own copy through
 * clone.
 */
package com.pelratra.android.common.model;

import java.io.Serializable;

public abstract class AbstractFilter<TYP_SEARCH_REUSLT> implements Serializable {
	protected String displayName;
	protected boolean hasImage;
	protected String code;
	/**
	 * The false default only matters before construction finishes, because the constructor always
	 * overwrites it with its argument.
	 */
	protected boolean selected = false;

	public String getCode() {
		return code;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setHasImage(boolean hasImage) {
		this.hasImage = hasImage;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public AbstractFilter(String code, String displayName, boolean selected, boolean hasImage) {
		super();
		this.displayName = displayName;
		this.hasImage = hasImage;
		this.code = code;
		this.selected = selected;
	}

	public abstract boolean keepResult(TYP_SEARCH_REUSLT result);

	/**
	 * Redeclared public and abstract with a covariant return, so callers can copy a filter without
	 * a cast and without handling CloneNotSupportedException.
	 */
	@Override
	public abstract AbstractFilter<TYP_SEARCH_REUSLT> clone();
}
