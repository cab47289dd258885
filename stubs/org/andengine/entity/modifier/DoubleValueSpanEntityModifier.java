/* Stand-in for AndEngine's DoubleValueSpanEntityModifier: two values taken linearly from their start to their end over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DoubleValueSpanEntityModifier implements IEntityModifier {
	private final float mDuration;
	private final float mFromValueA;
	private final float mToValueA;
	private final float mFromValueB;
	private final float mToValueB;
	private float mSecondsElapsed;

	/**
	 * Takes no ease function or listener; values move linearly, as with AndEngine's default.
	 */
	public DoubleValueSpanEntityModifier(float pDuration, float pFromValueA, float pToValueA, float pFromValueB, float pToValueB) {
		mDuration = pDuration;
		mFromValueA = pFromValueA;
		mToValueA = pToValueA;
		mFromValueB = pFromValueB;
		mToValueB = pToValueB;
	}

	protected abstract void onSetValues(IEntity pEntity, float pValueA, float pValueB);

	@Override
	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		float used = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += used;
		float ratio = mSecondsElapsed / mDuration;
		onSetValues(pEntity, mFromValueA + (mToValueA - mFromValueA) * ratio, mFromValueB + (mToValueB - mFromValueB) * ratio);
		return used;
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
	}
}
