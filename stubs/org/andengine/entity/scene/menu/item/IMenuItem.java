/* Stand-in for AndEngine's IMenuItem: an entity with an id and an area. */
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;

public interface IMenuItem extends IEntity {
	int getID();

	void setHeight(float pHeight);

	float getWidthScaled();

	float getHeightScaled();

	boolean contains(float pX, float pY);
}
