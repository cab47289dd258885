/* Stand-in for AndEngine's MoveModifier: moves the entity from one position to another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DoubleValueSpanEntityModifier {
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		super(pDuration, pFromX, pToX, pFromY, pToY);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float pX, float pY) {
		pEntity.setPosition(pX, pY);
	}
}
