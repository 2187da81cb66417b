/*
 * Unchecked exception carrying a message and the folding layout whose single-child rule was
 * broken.
 */
package com.example.utils.folder;

class NumberOfFoldingLayoutChildrenException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	final FoldingLayout layout;

	public NumberOfFoldingLayoutChildrenException(FoldingLayout layout, String msg)
	{
		super(msg);
		this.layout = layout;
	}
}
