package org.andengine.entity;

/** Stand-in for AndEngine's IEntity: what modifiers and menu items are moved and removed by. */
public interface IEntity {
	void setPosition(float pX, float pY);

	void setScale(float pScaleX, float pScaleY);

	boolean detachSelf();

	void dispose();
}
