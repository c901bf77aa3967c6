// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: what a modifier changes on an entity.
package org.andengine.entity;

public interface IEntity {
	void setY(float pY);
	void setScale(float pScale);
	void setRotation(float pRotation);
}
