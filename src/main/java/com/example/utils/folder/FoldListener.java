package com.example.utils.folder;

/**
 * Callbacks for a fling's final fold factor, raw scroll distances, and fold factor changes.
 */
public interface FoldListener
{
	/**
	 * called after a fling with the resulting fold factor
	 * @param finalFoldFactor
	 *            the fold factor after the fling
	 */
	public void onFoldFlung(float finalFoldFactor);

	/**
	 * called when scrolled, with the scrolled distances
	 * @param distanceX
	 *            the horizontal distance scrolled
	 * @param distanceY
	 *            the vertical distance scrolled
	 */
	public void onFoldScrolled(float distanceX, float distanceY);

	/**
	 * called when the fold factor changes
	 * @param foldFactor
	 *            the new fold factor
	 */
	public void onFoldChanged(float foldFactor);
}
