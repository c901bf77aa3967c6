// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: moves an entity up or down.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseBackInOut;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY, EaseBackInOut pEase) {
		super(pDuration, pFromY, pToY, null, pEase);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pValue) { pItem.setY(pValue); }
}
