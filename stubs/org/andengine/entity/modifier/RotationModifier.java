// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: turns an entity.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SingleValueSpanEntityModifier {
	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, null, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) { pItem.setRotation(pValue); }
}
