/*
 * Stand-in for AndEngine's Entity: a position and a scale, its children, and the update
 * handlers and modifiers that each engine update runs; nothing is drawn.
 */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	private float mScaleX = 1;
	private float mScaleY = 1;
	private Entity mParent;
	private final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	@Override
	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getScaleX() {
		return mScaleX;
	}

	public float getScaleY() {
		return mScaleY;
	}

	@Override
	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/**
	 * Ignores the colour, unlike AndEngine, which stores it for drawing.
	 */
	public void setColor(Color pColor) {
	}

	public void attachChild(IEntity pEntity) {
		((Entity) pEntity).mParent = this;
		mChildren.add(pEntity);
	}

	public List<IEntity> getChildren() {
		return new ArrayList<IEntity>(mChildren);
	}

	public void detachChildren() {
		mChildren.clear();
	}

	@Override
	public boolean detachSelf() {
		return mParent != null && mParent.mChildren.remove(this);
	}

	@Override
	public void dispose() {
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		// Finished modifiers stay registered here, unlike AndEngine, which drops them from its
		// list once they finish.
		for (IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
		}
		for (IEntity child : getChildren()) {
			((Entity) child).onUpdate(pSecondsElapsed);
		}
	}
}
