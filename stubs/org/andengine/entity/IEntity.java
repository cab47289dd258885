/* Stand-in for AndEngine's IEntity: what modifiers and menu items are moved and removed by. */
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	boolean detachSelf();

	void dispose();
}
