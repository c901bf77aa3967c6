// Stand-in for AndEngine (GLES2 anchor-center), which no registry reached here serves: regions sized from the asset PNG's bounds.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Sizes regions only from the asset PNG's bounds, unlike AndEngine, which draws the bitmap into
 * the atlas at the given x and y; here the atlas and those coordinates are ignored.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		return new TextureRegion(bounds.outWidth, bounds.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY, int pTileColumns, int pTileRows) {
		BitmapFactory.Options bounds = readBounds(pContext, pAssetPath);
		return new TiledTextureRegion(bounds.outWidth / pTileColumns, bounds.outHeight / pTileRows, pTileColumns * pTileRows);
	}

	private static BitmapFactory.Options readBounds(Context pContext, String pAssetPath) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("No asset " + sAssetBasePath + pAssetPath, e);
		}
		return bounds;
	}
}
